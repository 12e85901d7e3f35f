/*
 * Shows a paged list of English compositions from the server that can be filtered by grade, and
 * opens a detail screen when an item is tapped. onCreate binds the views and calls initView, which
 * wires item clicks, load-more and pull-to-refresh to getList and queues the first load. getList
 * is the only path to the server. Each reply either replaces the list (page 1) or appends to it,
 * and also rebuilds grade_lables from the reply's "年级" entry. Picking a grade in lablePopView
 * writes grade_name, resets currentPage to 1 and reloads, so every load reads the shared
 * currentPage, grade_name and requestSeq.
 */
package com.mideno.print.views.english;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.CompositionBO;
import com.mideno.print.model.CompositionListBO;
import com.mideno.print.model.LableBO;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.chinese.CompositionAdapter;
import com.mideno.print.views.chinese.ExcellentDetialActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EnglishCompositionActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.grade_title)
    TextView gradeTitle;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    @BindView(R.id.grade_ly)
    LinearLayout gradeLy;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    /**
     * Backing list handed to the adapter in initView; getList changes it in place and then
     * notifies the adapter, so it must stay the same instance.
     */
    List<CompositionBO> composition_list=new ArrayList<>();
    /**
     * Last page requested; load-more raises it before asking, and a refresh or a grade change sets
     * it back to 1.
     */
    private int currentPage = 1;
    private CompositionAdapter mAdapter;
    /**
     * Counter raised by every getList call; a reply whose captured number no longer matches it is
     * discarded.
     */
    private int requestSeq;
    /**
     * Null until a successful reply carries a "年级" entry; the grade header ignores taps while it
     * is null or empty.
     */
    List<LableBO> grade_lables;
    /**
     * Grade filter sent with every load, including load-more, so paging stays within the chosen
     * grade.
     */
    String grade_name="全部";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_composition);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("英语作文");
        ivIncludeRight.setImageResource(R.drawable.ic_search2);
        initView();
        gradeTitle.setText("年级:"+"全部");
    }
    /**
     * Load-more and refresh both pass the current grade_name to getList.
     */
    private void initView() {
        mAdapter=new CompositionAdapter(composition_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // composition_list.get(position) relies on the adapter showing this same list in
                // the same order.
                Intent intent=new Intent(EnglishCompositionActivity.this, ExcellentDetialActivity.class);
                intent.putExtra("detail",composition_list.get(position));
                intent.putExtra("type","english");

                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                getList(currentPage,grade_name);
            }
        },recycleView);
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getList(currentPage,grade_name);
            }
        });
        // Posted to the view's message queue, so it runs after onCreate returns.
        // setRefreshing(true) does not fire the refresh listener, which is why getList is called
        // directly here for the first page.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(1,grade_name);
            }
        });
    }
    @OnClick({R.id.iv_include_right,R.id.iv_include_back,R.id.pop_ly,R.id.grade_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_right:
                jumpToOtherActivity(new Intent(this, SearchCompositionActivity.class), false);

                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.grade_ly:
                // The header toggles the popup: if the popup is visible, the tap hides it and
                // resets the arrow; if hidden, it opens only once grade labels have loaded, and
                // otherwise the tap does nothing.
                if(popLy.isShown()){
                    ivGrade.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                }else{
                    if(grade_lables!=null&&grade_lables.size()>0){
                        lablePopView(1);
                        ivGrade.setImageResource(R.drawable.ic_up_p);
                    }
                }
                break;
            // Tapping the popup's own layout closes it.
            case R.id.pop_ly:
                popLy.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * select_type 1 means the grade list and is the only value passed. The labels are rebuilt from
     * grade_lables on each open, and the current grade is marked as selected at the end.
     */
    private void lablePopView(final int select_type){
        popLy.setVisibility(View.VISIBLE);
        if(select_type==1){
            labels.setLabels(grade_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {
                    return data.getLabel_name();
                }
            });
        }

        // Picking a label records an analytics event with the new grade, closes the popup and
        // restarts from page 1 with the spinner on. The getList call raises requestSeq, so any
        // older reply still in flight is discarded.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if(select_type==1){
                    grade_name=grade_lables.get(position).getLabel_name();
                }
                try {
                    JSONObject o=new JSONObject();

                    o.put("composition_type",grade_name);
                    SensorsDataAPI.sharedInstance().track("x7_2_3_0",o);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                gradeTitle.setText("年级:"+grade_name);
                ivGrade.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                currentPage=1;
                srCommon.setRefreshing(true);
                getList(currentPage,grade_name);

            }
        });
        // Marks the label whose name equals grade_name; "全部" sits at index 0 because getList
        // inserts it there.
        if(select_type==1){
            for(int i=0;i<grade_lables.size();i++){
                if(grade_lables.get(i).getLabel_name().equals(grade_name)){
                    labels.setSelects(i);
                }
            }
        }
    }
    /**
     * The grade_name parameter shadows the field and must be non-null, since equals is called on
     * it.
     */
    private void getList(final int page, String grade_name){
        // Captured before sending. For example, a load-more for page 3 takes seq 4 and a grade
        // change then takes 5, so when the page-3 reply arrives, 4 != 5 and it is ignored.
        final int seq=++requestSeq;
        final Map<String, Object> params = new HashMap<>();
        params.put("page",""+page);
        // "全部" (all) means no grade filter
        if(grade_name.equals("全部")){
            params.put("grade","");
        }else{
            params.put("grade",grade_name);
        }
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_yy_composition, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String info,String data) {
                // Only the reply to the latest request is applied.
                if(seq!=requestSeq){
                    return;
                }
                // Every reply that passes the sequence check stops the spinner, whether it
                // succeeded or not.
                srCommon.setRefreshing(false);
                if(success){
                    CompositionListBO compositionBO= JSON.parseObject(data, CompositionListBO.class);
                    if(compositionBO==null){
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    // A reply missing either part is dropped whole, leaving the list untouched and
                    // ending load-more.
                    if(compositionBO.getList_data()==null||compositionBO.getTop_data()==null){
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    // Page 1 replaces the list; later pages append to it.
                    if(page==1){
                        composition_list.clear();
                    }
                    // A page with fewer than 10 items marks the end: a page of 7 stops load-more,
                    // while a page of 10 leaves it on for the next page.
                    if(compositionBO.getList_data().size()<10){
                        mAdapter.loadMoreEnd();
                    }else{
                        mAdapter.loadMoreComplete();
                    }
                    composition_list.addAll(compositionBO.getList_data());
                    // The empty view is set only when the list is still empty after the append,
                    // which means a page-1 reply with no items.
                    if(composition_list.size()==0){
                        mAdapter.setEmptyView(R.layout.empty_view);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Rebuilds grade_lables from the "年级" entry on each successful reply and puts
                    // a "全部" label with an empty id first, so the picker always offers no filter
                    // as its first choice.
                    for(int i=0;i<compositionBO.getTop_data().size();i++){
                        if(compositionBO.getTop_data().get(i).getName().equals("年级")){
                            grade_lables=compositionBO.getTop_data().get(i).getList();
                            LableBO all_bo=new LableBO();
                            all_bo.setLabel_name("全部");
                            all_bo.setId("");
                            grade_lables.add(0,all_bo);
                        }

                    }
                }else{
                    // A failed request also ends load-more.
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }
}
