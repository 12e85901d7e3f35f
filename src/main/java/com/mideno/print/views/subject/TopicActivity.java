/*
 * Shows a list of questions fetched from the server and lets the user open, annotate, print one,
 * or batch-print several of them. Intent extras choose the subject ("en_name") and the search
 * mode. Filter labels in a right-hand drawer set ids that getList sends on confirm, and setTjData
 * mirrors the chosen names in a horizontal summary row. Batch printing runs as a chain:
 * printMoreImg posts a PRINT_SUBJECT_MORE event, onEvent calls getDetail, the preview WebView's
 * page-finished callback triggers linkImgPre, and each capture posts the next event until linkImg
 * stitches the kept captures into one image. datajson_list is shared by every path that opens
 * another screen; each path clears it or appends to it in its own way.
 */
package com.mideno.print.views.subject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
import com.mideno.print.model.ZtListBO;
import com.mideno.print.model.ZttjBO;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses BaseActivity members throughout: showLoading, showTextLoading, dismissLoading, toast,
 * lodingText and jumpToOtherActivity. Views are bound by ButterKnife in onCreate, so no bound
 * field may be read before that call.
 */
public class TopicActivity extends BaseActivity {

    @BindView(R.id.subject_name)
    TextView subjectName;
    @BindView(R.id.h_recycle_view)
    RecyclerView hRecycleView;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    /**
     * Renders one question's HTML for batch-print capture; linkImgPre photographs its parent,
     * scrollViewPre, rather than the WebView itself.
     */
    @BindView(R.id.content_view_pre)
    WebView contentViewPre;
    /**
     * Holds the kept batch captures as rows; shotRecyclerView draws every row into one tall
     * bitmap.
     */
    @BindView(R.id.recycle_view_pre)
    RecyclerView recycleViewPre;
    @BindView(R.id.scrollView_pre)
    ScrollView scrollViewPre;
    @BindView(R.id.scrollView_bjb)
    ScrollView scrollViewBjb;
    /**
     * Renders a question for the error-book capture, which is taken from scrollViewBjb.
     */
    @BindView(R.id.content_view_bjb)
    WebView contentViewBjb;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_print)
    ImageView btnPrint;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_comfirm)
    TextView btnComfirm;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.right_cancle)
    TextView rightCancle;
    @BindView(R.id.print_pre)
    TextView printPre;
    @BindView(R.id.subject_content)
    RelativeLayout subjectContent;
    @BindView(R.id.chapter_ly)
    RelativeLayout chapterLy;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.subject_num)
    TextView subjectNum;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.print_ly)
    RelativeLayout printLy;
    @BindView(R.id.provice_labels)
    LabelsView proviceLabels;

    @BindView(R.id.type_labels)
    LabelsView typeLabels;
    @BindView(R.id.subject_type_labels)
    LabelsView subjectTypeLabels;
    @BindView(R.id.grade_labels)
    LabelsView gradeLabels;
    @BindView(R.id.subject_zt_labels)
    LabelsView subjectZtLabels;
    @BindView(R.id.degree_labels)
    LabelsView degreeLabels;
    @BindView(R.id.year_labels)
    LabelsView yearLabels;
    @BindView(R.id.ly_h)
    RelativeLayout lyH;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.seach_view)
    LinearLayout seachView;


    /**
     * Question payloads sent as the "subject_json" extra. Single-item paths reduce it to one
     * entry, while the batch chain appends one entry per fetched item after printMoreImg clears
     * it.
     */
    List<SubjectDataJSON> datajson_list = new ArrayList<>();
    String cType;

    String cat_id;
    boolean is_print;
    /**
     * Questions shown in recycleView. The list is replaced on each non-empty getList response, and
     * each item carries its own selection flag for batch printing.
     */
    List<ZtListBO> zt_list = new ArrayList<>();
    /**
     * Exactly four summary entries after each setTjData call, in a fixed order.
     */
    List<ZttjBO> tj_list = new ArrayList<>();
    /**
     * File paths of the batch captures that were short enough to keep. The list is cleared when a
     * batch starts and again after stitching.
     */
    List<ZtListBO> zt_list_pre = new ArrayList<>();
    /**
     * Items that were selected when the batch started; print_more_postion indexes into this list.
     */
    List<ZtListBO> print_list = new ArrayList<>();
    /**
     * Filter options from getSeachInit. Each list starts with an inserted entry whose id is empty.
     */
    List<TopicData> iszt_list = new ArrayList<>();
    List<TopicData> provice_list = new ArrayList<>();
    List<TopicData> paper_type_list = new ArrayList<>();
    List<TopicData> notype_list = new ArrayList<>();
    List<TopicData> type_list = new ArrayList<>();
    List<TopicData> grade_list = new ArrayList<>();
    List<TopicData> degree_list = new ArrayList<>();
    List<TopicData> year_list = new ArrayList<>();
    private ZTListAdapter mAdapter;
    private ZTListPreAdapter mAdapterPre;
    private ZTTjAdapter mTjAdapter;

    /**
     * These ids only feed the confirm analytics event and the reset; getList never sends them.
     */
    String provice_id = "0";
    String paper_type_id = "0";

    /**
     * Filter ids start at "0" and are sent that way until a label is clicked. Clicking the leading
     * entry sets an empty id, which getList then leaves out of the request.
     */
    String iszt_id = "0";
    String type_id = "0";
    String grade_id = "0";
    String degree_id = "0";
    String year_id = "0";
    /**
     * Names shown in the summary row. They start as "全选" and take the clicked label's name
     * afterwards.
     */
    String iszt_name = "全选";
    String type_name = "全选";
    String degree_name = "全选";

    String year_name = "全选";
    /**
     * Index of the batch item being fetched and captured. printMoreImg resets it to 0, and
     * linkImgPre advances it once per capture.
     */
    private int print_more_postion;

    /**
     * Selected count after the last tap in edit mode. btn_print does not update it.
     */
    int print_num;

    /**
     * 屏幕缩放比例
     */
    private int mScale = 150;

    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WebView.enableSlowWholeDocumentDraw must run before any WebView exists, so it has to
        // come before setContentView, which inflates them. It lets the scroll-view screenshots
        // draw the whole page rather than only the part on screen.
        checkSdkVersion();
        setContentView(R.layout.activity_topic_list);
        ButterKnife.bind(this);
        // initView must run before getSeachInit: the label click listeners call setTjData, which
        // needs mTjAdapter from initView.
        initView();
        getSeachInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the refresh button, which print_pre disables before the batch leaves for the
        // preview screen.
        btnRefresh.setClickable(true);

        // Base width and scale are restored on every resume, so the factors below do not compound.
        // Size "1": X1, X2, X1B or GE220 gives 150 × 0.8 = 120 at 384 px; X3, X4, X3B, X5S, GE221
        // or X7 gives 180 at 576 px. Size "2" gives 180 at 876 px, and size "3" gives 195 at
        // 1248 px. Any other type or size keeps 150 and 384 px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollViewPre.getLayoutParams();

        params.width = 384;
        mScale = 150;
        if (MyApplication.device_size.equals("1")) {
            if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220")) {
                mScale = (int) (mScale * 0.8);
                params.width = 384;
            } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE221")) {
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
        // setInitialScale takes a percentage, so a scale of 120 opens the preview page at 120%.
        contentViewPre.setInitialScale(mScale);
        // The capture scroll view and the stitching list get the same width, so each capture and
        // the stitched image share one width.
        recycleViewPre.setLayoutParams(params);
        scrollViewPre.setLayoutParams(params);

    }

    private void checkSdkVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    private void initView() {
        contentViewPre.getSettings().setJavaScriptEnabled(true);
        contentViewPre.setHorizontalScrollBarEnabled(false);//滚动条水平
        contentViewPre.setVerticalScrollBarEnabled(false); //垂直
        // Single-column layout with overview mode fits the question HTML to the view width.
        // Caching is off, so each load renders fresh content.
        contentViewPre.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentViewPre.getSettings().setLoadWithOverviewMode(true);
        contentViewPre.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        contentViewBjb.getSettings().setJavaScriptEnabled(true);
        contentViewBjb.setHorizontalScrollBarEnabled(false);//滚动条水平
        contentViewBjb.setVerticalScrollBarEnabled(false); //垂直

        contentViewBjb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentViewBjb.getSettings().setLoadWithOverviewMode(true);
        contentViewBjb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Text is shown at 80% for the error-book capture only; the batch preview keeps normal
        // text size.
        contentViewBjb.getSettings().setTextZoom(80);
        subjectName.setText(getIntent().getStringExtra("subject"));
        title.setText(getIntent().getStringExtra("title"));
        cat_id = getIntent().getStringExtra("cid");
        cType = getIntent().getStringExtra("cType");
        mAdapter = new ZTListAdapter(zt_list);
        // The stable ids come from getItemId, which returns the position, so an id follows the row
        // slot and not the question.
        mAdapter.setHasStableIds(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles the item and then recounts every item. For example,
                // ten items are all selected by btn_print; one tap gives 9 and the label
                // "打印预览(9)".
                if (mAdapter.isEdit()) {
                    zt_list.get(position).setSelect(!zt_list.get(position).isSelect());
                    int selectCount = 0;
                    for (int i = 0; i < zt_list.size(); i++) {
                        if (zt_list.get(i).isSelect())
                            selectCount++;
                    }
                    print_num = selectCount;
                    printPre.setText("打印预览(" + selectCount + ")");
                    mAdapter.notifyDataSetChanged();
                } else {


                    // Outside edit mode only the tapped question goes into datajson_list, without
                    // a subject id, and then the detail screen opens.
                    datajson_list.clear();
                    SubjectDataJSON data = new SubjectDataJSON();
                    data.setQuestion_id(zt_list.get(position).getId());
                    data.setqAnswer(zt_list.get(position).getqAnswer());
                    data.setqAnalysis(zt_list.get(position).getqAnalysis());
                    data.setqBody(zt_list.get(position).getqBody());
                    data.setqTime(zt_list.get(position).getqTime());
                    data.setqPaperType_id(zt_list.get(position).getqPaperType_id());
                    data.setqDiff_id(zt_list.get(position).getqDiff_id());
                    data.setqGrade_id(zt_list.get(position).getqGrade_id());
                    data.setqPaperType(zt_list.get(position).getqPaperType());

                    datajson_list.add(data);

                    jumpToOtherActivity(new Intent(TopicActivity.this, TopicDetailActivity.class)
                            .putExtra("id", zt_list.get(position).getId())
                            .putExtra("en_name", getIntent().getStringExtra("en_name"))
                            .putExtra("subject_json", JSON.toJSONString(datajson_list)), false);
                }
            }
        });

        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);

        mTjAdapter = new ZTTjAdapter(tj_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置为横向滑动
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hRecycleView.setLayoutManager(layoutManager);
        hRecycleView.setAdapter(mTjAdapter);


        mAdapterPre = new ZTListPreAdapter(zt_list_pre);
        recycleViewPre.setLayoutManager(new GridLayoutManager(this, 1));
        recycleViewPre.setAdapter(mAdapterPre);
        // Posting waits until the refresh layout is attached, so the spinner is visible before the
        // first fetch starts.
        srCommon.post(new Runnable() {//设置刷新状态
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList();
            }
        });
        // Pull-to-refresh is disabled; refreshing is started only from code.
        srCommon.setEnabled(false);
        // Fills the summary row with the initial "全选" names before any options have loaded.
        setTjData();
    }

    /**
     * Binds the four option lists to their label views. A click only records the id and name and
     * rebuilds the summary row; the list is refetched only on confirm. Each list's first entry is
     * the inserted one, so setSelects(0) marks it by default.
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
                iszt_id = iszt_list.get(position).getId();
                iszt_name = iszt_list.get(position).getName();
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
        proviceLabels.setSelects(0);
        gradeLabels.setSelects(0);
        degreeLabels.setSelects(0);
        typeLabels.setSelects(0);
        yearLabels.setSelects(0);
    }

    /**
     * Rebuilds the summary from the current names in a fixed order: 真题, 难度, 题型, 年份. Clearing the
     * list first keeps it at four entries however often this runs.
     */
    private void setTjData() {
        Log.e("iszt_name", iszt_name);

        Log.e("degree_name", degree_name);
        Log.e("type_name", type_name);
        Log.e("year_name", year_name);

        tj_list.clear();
        ZttjBO zzt = new ZttjBO();
        zzt.setTitle("真题");
        zzt.setContent(iszt_name);


        ZttjBO dif = new ZttjBO();
        dif.setTitle("难度");
        dif.setContent(degree_name);


        ZttjBO question_type = new ZttjBO();
        question_type.setTitle("题型");
        question_type.setContent(type_name);


        ZttjBO year = new ZttjBO();
        year.setTitle("年份");
        year.setContent(year_name);

        tj_list.add(zzt);
        tj_list.add(dif);
        tj_list.add(question_type);
        tj_list.add(year);

        mTjAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        finish();
    }

    /**
     * Fetches the filter options for the subject once. On success, each server list gets a
     * TopicData with an empty id and the name "全部" inserted at index 0, and then setData binds the
     * lists. A failed call leaves the drawer without options.
     */
    private void getSeachInit() {
        String en_name = getIntent().getStringExtra("en_name");
        Map<String, Object> params = new HashMap<>();
        params.put("en_name", en_name);

        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.getSearchInit, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String code, String content) {
                if (isSuccess) {
                    QPSeachBO qp_list = JSON.parseObject(content, QPSeachBO.class);
                    iszt_list.addAll(qp_list.getIs_zt());
                    iszt_list.add(0, new TopicData("", "全部"));
                    year_list.addAll(qp_list.getYear());
                    year_list.add(0, new TopicData("", "全部"));
                    type_list.addAll(qp_list.getQuestionType());
                    type_list.add(0, new TopicData("", "全部"));
                    degree_list.addAll(qp_list.getDegree());
                    degree_list.add(0, new TopicData("", "全部"));
                    setData();
                }
            }
        });
    }

    /**
     * Requests the question list using the Intent's search mode and the current filters. A
     * search_type of "1" sends search_type 1 with edition_id and chapter_id; any other value sends
     * 2 with zsd_id.
     */
    private void getList() {
        String en_name = getIntent().getStringExtra("en_name");
        String search_type = getIntent().getStringExtra("search_type");
        String edition_id = getIntent().getStringExtra("edition_id");
        String chapter_id = getIntent().getStringExtra("chapter_id");
        String zsd_id = getIntent().getStringExtra("zsd_id");
        Map<String, Object> params = new HashMap<>();
        params.put("en_name", en_name);
        Log.e("en_name", en_name);
        Log.e("search_type", search_type);
        if (search_type.equals("1")) {
            params.put("search_type", 1);
            params.put("edition_id", edition_id);
            params.put("chapter_id", chapter_id);
            Log.e("edition_id", edition_id);
            Log.e("chapter_id", chapter_id);
        } else {
            params.put("search_type", 2);
            params.put("zsd_id", zsd_id);
            Log.e("is_zt", zsd_id);
        }
        // Each filter is added only when its id is non-empty. The initial "0" is sent, while the
        // empty id of the leading "全部" entry is left out.
        if (!TextUtils.isEmpty(iszt_id)) {
            Log.e("is_zt", iszt_id);
            params.put("is_zt", iszt_id);
        }

        if (!TextUtils.isEmpty(degree_id)) {
            Log.e("degree", degree_id);
            params.put("degree", degree_id);
        }

        if (!TextUtils.isEmpty(type_id)) {
            Log.e("question_type", type_id);
            params.put("question_type", type_id);
        }

        if (!TextUtils.isEmpty(year_id)) {
            Log.e("year", year_id);
            params.put("year", year_id);
        }

        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.jyget_zt_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String code, String content) {
                // The spinner stops whatever the outcome; a failed call keeps the previous list on
                // screen.
                srCommon.setRefreshing(false);
                if (isSuccess) {
                    List<ZtListBO> dataS = JSON.parseArray(content, ZtListBO.class);
                    // A null or empty result clears the list, shows the message and installs the
                    // empty view. Otherwise the count text reflects the new size; for example, 12
                    // results give "本次智能推题：12题".
                    if (dataS != null && dataS.size() >= 1) {
                        zt_list.clear();
                        zt_list.addAll(dataS);
                        subjectNum.setText("本次智能推题：" + zt_list.size() + "题");
                        mAdapter.notifyDataSetChanged();
                    } else {
                        zt_list.clear();
                        subjectNum.setText("暂无相关题目，请重新筛选！");
                        View emptyView = LayoutInflater.from(TopicActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(emptyView);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Replaces datajson_list with a single entry for this question, including the subject id from
     * the Intent. It is called before a single print and before opening the detail screen.
     */
    private void AddHistory(ZtListBO data) {
        datajson_list.clear();
        SubjectDataJSON json_data = new SubjectDataJSON();
        json_data.setSubject_id(getIntent().getStringExtra("en_name"));
        json_data.setQuestion_id(data.getId());
        json_data.setqAnswer(data.getqAnswer());
        json_data.setqAnalysis(data.getqAnalysis());
        json_data.setqBody(data.getqBody());
        json_data.setqTime(data.getqTime());
        json_data.setqPaperType_id(data.getqPaperType_id());
        json_data.setqDiff_id(data.getqDiff_id());
        json_data.setqGrade_id(data.getqGrade_id());
        json_data.setqPaperType(data.getqPaperType());
        datajson_list.add(json_data);
    }

    /**
     * One handler serves the toolbar, drawer and print-bar buttons. Several cases leave edit mode
     * the same way: is_print is set false, the adapter leaves edit mode, cancel is hidden, the
     * print icon is shown and the print bar is hidden.
     */
    @OnClick({R.id.iv_back, R.id.btn_reset, R.id.btn_comfirm, R.id.btn_refresh, R.id.print_pre, R.id.right_cancle, R.id.btn_tj, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_tj:
                drawerLayout.openDrawer(Gravity.RIGHT);//打开了右侧菜单
                // Unlocking the right drawer lets it be swiped as well as opened by the button.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                break;
            case R.id.btn_comfirm:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }

                // Posted so it runs after the drawer close is queued. It leaves edit mode,
                // refetches with the chosen filters and records every filter id in an analytics
                // event.
                srCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        is_print = false;
                        mAdapter.setEdit(false);
                        rightCancle.setVisibility(View.GONE);
                        btnPrint.setVisibility(View.VISIBLE);
                        printLy.setVisibility(View.GONE);
                        srCommon.setRefreshing(true);
                        getList();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("zt", iszt_id);
                            jsonObject.put("subject_type", paper_type_id);
                            jsonObject.put("dif", degree_id);
                            jsonObject.put("grade", grade_id);
                            jsonObject.put("type", type_id);
                            jsonObject.put("year", year_id);
                            jsonObject.put("provice", provice_id);
                            SensorsDataAPI.sharedInstance().track("x21_5_1_0", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


                break;
            case R.id.btn_reset:
                // Resets every id to "0" and selects the first label in each view. Nothing is
                // refetched until confirm is pressed.
                iszt_id = "0";
                provice_id = "0";
                paper_type_id = "0";
                type_id = "0";
                grade_id = "0";
                degree_id = "0";
                year_id = "0";
                subjectZtLabels.setSelects(0);
                degreeLabels.setSelects(0);
                gradeLabels.setSelects(0);
                proviceLabels.setSelects(0);
                subjectTypeLabels.setSelects(0);
                typeLabels.setSelects(0);
                yearLabels.setSelects(0);


                break;

            case R.id.btn_refresh:
                is_print = false;
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                btnPrint.setVisibility(View.VISIBLE);
                printLy.setVisibility(View.GONE);
                SensorsDataAPI.sharedInstance().track("x21-5-5-0",null);
                srCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        srCommon.setRefreshing(true);
                        // Scrolls to the top so the refetched list is seen from its first item.
                        recycleView.scrollToPosition(0);
                        getList();
                    }
                });
                break;
            case R.id.btn_print:
                is_print = true;
                // Entering print mode selects every loaded item, so the count starts at
                // zt_list.size(); for example, 12 loaded items give "打印预览(12)".
                for (ZtListBO data : zt_list) {
                    data.setSelect(true);
                }
                printPre.setText("打印预览(" + zt_list.size() + ")");
                mAdapter.setEdit(true);
                rightCancle.setVisibility(View.VISIBLE);
                btnPrint.setVisibility(View.GONE);
                printLy.setVisibility(View.VISIBLE);
                break;
            case R.id.right_cancle:
                // Leaves edit mode but keeps each item's selection flag as it is.
                is_print = false;
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                btnPrint.setVisibility(View.VISIBLE);
                printLy.setVisibility(View.GONE);
                break;
            case R.id.print_pre:
                // Without a connected device a dialog is shown and no batch starts.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("select_sort", "批量打印");
                    SensorsDataAPI.sharedInstance().track("x21_5_6_0", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Refresh stays disabled while the batch runs, so the list cannot be replaced
                // mid-chain; onResume turns it back on.
                btnRefresh.setClickable(false);
                printMoreImg();
                break;
        }
    }


    /**
     * Delivered on the main thread, so these handlers may touch views. The two PRINT events are
     * posted by this class; the REFRESH events carry a question id as a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity data) {
        switch (data.getId()) {
            case "PRINT_SUBJECT_SINGLE":
                ZtListBO item = (ZtListBO) data.getData();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_type", LoginUtils.getUserType(this));
                    jsonObject.put("print_type", "真题百科");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getDetail2(item.getId(), getIntent().getStringExtra("en_name"));
                break;
            case "REFRESH_SUBJECT_SC":
                String ids = (String) data.getData();
                // Every item with a matching id is marked, not only the first one.
                for (int i = 0; i < zt_list.size(); i++) {
                    if (zt_list.get(i).getId().equals(ids)) {
                        zt_list.get(i).setIs_collect("1");
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;

            case "REFRESH_SUBJECT_UNSC":
                String ids1 = (String) data.getData();
                for (int i = 0; i < zt_list.size(); i++) {
                    if (zt_list.get(i).getId().equals(ids1)) {
                        zt_list.get(i).setIs_collect("0");
                    }
                }
                mAdapter.notifyDataSetChanged();

                break;

            case "PRINT_SUBJECT_MORE":
                // Any exception from the cast or from starting the request is caught here and
                // reported with a toast.
                try {
                    ZtListBO detailBO = (ZtListBO) data.getData();
                    getDetail(detailBO.getId(), getIntent().getStringExtra("en_name"));
                } catch (Exception e) {
                    toast("机型不支持批量打印");
                    Log.e("Exception", e.toString());
                }
                break;
        }
    }

    /**
     * 批量打印时获取题目详情，渲染到预览WebView后截图
     *
     * @param subject_id
     * @param en_name
     */
    private void getDetail(String subject_id, String en_name) {

        // This is step two of the batch chain. Each successful fetch appends the item to
        // datajson_list and loads its HTML into contentViewPre.
        Map<String, Object> params = new HashMap<>();
        params.put("en_name", en_name);
        params.put("id", subject_id);


        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.getZtDetail, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String result) {
                if (isSuccess) {
                    ZtListBO info = JSON.parseObject(result, ZtListBO.class);
                    SubjectDataJSON data = new SubjectDataJSON();
                    data.setSubject_id(getIntent().getStringExtra("en_name"));
                    data.setQuestion_id(info.getId());
                    data.setqAnswer(info.getqAnswer());
                    data.setqAnalysis(info.getqAnalysis());
                    data.setqBody(info.getqBody());
                    data.setqTime(info.getqTime());
                    data.setqPaperType_id(info.getqPaperType_id());
                    data.setqDiff_id(info.getqDiff_id());
                    data.setqGrade_id(info.getqGrade_id());
                    data.setqPaperType(info.getqPaperType());
                    datajson_list.add(data);
                    // 限制html中图片的宽度

                    String content = info.getqBodys().replace(
                            "<img",
                            "<img style=\"display:        ;max-width:100%;\"");

                    contentViewPre.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);


                    // The client is replaced on every call, so only the current item's
                    // page-finished callback is active.
                    contentViewPre.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView view, String url) {

                            // Only a fully loaded page, with progress 100, schedules a capture.
                            if (view.getProgress() == 100) {
                                // Captures run only while print_more_postion is below
                                // print_list.size(), so every selected item advances the chain.
                                if (print_more_postion < print_list.size()) {
                                    Log.e("onPageFinished", "finish");
                                    // The 800 ms delay gives images and layout time to settle
                                    // before the scroll view is drawn.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            linkImgPre();
                                        }
                                    }, 800);
                                }

                            }
                        }

                    });
                } else {
                    // On failure the loading indicator closes and no further event is posted, so
                    // the chain ends here.
                    dismissLoading();
                }
            }

        });

    }

    /**
     * 获取题目详情，渲染到笔记WebView后截图
     *
     * @param subject_id
     * @param en_name
     */
    private void getDetail3(String subject_id, String en_name) {

        // Loads qBody rather than qBodys, without the image width style. Once the page reaches
        // progress 100 it waits 500 ms and then captures. A failed fetch does nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("en_name", en_name);
        params.put("id", subject_id);


        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.getZtDetail, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String result) {
                if (isSuccess) {
                    ZtListBO info = JSON.parseObject(result, ZtListBO.class);
                    contentViewBjb.loadDataWithBaseURL(null, info.getqBody(), "text/html", "UTF-8", null);
                    contentViewBjb.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            Log.e("progress", view.getProgress() + "");
                            if (view.getProgress() == 100) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AddSubjectGetImg(info);
                                    }
                                }, 500);

                            }
                        }

                    });
                }
            }

        });

    }

    /**
     * 获取题目详情后跳转到单题打印预览
     *
     * @param subject_id
     * @param en_name
     */
    private void getDetail2(String subject_id, String en_name) {

        // Replaces datajson_list with the fetched item and opens the single-question print
        // preview. Passing the ZtListBO through putExtra requires it to be Serializable or
        // Parcelable.
        Map<String, Object> params = new HashMap<>();
        params.put("en_name", en_name);
        params.put("id", subject_id);


        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.getZtDetail, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String result) {
                if (isSuccess) {
                    ZtListBO data2 = JSON.parseObject(result, ZtListBO.class);

                    SubjectDataJSON data = new SubjectDataJSON();
                    data.setSubject_id(getIntent().getStringExtra("en_name"));
                    data.setQuestion_id(data2.getId());
                    data.setqAnswer(data2.getqAnswer());
                    data.setqAnalysis(data2.getqAnalysis());
                    data.setqBody(data2.getqBody());
                    data.setqTime(data2.getqTime());
                    data.setqPaperType_id(data2.getqPaperType_id());
                    data.setqDiff_id(data2.getqDiff_id());
                    data.setqGrade_id(data2.getqGrade_id());
                    data.setqPaperType(data2.getqPaperType());
                    datajson_list.clear();
                    datajson_list.add(data);

                    Intent it = new Intent(TopicActivity.this, PrePrintSubjectDetailActivity.class);
                    it.putExtra("info", data2);
                    it.putExtra("module", Contants.MODULE_SUBJECT);
                    it.putExtra("subject_json", JSON.toJSONString(datajson_list));
                    startActivity(it);
                }
            }
        });

    }

    //    截取题目图片后跳转到错题本添加页
    public void AddSubjectGetImg(final ZtListBO item) {

        // A one-slot array lets the task pass the bitmap from onPreExecute to doInBackground.
        final Bitmap[] bitmap = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
                // The capture runs in onPreExecute, on the main thread, where views may be drawn;
                // only the file write runs in the background.
                bitmap[0] = ScreeUtils.shotScrollView(scrollViewBjb);
            }

            @Override
            protected String doInBackground(String... params) {
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bitmap[0]);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String result) {
                dismissLoading();
                // The error-book screen gets the saved image path along with the question id,
                // subject, body, answer and analysis.
                Intent it = new Intent(TopicActivity.this, AddErrorBookActivity.class);
                it.putExtra("path", result);
                it.putExtra("type", "2");
                it.putExtra("is_black", "1");
                it.putExtra("question_id", item.getId());
                it.putExtra("qCourse", getIntent().getStringExtra("en_name"));
                it.putExtra("title", item.getqBody());
                it.putExtra("content", item.getqAnswer());
                it.putExtra("analysis", item.getqAnalysis());
                jumpToOtherActivity(it, false);
            }
        }.execute();
    }


    /**
     * Final step of the batch. linkImgPre dropped captures 4000 px or taller, so fewer kept images
     * than selected items shows a warning. For example, 5 selected items with one 4200 px capture
     * leave 4 kept images and the toast, and those 4 are still printed. With none kept, the
     * loading indicator closes and nothing opens.
     */
    public void linkImg() {
        if (zt_list_pre.size() < print_list.size()) {
            toast("部分题目超过40cm，无法批量打印，请单独打印");
            if (zt_list_pre.size() < 1) {
                dismissLoading();
                return;
            }
        }
        final Bitmap[] bitmap = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                recycleViewPre.setVisibility(View.VISIBLE);
                // recycleViewPre is made visible before shotRecyclerView measures rows against its
                // width.
                bitmap[0] = shotRecyclerView(recycleViewPre);
            }

            @Override
            protected String doInBackground(String... params) {
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bitmap[0]);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String result) {
                // Hides the list again, clears the kept captures and leaves edit mode. Removing
                // the WebView client stops later page loads from scheduling captures.
                recycleViewPre.setVisibility(View.GONE);
                zt_list_pre.clear();
                is_print = false;
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                btnPrint.setVisibility(View.VISIBLE);
                printLy.setVisibility(View.GONE);
                contentViewPre.setWebViewClient(null);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_type", LoginUtils.getUserType(TopicActivity.this));
                    jsonObject.put("print_type", "真题百科");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissLoading();
                Intent it = new Intent(TopicActivity.this, PrePrintNormalActivity.class);
                it.putExtra("path", result);
                it.putExtra("sid", getIntent().getStringExtra("en_name"));
                // datajson_list still holds one entry per fetched item, including items whose
                // image was dropped.
                it.putExtra("subject_json", JSON.toJSONString(datajson_list));
                startActivity(it);

            }
        }.execute();
    }

    /**
     * Captures scrollViewPre for the current item, saves it and advances the chain. It is called
     * only from getDetail's delayed page-finished callback.
     */
    public void linkImgPre() {
        final Bitmap[] bitmap = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                bitmap[0] = ScreeUtils.shotScrollView(scrollViewPre);
            }

            @Override
            protected String doInBackground(String... params) {
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bitmap[0]);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String result) {
                // Only captures shorter than 4000 px are added to the stitching list.
                if (bitmap[0].getHeight() < 4000) {
                    ZtListBO info = new ZtListBO();
                    info.setFile(result);
                    zt_list_pre.add(info);
                    mAdapterPre.notifyDataSetChanged();
                }
                Log.e("生成图片成功", print_more_postion + "");
                // The position advances after every capture, kept or not, so it always reaches
                // print_list.size(). For example, with 3 items the position goes 1, 2, 3, and the
                // third capture calls linkImg.
                print_more_postion++;
                if (print_list.size() == print_more_postion) {
                    Log.e("开始拼接", "");
                    lodingText.setText("真题预览中");
                    scrollViewPre.setVisibility(View.INVISIBLE);
                    linkImg();
                } else if (print_more_postion < print_list.size()) {
                    // Shows progress such as "真题下载中(2/5)" and posts the next item back through
                    // onEvent.
                    lodingText.setText("真题下载中(" + print_more_postion + "/" + print_list.size() + ")");
                    EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_MORE", print_list.get(print_more_postion)));
                }

            }
        }.execute();
    }


    /**
     * Starts a batch. It resets all batch state, collects the selected items in list order and
     * posts the first PRINT_SUBJECT_MORE event. With nothing selected it closes the loading
     * indicator and asks the user to choose.
     */
    private void printMoreImg() {
        showTextLoading();
        print_list.clear();
        datajson_list.clear();
        zt_list_pre.clear();
        for (int i = 0; i < zt_list.size(); i++) {
            if (zt_list.get(i).isSelect()) {
                print_list.add(zt_list.get(i));
            }
        }
        print_more_postion = 0;
        if (print_list.size() < 1) {
            dismissLoading();
            toast("请选择打印条目");
            return;
        }
        EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_MORE", print_list.get(print_more_postion)));
        Log.e("打印数量", print_list.size() + "");
    }


    /**
     * Binds each question row. The edit flag switches rows between selection mode, where the check
     * icon shows and the action areas do nothing, and normal mode, where the note, print, detail,
     * tap-to-detail and similar actions work.
     */
    public class ZTListAdapter extends BaseQuickAdapter<ZtListBO, BaseViewHolder> {
        private boolean edit = false;

        public ZTListAdapter(@Nullable List<ZtListBO> data) {
            super(R.layout.item_zt_list, data);
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
            // Rebinding every row applies the new mode to rows already on screen.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, final ZtListBO item) {


            TextView subject_type = helper.getView(R.id.subject_type);
            TextView tv = helper.getView(R.id.type);
            TextView degree = helper.getView(R.id.degree);
            TextView time = helper.getView(R.id.time);
            LinearLayout sc_ly = helper.getView(R.id.sc_ly);
            LinearLayout print_ly = helper.getView(R.id.print_ly);
            LinearLayout detail_ly = helper.getView(R.id.detail_ly);
            LinearLayout similar_ly = helper.getView(R.id.similar_ly);
            // The injected style caps each image at the WebView's width.
            String content = item.getqBodys().replace(
                    "<img",
                    "<img style=\"display:        ;max-width:100%;\"");
            Log.e("content", content);
            WebView webView = helper.getView(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);//滚动条水平
            webView.setVerticalScrollBarEnabled(false); //垂直
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

            // Outside edit mode each bind also loads this row's HTML into contentViewPre, so that
            // view holds the most recently bound row.
            if (!edit) {
                contentViewPre.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }
            if (TextUtils.isEmpty(item.getQuesType())) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(item.getQuesType());
            }


            if (TextUtils.isEmpty(item.getqPaperType())) {
                subject_type.setVisibility(View.GONE);
            } else {
                subject_type.setVisibility(View.VISIBLE);
                subject_type.setText(item.getqPaperType());
            }

            if (TextUtils.isEmpty(item.getqDiff())) {
                degree.setVisibility(View.GONE);
            } else {
                degree.setVisibility(View.VISIBLE);
                degree.setText(item.getqDiff());
            }

            time.setText(item.getqTime());
            helper.setVisible(R.id.btn_check, edit);
            helper.setImageResource(R.id.btn_check, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
            // Empty listeners replace the normal-mode ones on recycled views, so the actions stay
            // inert while selecting.
            if (isEdit()) {
                sc_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                print_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                detail_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                similar_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            } else {
                sc_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("select_sort", "加笔记");
                            SensorsDataAPI.sharedInstance().track("x21_5_6_0", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The note action fetches the question, renders it in contentViewBjb and
                        // then opens the error-book screen with a capture.
                        getDetail3(item.getId(), getIntent().getStringExtra("en_name"));

                    }
                });
                print_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!MyApplication.isConnected) {
                            DialogUtils.initDeviceDialog(TopicActivity.this);
                            return;
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("select_sort", "打印");
                                SensorsDataAPI.sharedInstance().track("x21_5_6_0", jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AddHistory(item);
                            // AddHistory runs first either way; the single-print event is posted
                            // only when ClickUtils.isFastClick returns true.
                            if (ClickUtils.isFastClick()) {
                                EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_SINGLE", item));
                            }
                        }
                    }
                });

                detail_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("select_sort", "解析");
                            SensorsDataAPI.sharedInstance().track("x21_5_6_0", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        AddHistory(item);
                        jumpToOtherActivity(new Intent(TopicActivity.this, TopicDetailActivity.class)
                                .putExtra("id", item.getId())
                                .putExtra("en_name", getIntent().getStringExtra("en_name"))
                                .putExtra("subject_json", JSON.toJSONString(datajson_list)), false);
                    }
                });

                // Treats a touch on the row's WebView as a tap unless the finger moved beyond the
                // touch slop. A tap opens the detail screen the same way detail_ly does.
                webView.setOnTouchListener(new View.OnTouchListener() {
                    public static final int FINGER_RELEASED = 0;
                    public static final int FINGER_TOUCHED = 1;
                    public static final int FINGER_DRAGGING = 2;
                    public static final int FINGER_UNDEFINED = 3;
                    private int fingerState = FINGER_RELEASED;
                    private float downX, downY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downX = event.getX();
                                downY = event.getY();
                                if (fingerState == FINGER_RELEASED) fingerState = FINGER_TOUCHED;
                                else fingerState = FINGER_UNDEFINED;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // A move farther than the scaled touch slop from the down point
                                // counts as a drag. For example, a move of 3 px across and 4 px
                                // down is 5 px, which stays a tap when the slop is larger.
                                if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) fingerState = FINGER_DRAGGING;
                                break;
                            case MotionEvent.ACTION_UP:
                                if (fingerState != FINGER_DRAGGING) {
                                    fingerState = FINGER_RELEASED;
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("select_sort", "解析");
                                        SensorsDataAPI.sharedInstance().track("x21_5_6_0", jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    AddHistory(item);
                                    jumpToOtherActivity(new Intent(TopicActivity.this, TopicDetailActivity.class)
                                            .putExtra("id", item.getId())
                                            .putExtra("en_name", getIntent().getStringExtra("en_name"))
                                            .putExtra("subject_json", JSON.toJSONString(datajson_list)), false);
                                } else if (fingerState == FINGER_DRAGGING) fingerState = FINGER_RELEASED;
                                else fingerState = FINGER_UNDEFINED;

                                // Returning false lets the WebView still handle the touch, so
                                // scrolling keeps working.
                                return false;
                        }

                        return false;
                    }
                });

                similar_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("select_sort", "同类题");
                            SensorsDataAPI.sharedInstance().track("x21_5_6_0", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jumpToOtherActivity(new Intent(TopicActivity.this, SimilarActivity.class)
                                .putExtra("id", item.getId())
                                .putExtra("en_name", getIntent().getStringExtra("en_name")), false);
                    }
                });

            }
        }

        /**
         * Ids equal positions, matching the setHasStableIds call in initView.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

    }


    /**
     * Shows each summary entry's title and content in the horizontal row.
     */
    public class ZTTjAdapter extends BaseQuickAdapter<ZttjBO, BaseViewHolder> {
        private boolean edit = false;

        public ZTTjAdapter(@Nullable List<ZttjBO> data) {
            super(R.layout.item_zttj, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, final ZttjBO item) {

            TextView title = helper.getView(R.id.title);
            TextView content = helper.getView(R.id.content);

            title.setText(item.getTitle());
            content.setText(item.getContent());

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }


    /**
     * Draws every row of the preview adapter into one bitmap, including rows that are off screen.
     * Each row is bound into a fresh holder, measured and laid out, and its drawing cache is kept.
     * The rows are then stacked top to bottom on a canvas sized to their total height.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        Bitmap bigBitmap = null;
        ZTListPreAdapter adapter = (ZTListPreAdapter) view.getAdapter();

        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // LruCache's default sizeOf counts entries, so this limit is a number of bitmaps. For
            // example, 256 MB of heap gives 262144 / 8 = 32768 entries.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<String, Bitmap>(
                    cacheSize);
            for (int i = 0; i < size; i++) {
                // Rows are created and bound outside the RecyclerView, so rows that are not on
                // screen are drawn as well.
                BaseViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.startConvert(holder, adapter.getData().get(i));

                // Width is fixed to the list's width and height is unconstrained, so each row
                // takes its full content height.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(view.getWidth(),
                                View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));

                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(),
                        holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {

                    bitmaCache.put(String.valueOf(i), drawingCache);
                }

                // Total height is the sum of row heights; for example, rows of 500, 700 and 300
                // give 1500, drawn at y 0, 500 and 1200.
                height += holder.itemView.getMeasuredHeight();
            }

            // RGB_565 uses 2 bytes per pixel, so a 576 × 1500 image takes 1,728,000 bytes.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height,
                    Bitmap.Config.RGB_565);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            // Only a plain color background is painted behind the rows.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            for (int i = 0; i < size; i++) {
                // A missing or failing row is skipped, and the next row is drawn at the current
                // height.
                try {
                    Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                    bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                    iHeight += bitmap.getHeight();
                    bitmap.recycle();
                } catch (Exception e) {
                }
            }
        }
        return BitmapUtil.compressQuality(bigBitmap);
    }

}
