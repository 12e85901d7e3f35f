/*
 * Shows the learner's current word bank with its progress, a history list of other banks they have
 * studied, and a catalog of banks filtered by category tabs. onCreate binds the views, builds both
 * list adapters (the catalog seeded from cached JSON), and then requests the study records and the
 * type "3" catalog. getData fills the header fields and history_list, getBnakList fills
 * wordbank_list, and each callback calls notifyDataSetChanged on the adapter backed by that list.
 * A tab click clears the catalog and requests another type, with stale responses dropped. A study
 * button in either list calls ContinueStudy, which on success reloads the records and switches to
 * the study panel.
 */
package com.mideno.print.views.english;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.BankBO;
import com.mideno.print.model.EnglishMainBO;
import com.mideno.print.model.WordBankBO;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.view.FullyLinearLayoutManager;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;

public class WordBankActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.now_study_img)
    ImageView nowStudyImg;
    @BindView(R.id.now_study_tv)
    TextView nowStudyTv;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.btn_study)
    TextView btnStudy;
    @BindView(R.id.now_study_ly)
    RelativeLayout nowStudyLy;
    @BindView(R.id.history_view)
    RecyclerView historyView;
    @BindView(R.id.wordbank_tv)
    TextView wordbankTv;
    @BindView(R.id.study_tv)
    TextView studyTv;
    @BindView(R.id.wordbank_ly)
    LinearLayout wordbankLy;
    @BindView(R.id.study_ly)
    LinearLayout studyLy;
    @BindView(R.id.english_tv)
    TextView englishTv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.english_ly)
    LinearLayout englishLy;
    @BindView(R.id.xiaoxue_english_tv)
    TextView xiaoxueEnglishTv;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.xiaoxue_english_ly)
    LinearLayout xiaoxueEnglishLy;
    @BindView(R.id.zhognxue_english_tv)
    TextView zhognxueEnglishTv;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.zhognxue_english_ly)
    LinearLayout zhognxueEnglishLy;
    @BindView(R.id.gaozhong_english_tv)
    TextView gaozhongEnglishTv;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.gaozhogn_english_ly)
    LinearLayout gaozhognEnglishLy;
    @BindView(R.id.newword_tv)
    TextView newwordTv;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.newword_ly)
    LinearLayout newwordLy;
    @BindView(R.id.wordbank_view)
    RecyclerView wordbankView;
    @BindView(R.id.book_name)
    TextView bookName;
    @BindView(R.id.book_img)
    ImageView bookImg;
    @BindView(R.id.book_ly)
    LinearLayout bookLy;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.top_ly)
    LinearLayout topLy;

    /**
     * Renders history_list, which is only ever cleared and refilled in place and never reassigned,
     * so notifyDataSetChanged is enough to refresh the rows.
     */
    BankAdapter mAdapter;

    List<EnglishMainBO> history_list = new ArrayList<>();
    /**
     * Record with status "1" from the last successful getData. It stays null until one arrives,
     * and while it is null btn_study and now_study_ly do nothing.
     */
    EnglishMainBO info = null;
    /**
     * Backs mBankListAdapter and, like history_list, is never reassigned. It is seeded from the
     * cache in initView, cleared on each tab click and replaced by each accepted getBnakList
     * response.
     */
    List<BankBO> wordbank_list = new ArrayList<>();
    BankListAdapter mBankListAdapter;
    // type of the most recent bank list request; older responses are ignored
    String currentBankType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_wordbank);
        ButterKnife.bind(this);
        // initView has to run before the requests, because both callbacks call
        // notifyDataSetChanged on adapters that initView creates.
        initView();
        // The two requests write separate state: getData writes info and history_list, getBnakList
        // writes wordbank_list. Their callbacks can therefore finish in either order.
        getData();
        // Uses the same type code as the xiaoxue_english_ly tab, so the first catalog matches that
        // category.
        getBnakList("3");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mAdapter = new BankAdapter(history_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigation starts only when ClickUtils.isFastClick returns true, so a rejected
                // tap does nothing.
                if (ClickUtils.isFastClick()) {
                    Intent intent = new Intent(WordBankActivity.this, WordListActivity.class);
                    // History rows pass getWs_id as study_id, as the now-studying header does,
                    // while catalog rows pass getId under the same key.
                    intent.putExtra("study_id", history_list.get(position).getWs_id());
                    intent.putExtra("name", history_list.get(position).getStudy_name());
                    intent.putExtra("type", history_list.get(position).getType());
                    startActivity(intent);
                }
            }
        });
        historyView.setLayoutManager(new FullyLinearLayoutManager(this));
        historyView.setAdapter(mAdapter);

        // Shows the last cached catalog at once, so the grid has content while the request runs. A
        // missing or empty cache string is skipped. The cache holds whichever type was fetched
        // last, so this can be another tab's list until the type "3" response replaces it.
        ACache aCache = ACache.get(this);
        if (!TextUtils.isEmpty(aCache.getAsString(Contants.ENGLISH_BANK_LIST))) {
            Log.e("read_cache", Contants.ENGLISH_BANK_LIST);
            wordbank_list.addAll(JSON.parseArray(aCache.getAsString(Contants.ENGLISH_BANK_LIST), BankBO.class));
        }

        mBankListAdapter = new BankListAdapter(wordbank_list);
        mBankListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    Intent intent = new Intent(WordBankActivity.this, WordListActivity.class);
                    intent.putExtra("study_id", wordbank_list.get(position).getId());
                    intent.putExtra("name", wordbank_list.get(position).getName());
                    intent.putExtra("type", wordbank_list.get(position).getType());
                    startActivity(intent);
                }
            }
        });
        // A span count of 1 lays the catalog out as a single column.
        wordbankView.setLayoutManager(new GridLayoutManager(this, 1));
        wordbankView.setAdapter(mBankListAdapter);

    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        // No request-specific fields are put in the map, so only what ParamUtil.requestBody builds
        // from an empty map is posted.
        FormBody.Builder requestBody = ParamUtil.requestBody(params);
        MidenoService.postOkhttp(this, requestBody, ServiceInterface.get_member_study,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean success, String message, String data) {
                        if (success) {
                            List<EnglishMainBO> list = JSON.parseArray(data, EnglishMainBO.class);
                            // A null parse result returns early and leaves the previous header and
                            // history untouched.
                            if (list == null) return;
                            history_list.clear();
                            // status "1" marks the bank currently being studied
                            for (int i = 0; i < list.size(); i++) {
                                // getStatus must not be null here, or equals throws. If several
                                // records have status "1", the last one becomes info, and none of
                                // them is added to history.
                                if (list.get(i).getStatus().equals("1")) {
                                    info = list.get(i);
                                } else {
                                    history_list.add(list.get(i));
                                }
                            }
                            // Hides the history heading when every record was the current one or
                            // the list was empty.
                            if (history_list.size() < 1) {
                                tvHistory.setVisibility(View.GONE);
                            } else {
                                tvHistory.setVisibility(View.VISIBLE);
                            }
                            // Refreshes only the history rows. The header views below are set
                            // directly rather than through an adapter.
                            mAdapter.notifyDataSetChanged();

                            if (info != null) {
                                // Type "0" banks show the book-style block with the name drawn
                                // over a center-cropped cover. Every other type shows nowStudyImg,
                                // with the image passed through CenterCrop and then
                                // GlideRoundTransform with 6.
                                if (info.getType().equals("0")) {
                                    nowStudyImg.setVisibility(View.GONE);
                                    bookLy.setVisibility(View.VISIBLE);
                                    bookName.setText(info.getStudy_name());
                                    // DiskCacheStrategy.SOURCE keeps the downloaded original on
                                    // disk. dontAnimate swaps the placeholder for the image
                                    // without a fade.
                                    Glide.with(WordBankActivity.this)
                                            .load(info.getIcon_id())
                                            .asBitmap()
                                            .centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(R.drawable.mrtx)
                                            .dontAnimate()
                                            .into(bookImg);
                                } else {
                                    nowStudyImg.setVisibility(View.VISIBLE);
                                    bookLy.setVisibility(View.GONE);
                                    Glide.with(WordBankActivity.this)
                                            .load(info.getIcon_id())
                                            .asBitmap()
                                            .transform(new CenterCrop(WordBankActivity.this), new GlideRoundTransform(WordBankActivity.this, 6))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(R.drawable.mrtx)
                                            .dontAnimate()
                                            .into(nowStudyImg);
                                }
                                // The title is set for both image styles. For type "0" the same
                                // name also appears in bookName.
                                nowStudyTv.setText(info.getStudy_name());
                                // Both counts arrive as strings, and a non-numeric one makes
                                // Double.valueOf throw. Example: 37 of 120 gives 30.833…, shown as
                                // "30.83%", and the bar gets 30. A word count of "0" gives 0.
                                double progress_d = Double.valueOf(info.getWord_count()) == 0 ? 0 : Double.valueOf(info.getStudyed_count()) / Double.valueOf(info.getWord_count()) * 100;
                                // Label text reads "Completed: studied/total" followed by the
                                // two-decimal percentage computed above.
                                progressTv.setText("已完成：" + info.getStudyed_count() + "/" + info.getWord_count() + "    " + String.format("%.2f", progress_d) + "%");
                                // The cast truncates, so 99.99 shows as 99 on the bar while the
                                // label reads "99.99%".
                                progress.setProgress((int) progress_d);
                            }
                        }
                    }
                });
    }

    /**
     * Posts the category type and records it as currentBankType before sending. The callback
     * compares its own captured type with that field. Example: tap tab "4" then tab "5". If the
     * "4" response arrives after the "5" request was sent, it is discarded and cannot overwrite
     * the newer list or the cache.
     */
    private void getBnakList(String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        currentBankType = type;
        FormBody.Builder requestBody = ParamUtil.requestBody(params);
        MidenoService.postOkhttp(this, requestBody, ServiceInterface.get_study_list,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean success, String message, String data) {
                        // Runs before the success check, so stale failures are ignored as well.
                        if (!type.equals(currentBankType)) return;
                        if (success) {
                            WordBankBO wordBankBO = JSON.parseObject(data, WordBankBO.class);
                            if (wordBankBO == null) return;
                            // The list is cleared only once a parsed response exists, so a null
                            // parse keeps whatever was shown, which after a tab click is the empty
                            // list.
                            wordbank_list.clear();
                            wordbank_list.addAll(wordBankBO.getList_data());
                            if (wordbank_list == null || wordbank_list.size() < 1) {
                                // The empty view is set only when a response has no rows. Once set
                                // it stays on the adapter for later responses, because nothing
                                // removes it.
                                View view = LayoutInflater.from(WordBankActivity.this).inflate(R.layout.empty_view, null, false);
                                mBankListAdapter.setEmptyView(view);
                            }
                            mBankListAdapter.notifyDataSetChanged();
                            ACache aCache = ACache.get(WordBankActivity.this);
                            // Every accepted successful response overwrites the single cache
                            // entry, whatever its type. initView reads that entry on the next
                            // launch.
                            aCache.put(Contants.ENGLISH_BANK_LIST, JSON.toJSONString(wordbank_list));
                        }
                    }
                });
    }


    /**
     * ButterKnife.bind in onCreate wires every listed id to this method. The branch is chosen by
     * the clicked view's id.
     */
    @OnClick({R.id.back, R.id.btn_study, R.id.wordbank_tv, R.id.study_tv, R.id.english_ly, R.id.xiaoxue_english_ly, R.id.zhognxue_english_ly, R.id.gaozhogn_english_ly, R.id.newword_ly, R.id.now_study_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_study:
                if (info != null) {
                    // Opens the day-study screen with info.getId, whereas now_study_ly passes
                    // info.getWs_id to the word list.
                    jumpToOtherActivity(new Intent(this, StudyDayActivity.class).putExtra("id", info.getId()), false);
                }
                break;
            case R.id.wordbank_tv:
                // Shows the catalog panel and hides the study panel, styling wordbankTv as
                // selected with the "2" drawable variants.
                wordbankTv.setBackgroundResource(R.drawable.btn_material_theme2);
                studyTv.setBackgroundResource(R.drawable.btn_material_gray2);
                wordbankTv.setTextColor(Color.parseColor("#ffffff"));
                studyTv.setTextColor(Color.parseColor("#999999"));
                wordbankLy.setVisibility(View.VISIBLE);
                studyLy.setVisibility(View.GONE);
                break;
            case R.id.study_tv:
                // Shows the study panel and hides the catalog panel. These are the same styles
                // ContinueStudy applies after a successful switch.
                wordbankTv.setBackgroundResource(R.drawable.btn_material_gray);
                studyTv.setBackgroundResource(R.drawable.btn_material_theme);
                wordbankTv.setTextColor(Color.parseColor("#999999"));
                studyTv.setTextColor(Color.parseColor("#ffffff"));
                wordbankLy.setVisibility(View.GONE);
                studyLy.setVisibility(View.VISIBLE);
                break;
            // Each category tab darkens its own label to #333333, greys the other four, and shows
            // one underline. The underlines do not follow tab order: this tab shows line4 and
            // gaozhong shows line3. Clearing the list before the request blanks the old category
            // while the new one loads.
            case R.id.english_ly:
                englishTv.setTextColor(Color.parseColor("#333333"));
                zhognxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                gaozhongEnglishTv.setTextColor(Color.parseColor("#999999"));
                xiaoxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                newwordTv.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.VISIBLE);
                line5.setVisibility(View.GONE);
                wordbank_list.clear();
                mBankListAdapter.notifyDataSetChanged();
                // Tab type codes as sent: english "1", xiaoxue "3", zhognxue "4", gaozhogn "5",
                // newword "0".
                getBnakList("1");
                break;
            case R.id.xiaoxue_english_ly:
                //小学
                xiaoxueEnglishTv.setTextColor(Color.parseColor("#333333"));
                zhognxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                gaozhongEnglishTv.setTextColor(Color.parseColor("#999999"));
                englishTv.setTextColor(Color.parseColor("#999999"));
                newwordTv.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                wordbank_list.clear();
                mBankListAdapter.notifyDataSetChanged();
                getBnakList("3");
                break;
            case R.id.zhognxue_english_ly:
                zhognxueEnglishTv.setTextColor(Color.parseColor("#333333"));
                gaozhongEnglishTv.setTextColor(Color.parseColor("#999999"));
                xiaoxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                englishTv.setTextColor(Color.parseColor("#999999"));
                newwordTv.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                wordbank_list.clear();
                mBankListAdapter.notifyDataSetChanged();
                getBnakList("4");
                break;
            case R.id.gaozhogn_english_ly:
                gaozhongEnglishTv.setTextColor(Color.parseColor("#333333"));
                zhognxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                xiaoxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                englishTv.setTextColor(Color.parseColor("#999999"));
                newwordTv.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                wordbank_list.clear();
                mBankListAdapter.notifyDataSetChanged();
                getBnakList("5");
                break;
            // Requests type "0", the same value that makes convert use the book-style layout. In
            // this list, a bank whose word count is exactly "0" cannot be studied.
            case R.id.newword_ly:
                //0
                englishTv.setTextColor(Color.parseColor("#999999"));
                xiaoxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                zhognxueEnglishTv.setTextColor(Color.parseColor("#999999"));
                gaozhongEnglishTv.setTextColor(Color.parseColor("#999999"));
                newwordTv.setTextColor(Color.parseColor("#333333"));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.VISIBLE);
                wordbank_list.clear();
                mBankListAdapter.notifyDataSetChanged();
                getBnakList("0");
                break;
            case R.id.now_study_ly:
                // A null info returns before building the intent, so tapping the header before
                // getData succeeds does nothing.
                if (info == null) return;
                Intent intent = new Intent(WordBankActivity.this, WordListActivity.class);
                intent.putExtra("study_id", info.getWs_id());
                intent.putExtra("name", info.getStudy_name());
                intent.putExtra("type", info.getType());
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the chosen bank under "ws_id" to continue_study. On success it shows a "switched
     * successfully" toast and calls getData, so the header and history show the new current bank,
     * then switches to the study panel. Callers pass getWs_id from history rows and getId from
     * catalog rows under the same key. A failed request changes nothing on screen.
     */
    private void ContinueStudy(String id) {
        Log.e("id", id);
        HashMap<String, Object> params = new HashMap();
        params.put("ws_id", id);
        FormBody.Builder requestBody = ParamUtil.requestBody(params);
        MidenoService.postOkhttp(this, requestBody, ServiceInterface.continue_study,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean success, String message, String data) {
                        if (success) {
                            toast("更换成功");
                            getData();
                            wordbankTv.setBackgroundResource(R.drawable.btn_material_gray);
                            studyTv.setBackgroundResource(R.drawable.btn_material_theme);
                            wordbankTv.setTextColor(Color.parseColor("#999999"));
                            studyTv.setTextColor(Color.parseColor("#ffffff"));
                            wordbankLy.setVisibility(View.GONE);
                            studyLy.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Binds history_list rows into item_wordbank. Each row repeats the header's layout: image
     * style by type, name, progress and a study button.
     */
    public class BankAdapter extends BaseQuickAdapter<EnglishMainBO, BaseViewHolder> {

        public BankAdapter(@Nullable List<EnglishMainBO> data) {
            super(R.layout.item_wordbank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnglishMainBO item) {
            LinearLayout book_ly = helper.getView(R.id.book_ly);
            TextView book_name = helper.getView(R.id.book_name);
            ImageView book_img = helper.getView(R.id.book_img);

            TextView now_study_tv = helper.getView(R.id.now_study_tv);
            TextView progress_tv = helper.getView(R.id.progress_tv);
            TextView btn_study = helper.getView(R.id.btn_study);
            ImageView now_study_img = helper.getView(R.id.now_study_img);
            ProgressBar progress = helper.getView(R.id.progress);

            now_study_tv.setText(item.getStudy_name());

            // Same type "0" split as the header: book block with a plain center-crop for "0",
            // transformed icon for any other type.
            if (item.getType().equals("0")) {
                now_study_img.setVisibility(View.GONE);
                book_ly.setVisibility(View.VISIBLE);
                book_name.setText(item.getStudy_name());
                Glide.with(WordBankActivity.this)
                        .load(item.getIcon_id())
                        .asBitmap()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .dontAnimate()
                        .into(book_img);
            } else {
                now_study_img.setVisibility(View.VISIBLE);
                book_ly.setVisibility(View.GONE);
                Glide.with(WordBankActivity.this)
                        .load(item.getIcon_id())
                        .asBitmap()
                        .transform(new CenterCrop(WordBankActivity.this), new GlideRoundTransform(WordBankActivity.this, 6))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .dontAnimate()
                        .into(now_study_img);
            }

            // Same percentage rule as the current-study header. Example: 5 of 8 gives 62.5, shown
            // as "62.50%", with the bar at 62. A zero word count yields 0 here as
            // well.
            double progress_d = Double.valueOf(item.getWord_count()) == 0 ? 0 : Double.valueOf(item.getStudyed_count()) / Double.valueOf(item.getWord_count()) * 100;
            progress_tv.setText("已完成：" + item.getStudyed_count() + "/" + item.getWord_count() + "    " + String.format("%.2f", progress_d) + "%");
            progress.setProgress((int) progress_d);

            // A new listener is set on every bind, so a recycled row's button always acts on the
            // item currently bound to it.
            btn_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Sensors Analytics event records the bank name before switching. A
                    // JSONException is only printed, and ContinueStudy runs in either case.
                    try{
                        JSONObject object=new JSONObject();
                        object.put("bank_type",item.getStudy_name());
                        SensorsDataAPI.sharedInstance().track("x7_2_2_0",object);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    ContinueStudy(item.getWs_id());
                }
            });
        }
    }

    /**
     * Binds wordbank_list catalog rows into item_wordbank2. These rows show the word count instead
     * of progress and switch to the bank through getId.
     */
    public class BankListAdapter extends BaseQuickAdapter<BankBO, BaseViewHolder> {

        public BankListAdapter(@Nullable List<BankBO> data) {
            super(R.layout.item_wordbank2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankBO item) {
            LinearLayout book_ly = helper.getView(R.id.book_ly);
            TextView book_name = helper.getView(R.id.book_name);
            ImageView book_img = helper.getView(R.id.book_img);

            TextView now_study_tv = helper.getView(R.id.now_study_tv);
            TextView number_tv = helper.getView(R.id.number_tv);
            TextView btn_study = helper.getView(R.id.btn_study);
            ImageView now_study_img = helper.getView(R.id.now_study_img);

            now_study_tv.setText(item.getName());
            // Label reads "Word count: N", built from the raw string the server sent.
            number_tv.setText("单词数量：" + item.getWord_count() + "个");

            if (item.getType().equals("0")) {
                now_study_img.setVisibility(View.GONE);
                book_ly.setVisibility(View.VISIBLE);
                book_name.setText(item.getName());
                Glide.with(WordBankActivity.this)
                        .load(item.getIcon_id())
                        .asBitmap()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .dontAnimate()
                        .into(book_img);
            } else {
                now_study_img.setVisibility(View.VISIBLE);
                book_ly.setVisibility(View.GONE);
                Glide.with(WordBankActivity.this)
                        .load(item.getIcon_id())
                        .asBitmap()
                        .transform(new CenterCrop(WordBankActivity.this), new GlideRoundTransform(WordBankActivity.this, 6))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .dontAnimate()
                        .into(now_study_img);
            }

            btn_study.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exact string comparison, so only the text "0" blocks study, with a toast
                    // saying the new-word book has no saved words to study. Any other value,
                    // including "00", goes on to ContinueStudy.
                    if (item.getWord_count().equals("0")) {
                        toast("生词本没有收藏单词，无法学习");
                    } else {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("bank_type", item.getName());
                            SensorsDataAPI.sharedInstance().track("x7_2_2_0",object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The catalog id is posted by ContinueStudy as ws_id, so the same server
                        // field takes either kind of id depending on which list was tapped.
                        ContinueStudy(item.getId());
                    }
                }
            });
        }
    }
}
