/*
 * Shows the user's print history of questions as a paged list. From each row the user can add a
 * note, print, open the detail or find similar questions, and up to ten selected questions can be
 * batched into one stacked image for printing. Pages come from the my_print_log endpoint through
 * getList, and the filter drawer fills its labels only after getSeachInit returns. A batch walks
 * print_list one item at a time: printMoreImg posts the first PRINT_SUBJECT_MORE event, onEvent
 * renders that question into the hidden contentViewPre, linkImgPre saves a snapshot and posts the
 * next item, and linkImg stacks the saved images with shotRecyclerView. The fields print_list,
 * print_more_postion, zt_list_pre and datajson_list carry that state between steps, and
 * printMoreImg resets them before each run.
 */
package com.mideno.print.views.subject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.QPSeachBO;
import com.mideno.print.model.SubjectDataJSON;
import com.mideno.print.model.TopicData;
import com.mideno.print.model.ZtBO;
import com.mideno.print.model.ZtListBO;
import com.mideno.print.model.ZttjBO;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.errorbook.AddErrorBookActivity;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.preprint.PrePrintSubjectDetailActivity;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps list, filter and batch state in fields shared by the activity, its two inner adapters and
 * the EventBus handler. Everything runs on the main thread except the file writes inside the
 * AsyncTask bodies.
 */
