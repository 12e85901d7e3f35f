/*
 * Two-list chapter picker: the first list holds a course's big chapters and the second holds the
 * chapters under the selected one. initView fills the first list. If ACache's tech_id does not
 * match the intent's id, it checks the first entry and shows info's chapter list; if it matches,
 * it restores the cached position and fetches that entry's chapters through choose. Tapping a
 * first-list entry clears the second list, saves tech_id and tech_position, and calls choose,
 * whose reply is appended to second_list. Tapping a second-list entry sends analytics, posts a
 * CHOOSE_SUBJECT EventBus event with frist_name and the chosen Bean, and finishes.
 */
package com.mideno.print.views.subject;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.AllChapterBO;
import com.mideno.print.model.ChapterInitBO;
import com.mideno.print.utils.ACache;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TechMaterialActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recycle_view1)
    RecyclerView recycleView1;

    @BindView(R.id.recycle_view2)
    RecyclerView recycleView2;
    /**
     * Course id from the intent; it is sent as qCourse and compared with the cached tech_id.
     */
    private String id;

    private ChapterInitBO info;
    /**
     * First-list data; is_check marks the single highlighted entry.
     */
    List<Bean> frist_list=new ArrayList<>();
    /**
     * Second-list data shared with mSecondAdater; choose appends to it, so callers clear it before
     * switching chapters.
     */
    List<Bean> second_list=new ArrayList<>();
    FristAdapter mFristAdater;
    SecondAdapter mSecondAdater;
    ACache mAcache;
    private String discipline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_techmaterial);
        ButterKnife.bind(this);
        mAcache=ACache.get(this);
        initView();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        discipline=getIntent().getStringExtra("discipline");

        AllChapterBO allChapterBO=info.getAll_chapter().get(0);
        frist_list.addAll(allChapterBO.getBig_chapter_list());
        mFristAdater=new FristAdapter(frist_list);
        // SubjectMainActivity sets tech_id to an empty string each time it is created, so a
        // restore happens only on a repeat visit to the same course after that.
        String tech_id= mAcache.getAsString("tech_id");
        if (TextUtils.isEmpty(tech_id)||!id.equals(tech_id))
        {
            frist_list.get(0).setIs_check(true);
            frist_name=frist_list.get(0).getName();
            second_list.addAll(info.getChapter_list());
        }else{
            // tech_position was stored by the first-list click handler as an Integer; the cast
            // unboxes it.
            int position= (int) mAcache.getAsObject("tech_position");
            frist_list.get(position).setIs_check(true);
            frist_name=frist_list.get(position).getName();
            mFristAdater.notifyDataSetChanged();
            // second_list is still empty at this point, so the reply from choose fills it with the
            // restored chapter's children.
            choose(frist_list.get(position).getId());
        }

        mFristAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing comes first because choose appends rather than replaces.
                second_list.clear();
                mSecondAdater.notifyDataSetChanged();
                frist_name=frist_list.get(position).getName();
                // Unchecks every entry and then checks the tapped one, so exactly one entry is
                // highlighted.
                for (int i=0;i<frist_list.size();i++)
                {
                    frist_list.get(i).setIs_check(false);
                }
                frist_list.get(position).setIs_check(true);
                mFristAdater.notifyDataSetChanged();
                // Saves the course id and position so that reopening this course restores this
                // chapter.
                mAcache.put("tech_id",id);
                mAcache.put("tech_position",position);
                choose(frist_list.get(position).getId());

            }
        });
        recycleView1.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView1.setAdapter(mFristAdater);
        mSecondAdater=new SecondAdapter(second_list);
        mSecondAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    JSONObject props = new JSONObject();
                    props.put("discipline",discipline);
                    props.put("subject_name",frist_name);
                    props.put("subject_grade",second_list.get(position).getName());
                    SensorsDataAPI.sharedInstance().track("x21_3_1_0",props );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // frist_name holds the last selected first-list entry, so the event pairs that
                // chapter name with the tapped second-list item.
                EventBus.getDefault().post(new EventBusEntity("CHOOSE_SUBJECT",frist_name,second_list.get(position)));
                finish();
            }
        });
        recycleView2.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView2.setAdapter(mSecondAdater);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Posts qCourse, the chapter id and ctype "0" to choose_chapter. A null or empty list in the
     * reply shows the empty view instead of adding items.
     */
    public void choose(String qChapterId){

        HashMap<String,Object> params = new HashMap<>();
        params.put("qCourse", id);
        params.put("id", qChapterId);
        params.put("ctype", "0");
        FormBody.Builder jsonParams = ParamUtil.requestBody(params);
        ServiceInterface getUrl = ServiceInterface.choose_chapter;
        MidenoService.postOkhttp(this, jsonParams, getUrl, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String failedInfo, String response) {
                if(success)
                {
                    List<Bean> data=JSON.parseArray(response,Bean.class);
                    if (data==null||data.size()<1)
                    {
                        // The view is inflated without a parent because the adapter attaches it
                        // itself.
                        View emptyView = LayoutInflater.from(TechMaterialActivity.this).inflate(R.layout.empty_view, null, false);
                        mSecondAdater.setEmptyView(emptyView);
                    }else{
                        second_list.addAll(data);
                        mSecondAdater.notifyDataSetChanged();
                    }

                }
            }
        });
    }
    /**
     * Name of the selected first-list entry, read by the analytics call and by the CHOOSE_SUBJECT
     * event.
     */
    String frist_name;
    public class FristAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {

        public FristAdapter(@Nullable List<Bean> data) {
            super(R.layout.item_techmaterial1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean item) {
            TextView name=helper.getView(R.id.name);
             }
    }
     public class SecondAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {

        public SecondAdapter(@Nullable List<Bean> data) {
            super(R.layout.item_techmaterial2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean item) {
            TextView name=helper.getView(R.id.name);
            name.setText(item.getName());
            // Checked items use the theme1 color and all others use c6; this activity sets
            // is_check only on first-list beans.
            if (item.is_check())
            {
                name.setTextColor(getResources().getColor(R.color.theme1));
            }else{
                name.setTextColor(getResources().getColor(R.color.c6));
            }

        }
    }
}
