/*
 * Shows a paged list of composition material items with a filter by material type. onCreate binds
 * the views and calls initView, which builds the adapter and the load-more and pull-to-refresh
 * hooks, then posts the first request. Every load goes through getList, which sends the page
 * number and the current type name and merges the reply into composition_list, the list the
 * adapter displays. The same reply rebuilds sort_lables, which lablePopView draws as the type
 * panel; picking a label there updates sort_name and reloads from page 1. currentPage and
 * sort_name are the state that refresh, load-more and label clicks all read and reset.
 */
package com.mideno.print.views.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.mideno.print.utils.RecyclerViewUtil;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeterialActivity extends BaseActivity {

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
    @BindView(R.id.sort_title)
    TextView sortTitle;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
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
     * Displays composition_list directly, so that list must be changed first and
     * notifyDataSetChanged called afterwards, as getList does.
     */
    private CompositionMaterialAdapter mAdapter;
    RecyclerViewUtil mRecyclerViewUtil;
    List<CompositionBO> composition_list = new ArrayList<>();
    /**
     * Next page to request: refresh and label clicks reset it to 1, and load-more increments it
     * before calling getList.
     */
    private int currentPage = 1;

    /**
     * Rebuilt from each successful reply as the server's type labels plus a leading 全部 entry. It
     * stays empty until the first reply, so the type panel cannot open before then.
     */
    List<LableBO> sort_lables = new ArrayList<>();

    String now_sort_id = "";
    /**
     * Label name of the active filter, sent as the type in every request; getList maps 全部 to an
     * empty type.
     */
    String sort_name = "全部";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition_meterial);
        // Must follow setContentView, because binding finds the views in the content view;
        // initView then relies on those fields being set.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("作文素材");
        initView();
        sortTitle.setText("类型:全部");
    }

    private void initView() {
        mAdapter = new CompositionMaterialAdapter(composition_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MeterialActivity.this , ExcellentDetialActivity.class);
                intent.putExtra("detail" , composition_list.get(position));
                intent.putExtra("type" , "meterial");
                startActivity(intent);
            }
        });
        mRecyclerViewUtil = new RecyclerViewUtil(recycleView);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so getList sees, for example, 2 after
                // the first page and appends instead of clearing.
                currentPage++;
                getList(currentPage, sort_name);
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getList(currentPage, sort_name);
            }
        });

        // Posted to the view's queue, so the refresh indicator is switched on and page 1 is
        // requested after onCreate has returned. Page 1 clears the list.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(1, sort_name);
            }
        });
    }



    @OnClick({R.id.iv_include_back, R.id.grade_ly, R.id.pop_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.grade_ly:
                // isShown is true only when the panel and all its ancestors are visible, so this
                // branch toggles between closing the panel and opening it.
                if (popLy.isShown()) {
                    ivSort.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                } else {
                    // size() > 1 means the server sent at least one real type besides the
                    // prepended 全部 entry. With only that entry, or before any reply, the click
                    // does nothing.
                    if (sort_lables != null && sort_lables.size() > 1){
                        lablePopView(1);
                        ivSort.setImageResource(R.drawable.ic_up_p);
                    }
                }
                break;
            case R.id.pop_ly:
                popLy.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * select_type is captured by the anonymous listener below, so it must stay effectively final;
     * only the value 1 changes anything.
     */
    private void lablePopView(int select_type){
        popLy.setVisibility(View.VISIBLE);
        if (select_type == 1){
            labels.setLabels(sort_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {
                    return data.getLabel_name();
                }
            });
        }
        // A click copies the chosen label's name into sort_name, resets the title and arrow, hides
        // the panel, and reloads from page 1 with the spinner showing.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if (select_type == 1){
                    sort_name = sort_lables.get(position).getLabel_name();
                    now_sort_id = sort_lables.get(position).getId();
                }
                sortTitle.setText("类型:"+sort_name);
                ivSort.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                currentPage = 1;
                srCommon.setRefreshing(true);
                getList(currentPage , sort_name);
            }
        });
        if (select_type == 1){
            // Marks as selected the label whose name equals sort_name, so reopening the panel
            // shows the current filter.
            for (int i = 0; i < sort_lables.size(); i++) {
                if (sort_lables.get(i).getLabel_name().equals(sort_name)) {
                    labels.setSelects(new int[]{i});
                }
            }
        }
    }


    /**
     * page decides replace versus append: 1 clears composition_list first, and any other value
     * adds to it. type is a label name, and 全部 is sent as an empty string.
     */
    private void getList(int page , String type){
        HashMap<String, String> map = new HashMap<>();
        map.put("page" , ""+page);
        Log.e("type" , type);
        if (type.equals("全部")) {
            map.put("type", "");
        }else {
            map.put("type" , type);
        }
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.hyget_material_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean is_success, String error_msg, String json_string) {
                // The spinner is stopped first, so every outcome, including the early returns
                // below, leaves it off.
                srCommon.setRefreshing(false);
                if (is_success){
                    CompositionListBO mBO = JSON.parseObject(json_string , CompositionListBO.class);
                    if (mBO == null){
                        return;
                    }
                    // A reply missing either part is dropped whole: neither the list nor the type
                    // labels are updated.
                    if (mBO.getList_data() == null || mBO.getTop_data() == null){
                        return;
                    }
                    // A page with fewer than 10 items is treated as the last one; for example, 7
                    // items on page 3 stops further load-more calls. A full page of 10 leaves
                    // load-more enabled.
                    if (mBO.getList_data().size() < 10){
                        mAdapter.loadMoreEnd();
                    }
                    // Clearing happens only after the checks above, so a failed or malformed
                    // refresh leaves the old items on screen.
                    if (page == 1){
                        composition_list.clear();
                    }
                    composition_list.addAll(mBO.getList_data());
                    // The empty view is set only when the merged list is empty, not merely this
                    // page.
                    if (composition_list.size() == 0){
                        mAdapter.setEmptyView(R.layout.empty_view);
                    }
                    mAdapter.notifyDataSetChanged();

                    // A group named 素材类型 replaces sort_lables with its list, and a 全部 entry with
                    // an empty id is inserted at index 0 of that parsed list. If no group has that
                    // name, the previous labels stay.
                    for (int i = 0; i < mBO.getTop_data().size(); i++) {
                       if (mBO.getTop_data().get(i).getName().equals("素材类型")){
                           sort_lables = mBO.getTop_data().get(i).getList();
                           LableBO mLableBO = new LableBO();
                           mLableBO.setLabel_name("全部");
                           mLableBO.setId("");
                           sort_lables.add(0 , mLableBO);
                       }
                    }
                }else {
                    // On a failed request, load-more is closed so the list stops asking for
                    // further pages.
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }
}
