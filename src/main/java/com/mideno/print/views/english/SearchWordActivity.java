/*
 * Suggests words as the user types and sends the chosen word to WordDetailActivity. Each edit of
 * the field either clears the suggestions and shows the stored history (empty text) or posts the
 * trimmed text to get_search_list_by_word. The reply is applied only if the field still holds that
 * text. The history under SP_ENGLISH_SEARCH_HISTORY is read and cleared here but never written, so
 * onResume reloads it after returning from the detail screen.
 */
package com.mideno.print.views.english;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mideno.print.model.WordBO;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查词: while typing, words starting with the input are listed; a word (or the typed text) opens
 * WordDetailActivity as a search, which records it in the history shown here.
 */
public class SearchWordActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.history_ly)
    LinearLayout historyLy;
    @BindView(R.id.clear_history)
    TextView clearHistory;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Holds stored WordBO objects; labels show getWord, and a label's position indexes this list.
     */
    List<WordBO> history_list = new ArrayList<>();
    List<WordBO> word_list = new ArrayList<>();
    private WordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_word);
        ButterKnife.bind(this);
        editSearch.setHint("请输入要查询的单词");
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search action opens the detail for the typed text directly,
                    // without waiting for suggestions.
                    toDetail(editSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a field of only spaces counts as empty and brings the history back.
                String word = s.toString().trim();
                if (TextUtils.isEmpty(word)) {
                    word_list.clear();
                    mAdapter.notifyDataSetChanged();
                    recycleView.setVisibility(View.GONE);
                    showHistory();
                } else {
                    // Every non-empty edit sends its own request with no delay, so replies can
                    // arrive out of order; getList discards stale ones.
                    getList(word);
                }
            }
        });
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // A history label searches again for its stored word.
                toDetail(history_list.get(position).getWord());
            }
        });
        mAdapter = new WordAdapter(word_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A suggestion tap opens the detail for that row's word.
                toDetail(word_list.get(position).getWord());
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded only while the field is empty; with text present, the suggestion
        // list is left as it was.
        if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            showHistory();
        }
    }

    private void showHistory() {
        // Unchecked cast: the key is expected to hold a list of WordBO. It is null when nothing
        // was stored, which gives an empty history.
        List<WordBO> list = (List<WordBO>) SPUtil.readObject(Contants.SP_ENGLISH_SEARCH_HISTORY);
        history_list.clear();
        if (list != null) {
            history_list.addAll(list);
        }
        labels.setLabels(history_list, new LabelsView.LabelTextProvider<WordBO>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, WordBO data) {
                return data.getWord();
            }
        });
        historyLy.setVisibility(history_list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /* 详情页以 type "search" 打开, 由它记入搜索历史 */
    private void toDetail(String word) {
        // Catches the search button and keyboard action on an empty field; list and label clicks
        // pass stored words.
        if (TextUtils.isEmpty(word)) {
            toast("请输入要查询的单词");
            return;
        }
        jumpToOtherActivity(new Intent(this, WordDetailActivity.class).putExtra("word", word).putExtra("type", "search"), false);
    }

    private void getList(final String word) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("word", word);
        MidenoService.postOkhttpNoToast(this, ParamUtil.requestBody(map), ServiceInterface.get_search_list_by_word, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String json) {
                // 输入已改变的旧结果丢弃
                if (!success || !word.equals(editSearch.getText().toString().trim())) {
                    return;
                }
                // Typing "ap" then "app" sends two requests. If the "ap" reply comes back after
                // the field reads "app", the check above drops it. A null parse leaves word_list
                // empty.
                List<WordBO> list = JSON.parseArray(json, WordBO.class);
                word_list.clear();
                if (list != null) {
                    word_list.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                // The history panel is hidden even when the reply has no words, which leaves an
                // empty list in view.
                historyLy.setVisibility(View.GONE);
                recycleView.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_search, R.id.clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_search:
                toDetail(editSearch.getText().toString().trim());
                break;
            case R.id.clear_history:
                // Clearing stores an empty list under the key instead of removing it; showHistory
                // then hides the panel.
                SPUtil.saveObject(Contants.SP_ENGLISH_SEARCH_HISTORY, new ArrayList<WordBO>());
                showHistory();
                break;
        }
    }

    /**
     * Shows one row per WordBO, with the word and its translation, using item_search_word.
     */
    public class WordAdapter extends BaseQuickAdapter<WordBO, BaseViewHolder> {
        public WordAdapter(@Nullable List<WordBO> data) {
            super(R.layout.item_search_word, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WordBO item) {
            TextView word = helper.getView(R.id.word);
            TextView translate = helper.getView(R.id.translate);
            word.setText(item.getWord());
            translate.setText(item.getTranslate());
        }
    }
}
