/*
 * Shows a three-column grid of subjects for one school stage and lets the user switch the stage
 * with a picker. onCreate reads the saved stage index from SPUtil and fills the grid at once from
 * the ACache copy of the last subject list. getList then fetches grade_list from the server and
 * replaces subject_list with the children of the chosen stage. The stage index is the shared key:
 * it picks a label in data and an entry in grade_list, and choosing a new stage in initStudyPop
 * writes it back to SPUtil and to the cache.
 */
package com.mideno.print.views.subject;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.GradeBO;
import com.mideno.print.model.SubjectBO;
import com.mideno.print.model.SubjectMain;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.MyRecyclerViewDivider;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectMainActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.all_number)
    TextView allNumber;
    @BindView(R.id.my_number)
    TextView myNumber;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ly_grade)
    LinearLayout lyGrade;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Stages from the last server reply; the list stays empty until getList succeeds, so the stage
     * picker cannot open before then.
     */
    List<GradeBO> grade_list=new ArrayList<>();
    /**
     * Backing list held by mAdapter; it is cleared and refilled in place rather than replaced, so
     * the adapter keeps seeing the same list.
     */
    List<SubjectBO> subject_list=new ArrayList<>();
    /**
     * Fixed picker labels; their order must match grade_list, because the picker returns a row
     * position that is used directly as an index into grade_list.
     */
    List<String>data=new ArrayList<>();
    private  SubjectMainAdapter mAdapter ;
    OptionsPickerView pvOptions;
    /**
     * Saved stage index, default 0; the values 0, 1 and 2 map to the three labels in data.
     */
    int subjectType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_subject);
        ButterKnife.bind(this);
        // The cast requires SPUtil to return an Integer for this key; the default 0 selects the
        // first stage on first launch.
        subjectType= (int) SPUtil.get(this, "subjectType",0);
        // Any other index leaves the layout's own text in tvGrade until the server reply sets the
        // stage name.
        if (subjectType==0)
        {
            tvGrade.setText("小学");
        }else if (subjectType==1)
        {
            tvGrade.setText("初中");
        }else if (subjectType==2)
        {
            tvGrade.setText("高中");
        }
        initView();
        getList();
        // Empties the remembered course so TechMaterialActivity, which compares tech_id with its
        // own id, starts fresh instead of restoring an earlier chapter.
        ACache.get(this).put("tech_id","");
    }

    @OnClick({R.id.iv_back, R.id.ly_grade,R.id.right_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_grade:
                // grade_list is filled only by a successful getList, so taps before that do
                // nothing.
                if (grade_list.size()>0)
                {
                initStudyPop();
                }
                break;
            case R.id.right_history:
                Intent it=new Intent(this, HistoryTopicActivity.class);
                jumpToOtherActivity(it,false);
                break;
        }
    }
    private void initView() {
        data.clear();
        data.add("小学");
        data.add("初中");
        data.add("高中");
        ACache cache=ACache.get(this);
        // Shows the cached subjects before the network reply so the grid is not blank; an empty or
        // missing cache value skips parsing.
        if (!TextUtils.isEmpty(cache.getAsString(Contants.SUBJECT_MAIN_LIST)))
        {
            Log.e("read_cache",Contants.SUBJECT_MAIN_LIST);
            subject_list.addAll(JSON.parseArray(cache.getAsString(Contants.SUBJECT_MAIN_LIST),SubjectBO.class));
        }
        mAdapter=new SubjectMainAdapter(subject_list);
        recycleView.addItemDecoration(new MyRecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 2,getResources().getColor(R.color.line_gray)));
        recycleView.addItemDecoration(new MyRecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2,getResources().getColor(R.color.line_gray)));
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    JSONObject props = new JSONObject();
                    props.put("select_sort",subject_list.get(position).getName());
                    SensorsDataAPI.sharedInstance().track("x21_2_2_0",props );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts an empty parameter map to get_base_info; the listener receives the raw response
     * string.
     */
    private void getList() {
        HashMap<String,Object> params = new HashMap<>();
        FormBody.Builder jsonParams = ParamUtil.requestBody(params);
        ServiceInterface getUrl = ServiceInterface.get_base_info;
        MidenoService.postOkhttp(this, jsonParams, getUrl, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String failedInfo, String response) {
                if(success)
                {
                    SubjectMain obj= JSON.parseObject(response,SubjectMain.class);
                    // A null parse leaves the cached list and the counts unchanged.
                    if (obj==null)
                    {
                        return;
                    }
                    grade_list.clear();
                    grade_list.addAll(obj.getGrade_list());
                    allNumber.setText(obj.getPartin_count());
                    myNumber.setText(obj.getRank_num());
                    subject_list.clear();
                    // Requires grade_list to have more than subjectType entries; for example, a
                    // saved 2 reads the third stage's children.
                    subject_list.addAll(grade_list.get(subjectType).getChilds());
                    tvGrade.setText(grade_list.get(subjectType).getName());
                    mAdapter.notifyDataSetChanged();
                    // Caches the shown subjects so the next onCreate can display them before this
                    // request returns.
                    ACache.get(SubjectMainActivity.this).put(Contants.SUBJECT_MAIN_LIST,JSON.toJSONString(subject_list));
                }
            }
        });
    }

    private void initStudyPop(){

        // Preselects the picker row whose label equals tvGrade's text; if the server's stage name
        // matches no label in data, row 0 stays preselected.
        int selected = 0;
        for (int i = 0; i < data.size(); i++) {
            if (tvGrade.getText().equals(data.get(i)))
            {
                selected = i;
            }
        }
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the picker row and is used as-is as an index into grade_list, so the
                // order of data and grade_list must agree.
                tvGrade.setText(grade_list.get(options1).getName());
                subject_list.clear();
                subject_list.addAll(grade_list.get(options1).getChilds());
                mAdapter.notifyDataSetChanged();
                ACache.get(SubjectMainActivity.this).put(Contants.SUBJECT_MAIN_LIST,JSON.toJSONString(subject_list));
                //返回的分别是三个级别的选中位置

                try {
                    JSONObject props = new JSONObject();
                    props.put("select_sort",grade_list.get(options1).getName());
                    SensorsDataAPI.sharedInstance().track("x21_2_1_0",props );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Persists the choice so that the next onCreate and getList open on this stage.
                SPUtil.put(SubjectMainActivity.this,"subjectType",options1);
            }
        }).setCancelColor(Color.parseColor("#999999")).setSubmitColor(Color.parseColor("#36D1BF")).setTitleBgColor(Color.parseColor("#ffffff")).setTitleText("学段").setTitleSize(18).setSelectOptions(selected).setDividerColor(Color.parseColor("#ffffff")).setTitleColor(Color.parseColor("#333333")).build();
        pvOptions.setPicker(data);
        pvOptions.show();

    }

}
