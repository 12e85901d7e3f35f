/*
 * Shows a paged idiom list that can be narrowed by three filters: frequency (频率), feeling (感情) and
 * word count (字数). Every request goes through getList, which reads the three now_* choices, posts
 * them with the page number, and on success both adds the rows and replaces the filter options
 * from top_data. So the filter panel cannot open until a first response has arrived. togglePop
 * fills one shared LabelsView with the options of the tapped header, and a label tap stores the
 * choice and reloads from page 1. Tapping an idiom opens SearchDetailActivity with the idiom's
 * title as "value".
 */
package com.mideno.print.views.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.IdiomBO;
import com.mideno.print.model.IdiomListBO;
import com.mideno.print.model.LableBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 成语: idioms a page at a time, filtered by frequency, feeling and word count. The options of
 * each filter come with the list response (top_data); a tapped idiom opens its detail page.
 */
public class IdiomActivity extends BaseActivity {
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
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    @BindView(R.id.rate_title)
    TextView rateTitle;
    @BindView(R.id.iv_rate)
    ImageView ivRate;
    @BindView(R.id.rate_ly)
    LinearLayout rateLy;
    @BindView(R.id.theme_title)
    TextView themeTitle;
    @BindView(R.id.iv_theme)
    ImageView ivTheme;
    @BindView(R.id.theme_ly)
    LinearLayout themeLy;
    @BindView(R.id.number_title)
    TextView numberTitle;
    @BindView(R.id.iv_number)
    ImageView ivNumber;
    @BindView(R.id.number_ly)
    LinearLayout numberLy;

    /**
     * Built over idiom_list itself, so rows added to that list show up after notifyDataSetChanged.
     */
    private IdiomAdapter mAdapter;
    List<IdiomBO> idiom_list = new ArrayList<>();
    /**
     * Last requested page: starts at 1, grows by one per load-more, and goes back to 1 on
     * pull-to-refresh or a filter change.
     */
    private int currentPage = 1;

    /**
     * Options for each header, replaced as a whole by each successful getList, each group with a
     * leading 全部 entry.
     */
    List<LableBO> rate_lables = new ArrayList<>();
    List<LableBO> theme_lables = new ArrayList<>();
    List<LableBO> number_lables = new ArrayList<>();

