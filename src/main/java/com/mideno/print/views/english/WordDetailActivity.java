/*
 * Shows one word's details: translation, UK and US pronunciation, and example sentences. The user
 * can play the audio, print the word, or add it to or remove it from a word book. onCreate binds
 * the views, and initView prepares the WebView and the example adapter. getList then requests the
 * word named in the "word" extra. Its callback parses the reply into mWord and either fills the
 * screen through initData or shows the empty layout. The flag ic_collcet decides whether the add
 * button opens NewWordBookActivity for a result or deletes the word on the server. A RESULT_OK
 * from that activity marks the word collected and fetches it again.
 */
package com.mideno.print.views.english;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EnglishExampleBO;
import com.mideno.print.model.WordBO;
import com.mideno.print.tools.TextHighLight;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.MyScrollview;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintEnglishDeTaillActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WordDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.y_fayin)
    TextView yFayin;
    @BindView(R.id.m_fayin)
    TextView mFayin;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.content_ly)
    MyScrollview contentLy;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.null_ly)
    RelativeLayout nullLy;
    @BindView(R.id.y_pronunciation_ly)
    LinearLayout yPronunciationLy;
    @BindView(R.id.m_pronunciation_ly)
    LinearLayout mPronunciationLy;
    @BindView(R.id.example_ly)
    LinearLayout exampleLy;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.btn_add)
    ImageView btnAdd;

    /**
     * Details from the last successful fetch. It is null until then, and the pronunciation
     * handlers check it before use.
     */
    WordBO mWord;
    /**
     * Whether the word is in a word book. It is taken from is_collect and changed by the add and
     * delete flows, and it decides what btn_add does.
     */
    boolean ic_collcet;
    /**
     * Backing list shared with mAdapter. initData refills it in place, so the adapter keeps
     * pointing at the same list object.
     */
    List<EnglishExampleBO> example_list = new ArrayList<>();
    /**
     * The word from the launching intent. It is used for the first fetch, the fetch after
     * collecting, and the Chinese check before printing.
     */
    String word;
    ExampleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_worddetail);
        ButterKnife.bind(this);
        word = getIntent().getStringExtra("word");
        // initView must run before getList, because the fetch callback reaches initData, which
        // calls mAdapter.notifyDataSetChanged.
        initView();
        if (!TextUtils.isEmpty(word)) {
            getList(word);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/segoeui.ttf");
        yFayin.setTypeface(typeface);
        mFayin.setTypeface(typeface);
        if (mWord != null) {
            titleTv.setText(mWord.getWord());
            name.setText(mWord.getWord());
            content.setText(mWord.getTranslate());
            if (!TextUtils.isEmpty(mWord.getY_pronunciation())) {
                yPronunciationLy.setVisibility(View.VISIBLE);
                // Adding the prefix to the Spanned from Html.fromHtml turns it into a plain
                // String. Entities are decoded, but any styling from the markup is lost.
                yFayin.setText("英" + Html.fromHtml(mWord.getY_pronunciation()));
            } else {
                yPronunciationLy.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mWord.getM_pronunciation())) {
                mPronunciationLy.setVisibility(View.VISIBLE);
                mFayin.setText("美" + Html.fromHtml(mWord.getM_pronunciation()));
            } else {
                mPronunciationLy.setVisibility(View.GONE);
            }
            // Without examples the whole example section is hidden. Otherwise the shared list is
            // replaced with the fetched examples and the adapter is told to redraw.
            if (mWord.getExample() != null && mWord.getExample().size() > 0) {
                example_list.clear();
                example_list.addAll(mWord.getExample());
                exampleLy.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            } else {
                exampleLy.setVisibility(View.GONE);
            }

            // is_collect is compared as text. "0" means not collected, and any other value counts
            // as collected, which sets both the flag and the button icon.
            if (mWord.getIs_collect().equals("0")) {
                ic_collcet = false;
                btnAdd.setImageResource(R.drawable.ic_english_unsc);
            } else {
                ic_collcet = true;
                btnAdd.setImageResource(R.drawable.ic_english_sc);
            }
        }
    }


    private void getList(String word) {
        showLoading("");
        // Only launches with type "search" record history. This check runs on every fetch,
        // including the one after collecting, and addHistory ignores words it already holds.
        if(getIntent().getStringExtra("type")!=null &&getIntent().getStringExtra("type").equals("search")){
            addHistory(word);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("words", word);
        map.put("type", "1");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_word_detail, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String json) {
                // The loading indicator is dismissed before the success check, so it also
                // disappears on failure. A failed request leaves the screen unchanged.
                dismissLoading();
                if (isSuccess) {
                    mWord = JSON.parseObject(json, WordBO.class);
                    // A reply that parses to null, or to a word with empty text, counts as not
                    // found. The empty layout is shown, and the content and print button are
                    // hidden.
                    if (mWord != null && !TextUtils.isEmpty(mWord.getWord())) {
                        initData();
                    } else {
                        nullLy.setVisibility(View.VISIBLE);
                        contentLy.setVisibility(View.GONE);
                        btnPrint.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Reads the stored history, or starts an empty list, and inserts the word at the front only if
     * no entry has the same text, then saves. Example: stored [apple] plus "pear" gives [pear,
     * apple]. Adding "apple" again saves nothing and does not move the existing entry.
     */
    public void addHistory(String item){
        List<WordBO> list = (List<WordBO>) SPUtil.readObject(Contants.SP_ENGLISH_SEARCH_HISTORY);
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean is_add = true;
        for (int i = 0; i < list.size(); i++) {
            WordBO bean = list.get(i);
            if (bean.getWord().equals(item)) {
                is_add = false;
            }
        }
        if (is_add) {
            WordBO bean = new WordBO();
            bean.setWord(item);
            list.add(0, bean);
            SPUtil.saveObject(Contants.SP_ENGLISH_SEARCH_HISTORY, list);
        }
    }

    private void initView() {
        //支持跳转
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a client keeps any navigation inside this WebView. Here the view only loads
        // pronunciation audio URLs.
        webView.setWebViewClient(new WebViewClient());
        //支持自动播放
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mAdapter = new ExampleAdapter(example_list);
        // A one-column grid lays the examples out as a simple vertical list.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
    }


    @OnClick({R.id.back, R.id.btn_print, R.id.y_pronunciation_ly, R.id.m_pronunciation_ly, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_print:
                // Printing needs a connected device. Without one, the device dialog is shown and
                // the preview screen is not opened.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(WordDetailActivity.this);
                    return;
                }
                Intent intent = new Intent(this, PrePrintEnglishDeTaillActivity.class);
                intent.putExtra("word", mWord);
                intent.putExtra("module", Contants.MODULE_ENGLISH);
                //判断单词detail中是否含有中文
                if(isContainChinese(word)){
                    intent.putExtra("chinese",true);
                }else{
                    intent.putExtra("chinese",false);
                }
                startActivity(intent);
                break;
            case R.id.y_pronunciation_ly:
                // Audio plays by loading the speak URL into the WebView, which initView allows to
                // start playback without a user gesture.
                if (mWord != null && mWord.getY_speakurl() != null) {
                    webView.loadUrl(mWord.getY_speakurl());
                }
                break;
            case R.id.m_pronunciation_ly:
                if (mWord != null && mWord.getM_speakurl() != null) {
                    webView.loadUrl(mWord.getM_speakurl());
                }
                break;
            case R.id.btn_add:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("collect_num", "1");
                    // The analytics event is tracked on every tap of this button, before the flow
                    // splits into adding or removing.
                    SensorsDataAPI.sharedInstance().track("x7_1_5_0", jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Not collected: open the word book picker for a result. Collected: delete the
                // word directly with the ids held in mWord.
                if (!ic_collcet) {
                    Intent collect = new Intent(this, NewWordBookActivity.class);
                    collect.putExtra("type", "add");
                    collect.putExtra("word", mWord);
                    startActivityForResult(collect, 0);
                } else {
                    delectWords(mWord.getWs_id(), mWord.getWord_id());
                }
                break;
        }
    }


    /**
     * Binds each example row and highlights the current word in both the English and the Chinese
     * sentence. It reads mWord at bind time, which works because rows are only filled after
     * initData has set mWord.
     */
    public class ExampleAdapter extends BaseQuickAdapter<EnglishExampleBO, BaseViewHolder> {

        public ExampleAdapter(@Nullable List<EnglishExampleBO> data) {
            super(R.layout.item_example, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnglishExampleBO item) {
            TextView enTv = helper.getView(R.id.en_example);
            TextView chTv = helper.getView(R.id.ch_example);
            String[] words = new String[1];
            words[0] = mWord.getWord();
            enTv.setText(TextHighLight.matcherSearchContent(item.getEn_example(), words));
            chTv.setText(TextHighLight.matcherSearchContent(item.getCh_example(), words));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK marks the word collected right away and fetches it again. The fetch
        // refreshes mWord, so a later delete sends the ids the server returned for the new entry.
        if (resultCode == RESULT_OK) {
            ic_collcet = true;
            btnAdd.setImageResource(R.drawable.ic_english_sc);
            if (!TextUtils.isEmpty(word)) {
                getList(word);
            }
        }
    }

    /**
     * Sends ws_id as study_id and one word_id as word_ids. On success it switches the button back
     * to not collected and posts ENGLISH_WORD_UNSC with the word id to EventBus subscribers. On
     * failure nothing changes.
     */
    private void delectWords(String study_id,String word_id){
        Log.e("study_id", study_id);
        Log.e("word_ids", word_id);
        Map<String, Object> map = new HashMap<>();
        map.put("study_id", study_id);
        map.put("word_ids", word_id);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.del_my_book_words, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String json) {
                if (isSuccess) {
                    ic_collcet = false;
                    btnAdd.setImageResource(R.drawable.ic_english_unsc);
                    EventBus.getDefault().post(new EventBusEntity("ENGLISH_WORD_UNSC", word_id));
                }
            }
        });
    }


    /**
     * 判断是否包含中文
     */
    public static boolean isContainChinese(String checkStr) {
        // U+4E00 to U+9FA5 covers the common CJK unified ideographs, and find() returns true at
        // the first match. Example: "apple" gives false and "苹果" gives true. Chinese punctuation
        // alone does not match.
        String reg = "[\\u4e00-\\u9fa5]";
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(checkStr);
        return mat.find();
    }
}
