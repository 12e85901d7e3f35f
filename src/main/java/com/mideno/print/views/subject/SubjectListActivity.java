/*
 * Shows a subject's content as two switchable tree lists: chapters in listView and knowledge
 * points in listView2. onCreate reads the SubjectBO extra and starts two requests to the same
 * endpoint: getList with ctype "0" for chapters and getZSList with ctype "1" for knowledge points.
 * Each response is flattened by setData or setData2 into a pre-ordered list that feeds a tree
 * adapter. Tapping a node whose children list exists but is empty logs an analytics event and
 * opens TopicActivity. The static info, subject_name and subject_grade values are shared across
 * instances; getList and the CHOOSE_SUBJECT event write them, and the chapter_ly button and the
 * click handlers read them.
 */
package com.mideno.print.views.subject;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.AllChapterBO;
import com.mideno.print.model.ChapterInitBO;
import com.mideno.print.model.SubjectBO;
import com.mideno.print.model.SubjectNodeBO;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.chapter_name)
    TextView chapterName;
    @BindView(R.id.chapter_ly)
    LinearLayout chapterLy;
    @BindView(R.id.zhangjie_tv)
    TextView zhangjieTv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.zhangjie_ly)
    LinearLayout zhangjieLy;
    @BindView(R.id.zhishi_tv)
    TextView zhishiTv;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.zhishi_ly)
    LinearLayout zhishiLy;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.listView2)
    ListView listView2;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;

    /**
     * Subject passed in under the "info" extra; onCreate uses it right away for the title, and
     * both requests and every topic launch use it, so the extra must be present.
     */
    SubjectBO mSinfo;
    /**
     * Last chapter response from getList; it is static, so it outlives this activity until
     * onDestroy resets it, and chapter_ly only opens TechMaterialActivity while it holds at least
     * one big chapter.
     */
    public static ChapterInitBO info;

    /**
     * Static labels sent with each analytics event on topic click; getList sets them from the
     * first big chapter and first chapter entry, and CHOOSE_SUBJECT replaces them.
     */
    public static String subject_name="";
    public static String subject_grade="";
    /**
     * Set by the zhangjie_ly and zhishi_ly tabs; true means the chapter list is the one showing.
     */
    boolean show_zhangjie;
    /**
     * Flattened rows for listView and listView2; each is cleared and rebuilt on every setData or
     * setData2 call, so a new selection replaces the old rows.
     */
    List<Bean> list_data = new ArrayList<>();
    List<Bean> list_data2 = new ArrayList<>();
    SimpleTreeAdapter mTreeAdatper;
    SimpleTreeZsAdapter mTreeAdatper2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        ButterKnife.bind(this);

        mSinfo = (SubjectBO) getIntent().getSerializableExtra( "info");
        titleTv.setText(mSinfo.getName());

        initView();
        //章节列表
        srCommon.post(new Runnable() {
                          @Override
                          public void run() {
                              srCommon.setRefreshing(true);
                             getList();
                          }
                      }
        );
        // Knowledge points load with no spinner, so only the chapter request shows loading.
        getZSList();

        // Pulling down only hides the spinner again and sends no new request.
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srCommon.setRefreshing(false);
            }
        });
    }

    /**
     * Runs on the main thread. For CHOOSE_SUBJECT the payload must be a Bean; its name becomes
     * subject_grade, the message name becomes subject_name, the label joins the two, and the
     * chapter tree is rebuilt from the Bean's categories.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity msg) {
        switch (msg.getId()) {
            case "CHOOSE_SUBJECT":
                Bean info = (Bean) msg.getData();
                SubjectListActivity.subject_name= msg.getName();
                SubjectListActivity.subject_grade= info.getName();
                chapterName.setText(msg.getName()+info.getName());
                setData(info.getCategories());
                break;
            default:
                break;
        }
    }

    /**
     * Requests the chapter tree with ctype "0" and stores the parsed result in the static info.
     * When all_chapter has a first entry with at least one big chapter, the first chapter entry's
     * categories fill the tree and name the labels; otherwise the label shows a fixed notice.
     */
    private void getList(){
        Log.e("qCourse",mSinfo.getqCourse());
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("qCourse", mSinfo.getqCourse());
        requestData.put("ctype", "0"); //章节：0 知识点 1
        MidenoService.postOkhttp(this, ParamUtil.requestBody(requestData), ServiceInterface.choose_chapter_init, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                srCommon.setRefreshing(false);
                if (success) {
                    info = JSON.parseObject(data, ChapterInitBO.class);
                    if(info==null){
                        return;
                    }

                    // A null or empty all_chapter, or a first entry with no big chapters, leads to
                    // the notice branch.
                    if(info.getAll_chapter()!=null && info.getAll_chapter().size()>0 && info.getAll_chapter().get(0).getBig_chapter_list().size()>0){
                        chapterName.setText(info.getAll_chapter().get(0).getBig_chapter_list().get(0).getName());
                        if(info.getChapter_list().size()>0){
                            List<Bean> chapterList = info.getChapter_list().get(0).getCategories();
                            setData(chapterList);
                            // The label is big chapter name plus chapter name; for example "Math"
                            // and "Grade 7" give "MathGrade 7" with no separator, matching the
                            // label onEvent builds.
                            chapterName.setText(info.getAll_chapter().get(0).getBig_chapter_list().get(0).getName()+info.getChapter_list().get(0).getName());
                            SubjectListActivity.subject_name= info.getAll_chapter().get(0).getBig_chapter_list().get(0).getName();
                            SubjectListActivity.subject_grade=info.getChapter_list().get(0).getName();
                        }
                    }else {
                        chapterName.setText("暂不支持章节，请切换到知识点");
                    }
                }
            }
        });
    }


    /**
     * Flattens up to four levels in pre-order, putting each node before its children. For example,
     * A with children A1 (child A1a) and A2 gives [A, A1, A1a, A2]. Nodes deeper than the fourth
     * level are not added. It then builds a new SimpleTreeAdapter over the result.
     */
    private void setData(List<Bean> chapterList){
        Log.e("chapterList",JSON.toJSONString(chapterList));
        list_data.clear();
        for(int i=0;i<chapterList.size();i++){
            list_data.add(chapterList.get(i));
            if(chapterList.get(i).getCategories()!=null && chapterList.get(i).getCategories().size()>0){
                for(int j=0;j<chapterList.get(i).getCategories().size();j++){
                    list_data.add(chapterList.get(i).getCategories().get(j));
                    if(chapterList.get(i).getCategories().get(j).getCategories()!=null && chapterList.get(i).getCategories().get(j).getCategories().size()>0) {
                        for (int k = 0; k < chapterList.get(i).getCategories().get(j).getCategories().size(); k++) {
                            list_data.add(chapterList.get(i).getCategories().get(j).getCategories().get(k));
                            if(chapterList.get(i).getCategories().get(j).getCategories().get(k).getCategories()!=null &&  chapterList.get(i).getCategories().get(j).getCategories().get(k).getCategories().size()>0) {
                                for (int l = 0; l < chapterList.get(i).getCategories().get(j).getCategories().get(k).getCategories().size(); l++) {
                                    list_data.add(chapterList.get(i).getCategories().get(j).getCategories().get(k).getCategories().get(l));
                                }
                            }
                        }
                    }
                }
            }
        }

        try {
            // The adapter constructor can throw IllegalAccessException; it is caught below and
            // only printed, so the list keeps its previous adapter.
            mTreeAdatper = new SimpleTreeAdapter(listView, this, list_data, mSinfo,0);
            listView.setAdapter(mTreeAdatper);
            mTreeAdatper.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(SubjectNodeBO node, int position) {
                    //没有children了  知识点
                    if (node.getChildren() != null && node.getChildren().size() < 1) {
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("discipline", node.getName());
                            // The static values read here are whatever getList or the last
                            // CHOOSE_SUBJECT set, so a click before either one sends empty
                            // strings.
                            properties.put("subject_name", subject_name);
                            properties.put("subject_grade", subject_grade);
                            properties.put("topic_name", node.getName());
                            SensorsDataAPI.sharedInstance().track("x21_3_2_0", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(SubjectListActivity.this,TopicActivity.class);
                        intent.putExtra("subject",mSinfo.getName());
                        intent.putExtra("title",node.getName());
                        intent.putExtra("sid",mSinfo.getqCourse());
                        // The node id is sent as a string, for example 15 becomes "15".
                        intent.putExtra("cid",node.getId()+"");
                        startActivity(intent);
                    }
                }
            });
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same four-level pre-order flattening as setData, but into list_data2, with a
     * SimpleTreeZsAdapter shown in listView2; the leaf-click handling is the same.
     */
    private void setData2(List<Bean> chapterList){
        list_data2.clear();
        for(int i=0;i<chapterList.size();i++){
            list_data2.add(chapterList.get(i));
            if(chapterList.get(i).getCategories()!=null && chapterList.get(i).getCategories().size()>0){
                for(int j=0;j<chapterList.get(i).getCategories().size();j++){
                    list_data2.add(chapterList.get(i).getCategories().get(j));
                    if(chapterList.get(i).getCategories().get(j).getCategories()!=null && chapterList.get(i).getCategories().get(j).getCategories().size()>0) {
                        for (int k = 0; k < chapterList.get(i).getCategories().get(j).getCategories().size(); k++) {
                            list_data2.add(chapterList.get(i).getCategories().get(j).getCategories().get(k));
                            if(chapterList.get(i).getCategories().get(j).getCategories().get(k).getCategories()!=null &&  chapterList.get(i).getCategories().get(j).getCategories().get(k).getCategories().size()>0) {
                                for (int l = 0; l < chapterList.get(i).getCategories().get(j).getCategories().get(k).getCategories().size(); l++) {
                                    list_data2.add(chapterList.get(i).getCategories().get(j).getCategories().get(k).getCategories().get(l));
                                }
                            }
                        }
                    }
                }
            }
        }

        try {
            mTreeAdatper2 = new SimpleTreeZsAdapter(listView2, this, list_data2, mSinfo,0);
            listView2.setAdapter(mTreeAdatper2);
            mTreeAdatper2.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(SubjectNodeBO node, int position) {
                    //没有children了  知识点
                    if (node.getChildren() != null && node.getChildren().size() < 1) {
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("discipline", node.getName());
                            properties.put("subject_name", subject_name);
                            properties.put("subject_grade", subject_grade);
                            properties.put("topic_name", node.getName());
                            SensorsDataAPI.sharedInstance().track("x21_3_2_0", properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(SubjectListActivity.this,TopicActivity.class);
                        intent.putExtra("subject",mSinfo.getName());
                        intent.putExtra("title",node.getName());
                        intent.putExtra("sid",mSinfo.getqCourse());
                        intent.putExtra("cid",node.getId()+"");
                        startActivity(intent);
                    }
                }
            });
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests knowledge points with ctype "1". The local info shadows the static field, so this
     * response never replaces the chapter data that chapter_ly checks.
     */
    private void getZSList(){
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("qCourse", mSinfo.getqCourse());
        requestData.put("ctype", "1");//章节：0 知识点 1
        MidenoService.postOkhttp(this, ParamUtil.requestBody(requestData), ServiceInterface.choose_chapter_init, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    ChapterInitBO info = JSON.parseObject(data, ChapterInitBO.class);
                    if(info==null){
                        return;
                    }

                    // It goes on only when chapter_list is non-empty, but builds the tree from
                    // chapter_list_zsd.
                    if(info.getChapter_list().size()>0){
                        List<Bean> chapterZSList = info.getChapter_list_zsd();
                        setData2(chapterZSList);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
    }

    /**
     * The static info would otherwise keep the old response, so a later instance's chapter_ly
     * stays disabled until its own getList succeeds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(info!=null){
            info=null;
        }
    }

    /**
     * One handler for the back arrow, the chapter picker and the two tab headers, wired up by the
     * generated binding.
     */
    @OnClick({R.id.iv_back,R.id.chapter_ly ,R.id.zhangjie_ly, R.id.zhishi_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.chapter_ly:
                // The same condition getList uses before filling labels, so the picker opens only
                // after a usable chapter response.
                if(mSinfo!=null && info!=null&&info.getAll_chapter()!=null&&info.getAll_chapter().size()>0 &&info.getAll_chapter().get(0).getBig_chapter_list().size()>0) {
                    jumpToOtherActivity(new Intent(this, TechMaterialActivity.class)
                            .putExtra("id", mSinfo.getqCourse()).putExtra("discipline", mSinfo.getName()), false);
                }
                break;
            // Chapter tab: shows ly1 and listView, darkens its own text, greys the other tab's
            // text and moves the underline to line1; zhishi_ly does the reverse.
            case R.id.zhangjie_ly:
                show_zhangjie=true;
                ly1.setVisibility(View.VISIBLE);
                ly2.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listView2.setVisibility(View.GONE);
                zhangjieTv.setTextColor(Color.parseColor("#333333"));
                zhishiTv.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                break;
            case R.id.zhishi_ly:
                show_zhangjie=false;
                ly1.setVisibility(View.GONE);
                ly2.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                listView2.setVisibility(View.VISIBLE);
                zhangjieTv.setTextColor(Color.parseColor("#999999"));
                zhishiTv.setTextColor(Color.parseColor("#333333"));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }
}