    /* "全部" 表示不筛选, 请求时发空字符串 */
    String now_rate = "全部";
    String now_theme = "全部";
    String now_number = "全部";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiom);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("成语");
        rateTitle.setText("频率:全部");
        themeTitle.setText("感情:全部");
        numberTitle.setText("字数:全部");
        initView();
    }

    private void initView() {
        mAdapter = new IdiomAdapter(idiom_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes idiom_list, which is the adapter's own data list.
                jumpToOtherActivity(new Intent(IdiomActivity.this, SearchDetailActivity.class)
                        .putExtra("value", idiom_list.get(position).getTitle()), false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so getList gets the next page number,
                // e.g. 2 after the first load.
                currentPage++;
                getList(currentPage);
            }
        }, recycleView);
        // A one-column grid lays the idioms out as a plain vertical list.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getList(currentPage);
            }
        });
        // Posted so the spinner is set once the view is laid out; this is the first load, of page
        // 1.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(1);
            }
        });
    }

    @OnClick({R.id.iv_include_back, R.id.rate_ly, R.id.theme_ly, R.id.number_ly, R.id.pop_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.rate_ly:
                // The numbers 1, 2 and 3 select which now_* field togglePop reads and writes.
                togglePop(1, rate_lables, ivRate);
                break;
            case R.id.theme_ly:
                togglePop(2, theme_lables, ivTheme);
                break;
            case R.id.number_ly:
                togglePop(3, number_lables, ivNumber);
                break;
            case R.id.pop_ly:
                // pop_ly is the panel's backdrop; tapping it closes the panel without changing any
                // filter.
                popLy.setVisibility(View.GONE);
                resetArrows();
                break;
        }
    }

    /**
     * Returns all three header arrows to the down icon; called whenever the panel closes or a
     * header opens it.
     */
    private void resetArrows() {
        ivRate.setImageResource(R.drawable.icon_down_n);
        ivTheme.setImageResource(R.drawable.icon_down_n);
        ivNumber.setImageResource(R.drawable.icon_down_n);
    }

    /**
     * While the panel is shown any header only closes it; otherwise the header's labels open,
     * once they have arrived with a list response.
     */
    private void togglePop(final int select_type, final List<LableBO> lables, ImageView arrow) {
        if (popLy.isShown()) {
            popLy.setVisibility(View.GONE);
            resetArrows();
            return;
        }
        if (lables == null || lables.size() < 1) {
            return;
        }
        resetArrows();
        arrow.setImageResource(R.drawable.ic_up_p);
        popLy.setVisibility(View.VISIBLE);
        // One LabelsView serves all three filters, so its labels and its click listener are
        // replaced each time it opens.
        labels.setLabels(lables, new LabelsView.LabelTextProvider<LableBO>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LableBO data) {
                return data.getLabel_name();
            }
        });
        // Marks the label whose name equals the current choice; on first open all three are 全部, so
        // the inserted first entry is the one selected.
        String now = select_type == 1 ? now_rate : select_type == 2 ? now_theme : now_number;
        for (int i = 0; i < lables.size(); i++) {
            if (lables.get(i).getLabel_name().equals(now)) {
                labels.setSelects(i);
            }
        }
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The listener closes over select_type, so a tap writes only the field of the
                // header that opened the panel.
                String name = lables.get(position).getLabel_name();
                if (select_type == 1) {
                    now_rate = name;
                } else if (select_type == 2) {
                    now_theme = name;
                } else {
                    now_number = name;
                }
                // All three headers are rewritten, though only the one just changed shows a new
                // value.
                rateTitle.setText("频率:" + now_rate);
                themeTitle.setText("感情:" + now_theme);
                numberTitle.setText("字数:" + now_number);
                popLy.setVisibility(View.GONE);
                resetArrows();
                // A new filter restarts at page 1 so the rows are replaced rather than appended.
                currentPage = 1;
                srCommon.setRefreshing(true);
                getList(currentPage);
            }
        });
    }

    private void getList(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("level", now_rate.equals("全部") ? "" : now_rate);
        params.put("feeling", now_theme.equals("全部") ? "" : now_theme);
        params.put("word_count", now_number.equals("全部") ? "" : now_number);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_idiom_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String json) {
                srCommon.setRefreshing(false);
                // On failure the list is marked as having no more pages; a refresh or filter
                // change restarts at page 1.
                if (!success) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                IdiomListBO list = JSON.parseObject(json, IdiomListBO.class);
                // A response missing list_data or top_data is dropped whole; the spinner was
                // already stopped above.
                if (list == null || list.getList_data() == null || list.getTop_data() == null) {
                    return;
                }
                // Page 1 replaces the rows, handing the adapter the same list object again after
                // clearing it.
                if (page == 1) {
                    idiom_list.clear();
                    mAdapter.setNewData(idiom_list);
                }
                idiom_list.addAll(list.getList_data());
                // Fewer than 10 rows is taken as the last page: a page of 10 keeps load-more on, a
                // page of 7 ends it.
                if (list.getList_data().size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // The empty view is set only when no rows exist at all after this page.
                if (idiom_list.size() == 0) {
                    mAdapter.setEmptyView(R.layout.empty_view);
                }
                mAdapter.notifyDataSetChanged();
                // 筛选项, 每组前面加 "全部"
                for (int i = 0; i < list.getTop_data().size(); i++) {
                    // Groups are matched by name and any other name is ignored; each response
                    // brings freshly parsed groups, so each gets exactly one 全部 at index 0.
                    String name = list.getTop_data().get(i).getName();
                    List<LableBO> group = list.getTop_data().get(i).getList();
                    LableBO all = new LableBO();
                    all.setLabel_name("全部");
                    // The id stays empty; getList sends label names, not ids.
                    all.setId("");
                    group.add(0, all);
                    if ("频率".equals(name)) {
                        rate_lables = group;
                    } else if ("感情".equals(name)) {
                        theme_lables = group;
                    } else if ("字数".equals(name)) {
                        number_lables = group;
                    }
                }
            }
        });
    }

    /**
     * Fills each item_idiom row with the idiom's title, pinyin and explanation.
     */
    public class IdiomAdapter extends BaseQuickAdapter<IdiomBO, BaseViewHolder> {
        public IdiomAdapter(@Nullable List<IdiomBO> data) {
            super(R.layout.item_idiom, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IdiomBO item) {
            TextView title = helper.getView(R.id.title);
            TextView pinyin = helper.getView(R.id.pinyin);
            TextView content = helper.getView(R.id.content);
            title.setText(item.getTitle());
            pinyin.setText(item.getPinyin());
            content.setText(item.getExplain());
        }
    }
}
