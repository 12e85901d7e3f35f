/*
 * Shows a paged, filterable list of poems and opens a detail screen for the one tapped. initView
 * wires the adapter, the load-more callback and pull-to-refresh, and all three call getList with
 * the current page and the three filter strings now_type, now_auto and now_dynasty. getList posts
 * those filters to the server, then fills poety_list and rebuilds the tag, author and dynasty
 * option lists from the same response. The header clicks open one shared pop-up panel (popLy)
 * through lablePopView, which fills it from whichever option list was last received. Choosing a
 * label updates the matching filter and reloads from page 1.
 */
package com.mideno.print.views.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.LableBO;
import com.mideno.print.model.PoetyBO;
import com.mideno.print.model.PoetyListBO;
import com.mideno.print.utils.RecyclerViewUtil;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PoeticActivity extends BaseActivity {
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
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.auth_ly)
    LinearLayout authLy;
    @BindView(R.id.dynasty_ly)
    LinearLayout dynastyLy;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.sort_title)
    TextView sortTitle;
    @BindView(R.id.auth_title)
    TextView authTitle;
    @BindView(R.id.dynasty_title)
    TextView dynastyTitle;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    /* 分类，作者，朝代 左边的箭头*/
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.iv_dynasty)
    ImageView ivDynasty;


    /**
     * Adapter backed by poety_list, so any change to that list only shows after
     * notifyDataSetChanged.
     */
    private PoetyAdapter mAdapter;
    /**
     * Rows shown in the list; page 1 replaces them and later pages append to them.
     */
    List<PoetyBO> poety_list = new ArrayList<>();
    /**
     * Last page requested; the load-more callback increments it and refresh or a new filter resets
     * it to 1.
     */
    private int currentPage = 1;

    /**
     * Option lists for the pop-up panel. They are empty until the first successful response, and
     * each later response replaces them with "全部" at index 0.
     */
    List<LableBO> type_lables = new ArrayList<>();
    List<LableBO> auto_lables = new ArrayList<>();
    List<LableBO> dynasty_lables = new ArrayList<>();


    boolean type_show;
    boolean auth_show;
    boolean dynasty_show;

    /**
     * Current filter values; "全部" means no filter and is sent to the server as an empty string.
     */
    String now_type = "全部";
    String now_auto = "全部";
    String now_dynasty = "全部";

    /**
     * Helper that reports when more rows should be loaded; its listener drives paging in initView.
     */
    RecyclerViewUtil mRecyclerViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetic);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("古诗文");

        initView();

        // A null extra means the screen was opened without a preset tag, so the tag filter falls
        // back to "全部". This runs after initView, but the first load is posted and so reads
        // now_type only after this point.
        now_type = getIntent().getStringExtra("type_name");
        if (now_type != null) {//其他页面跳到古诗文二级页面
            sortTitle.setText("标签:" + now_type);
        } else {//直接点古诗文首页进的
            sortTitle.setText("标签:全部");
            now_type = "全部";
        }
        authTitle.setText("作者:全部");
        dynastyTitle.setText("朝代:全部");
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views.
     */
    private void initView() {
        mAdapter = new PoetyAdapter(poety_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(PoeticActivity.this, PoeticDetailActivity.class);
                // The tapped PoetyBO is passed whole. An extra "type" of 1 is added only when its
                // label contains "文言文"; otherwise no "type" extra is sent.
                intent.putExtra("detail", poety_list.get(i));
                if (poety_list.get(i).getLabel().contains("文言文")) {
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
            }
        });
        mRecyclerViewUtil = new RecyclerViewUtil(recycleView);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Requests the next page with the filters now in force. For example, after pages 1
                // and 2 this asks for page 3, and the rows from it are appended.
                currentPage = currentPage + 1;
                getList(currentPage, now_type, now_auto, now_dynasty);
            }
        });

        recycleView.setLayoutManager(new GridLayoutManager(PoeticActivity.this, 1));
        recycleView.setAdapter(mAdapter);

        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("刷新", "1");
                // A pull-to-refresh restarts at page 1, so getList clears the old rows before
                // adding the new ones.
                currentPage = 1;
                getList(currentPage, now_type, now_auto, now_dynasty);
            }
        });

        // Posting defers the first load and the spinner until the view is ready on the main
        // thread. By then onCreate has returned and now_type already holds the intent's tag.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(1, now_type, now_auto, now_dynasty);
            }
        });
    }


    /**
     * Only one pop-up panel exists. While it is visible, a tap on any header closes it instead of
     * switching to another list, so opening a different list takes two taps.
     */
    @OnClick({R.id.iv_include_back, R.id.sort_ly, R.id.auth_ly, R.id.dynasty_ly, R.id.pop_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.sort_ly:
                // isShown also requires that every parent is visible, not just popLy.
                if (popLy.isShown()) {
                    ivSort.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                } else {
                    ivSort.setImageResource(R.drawable.ic_up_p);
                    ivAuth.setImageResource(R.drawable.icon_down_n);
                    ivDynasty.setImageResource(R.drawable.icon_down_n);
                    lablePopView(1);
                }
                break;
            case R.id.auth_ly:
                if (popLy.isShown()) {
                    popLy.setVisibility(View.GONE);
                    ivAuth.setImageResource(R.drawable.icon_down_n);
                } else {
                    lablePopView(2);
                    ivSort.setImageResource(R.drawable.icon_down_n);
                    ivAuth.setImageResource(R.drawable.ic_up_p);
                    ivDynasty.setImageResource(R.drawable.icon_down_n);
                }
                break;
            case R.id.dynasty_ly:
                if (popLy.isShown()) {
                    ivDynasty.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                } else {
                    lablePopView(3);
                    ivSort.setImageResource(R.drawable.icon_down_n);
                    ivAuth.setImageResource(R.drawable.icon_down_n);
                    ivDynasty.setImageResource(R.drawable.ic_up_p);
                }
                break;
            case R.id.pop_ly:

                // A tap on the panel background closes it without changing any filter.
                popLy.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Binds the title, author and content text of each PoetyBO into item_poety. The whole row's
     * click is handled by the listener set in initView.
     */
    public class PoetyAdapter extends BaseQuickAdapter<PoetyBO, BaseViewHolder> {
        public PoetyAdapter(@Nullable List<PoetyBO> data) {
            super(R.layout.item_poety, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoetyBO item) {
            LinearLayout ly_content = helper.getView(R.id.ly_content);

            TextView title = helper.getView(R.id.title);
            TextView auto = helper.getView(R.id.auto);
            TextView content = helper.getView(R.id.content);

            title.setText(item.getTitle());
            auto.setText(item.getAuth());
            content.setText(item.getContent());
        }
    }


    // select_type  1 标签，2 作者，3 朝代
    private void lablePopView(int select_type) {
        // The panel shows the option list as it stands now; before any response arrives it is
        // empty.
        popLy.setVisibility(View.VISIBLE);
        if (select_type == 1) {
            labels.setLabels(type_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {
                    return data.getLabel_name();
                }
            });
        } else if (select_type == 2) {
            labels.setLabels(auto_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {
                    return data.getLabel_name();
                }
            });
        } else if (select_type == 3) {
            labels.setLabels(dynasty_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {
                    return data.getLabel_name();
                }
            });
        }
        // The listener is replaced on every opening, so a click updates only the filter that
        // belongs to the list now shown.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if (select_type == 1) {
                    // The filter value is taken from the label's visible text, which is
                    // label_name. It is later sent as-is, except for "全部".
                    now_type = label.getText().toString();
                } else if (select_type == 2) {
                    now_auto = label.getText().toString();
                } else if (select_type == 3) {
                    now_dynasty = label.getText().toString();
                }
                // All three header texts are rewritten, which keeps them in step even though only
                // one filter changed.
                sortTitle.setText("标签:" + now_type);
                authTitle.setText("作者:" + now_auto);
                dynastyTitle.setText("朝代:" + now_dynasty);

                ivSort.setImageResource(R.drawable.icon_down_n);
                ivAuth.setImageResource(R.drawable.icon_down_n);
                ivDynasty.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);

                // A new filter starts over at page 1 and shows the spinner. getList then turns the
                // spinner off when the request finishes, whether it succeeded or failed.
                currentPage = 1;
                srCommon.setRefreshing(true);
                getList(currentPage, now_type, now_auto, now_dynasty);
            }
        });
        // 默认选中项
        if (select_type == 1) {
            // Marks each label whose name equals the current filter. If the current value is not
            // in the list, for example a tag passed in by intent that the server did not return,
            // this loop marks nothing.
            for (int i = 0; i < type_lables.size(); i++) {
                if (type_lables.get(i).getLabel_name().equals(now_type)) {
                    labels.setSelects(i);
                }
            }
        } else if (select_type == 2) {
            for (int i = 0; i < auto_lables.size(); i++) {
                if (auto_lables.get(i).getLabel_name().equals(now_auto)) {
                    labels.setSelects(i);
                }
            }
        } else if (select_type == 3) {
            for (int i = 0; i < dynasty_lables.size(); i++) {
                if (dynasty_lables.get(i).getLabel_name().equals(now_dynasty)) {
                    labels.setSelects(i);
                }
            }
        }
    }


    /**
     * "全部" for any filter becomes an empty parameter. For example, the type "唐诗" with author and
     * dynasty "全部" sends label=唐诗, auth= and dynasty=. The page number is sent as a string.
     */
    private void getList(final int page, String type, String auto, String dynasty) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        if (auto.equals("全部")) {
            params.put("auth", "");
        } else {
            params.put("auth", auto);
        }
        if (type.equals("全部")) {
            params.put("label", "");
        } else {
            params.put("label", type);
        }
        if (dynasty.equals("全部")) {
            params.put("dynasty", "");
        } else {
            params.put("dynasty", dynasty);
        }

        // The callback turns off the refresh spinner first, so it stops even when parsing returns
        // early.
        MidenoService.postOkhttp(PoeticActivity.this, ParamUtil.requestBody(params), ServiceInterface.get_poetry_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String code, String json) {
                srCommon.setRefreshing(false);
                if (success) {
                    PoetyListBO list = JSON.parseObject(json, PoetyListBO.class);
                    if (list == null) {
                        return;
                    }
                    // If either part of the response is missing, neither the rows nor the option
                    // lists are changed.
                    if (list.getList_data() == null || list.getTop_data() == null) {
                        return;
                    }
                    // Fewer than 10 rows is taken as the last page. For example, a page with 7
                    // rows ends load-more and still appends those 7 rows.
                    if (list.getList_data().size() < 10) {
                        mAdapter.loadMoreEnd();
                    }
                    // Only page 1 clears the list, so a refresh or a new filter replaces the rows
                    // while later pages accumulate.
                    if (page == 1) {
                        poety_list.clear();
                    }
                    poety_list.addAll(list.getList_data());
                    // The empty view is set only when no rows remain after this page; the adapter
                    // decides when to show it.
                    if (poety_list.size() == 0) {
                        View emptyView = LayoutInflater.from(PoeticActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(emptyView);
                    }

                    // Full redraw, because rows may have been cleared as well as added.
                    mAdapter.notifyDataSetChanged();
                    // 添加筛选项
                    for (int i = 0; i < list.getTop_data().size(); i++) {
                        // Sections are matched by their Chinese names; a section with any other
                        // name is ignored. Each match replaces its list with the server's list and
                        // puts "全部" first, so the first label in the panel always clears that
                        // filter.
                        if (list.getTop_data().get(i).getName().equals("标签")) {
                            type_lables = list.getTop_data().get(i).getList();
                            LableBO lb = new LableBO();
                            lb.setLabel_name("全部");
                            type_lables.add(0, lb);
                        } else if (list.getTop_data().get(i).getName().equals("作者")) {
                            auto_lables = list.getTop_data().get(i).getList();
                            LableBO lb = new LableBO();
                            lb.setLabel_name("全部");
                            auto_lables.add(0, lb);
                        } else if (list.getTop_data().get(i).getName().equals("朝代")) {
                            dynasty_lables = list.getTop_data().get(i).getList();
                            LableBO lb = new LableBO();
                            lb.setLabel_name("全部");
                            dynasty_lables.add(0, lb);
                        }
                    }
                } else {
                    // On a failed request, load-more is ended; the rows already shown stay.
                    mAdapter.loadMoreEnd();
                }
            }
        });

    }
}
