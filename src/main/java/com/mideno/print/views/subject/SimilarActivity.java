/*
 * Loads questions recommended for the question id and subject name passed in the intent, shows
 * each question's HTML body in a list row, and lets the user open details, capture a question as
 * an image for the note screen, print one question, or select several for a batch print. The batch
 * is a chain: printMoreImg fills print_list and posts PRINT_SIMILAR_MORE, onEvent calls getDetail,
 * and getDetail renders the body in contentViewPre. When that page finishes, linkImgPre snapshots
 * it into zt_list_pre and posts the next event, and after the last question linkImg stitches all
 * snapshots into one image for the print preview. The steps share print_list, print_more_postion,
 * zt_list_pre and datajson_list, and every step runs on the main thread apart from file writes in
 * AsyncTask background work.
 */
package com.mideno.print.views.subject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.mideno.print.model.SubjectDataJSON;
import com.mideno.print.model.ZtListBO;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SimilarActivity extends BaseActivity {

    /**
     * Rows shown in recycleView. getList appends to this list, and each item carries its own
     * selection flag, which is read by the select-all logic and by printMoreImg.
     */
    List<ZtListBO> zt_list = new ArrayList<>();
    /**
     * One entry per captured question image during a batch. It backs mAdapterPre, and printMoreImg
     * and linkImg both clear it so a new batch starts empty.
     */
    List<ZtListBO> zt_list_pre = new ArrayList<>();
    /**
     * Snapshot of the rows selected when printMoreImg ran. Batch progress is measured against its
     * size, so it must not change while a batch is running.
     */
    List<ZtListBO> print_list = new ArrayList<>();
    /**
     * Payload that is serialized as subject_json for the next screens. addHistory cuts it down to
     * one entry, and getDetail appends one entry per batch question in print_list order.
     */
    List<SubjectDataJSON> datajson_list = new ArrayList<>();
    private ZTListAdapter mAdapter;
    private ZTListPreAdapter mAdapterPre;

    /**
     * Count of selected rows, recomputed on each row click in selection mode. The select-all
     * button updates the label but not this field.
     */
    int print_num;
    /**
     * Whether every row is selected. btn_all toggles it, and a row click recomputes it from the
     * items' flags.
     */
    boolean is_selectall;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.print_pre)
    TextView printPre;
    @BindView(R.id.print_ly)
    LinearLayout printLy;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.recycle_view_pre)
    RecyclerView recycleViewPre;

    /**
     * Both values are read from the launching intent in onCreate and sent as request parameters.
     * question_id is also passed as sid to the batch preview screen.
     */
    private String question_id;
    private String en_name;
    @BindView(R.id.content_view_pre)
    WebView contentViewPre;
    private ZtListBO mInfo;
    /**
     * Set when selection mode is entered and cleared on cancel or when a batch print finishes.
     */
    private boolean is_print;
    /**
     * Index in print_list of the question currently being captured. printMoreImg sets it to 0,
     * linkImgPre advances it, and it equals print_list.size() once every question has been
     * captured.
     */
    private int print_more_postion;
    @BindView(R.id.content_view_bjb)
    WebView contentViewBjb;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycle_view_img)
    RecyclerView recycleViewImg;
    @BindView(R.id.right_cancle)
    TextView rightCancle;
    @BindView(R.id.scrollView_pre)
    ScrollView scrollViewPre;
    @BindView(R.id.scrollView_bjb)
    ScrollView scrollViewBjb;


    /**
     * Initial zoom, in percent, for contentViewPre. onResume recomputes it from 150 each time.
     */
    private int mScale = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar);
        ButterKnife.bind(this);
        initView();
        question_id = getIntent().getStringExtra("id");
        en_name = getIntent().getStringExtra("en_name");
        // The work is posted so that the refresh spinner is set after the layout is attached. By
        // the time getList runs, question_id and en_name have already been read from the intent.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The cast requires scrollViewPre to sit in a LinearLayout. The same params object is
        // applied to both preview views, so the per-question snapshots and the stitched list are
        // captured at the same width.
        LinearLayout.LayoutParams mParams = (android.widget.LinearLayout.LayoutParams) scrollViewPre.getLayoutParams();
        mParams.width = 384;
        // Resetting to 150 before scaling keeps repeated resumes from compounding the factor.
        mScale = 150;
        if (MyApplication.device_size.equals("1")) {
            if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220")) {
                mScale = (int) (mScale * 0.8);
                mParams.width = 384;
            } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("GE221")) {
                mScale = (int) (mScale * 1.2);
                mParams.width = 576;
            } else if (MyApplication.device_type.equals("X7")) {
                mScale = (int) (mScale * 1.2);
                mParams.width = 576;
            }
        } else if (MyApplication.device_size.equals("2")) {
            mScale = (int) (mScale * 1.2);
            mParams.width = 876;
        } else if (MyApplication.device_size.equals("3")) {
            mScale = (int) (mScale * 1.3);
            mParams.width = 1248;
        }
        contentViewPre.setInitialScale(mScale);
        recycleViewPre.setLayoutParams(mParams);
        scrollViewPre.setLayoutParams(mParams);
    }

    /**
     * Configures the two WebViews used only for capturing and wires up the main and preview lists.
     * Both WebViews run JavaScript, use single-column layout and skip the cache, and the note
     * capture view also renders text at 80 percent.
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
        contentViewBjb.getSettings().setTextZoom(80);

        // Pulling to refresh only hides the spinner and does not reload the list.
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srCommon.setRefreshing(false);
            }
        });
        mAdapter = new ZTListAdapter(zt_list);
        // Paired with getItemId, which returns the position, so the ids identify row slots rather
        // than questions.
        mAdapter.setHasStableIds(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps toggle selection only in selection mode. Outside that mode the per-row
                // listeners set in convert handle the interaction.
                if (mAdapter.isEdit()) {
                    zt_list.get(position).setSelect(!zt_list.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    // Recounts from scratch on every tap. For example, with three rows of which
                    // two are selected, all_select becomes false, select_num becomes 2, and the
                    // label shows (2).
                    boolean all_select = true;
                    int select_num = 0;
                    for (int i = 0; i < zt_list.size(); i++) {
                        if (!zt_list.get(i).isSelect()) {
                            all_select = false;
                        } else {
                            select_num += 1;
                        }
                    }
                    if (all_select) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    print_num = select_num;
                    printPre.setText("打印预览(" + select_num + ")");
                }
            }
        });
        // A grid with one span lays the rows out as a single column.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);

        mAdapterPre = new ZTListPreAdapter(zt_list_pre);
        recycleViewPre.setLayoutManager(new GridLayoutManager(this, 1));
        recycleViewPre.setAdapter(mAdapterPre);
    }


    /**
     * Requests the recommended questions for question_id and en_name and appends the parsed array
     * to zt_list. A null or empty result installs the empty view, and on failure only the spinner
     * stops. The results are appended, not replaced, so calling this again would add the rows
     * twice.
     */
    private void getList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", question_id);
        map.put("en_name", en_name);
        MidenoService.postOkhttp(SimilarActivity.this, ParamUtil.requestBody(map), ServiceInterface.recommendQuestion, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String content, String obj) {
                srCommon.setRefreshing(false);
                if (isSuccess) {
                    List<ZtListBO> info_list = JSON.parseArray(obj, ZtListBO.class);
                    if (info_list == null || info_list.size() < 1) {
                        View root = LayoutInflater.from(SimilarActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(root);
                    }
                    if (info_list != null) {
                        zt_list.addAll(info_list);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Resets datajson_list to exactly one SubjectDataJSON built from the item, with en_name as the
     * subject id. The detail jump serializes the list right after this call, and the single-print
     * event handler reads get(0).
     */
    private void addHistory(ZtListBO item) {
        datajson_list.clear();
        SubjectDataJSON info = new SubjectDataJSON();
        info.setSubject_id(en_name);
        info.setQuestion_id(item.getId());
        info.setqAnswer(item.getqAnswer());
        info.setqAnalysis(item.getqAnalysis());
        info.setqBody(item.getqBody());
        info.setqTime(item.getqTime());
        info.setqPaperType_id(item.getqPaperType_id());
        info.setqDiff_id(item.getqDiff_id());
        info.setqGrade_id(item.getqGrade_id());
        info.setqPaperType(item.getqPaperType());
        datajson_list.add(info);
    }

    /**
     * Inner, non-static adapter so that bound rows can reach the activity's WebViews and en_name.
     * The edit flag switches every row between action mode and selection mode.
     */
    public class ZTListAdapter extends BaseQuickAdapter<ZtListBO, BaseViewHolder> {
        private boolean edit = false;

        public boolean isEdit() {
            return edit;
        }

        /**
         * All rows are rebound because checkbox visibility and listeners both depend on the flag.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }

        public ZTListAdapter(@Nullable List<ZtListBO> data) {
            super(R.layout.item_zt_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZtListBO item) {
            TextView genre = helper.getView(R.id.subject_type);
            TextView tv_type = helper.getView(R.id.type);
            TextView tv_degree = helper.getView(R.id.degree);
            TextView tv_time = helper.getView(R.id.time);
            LinearLayout sc_ly = helper.getView(R.id.sc_ly);
            LinearLayout print_ly = helper.getView(R.id.print_ly);
            LinearLayout detail_ly = helper.getView(R.id.detail_ly);
            LinearLayout similar_ly = helper.getView(R.id.similar_ly);
            // INVISIBLE keeps the space this action takes in the row even though it is hidden.
            similar_ly.setVisibility(View.INVISIBLE);
            String qBodyHtml = item.getqBodys();
            // Inserts an inline style after every "<img" so that images are capped at
            // max-width:100% of the WebView instead of overflowing. item.getqBodys() must not be
            // null here.
            final String finalQBodyHtml = qBodyHtml.replace("<img", "<img " + "style=\"display:" + "        " + ";max-width:100%;\"");
            final WebView webView = helper.getView(R.id.webview);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.loadDataWithBaseURL(null, finalQBodyHtml, "text/html", "UTF-8", null);
            // Outside selection mode every bind also loads the row's body into contentViewPre, so
            // that view holds whichever row was bound last.
            if (!edit) {
                contentViewPre.loadDataWithBaseURL(null, finalQBodyHtml, "text/html", "UTF-8", null);
            }
            // TextUtils.isEmpty treats null and "" alike, so a tag is hidden in both cases.
            if (TextUtils.isEmpty(item.getqGrade())) {
                genre.setVisibility(View.GONE);
            } else {
                genre.setVisibility(View.VISIBLE);
                genre.setText(item.getqGrade());
            }
            if (TextUtils.isEmpty(item.getqPaperType())) {
                tv_type.setVisibility(View.GONE);
            } else {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(item.getqPaperType());
            }
            if (TextUtils.isEmpty(item.getqDiff())) {
                tv_degree.setVisibility(View.GONE);
            } else {
                tv_degree.setVisibility(View.VISIBLE);
                tv_degree.setText(item.getqDiff());
            }
            tv_time.setText(item.getqTime());
            // The checkbox appears only in selection mode, and its image follows the item's
            // isSelect flag.
            helper.setVisible(R.id.btn_check, edit);
            helper.setImageResource(R.id.btn_check, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
            // In selection mode the action areas get empty listeners, so taps on them do nothing,
            // and the WebView tap-to-detail listener is removed.
            if (isEdit()) {
                webView.setOnTouchListener(null);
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
            } else {
                // Note capture: the body is rendered in the offscreen contentViewBjb. After the
                // page reports progress 100, AddSubjectGetImg runs 500 ms later, so the ScrollView
                // is snapshotted after the page has had time to draw.
                sc_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            JSONObject properties_object = new JSONObject();
                            properties_object.put("select_sort", "加笔记");
                            SensorsDataAPI.sharedInstance().track("x21_5_6_0", properties_object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        contentViewBjb.loadDataWithBaseURL(null, finalQBodyHtml, "text/html", "UTF-8", null);
                        contentViewBjb.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                Log.e("progress", "" + view.getProgress());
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
                // Single print needs a connected device and shows the device dialog otherwise.
                // addHistory always refills datajson_list, but the event is posted only when
                // ClickUtils.isFastClick() returns true.
                print_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MyApplication.isConnected) {
                            DialogUtils.initDeviceDialog(SimilarActivity.this);
                            return;
                        }
                        try {
                            JSONObject properties_object = new JSONObject();
                            properties_object.put("select_sort", "打印");
                            SensorsDataAPI.sharedInstance().track("x21_5_6_0", properties_object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        addHistory(item);
                        if (ClickUtils.isFastClick()) {
                            EventBus.getDefault().post(new EventBusEntity("PRINT_SIMILAR_SINGLE", item));
                        }

                    }
                });

                // Tells a tap from a scroll on the row's WebView. It returns false so the WebView
                // still scrolls normally. For example, if the scaled slop is 24 px, moving from
                // (10,10) to (10,40) covers 30 px, which marks a drag, so the release does not
                // open the detail.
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
                                // A second ACTION_DOWN before a release moves the state to
                                // UNDEFINED instead of TOUCHED.
                                if (fingerState == FINGER_RELEASED) fingerState = FINGER_TOUCHED;
                                else fingerState = FINGER_UNDEFINED;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) fingerState = FINGER_DRAGGING;
                                break;
                            case MotionEvent.ACTION_UP:
                                // a release that was not a drag opens the question detail
                                if (fingerState != FINGER_DRAGGING) {
                                    fingerState = FINGER_RELEASED;
                                    addHistory(item);
                                    jumpToOtherActivity(new Intent(SimilarActivity.this, TopicDetailActivity.class)
                                            .putExtra("id", item.getId())
                                            .putExtra("en_name", en_name)
                                            .putExtra("similar", true)
                                            .putExtra("subject_json", JSON.toJSONString(datajson_list)), false);
                                } else if (fingerState == FINGER_DRAGGING) {
                                    fingerState = FINGER_RELEASED;
                                } else {
                                    fingerState = FINGER_UNDEFINED;
                                }
                                break;

                        }
                        return false;
                    }
                });
                // Opens the same detail screen as a tap on the body, with a single-entry
                // subject_json.
                detail_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addHistory(item);
                        jumpToOtherActivity(new Intent(SimilarActivity.this, TopicDetailActivity.class)
                                .putExtra("id", item.getId())
                                .putExtra("en_name", en_name)
                                .putExtra("similar", true)
                                .putExtra("subject_json", JSON.toJSONString(datajson_list)), false);
                    }
                });

            }

        }


        @Override
        public long getItemId(int position) {
            return position;
        }
    }


    /**
     * Handles the bottom bar and title buttons. Selection mode is entered with btn_print and left
     * with right_cancle, and print_pre starts the batch.
     */
    @OnClick({R.id.btn_all, R.id.btn_print, R.id.right_cancle, R.id.iv_back, R.id.print_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                // Toggles every row together. For example, with five rows, selecting all shows (5)
                // and clearing shows (0).
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (ZtListBO item : zt_list) {
                        item.setSelect(false);
                    }
                    printPre.setText("打印预览(" + 0 + ")");
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (ZtListBO item : zt_list) {
                        item.setSelect(true);
                    }
                    printPre.setText("打印预览(" + zt_list.size() + ")");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_print:
                is_print = true;
                mAdapter.setEdit(true);
                rightCancle.setVisibility(View.VISIBLE);
                btnPrint.setVisibility(View.GONE);
                printLy.setVisibility(View.VISIBLE);
                break;
            // Cancelling hides the checkboxes but keeps each item's selection flag.
            case R.id.right_cancle:
                is_print = false;
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                btnPrint.setVisibility(View.VISIBLE);
                printLy.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Batch print needs a connected device and tracks an analytics event before collecting
            // the selection.
            case R.id.print_pre:
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(SimilarActivity.this);
                    return;
                }
                try {
                    JSONObject properties_object = new JSONObject();
                    properties_object.put("select_sort", "批量打印");
                    SensorsDataAPI.sharedInstance().track("x21_5_6_0", properties_object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                printMoreImg();
                break;
        }
    }

    /**
     * Handled on the main thread. A PRINT_SIMILAR_MORE event drives each batch step, and a
     * PRINT_SIMILAR_SINGLE event opens the single-question preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            // Updates every row whose id matches, so duplicates are all updated. getId() must be
            // non-null for each row.
            case "REFRESH_SUBJECT_UNSC":
                String no_id = (String) entity.getData();
                for (int i = 0; i < zt_list.size(); i++) {
                    if (zt_list.get(i).getId().equals(no_id)) {
                        zt_list.get(i).setIs_collect("0");
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case "REFRESH_SUBJECT_SC":
                String yes_id = (String) entity.getData();
                for (int i = 0; i < zt_list.size(); i++) {
                    if (zt_list.get(i).getId().equals(yes_id)) {
                        zt_list.get(i).setIs_collect("1");
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            // Opens the single-question preview at a fixed scale of 130. sid comes from
            // datajson_list.get(0), so this relies on addHistory having filled the list just
            // before the event was posted.
            case "PRINT_SIMILAR_SINGLE":
                ZtListBO info = (ZtListBO) entity.getData();
                //埋点
                try {
                    JSONObject properties_object = new JSONObject();
                    properties_object.put("user_type", LoginUtils.getUserType(SimilarActivity.this));
                    properties_object.put("print_type", "真题百科");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", properties_object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                startActivity(new Intent(SimilarActivity.this, PrePrintSubjectDetailActivity.class)
                        .putExtra("info", info)
                        .putExtra("scale", 130)
                        .putExtra("module", Contants.MODULE_SUBJECT)
                        .putExtra("sid", datajson_list.get(0).getSubject_id())
                        .putExtra("subject_json", JSON.toJSONString(datajson_list)));
                break;
            case "PRINT_SIMILAR_MORE":
                // Fetches the full detail for the question at print_more_postion. en_name is
                // re-read from the intent, which is the same value as the field.
                getDetail(((ZtListBO) entity.getData()).getId(), getIntent().getStringExtra("en_name"));
                break;
        }
    }

    /**
     * Fetches one question's detail, appends its SubjectDataJSON to datajson_list, and loads its
     * body into contentViewPre. After N successful steps the list therefore holds N entries in
     * print_list order. On failure only the loading view is dismissed, and because no further
     * event is posted the batch stops there.
     */
    private void getDetail(final String id, final String en_name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("en_name", en_name);
        map.put("id", id);
        MidenoService.postOkhttp(SimilarActivity.this, ParamUtil.requestBody(map), ServiceInterface.getZtDetail, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String content, String obj) {
                if (isSuccess) {
                    ZtListBO info = JSON.parseObject(obj, ZtListBO.class);
                    SubjectDataJSON info_json = new SubjectDataJSON();
                    info_json.setSubject_id(getIntent().getStringExtra("en_name"));
                    info_json.setQuestion_id(info.getId());
                    info_json.setqAnswer(info.getqAnswer());
                    info_json.setqAnalysis(info.getqAnalysis());
                    info_json.setqBody(info.getqBody());
                    info_json.setqTime(info.getqTime());
                    info_json.setqPaperType_id(info.getqPaperType_id());
                    info_json.setqDiff_id(info.getqDiff_id());
                    info_json.setqGrade_id(info.getqGrade_id());
                    info_json.setqPaperType(info.getqPaperType());
                    datajson_list.add(info_json);
                    String qBodyHtml = info.getqBodys();
                    // Applies the same image width cap as the list rows, so each captured page
                    // matches what the rows show.
                    final String finalQBodyHtml = qBodyHtml.replace("<img", "<img " + "style=\"display:" + "        " + ";max-width:100%;\"");
                    contentViewPre.loadDataWithBaseURL(null, finalQBodyHtml, "text/html", "UTF-8", null);
                    contentViewPre.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Batch capture runs one question at a time. This client is replaced
                            // on every getDetail call, and only a load at progress 100 while
                            // print_more_postion is inside print_list schedules linkImgPre.
                            if (view.getProgress() == 100 && print_more_postion < print_list.size()) {
                                Log.e("onPageFinished", "finish");
                                // The 800 ms delay gives the page time to draw before linkImgPre
                                // snapshots the ScrollView.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        linkImgPre();
                                    }
                                }, 800);

                            }
                        }

                    });
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Turns the rendered note view into an image file and opens AddErrorBookActivity with the file
     * path and the question's body, answer and analysis.
     */
    public void AddSubjectGetImg(final ZtListBO item) {
        final Bitmap[] bitmap = new Bitmap[1];
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
                // Snapshots are taken in onPreExecute because views must be drawn on the main
                // thread. Only the file write runs in the background.
                bitmap[0] = ScreeUtils.shotScrollView(scrollViewBjb);

            }

            @Override
            protected String doInBackground(String... strings) {
                File saveFile = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(saveFile, bitmap[0]);
                return saveFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String file) {
                dismissLoading();
                Intent intent = new Intent(SimilarActivity.this, AddErrorBookActivity.class);
                intent.putExtra("path", file);
                intent.putExtra("type", "2");
                intent.putExtra("is_black", "1");
                intent.putExtra("question_id", item.getId());
                intent.putExtra("title", item.getqBody());
                intent.putExtra("content", item.getqAnswer());
                intent.putExtra("analysis", item.getqAnalysis());

                jumpToOtherActivity(intent, false);
            }
        };
        task.execute();
    }


    /**
     * Captures the current batch question from scrollViewPre, keeps it unless it is too tall, and
     * then either starts the next question or hands off to linkImg. For example, with print_list
     * size 3, the first capture moves the position to 1, shows "(1/3)" and posts the event for
     * print_list.get(1). After the third capture the position reaches 3, and linkImg runs.
     */
    public void linkImgPre() {
        Bitmap[] pageBitmap = new Bitmap[1];
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                // The view is made visible before the snapshot, and linkImgPre hides it again
                // after the last question.
                scrollViewPre.setVisibility(View.VISIBLE);
                pageBitmap[0] = BitmapUtil.compressQuality(ScreeUtils.shotScrollView(scrollViewPre));


            }

            @Override
            protected String doInBackground(String... strings) {
                File saveFile = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(saveFile, pageBitmap[0]);
                return saveFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String file) {
                // pages that are too tall are left out of the batch
                if (pageBitmap[0].getHeight() < 4000) {
                    ZtListBO item = new ZtListBO();
                    item.setFile(file);
                    zt_list_pre.add(item);
                    mAdapterPre.notifyDataSetChanged();
                }
                Log.e("生成图片成功", "" + print_more_postion);
                // The position advances even when the page was dropped, so a skipped question
                // still counts toward completion.
                print_more_postion += 1;
                if (print_list.size() == print_more_postion) {
                    Log.e("开始拼接", "");
                    lodingText.setText("真题预览中");
                    scrollViewPre.setVisibility(View.INVISIBLE);
                    linkImg();
                } else if (print_more_postion < print_list.size()) {
                    lodingText.setText("真题下载中(" + print_more_postion + "/" + print_list.size() + ")");
                    EventBus.getDefault().post(new EventBusEntity("PRINT_SIMILAR_MORE", print_list.get(print_more_postion)));
                }

            }
        };
        task.execute();
    }

    /**
     * Stitches the kept snapshots into one image and opens the print preview. For example, if 3
     * questions were selected and 1 was too tall, zt_list_pre holds 2, a notice is shown, and 2
     * pages are printed. If none were kept, the method stops after dismissing the loading view and
     * stays in selection mode.
     */
    public void linkImg() {
        if (zt_list_pre.size() < print_list.size()) {
            toast("部分题目超过40cm，无法批量打印，请单独打印");
            if (zt_list_pre.size() < 1) {
                dismissLoading();
                return;
            }
        }
        final Bitmap[] bm = new Bitmap[1];
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                recycleViewPre.setVisibility(View.VISIBLE);
                // The stitched snapshot is built on the main thread from the preview adapter's
                // data, and only the file write runs in the background.
                bm[0] = shotRecyclerView(recycleViewPre);
            }

            @Override
            protected String doInBackground(String... strings) {
                File saveFile = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(saveFile, bm[0]);
                return saveFile.getAbsolutePath();
            }

            // Returns the screen to browsing mode with no selections and empties the preview list.
            // It then detaches the batch page listener from contentViewPre before opening the
            // print preview.
            @Override
            protected void onPostExecute(String file) {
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
                is_selectall = false;
                btnAll.setImageResource(R.drawable.ic_uncheck_c);
                mAdapter.notifyDataSetChanged();
                printPre.setText("打印预览(0)");


                contentViewPre.setWebViewClient(null);
                dismissLoading();
                //埋点
                try {
                    JSONObject properties_object = new JSONObject();
                    properties_object.put("user_type", LoginUtils.getUserType(SimilarActivity.this));
                    properties_object.put("print_type", "真题百科");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", properties_object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unlike the single-question path, sid here is question_id, and subject_json holds
                // one entry per fetched batch question.
                startActivity(new Intent(SimilarActivity.this, PrePrintNormalActivity.class).putExtra("path", file).putExtra("sid", question_id).putExtra("subject_json", JSON.toJSONString(datajson_list)));

            }
        };
        task.execute();
    }

    /**
     * Starts a batch. It shows the loading view, clears the previous batch's lists, collects the
     * selected rows in display order, and posts the first step. For example, rows A, B and C with
     * A and C selected give print_list [A, C]. An empty selection shows a notice and stops.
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
        if (print_list.size() < 1) {
            toast("请选择打印内容!");
            dismissLoading();
            return;
        }
        print_more_postion = 0;

        EventBus.getDefault().post(new EventBusEntity("PRINT_SIMILAR_MORE", print_list.get(print_more_postion)));
        Log.e("打印数量", "" + print_list.size());
    }


    /**
     * Renders every item of a ZTListPreAdapter into one tall bitmap without relying on on-screen
     * rows. The view's adapter must be that type, or the cast throws.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        Bitmap bigBitmap = null;
        if (view.getAdapter() != null) {
            ZTListPreAdapter adapter = (ZTListPreAdapter) view.getAdapter();
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // LruCache without a sizeOf override counts entries. cacheSize is maxMemory in
            // kilobytes divided by 8, so here it limits how many bitmaps are cached.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Create a LruCache for bitmaps
            final int cacheSize = maxMemory / 8;
            final LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                // Each item gets a fresh holder that is bound, measured at the list's exact width
                // with unbounded height, and laid out. Its drawing cache is then taken and stored
                // by index, and its height is added to the total.
                BaseViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.startConvert(holder, adapter.getData().get(i));
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap bmp = holder.itemView.getDrawingCache();
                if (bmp != null) {
                    bitmaCache.put(String.valueOf(i), bmp);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            // RGB_565 has no alpha channel and uses two bytes per pixel. The height is the sum of
            // the item heights, so items of 900 and 1200 px give a 2100 px image.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.RGB_565);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            // Only a solid color background is painted first, and other drawable types leave the
            // canvas unfilled.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }

            // Items are stacked top to bottom, so for the example above the second item is drawn
            // at y=900. Each cached bitmap is recycled after drawing, and an item that throws, for
            // example one missing from the cache, is skipped.
            for (int i = 0; i < size; i++) {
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
