/*
 * Shows a paged list of compositions that can be filtered by grade, theme and word count, fetched
 * by posting to get_composition_list. initView wires up the adapter, pull-to-refresh, load-more
 * and a first load of page 1. getList sends the page and the three filter ids, and on success it
 * replaces or extends composition_list and rebuilds the three label lists from the response's
 * top_data. Tapping a filter bar opens popLy through lablePopView, and picking a label there
 * stores its id and name and reloads from page 1. currentPage and requestSeq are shared by all of
 * these paths, and they decide which response is applied.
 */
package com.mideno.print.views.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class ExcellentActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.grade_title)
    TextView gradeTitle;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    @BindView(R.id.grade_ly)
    LinearLayout gradeLy;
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
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    @BindView(R.id.top_ly)
    LinearLayout topLy;

    private CompositionAdapter mAdapter;
    /**
     * The adapter is built on this list, and item clicks index it by adapter position. getList
     * clears it for page 1 and appends to it for later pages.
     */
    List<CompositionBO> composition_list = new ArrayList<>();
    /**
     * Holds the last page asked for. Load-more raises it before sending, refresh and label picks
     * reset it to 1, and a failed later page lowers it again.
     */
    private int currentPage = 1;
    /**
     * Goes up with every page-1 request, so responses from an earlier query can be told apart.
     */
    private int requestSeq = 0;
    RecyclerViewUtil mRecyclerViewUtil;

    /**
     * These lists are filled only from a successful response's top_data, each with a 全部 label at
     * index 0. They stay empty until then, which keeps the filter bars from opening.
     */
    List<LableBO> grade_lables = new ArrayList<>();
    List<LableBO> theme_lables = new ArrayList<>();
    List<LableBO> number_lables = new ArrayList<>();
    /**
     * The ids of the chosen filters, sent with every request. An empty id equals the id of the
     * prepended 全部 label, so that label shows as selected until another is picked.
     */
    String now_grade_id = "";
    String now_theme_id = "";
    String now_number_id = "";
    /**
     * The names shown after each bar's prefix. They change only when a label of that type is
     * picked.
     */
    String grade_name = "全部";
    String theme_name = "全部";
    String number_name = "全部";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excellent);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("优秀作文");
        initView();

        // These starting titles match the empty ids and the 全部 names the fields start with.
        gradeTitle.setText("年级:全部");
        themeTitle.setText("题材:全部");
        numberTitle.setText("字数:全部");
    }

    private void initView() {
        mAdapter = new CompositionAdapter(composition_list);
        // A tap opens the detail screen with the item at that position passed under the extra
        // "detail".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ExcellentActivity.this, ExcellentDetialActivity.class);
                intent.putExtra("detail", composition_list.get(position));
                startActivity(intent);
            }
        });
        mRecyclerViewUtil = new RecyclerViewUtil(recycleView);
        // The page is raised before the request, so the next page is fetched. If that request
        // fails, getList lowers it back.
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                getList(currentPage, now_grade_id, now_theme_id, now_number_id);
            }
        });
        // A span count of 1 lays the items out in a single column.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 also starts a new request sequence in getList, so any
                // response still pending from before is ignored.
                currentPage = 1;
                getList(currentPage, now_grade_id, now_theme_id, now_number_id);
            }
        });
        // The first load is queued to the UI thread, so the spinner is turned on and page 1 is
        // asked for after onCreate returns.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(1, now_grade_id, now_theme_id, now_number_id);
            }
        });
    }

    /**
     * When popLy is open, tapping any bar only hides it and resets that bar's arrow. When it is
     * closed, the tapped bar opens its labels and points only its own arrow up.
     */
    @OnClick({R.id.grade_ly, R.id.theme_ly, R.id.number_ly, R.id.pop_ly, R.id.iv_include_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.grade_ly:
                if (popLy.isShown()) {
                    ivGrade.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                } else {
                    // Before the first successful response this list is empty, so the tap does
                    // nothing.
                    if (grade_lables != null && grade_lables.size() > 0) {
                        int select_type = 1;
                        lablePopView(select_type);
                        ivGrade.setImageResource(R.drawable.ic_up_p);
                        ivTheme.setImageResource(R.drawable.icon_down_n);
                        ivNumber.setImageResource(R.drawable.icon_down_n);
                    }
                }
                break;
            case R.id.theme_ly:
                if (popLy.isShown()) {
                    ivTheme.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                } else {
                    if (theme_lables != null && theme_lables.size() > 0) {
                        int select_type = 2;
                        lablePopView(select_type);
                        ivGrade.setImageResource(R.drawable.icon_down_n);
                        ivTheme.setImageResource(R.drawable.ic_up_p);
                        ivNumber.setImageResource(R.drawable.icon_down_n);
                    }
                }
                break;
            case R.id.number_ly:
                if (popLy.isShown()) {
                    popLy.setVisibility(View.GONE);
                    ivNumber.setImageResource(R.drawable.icon_down_n);
                } else {
                    if (number_lables != null && number_lables.size() > 0) {
                        int select_type = 3;
                        lablePopView(select_type);
                        ivGrade.setImageResource(R.drawable.icon_down_n);
                        ivTheme.setImageResource(R.drawable.icon_down_n);
                        ivNumber.setImageResource(R.drawable.ic_up_p);
                    }
                }
                break;
            // Tapping popLy itself hides it without changing any filter.
            case R.id.pop_ly:
                popLy.setVisibility(View.GONE);
                break;

            case R.id.iv_include_back:
                finish();
                break;
        }
    }

    /**
     * select_type picks the list shown: 1 for grade, 2 for theme, 3 for word count. The labels are
     * set first, then the click listener, then the label matching the current id is marked.
     */
    private void lablePopView(int select_type) {
        popLy.setVisibility(View.VISIBLE);
        if (select_type == 1) {
            labels.setLabels(grade_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {
                    return data.getLabel_name();
                }
            });
        } else if (select_type == 2) {
            labels.setLabels(theme_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position,
                                                 LableBO data) {
                    return data.getLabel_name();
                }
            });
        } else if (select_type == 3) {
            labels.setLabels(number_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position,
                                                 LableBO data) {
                    return data.getLabel_name();
                }
            });
        }

        // The listener is replaced each time the popup opens, and it uses the select_type of that
        // opening, so a pick always applies to the list on screen.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object list, int position) {
                // position indexes the same list that was passed to setLabels for this
                // select_type.
                if (select_type == 1) {
                    grade_name = grade_lables.get(position).getLabel_name();
                    now_grade_id = grade_lables.get(position).getId();
                } else if (select_type == 2) {
                    theme_name = theme_lables.get(position).getLabel_name();
                    now_theme_id = theme_lables.get(position).getId();
                } else if (select_type == 3) {
                    number_name = number_lables.get(position).getLabel_name();
                    now_number_id = number_lables.get(position).getId();
                }

                // All three titles are rebuilt from the stored names. A name stays "全部" until its
                // filter is first chosen.
                gradeTitle.setText("年级:" + grade_name);
                themeTitle.setText("题材:" + theme_name);
                numberTitle.setText("字数:" + number_name);

                ivGrade.setImageResource(R.drawable.icon_down_n);
                ivTheme.setImageResource(R.drawable.icon_down_n);
                ivNumber.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);

                // Going back to page 1 makes the filtered result replace the old list. getList
                // also starts a new sequence, so a response still pending for the old filters is
                // dropped.
                currentPage = 1;
                srCommon.setRefreshing(true);
                getList(currentPage, now_grade_id, now_theme_id, now_number_id);
            }
        });

        // Each label's id is compared with the current id. With now_grade_id "", the prepended 全部
        // label at index 0 is the one marked.
        if (select_type == 1) {
            for (int i = 0; i < grade_lables.size(); i++) {
                if (grade_lables.get(i).getId().equals(now_grade_id)) {
                    labels.setSelects(new int[]{i});
                }
            }
        } else if (select_type == 2) {
            for (int i = 0; i < theme_lables.size(); i++) {
                if (theme_lables.get(i).getId().equals(now_theme_id)) {
                    labels.setSelects(new int[]{i});
                }
            }
        } else if (select_type == 3) {
            for (int i = 0; i < number_lables.size(); i++) {
                if (number_lables.get(i).getId().equals(now_number_id)) {
                    labels.setSelects(new int[]{i});
                }
            }
        }
    }

    //获取优秀作文列表
    private void getList(int page, String now_grade_id, String now_theme_id, String now_number_id) {
        // The map carries the page number and the three filter ids under grade_id, type_id and
        // word_level.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // An empty id, such as the one the 全部 label carries, is sent as an empty string, and any
        // other id is sent as it is.
        if (now_grade_id.equals("")) {
            map.put("grade_id", "");
        } else {
            map.put("grade_id", now_grade_id);
        }
        if (now_theme_id.equals("")) {
            map.put("type_id", "");
        } else {
            map.put("type_id", now_theme_id);
        }
        if (now_number_id.equals("")) {
            map.put("word_level", "");
        } else {
            map.put("word_level", now_number_id);
        }

        // Page 1 takes a new sequence number, and later pages reuse the current one. For example,
        // a refresh gets 1 and then a label pick gets 2; if the refresh's reply arrives
        // afterwards, 1 does not equal 2, so it is ignored, while load-more pages after the pick
        // also carry 2.
        final int seq = page == 1 ? ++requestSeq : requestSeq;
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_composition_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String response) {
                // A stale reply returns before it touches the spinner, the list or the labels,
                // because the newer request will handle them.
                if (seq != requestSeq) {
                    return;
                }
                // The spinner stops on every outcome of the current query, including failure.
                srCommon.setRefreshing(false);
                if (success) {
                    CompositionListBO compositionListBO = JSON.parseObject(response, CompositionListBO.class);
                    // If the body, its list_data or its top_data is null, the list and the labels
                    // stay as they are. The spinner has already been stopped.
                    if (compositionListBO == null) {
                        return;
                    }
                    if (compositionListBO.getList_data() == null) {
                        return;
                    }
                    if (compositionListBO.getTop_data() == null) {
                        return;
                    }
                    // Clearing before the append makes page 1 replace the list, while any other
                    // page extends it.
                    if (page == 1) {
                        composition_list.clear();
                    }
                    // A page with fewer than 10 items is taken as the last page. For example, 7
                    // items stop further load-more, while 10 items allow another request.
                    if (compositionListBO.getList_data().size() < 10) {
                        mAdapter.loadMoreEnd();
                    }
                    composition_list.addAll(compositionListBO.getList_data());

                    // The empty view is set only when the list is still empty after the append,
                    // which means page 1 came back with no items.
                    if (composition_list.size() == 0) {
                        View empty_view = LayoutInflater.from(ExcellentActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(empty_view);
                    }
                    mAdapter.notifyDataSetChanged();

                    // Each top_data group is matched by its name, and the whole label list for
                    // that filter is replaced. Groups with any other name are ignored.
                    for (int i = 0; i < compositionListBO.getTop_data().size(); i++) {
                        if (compositionListBO.getTop_data().get(i).getName().equals("年级")) {
                            grade_lables = compositionListBO.getTop_data().get(i).getList();
                            LableBO labelsBO = new LableBO();
                            labelsBO.setLabel_name("全部");
                            labelsBO.setId("");
                            // The list comes freshly parsed from each response, so inserting 全部 at
                            // index 0 adds it only once and keeps it first.
                            grade_lables.add(0, labelsBO);
                        } else if (compositionListBO.getTop_data().get(i).getName().equals("题材")) {
                            theme_lables = compositionListBO.getTop_data().get(i).getList();
                            LableBO labelsBO = new LableBO();
                            labelsBO.setLabel_name("全部");
                            labelsBO.setId("");
                            theme_lables.add(0, labelsBO);
                        } else if (compositionListBO.getTop_data().get(i).getName().equals("字数")) {
                            number_lables = compositionListBO.getTop_data().get(i).getList();
                            LableBO labelsBO = new LableBO();
                            labelsBO.setLabel_name("全部");
                            labelsBO.setId("");
                            number_lables.add(0, labelsBO);
                        }
                    }

                } else {
                    // On failure load-more is stopped as well, so no further page is asked for on
                    // its own.
                    mAdapter.loadMoreEnd();
                    // The page is rolled back only while currentPage still equals the failed page.
                    // For example, if page 3 fails, currentPage goes back to 2, so a later
                    // load-more asks for page 3 again.
                    if (page > 1 && page == currentPage) {
                        currentPage--;
                    }
                }
            }
        });
    }
}
