/*
 * Search screen for Chinese text: a typed term or a tapped history label is passed as "value" to
 * SearchDetailActivity. The history is stored through SPUtil under SP_CHINA_SEARCH_HISTORY.
 * showHistory loads it into history_list and the label view on every onResume, and search adds new
 * terms to the front of that same list and saves a copy. Because the labels are built from
 * history_list, a label's position indexes it directly.
 */
package com.mideno.print.views.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.donkingliang.labels.LabelsView;
import com.mideno.print.R;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;

import java.util.ArrayList;
import java.util.List;

/**
 * 学汉语搜索: a character, word, idiom or poem line is looked up in SearchDetailActivity. Searched
 * terms are kept newest first and shown as labels to search again.
 */
public class SearchActivity extends BaseActivity {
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

    /**
     * In-memory history, newest first; showHistory rebuilds it from storage.
     */
    List<String> history_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_search);
        ButterKnife.bind(this);
        editSearch.setHint("输入汉字、词语、成语或诗句");
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves every
                // other action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(editSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // position indexes history_list, the same list the labels were built from.
                editSearch.setText(history_list.get(position));
                search(history_list.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloaded on each resume so a term searched before the detail screen opened is listed on
        // return.
        super.onResume();
        showHistory();
    }

    private void showHistory() {
        List<String> list = (List<String>) SPUtil.readObject(Contants.SP_CHINA_SEARCH_HISTORY);
        history_list.clear();
        if (list != null) {
            history_list.addAll(list);
        }
        labels.setLabels(history_list, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        historyLy.setVisibility(history_list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void search(String value) {
        // Callers trim the input, so an entry of only spaces counts as empty.
        if (TextUtils.isEmpty(value)) {
            toast("请输入搜索内容");
            return;
        }
        // 最新的放在最前面, 已有的不重复添加
        if (!history_list.contains(value)) {
            // A repeated term keeps its old position and storage is not written.
            history_list.add(0, value);
            SPUtil.saveObject(Contants.SP_CHINA_SEARCH_HISTORY, new ArrayList<>(history_list));
        }
        jumpToOtherActivity(new Intent(this, SearchDetailActivity.class).putExtra("value", value), false);
    }

    @OnClick({R.id.back, R.id.btn_search, R.id.clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_search:
                search(editSearch.getText().toString().trim());
                break;
            case R.id.clear_history:
                // Clearing saves an empty list; showHistory then reads it back, empties the labels
                // and hides history_ly.
                SPUtil.saveObject(Contants.SP_CHINA_SEARCH_HISTORY, new ArrayList<String>());
                showHistory();
                break;
        }
    }
}