public class HistoryTopicActivity extends BaseActivity {
    /**
     * Rows currently shown. getList replaces it on page 1 and appends to it on later pages. Each
     * row's select flag drives both its checkbox image and the count shown in printPre.
     */
    List<ZtListBO> zt_list = new ArrayList<>();
    /**
     * Holds the five summary chips rebuilt by setTjData and shown in the horizontal hRecycleView.
     */
    List<ZttjBO> tj_list = new ArrayList<>();
    /**
     * One entry per question image that passed the height check in linkImgPre. Only the file path
     * is set on each entry, and shotRecyclerView stacks them in this order.
     */
    List<ZtListBO> zt_list_pre = new ArrayList<>();
    /**
     * Question payload handed to the next screen as JSON. AddHistory leaves exactly one entry,
     * while a batch run adds one entry per processed question. PRINT_SUBJECT_SINGLE and linkImg
     * read index 0 for the subject id, so the list must be filled before those run.
     */
    List<SubjectDataJSON> datajson_list = new ArrayList<>();
    /**
     * Copy of the selected rows taken when a batch starts, so changing a selection during the run
     * does not change which items are processed.
     */
    List<ZtListBO> print_list = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.btn_clear)
    TextView btnClear;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.btn_tj)
    ImageView btnTj;
    @BindView(R.id.h_recycle_view)
    RecyclerView hRecycleView;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.print_ly)
    RelativeLayout printLy;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_comfirm)
    TextView btnComfirm;
    @BindView(R.id.grade_labels)
    LabelsView gradeLabels;
    @BindView(R.id.type_labels)
    LabelsView typeLabels;
    @BindView(R.id.year_labels)
    LabelsView yearLabels;
    private ZTListAdapter mAdapter;
    private ZTListPreAdapter mAdapterPre;
    private ZTTjAdapter mTjAdapter;
    @BindView(R.id.seach_view)
    LinearLayout seachView;
    @BindView(R.id.subject_zt_labels)
    LabelsView subjectZtLabels;
    @BindView(R.id.subject_type_labels)
    LabelsView subjectTypeLabels;
    @BindView(R.id.degree_labels)
    LabelsView degreeLabels;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.chapter_ly)
    RelativeLayout chapterLy;
    @BindView(R.id.print_pre)
    TextView printPre;
    @BindView(R.id.right_cancle)
    TextView rightCancle;
    @BindView(R.id.recycle_view_pre)
    RecyclerView recycleViewPre;
    @BindView(R.id.scrollView_pre)
    ScrollView scrollViewPre;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.scrollView_bjb)
    ScrollView scrollViewBjb;
    @BindView(R.id.content_view_bjb)
    WebView contentViewBjb;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.subject_name)
    TextView subjectName;
    @BindView(R.id.content_view_pre)
    WebView contentViewPre;
    @BindView(R.id.ly_h)
    RelativeLayout lyH;
    /**
     * True while the list is in selection mode for batch printing. It enables the ten-row cap in
     * the item click handler and stops convert from loading bound rows into contentViewPre.
     */
    boolean is_print;
    /**
     * Index into print_list of the question being rendered. linkImgPre advances it and compares it
     * with print_list.size() to decide whether to render the next item or stack the results.
     */
    private int print_more_postion;
    /**
     * Count of selected rows. It is recomputed by a full scan after each toggle instead of being
     * incremented, so it always matches the select flags.
     */
    int print_num;
    /**
     * Filter ids start at "0". Picking the leading "all" label sets an id to that entry's empty
     * id. Of these ids, getList sends only degree_id.
     */
    String iszt_id = "0";
    String type_id = "0";
    String grade_id = "0";
    String degree_id = "0";
    String year_id = "0";
    /**
     * Display names for the summary chips. setTjData copies them into tj_list, and the label click
     * handlers update them.
     */
    String subject_name = "全选";
    String ttype_name = "全选";
    String type_name = "全选";
    String year_name = "全选";
    String grade_name = "全选";
    String degree_name = "全选";
    List<TopicData> iszt_list = new ArrayList<>();
    List<TopicData> paper_type_list = new ArrayList<>();
    List<TopicData> type_list = new ArrayList<>();
    List<TopicData> subject_list = new ArrayList<>();
    List<TopicData> grade_list = new ArrayList<>();
    List<TopicData> degree_list = new ArrayList<>();
    List<TopicData> year_list = new ArrayList<>();
    List<TopicData> time_list = new ArrayList<>();
    /**
     * Number of the last requested page. The load-more listener increments it before requesting,
     * and getList rolls it back when a later page fails.
     */
    private int currentPage = 1;
    private ComDialog makeSureDialog;

    /**
     * ButterKnife.bind must run before initView, because initView reads the bound views. The ly_h
     * block is hidden once the views are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_topic_list);
        ButterKnife.bind(this);
        initView();
        lyH.setVisibility(View.GONE);
    }

    /**
     * Initial WebView scale in percent. onResume resets it to 150 before applying the device
     * factor, so repeated resumes do not compound the scaling.
     */
    private int mScale = 150;

    /**
     * Sizes the hidden preview area to the printer width on every resume. The defaults are width
     * 384 and scale 150. For size "1" devices, the X1 group gets 150*0.8 = 120 at width 384, and
     * the X3 group and X7 get 150*1.2 = 180 at width 576. Size "2" gives 180 at width 876, and
     * size "3" gives 150*1.3 = 195 at width 1248. A size "1" model not listed here keeps the
     * defaults.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollViewPre.getLayoutParams();
        params.width = 384;
        mScale = 150;
        if (MyApplication.device_size.equals("1")) {
            if (MyApplication.device_type.equals("X1")
                    || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B")
                    || MyApplication.device_type.equals("GE220")) {
                mScale = (int) (mScale * 0.8);
                params.width = 384;
            } else if (MyApplication.device_type.equals("X3")
                    || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("X3B")
                    || MyApplication.device_type.equals("X5S")
                    || MyApplication.device_type.equals("GE221")) {
                mScale = (int) (mScale * 1.2);
                params.width = 576;
            } else if (MyApplication.device_type.equals("X7")) {
                mScale = (int) (mScale * 1.2);
                params.width = 576;
            }
        } else if (MyApplication.device_size.equals("2")) {
            mScale = (int) (mScale * 1.2);
            params.width = 876;
        } else if (MyApplication.device_size.equals("3")) {
            mScale = (int) (mScale * 1.3);
            params.width = 1248;
        }
        Log.e("params.width", params.width + "");
        contentViewPre.setInitialScale(mScale);
        // The one params object is applied to both recycleViewPre and scrollViewPre, so the
        // captured question images and the stacked batch share one width.
        recycleViewPre.setLayoutParams(params);
        scrollViewPre.setLayoutParams(params);
    }

    /**
     * Configures both hidden WebViews used for capture and wires the three adapters. It then
     * starts the first page load, shows the initial summary chips and requests the filter options.
     */
    private void initView() {
        contentViewPre.getSettings().setJavaScriptEnabled(true);
        contentViewPre.setHorizontalScrollBarEnabled(false);
        contentViewPre.setVerticalScrollBarEnabled(false);
        contentViewPre.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentViewPre.getSettings().setLoadWithOverviewMode(true);
        contentViewPre.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        contentViewBjb.getSettings().setJavaScriptEnabled(true);
        contentViewBjb.setHorizontalScrollBarEnabled(false);
        contentViewBjb.setVerticalScrollBarEnabled(false);
        contentViewBjb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentViewBjb.getSettings().setLoadWithOverviewMode(true);
        contentViewBjb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // contentViewBjb renders at 80% text zoom. Its contents are what AddSubjectGetImg captures
        // as the note image.
        contentViewBjb.getSettings().setTextZoom(80);
        mAdapter = new ZTListAdapter(zt_list);
        mAdapter.setHasStableIds(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.isEdit()) {
                    if (is_print) {
                        if (print_num > 9) {
                            if (!zt_list.get(position).isSelect()) {
                                toast("最多打印10题");
                                return;
                            }
                        }
                    }
                    zt_list.get(position).setSelect(!zt_list.get(position).isSelect());
                    // Redrawing the whole list refreshes the checkbox image bound in convert.
                    mAdapter.notifyDataSetChanged();
                    int num = 0;
                    for (int i = 0; i < zt_list.size(); i++) {
                        if (zt_list.get(i).isSelect())
                            num++;
                    }
                    print_num = num;
                    printPre.setText("打印预览(" + num + ")");
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter advances before the request. getList restores it if the request
                // fails, so the next scroll retries the same page.
                currentPage++;
                getList(currentPage);
            }
        }, recycleView);
        // A one-column grid acts as a vertical list here and for the preview list below.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
        mTjAdapter = new ZTTjAdapter(tj_list);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        hRecycleView.setLayoutManager(ms);
        hRecycleView.setAdapter(mTjAdapter);
        mAdapterPre = new ZTListPreAdapter(zt_list_pre);
        recycleViewPre.setLayoutManager(new GridLayoutManager(this, 1));
        recycleViewPre.setAdapter(mAdapterPre);
        // Posted so the refresh indicator is set once the layout is attached. getList's callback
        // turns it off again.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(currentPage);
            }
        });
        // Pull-to-refresh is disabled, so the spinner is driven only from code.
        srCommon.setEnabled(false);
        // The chips show the initial names before the filter options arrive.
        setTjData();
        getSeachInit();
    }

    /**
     * Binds each filter list to its label view, records the chosen id and name on click, and then
     * rebuilds the summary chips. It must run after getSeachInit has filled the lists, because the
     * listeners index the lists by label position. Each list has its "all" entry at index 0, so
     * setSelects(0) starts every group on that entry.
     */
    private void setData() {
        subjectZtLabels.setLabels(iszt_list, new LabelsView.LabelTextProvider<TopicData>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TopicData data) {
                return data.getName();
            }
        });
        subjectZtLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Only the id is stored for this group, so no chip text changes when it is picked.
                iszt_id = iszt_list.get(position).getId();
                setTjData();
            }
        });
        yearLabels.setLabels(year_list, new LabelsView.LabelTextProvider<TopicData>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TopicData data) {
                return data.getName();
            }
        });
        yearLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                year_id = year_list.get(position).getId();
                year_name = year_list.get(position).getName();
                setTjData();
            }
        });
        subjectTypeLabels.setLabels(type_list, new LabelsView.LabelTextProvider<TopicData>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TopicData data) {
                return data.getName();
            }
        });
        subjectTypeLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                type_id = type_list.get(position).getId();
                type_name = type_list.get(position).getName();
                setTjData();
            }
        });
        degreeLabels.setLabels(degree_list, new LabelsView.LabelTextProvider<TopicData>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TopicData data) {
                return data.getName();
            }
        });
        degreeLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                degree_id = degree_list.get(position).getId();
                degree_name = degree_list.get(position).getName();
                setTjData();
            }
        });
        subjectZtLabels.setSelects(0);
        subjectTypeLabels.setSelects(0);
        gradeLabels.setSelects(0);
        degreeLabels.setSelects(0);
        typeLabels.setSelects(0);
        yearLabels.setSelects(0);
    }

    /**
     * Closes the drawer if it is open and finishes in either case, so back always leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        finish();
    }

    /**
     * Fetches the filter options. On success, each group gets an extra entry with an empty id
     * inserted at index 0, so label position n maps to list index n and position 0 means no
     * filter. On failure the lists stay empty and setData is not called.
     */
    private void getSeachInit() {
        HashMap<String, Object> params = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_print_search_init, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String tag, String json) {
                if (isSuccess) {
                    QPSeachBO item = JSON.parseObject(json, QPSeachBO.class);
                    iszt_list.addAll(item.getIs_zt());
                    iszt_list.add(0, new TopicData("", "全部"));
                    year_list.addAll(item.getYear());
                    year_list.add(0, new TopicData("", "全部"));
                    type_list.addAll(item.getQuestionType());
                    type_list.add(0, new TopicData("", "全部"));
                    degree_list.addAll(item.getDegree());
                    degree_list.add(0, new TopicData("", "全部"));
                    setData();
                }
            }
        });
    }

    /**
     * Clears all history on the server. Only on success does it empty the list, set the count to
     * "0" and disable the clear button, which is the same empty state getList shows for an empty
     * first page.
     */
    private void deleteAll() {
        HashMap<String, Object> params = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.del_print_log, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String tag, String json) {
                if (isSuccess) {
                    View emptyView = LayoutInflater.from(HistoryTopicActivity.this).inflate(R.layout.empty_view, null, false);
                    mAdapter.setEmptyView(emptyView);
                    zt_list.clear();
                    mAdapter.notifyDataSetChanged();
                    number.setText("0");
                    btnClear.setClickable(false);
                    btnClear.setBackgroundResource(R.drawable.btn_zt_clear_un);
                }
            }
        });
    }

    /**
     * Requests one page of history. degree is sent only when non-empty, so it is left out after a
     * reset or after picking the "all" label. A page with fewer than 5 rows ends paging; otherwise
     * more pages may load. Example: page 3 returning 2 rows appends them and calls loadMoreEnd,
     * while a failed page 3 sets currentPage back to 2 and marks load-more as failed.
     */
    private void getList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (!TextUtils.isEmpty(degree_id)) {
            Log.e("degree", degree_id + "");
            map.put("degree", degree_id);
        }
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.my_print_log, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String tag, String json) {
                // The spinner stops on success and on failure alike.
                srCommon.setRefreshing(false);
                if (isSuccess) {
                    ZtBO item = JSON.parseObject(json, ZtBO.class);
                    // A missing or empty list on page 1 switches to the empty view. On later pages
                    // it only ends paging and keeps the rows already shown.
                    if (item == null || item.getList() == null || item.getList().size() < 1) {
                        if (page == 1) {
                            View emptyView = LayoutInflater.from(HistoryTopicActivity.this).inflate(R.layout.empty_view, null, false);
                            mAdapter.setEmptyView(emptyView);
                            zt_list.clear();
                            mAdapter.notifyDataSetChanged();
                            number.setText("0");
                            btnClear.setClickable(false);
                            btnClear.setBackgroundResource(R.drawable.btn_zt_clear_un);
                        }
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    // Shows the server's total count, not the number of rows loaded so far.
                    number.setText(item.getData_count());
                    btnClear.setClickable(true);
                    btnClear.setBackgroundResource(R.drawable.btn_zt_clear);
                    if (item.getList().size() < 5) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // Page 1 replaces the rows, so the first load or a filter confirm does not
                    // append to the earlier results.
                    if (page == 1)
                        zt_list.clear();
                    zt_list.addAll(item.getList());
                    mAdapter.notifyDataSetChanged();
                } else if (page > 1) {
                    currentPage = page - 1;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Builds an app-indexing Action of type view, with completed status, for a Thing named after
     * this page.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("HistoryTopic Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Binds one history row. It renders the question HTML in a WebView, shows the grade, paper
     * type and difficulty tags only when they are present, and wires the four action areas. The
     * edit flag shows the checkbox and swaps the action listeners for empty ones.
     */
    public class ZTListAdapter extends BaseQuickAdapter<ZtListBO, BaseViewHolder> {
        private boolean edit = false;

        public ZTListAdapter(@Nullable List<ZtListBO> data) {
            super(R.layout.item_zt_history_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZtListBO item) {
            TextView subjectTypeTV = helper.getView(R.id.subject_type);
            TextView typeTV = helper.getView(R.id.type);
            TextView degreeTV = helper.getView(R.id.degree);
            TextView timeTV = helper.getView(R.id.time);
            TextView printTimeTV = helper.getView(R.id.print_time);
            TextView scTV = helper.getView(R.id.sc_tv);
            ImageView scIV = helper.getView(R.id.sc_iv);
            LinearLayout scLy = helper.getView(R.id.sc_ly);
            LinearLayout printLy = helper.getView(R.id.print_ly);
            LinearLayout detailLy = helper.getView(R.id.detail_ly);
            LinearLayout similarLy = helper.getView(R.id.similar_ly);
            // Every img tag gets an inline max-width of 100%, so images scale to the view width
            // instead of overflowing.
            String webData = item.getqBody().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
            WebView content_view = (WebView) helper.getView(R.id.webview);
            content_view.getSettings().setJavaScriptEnabled(true);
            content_view.setHorizontalScrollBarEnabled(false);
            content_view.setVerticalScrollBarEnabled(false);
            content_view.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);
            // Outside print mode, each bound row also loads into contentViewPre, which therefore
            // holds the row bound last. is_print stops this during a batch, so binding cannot
            // overwrite the question being captured.
            if (!is_print)
                contentViewPre.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);
            if (TextUtils.isEmpty(item.getqGrade()))
                subjectTypeTV.setVisibility(View.GONE);
            else {
                subjectTypeTV.setVisibility(View.VISIBLE);
                subjectTypeTV.setText(item.getqGrade() + "");
            }
            if (TextUtils.isEmpty(item.getqPaperType()))
                typeTV.setVisibility(View.GONE);
            else {
                typeTV.setVisibility(View.VISIBLE);
                typeTV.setText(item.getqPaperType() + "");
            }
            if (TextUtils.isEmpty(item.getqDiff()))
                degreeTV.setVisibility(View.GONE);
            else {
                degreeTV.setVisibility(View.VISIBLE);
                degreeTV.setText(item.getqDiff() + "");
            }
            timeTV.setText(item.getqTime());
            printTimeTV.setText(item.getCreate_date() + "  打印");
            // Checkbox visibility follows edit, and its image follows the row's select flag.
            helper.setVisible(R.id.btn_check, edit);
            helper.setImageResource(R.id.btn_check, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
            // Rows are recycled, so both branches set every listener. In edit mode the empty
            // listeners replace any normal-mode listeners a recycled view still carries.
            if (isEdit()) {
                scLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                printLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                detailLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                similarLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                // The note action renders the question into contentViewBjb. When the page reports
                // 100% progress, it waits 500 ms and then captures it. A new WebViewClient is set
                // on each tap, so the callback captures this row's item.
                scLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("select_sort", "加笔记");
                            SensorsDataAPI.sharedInstance().track("x21_5_6_0", object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        contentViewBjb.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);
                        contentViewBjb.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                Log.e("progress", view.getProgress() + "");
                                if (view.getProgress() == 100) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AddSubjectGetImg(item);
                                        }
                                    }, 500);
                                }
                            }
                        });
                    }
                });
                // Printing needs a connected device; otherwise the device dialog appears and
                // nothing else happens. AddHistory must run before the event is posted, because
                // the PRINT_SUBJECT_SINGLE handler reads datajson_list.get(0). The event is posted
                // only when ClickUtils.isFastClick() returns true.
                printLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!MyApplication.isConnected) {
                            DialogUtils.initDeviceDialog(HistoryTopicActivity.this);
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject();
                            object.put("select_sort", "打印");
                            SensorsDataAPI.sharedInstance().track("x21_5_6_0", object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AddHistory(item);
                        if (ClickUtils.isFastClick())
                            EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_SINGLE", item));
                    }
                });
                detailLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("select_sort", "解析");
                            SensorsDataAPI.sharedInstance().track("x21_5_6_0", object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // AddHistory resets datajson_list to just this row before it is serialized
                        // into the intent.
                        AddHistory(item);
                        Log.e("history_question_id",item.getId());
                        jumpToOtherActivity(new Intent(HistoryTopicActivity.this, TopicDetailActivity.class)
                                .putExtra("id", item.getId())
                                .putExtra("en_name", item.getSubject_id())
                                .putExtra("subject_json", JSON.toJSONString(datajson_list))
                                .putExtra("history_question_id", item.getId()), false);
                    }
                });
                similarLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("select_sort", "同类题");
                            SensorsDataAPI.sharedInstance().track("x21_5_6_0", object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The similar action passes only the id and subject and leaves
                        // datajson_list untouched.
                        jumpToOtherActivity(new Intent(HistoryTopicActivity.this, SimilarActivity.class)
                                .putExtra("id", item.getId()).putExtra("en_name", item.getSubject_id()), false);
                    }
                });
            }
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Redraws every row so the checkboxes and listeners switch together.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Shows each summary chip as a title with its content text.
     */
    public class ZTTjAdapter extends BaseQuickAdapter<ZttjBO, BaseViewHolder> {
        private boolean edit = false;

        public ZTTjAdapter(@Nullable List<ZttjBO> data) {
            super(R.layout.item_zttj, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZttjBO item) {
            TextView titleTV = helper.getView(R.id.title);
            TextView contentTV = helper.getView(R.id.content);
            titleTV.setText(item.getTitle());
            contentTV.setText(item.getContent());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Rebuilds the five chips in a fixed order: subject, type, difficulty, grade and print time.
     * Contents come from the name fields, and the print-time chip shows year_name. It runs after
     * each filter label click, so the chips reflect the current picks.
     */
    private void setTjData() {
        tj_list.clear();
        ZttjBO item = new ZttjBO();
        item.setTitle("学科");
        item.setContent(subject_name);
        ZttjBO item1 = new ZttjBO();
        item1.setTitle("类型");
        item1.setContent(type_name);
        ZttjBO item2 = new ZttjBO();
        item2.setTitle("难度");
        item2.setContent(degree_name);
        ZttjBO item3 = new ZttjBO();
        item3.setTitle("年级");
        item3.setContent(grade_name);
        ZttjBO item4 = new ZttjBO();
        item4.setTitle("打印时间");
        item4.setContent(year_name);
        tj_list.add(item);
        tj_list.add(item1);
        tj_list.add(item2);
        tj_list.add(item3);
        tj_list.add(item4);
        mTjAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces datajson_list with a single entry copied field by field from the row. The
     * PRINT_SUBJECT_MORE handler copies the same fields for each batch item.
     */
    private void AddHistory(ZtListBO item) {
        datajson_list.clear();
        SubjectDataJSON dataJSON = new SubjectDataJSON();
        dataJSON.setSubject_id(item.getSubject_id());
        dataJSON.setQuestion_id(item.getId());
        dataJSON.setqAnswer(item.getqAnswer());
        dataJSON.setqAnalysis(item.getqAnalysis());
        dataJSON.setqBody(item.getqBody());
        dataJSON.setqTime(item.getqTime());
        dataJSON.setqPaperType_id(item.getqPaperType_id());
        dataJSON.setqDiff_id(item.getqDiff_id());
        dataJSON.setqGrade_id(item.getqGrade_id());
        dataJSON.setqPaperType(item.getqPaperType());
        datajson_list.add(dataJSON);
    }

    /**
     * Captures the scroll view around contentViewBjb as a bitmap, writes it to a file off the main
     * thread, and then opens AddErrorBookActivity with the path and the question's body, answer
     * and analysis. The screenshot is taken in onPreExecute, on the main thread where views are
     * drawn. The one-element array lets the anonymous task pass the bitmap between its stages.
     */
    public void AddSubjectGetImg(ZtListBO item) {
        Bitmap[] bitmap = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
                bitmap[0] = ScreeUtils.shotScrollView(scrollViewBjb);
            }

            @Override
            protected String doInBackground(String... params) {
                // FileUtil.getOtherFile supplies the destination, and its absolute path is handed
                // to onPostExecute.
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bitmap[0]);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String s) {
                dismissLoading();
                Intent intent = new Intent(HistoryTopicActivity.this, AddErrorBookActivity.class);
                intent.putExtra("path", s).putExtra("type", "2").putExtra("is_black", "1");
                intent.putExtra("question_id", item.getId());
                intent.putExtra("qCourse", item.getSubject_id());
                intent.putExtra("title", item.getqBody());
                intent.putExtra("content", item.getqAnswer());
                intent.putExtra("analysis", item.getqAnalysis());
                jumpToOtherActivity(intent, false);
            }
        }.execute();
    }

    /**
     * Dispatches the back, clear, filter, print-mode, reset, confirm, cancel and batch-preview
     * buttons.
     */
    @OnClick({R.id.iv_back, R.id.btn_tj, R.id.btn_print, R.id.btn_reset, R.id.btn_comfirm,
            R.id.right_cancle, R.id.print_pre, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_clear:
                showMakeDialog();
                break;
            case R.id.btn_tj:
                drawerLayout.openDrawer(Gravity.RIGHT);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                break;
            // Entering print mode sets is_print before the redraw, so the following convert calls
            // stop loading rows into contentViewPre.
            case R.id.btn_print:
                is_print = true;
                mAdapter.setEdit(true);
                rightCancle.setVisibility(View.VISIBLE);
                btnPrint.setVisibility(View.GONE);
                printLy.setVisibility(View.VISIBLE);
                break;
            // Reset blanks the grade and degree ids and reselects the first label in three groups,
            // but does not refetch; the list changes only on confirm. With degree_id empty, the
            // next getList leaves out the degree parameter.
            case R.id.btn_reset:
                grade_id = "";
                degree_id = "";
                degreeLabels.setSelects(0);
                gradeLabels.setSelects(0);
                typeLabels.setSelects(0);
                break;
            // Confirm reloads from page 1 with the current filters. Resetting currentPage before
            // the request keeps later load-more pages in sequence.
            case R.id.btn_comfirm:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                srCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        srCommon.setRefreshing(true);
                        currentPage = 1;
                        getList(currentPage);
                    }
                });
                break;
            // Cancel leaves print mode but keeps each row's select flag and print_num as they
            // were.
            case R.id.right_cancle:
                is_print = false;
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                btnPrint.setVisibility(View.VISIBLE);
                printLy.setVisibility(View.GONE);
                break;
            // Batch printing also needs a connected device. Without one, the device dialog appears
            // and the batch does not start.
            case R.id.print_pre:
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(HistoryTopicActivity.this);
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("select_sort", "批量打印");
                    SensorsDataAPI.sharedInstance().track("x21_5_6_0", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                printMoreImg();
                break;
        }
    }

    /**
     * Handles events on the main thread. The two print events drive single and batch printing. The
     * two refresh events set the collect flag on rows whose id matches and then redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "PRINT_SUBJECT_SINGLE":
                ZtListBO data = (ZtListBO) event.getData();
                try {
                    JSONObject object = new JSONObject();
                    object.put("user_type", LoginUtils.getUserType(HistoryTopicActivity.this));
                    object.put("print_type", "真题百科");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // datajson_list.get(0) here is the entry AddHistory wrote just before the event
                // was posted.
                startActivity(new Intent(HistoryTopicActivity.this, PrePrintSubjectDetailActivity.class)
                        .putExtra("info", data).putExtra("sid", datajson_list.get(0).getSubject_id())
                        .putExtra("module", Contants.MODULE_SUBJECT).putExtra("subject_json", JSON.toJSONString(datajson_list)));
                break;
            // One step of the batch. The item's HTML is loaded into contentViewPre and its payload
            // is appended to datajson_list. A new WebViewClient waits for a full load, then after
            // 800 ms calls linkImgPre to capture it. The check print_more_postion <= 9 allows
            // captures for indices 0 through 9, which matches the ten-row selection cap.
            case "PRINT_SUBJECT_MORE":
                ZtListBO bo = (ZtListBO) event.getData();
                String webData = bo.getqBody().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                contentViewPre.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);
                SubjectDataJSON json = new SubjectDataJSON();
                json.setSubject_id(bo.getSubject_id());
                json.setQuestion_id(bo.getId());
                json.setqAnswer(bo.getqAnswer());
                json.setqAnalysis(bo.getqAnalysis());
                json.setqBody(bo.getqBody());
                json.setqTime(bo.getqTime());
                json.setqPaperType_id(bo.getqPaperType_id());
                json.setqDiff_id(bo.getqDiff_id());
                json.setqGrade_id(bo.getqGrade_id());
                json.setqPaperType(bo.getqPaperType());
                datajson_list.add(json);
                contentViewPre.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (view.getProgress() == 100) {
                            if (print_more_postion <= 9) {
                                Log.e("onPageFinished", "finish");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        linkImgPre();
                                    }
                                }, 800);
                            }
                        }
                    }
                });
                break;
            case "REFRESH_SUBJECT_SC":
                String id = (String) event.getData();
                Log.e("id", id);
                // Every row with the id is updated, not only the first match.
                for (int i = 0; i < zt_list.size(); i++) {
                    if (zt_list.get(i).getId().equals(id)) {
                        zt_list.get(i).setIs_collect("1");
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case "REFRESH_SUBJECT_UNSC":
                String un_id = (String) event.getData();
                Log.e("un_id", un_id);
                for (int i = 0; i < zt_list.size(); i++) {
                    if (zt_list.get(i).getId().equals(un_id)) {
                        zt_list.get(i).setIs_collect("0");
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Captures the rendered question in scrollViewPre, compresses it and saves it. onPostExecute
     * then either posts the next item or starts stacking. Example with three selected rows: after
     * the captures for indices 0 and 1 the counter is 2, the progress text reads 2/3, and the
     * event for print_list.get(2) is posted. After the third capture the counter equals the size,
     * 3, so linkImg runs.
     */
    public void linkImgPre() {
        Bitmap[] bp = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                // The view is made visible before the screenshot so it has content to draw. It is
                // set invisible again once the last item is done.
                scrollViewPre.setVisibility(View.VISIBLE);
                bp[0] = BitmapUtil.compressQuality(ScreeUtils.shotScrollView(scrollViewPre));
            }

            @Override
            protected String doInBackground(String... params) {
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bp[0]);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String s) {
                // Questions rendered taller than 4000px are left out of the batch
                if (bp[0].getHeight() < 4000) {
                    ZtListBO bo = new ZtListBO();
                    bo.setFile(s);
                    zt_list_pre.add(bo);
                    mAdapterPre.notifyDataSetChanged();
                }
                Log.e("生成图片成功", print_more_postion + "");
                // The counter advances for oversized images too, so a dropped question still
                // counts toward completing the batch.
                print_more_postion++;
                if (print_list.size() == print_more_postion) {
                    Log.e("开始拼接", "");
                    lodingText.setText("真题预览中");
                    scrollViewPre.setVisibility(View.INVISIBLE);
                    linkImg();
                } else if (print_more_postion < print_list.size()) {
                    lodingText.setText("真题下载中(" + print_more_postion + "/" + print_list.size() + ")");
                    EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_MORE", print_list.get(print_more_postion)));
                }
            }
        }.execute();
    }

    /**
     * Stacks the images in zt_list_pre into one bitmap and opens PrePrintNormalActivity with it.
     * If some questions were dropped for height, a toast says so. If every one was dropped, the
     * run stops and the WebViewClient is detached, so later loads into contentViewPre do not
     * restart the chain.
     */
    public void linkImg() {
        if (zt_list_pre.size() < print_list.size()) {
            toast("部分题目超过40cm，无法批量打印，请单独打印");
            if (zt_list_pre.size() < 1) {
                contentViewPre.setWebViewClient(null);
                dismissLoading();
                return;
            }
        }
        Bitmap[] bitmap = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                recycleViewPre.setVisibility(View.VISIBLE);
                bitmap[0] = shotRecyclerView(recycleViewPre);
            }

            @Override
            protected String doInBackground(String... params) {
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bitmap[0]);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String s) {
                // After saving, the screen leaves print mode, clears every select flag and the
                // count, and detaches the preview client, so the next batch starts from a clean
                // state.
                recycleViewPre.setVisibility(View.GONE);
                zt_list_pre.clear();
                is_print = false;
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                btnPrint.setVisibility(View.VISIBLE);
                printLy.setVisibility(View.GONE);
                for (int i = 0; i < zt_list.size(); i++) {
                    zt_list.get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
                print_num = 0;
                printPre.setText("打印预览(" + 0 + ")");
                contentViewPre.setWebViewClient(null);
                dismissLoading();
                try {
                    JSONObject object = new JSONObject();
                    object.put("user_type", LoginUtils.getUserType(HistoryTopicActivity.this));
                    object.put("print_type", "真题百科");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // datajson_list holds one entry per processed question, including those dropped
                // for height, and index 0 supplies the subject id.
                startActivity(new Intent(HistoryTopicActivity.this, PrePrintNormalActivity.class)
                        .putExtra("path", s).putExtra("sid", datajson_list.get(0).getSubject_id())
                        .putExtra("subject_json", JSON.toJSONString(datajson_list)));
            }
        }.execute();
    }

    /**
     * Starts a batch. It clears the queue, payloads and images left from any earlier run, collects
     * the selected rows in list order, and posts the first PRINT_SUBJECT_MORE event with the
     * counter at 0. With nothing selected, it shows a toast and hides the loading view.
     */
    private void printMoreImg() {
        showTextLoading();
        print_list.clear();
        datajson_list.clear();
        zt_list_pre.clear();
        for (int i = 0; i < zt_list.size(); i++) {
            if (zt_list.get(i).isSelect())
                print_list.add(zt_list.get(i));
        }
        if (print_list.size() < 1) {
            toast("请选择打印内容!");
            dismissLoading();
            return;
        }
        print_more_postion = 0;
        EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_MORE", print_list.get(print_more_postion)));
        Log.e("打印数量", print_list.size() + "");
    }

    /**
     * Renders every adapter item off-screen instead of reading the visible children, so items
     * outside the viewport are included. Each item gets a fresh view holder, is bound, measured at
     * the RecyclerView's width with unbounded height, and laid out. Its drawing cache is stored
     * under its index and its height is added to iHeight. Example: items 800, 1200 and 600 px tall
     * give a 2600 px canvas.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        ZTListPreAdapter adapter = (ZTListPreAdapter) view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                BaseViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.startConvert(holder, adapter.getData().get(i));
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {

                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                iHeight += holder.itemView.getMeasuredHeight();
            }
            // RGB_565 uses two bytes per pixel, half of ARGB_8888, and has no transparency.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), iHeight, Bitmap.Config.RGB_565);
            Canvas bigCanvas = new Canvas(bigBitmap);

            // Only a solid-colour background is painted behind the items; any other background
            // leaves the canvas as created.
            Drawable lBackground = view.getBackground();
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            // Items are drawn top to bottom at the running height, and each cached bitmap is
            // recycled once it has been copied. The catch keeps the loop going if an entry cannot
            // be drawn.
            for (int i = 0; i < size; i++) {
                try {
                    Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                    bigCanvas.drawBitmap(bitmap, 0f, height, paint);
                    height += bitmap.getHeight();
                    bitmap.recycle();
                } catch (Exception e) {
                }

            }
        }
        return BitmapUtil.compressQuality(bigBitmap);
    }

    /**
     * Asks before clearing the history. Both buttons dismiss the dialog, and only the confirm
     * button calls deleteAll.
     */
    private void showMakeDialog() {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("是否清空全部历史记录？");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                deleteAll();
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getFragmentManager(), "");
    }
}
