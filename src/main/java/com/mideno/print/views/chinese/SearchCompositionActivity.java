/*
 * Searches compositions by keyword a page at a time and keeps the typed keywords as a stored
 * history. onCreate wires the keyboard search action, the history labels, result taps and
 * load-more. search records the keyword, resets to page 1 and calls getList. The getList callback
 * either replaces (page 1) or extends composition_list, and tells the adapter whether more pages
 * remain. history_key, list_action and detail_type are read only when used, so a subclass can set
 * them in its constructor and reuse the whole flow, as the English search does.
 */
package com.mideno.print.views.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.CompositionBO;
import com.mideno.print.model.CompositionListBO;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 作文搜索: compositions whose title or text holds the keyword, a page at a time; a result opens
 * ExcellentDetialActivity. Keywords are kept newest first as labels. The English composition
 * search (views.english.SearchCompositionActivity) is this screen over the English list.
 */
public class SearchCompositionActivity extends BaseActivity {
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

    /* 搜索历史的存储键, 列表接口, 以及详情页的 type ("english" 或不传) */
    protected String history_key = Contants.SP_CHINA_COMPOSITION_SEARCH_HISTORY;
    protected ServiceInterface list_action = ServiceInterface.get_composition_list;
    protected String detail_type;

    /**
     * Kept in the same order as the stored history and the labels, so a label's position indexes
     * straight into it.
     */
    List<String> history_list = new ArrayList<>();
    List<CompositionBO> composition_list = new ArrayList<>();
    private CompositionAdapter mAdapter;
    /**
     * 1-based page sent as "page". search resets it to 1, and each load-more request raises it by
     * one before calling getList.
     */
    private int currentPage = 1;
    /**
     * The last searched text. Load-more reuses it, so later pages belong to the same query even if
     * the field has since been edited.
     */
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_composition);
        ButterKnife.bind(this);
        editSearch.setHint("请输入作文标题或关键词");
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false
                // and keeps its default handling.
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
                editSearch.setText(history_list.get(position));
                search(history_list.get(position));
            }
        });

        mAdapter = new CompositionAdapter(composition_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchCompositionActivity.this, ExcellentDetialActivity.class);
                // composition_list is the adapter's own data list, so the clicked position picks
                // the row that was shown.
                intent.putExtra("detail", composition_list.get(position));
                if (detail_type != null) {
                    intent.putExtra("type", detail_type);
                }
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                getList(currentPage);
            }
        }, recycleView);
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
        // Results stay hidden until the first search, which leaves the history panel in view.
        recycleView.setVisibility(View.GONE);
        showHistory();
    }

    private void showHistory() {
        // Holds whatever was last saved under history_key: a list of strings from search or
        // clear-history. It is null when nothing has been stored yet, which gives an empty
        // history.
        List<String> list = (List<String>) SPUtil.readObject(history_key);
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
        if (TextUtils.isEmpty(value)) {
            toast("请输入搜索内容");
            return;
        }
        // A repeated keyword is neither duplicated nor moved. With history [b, a], searching "a"
        // keeps [b, a], while searching "c" gives [c, b, a]. Only a new keyword triggers a save.
        if (!history_list.contains(value)) {
            history_list.add(0, value);
            SPUtil.saveObject(history_key, new ArrayList<>(history_list));
        }
        keyword = value;
        historyLy.setVisibility(View.GONE);
        recycleView.setVisibility(View.VISIBLE);
        // Resetting to 1 makes the callback clear the previous query's results instead of
        // appending to them.
        currentPage = 1;
        showLoading("");
        getList(currentPage);
    }

    private void getList(final int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("keyword", keyword);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), list_action, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String json) {
                dismissLoading();
                if (!success) {
                    // When a request fails, the load-more footer is ended, so no further pages are
                    // requested for this query.
                    mAdapter.loadMoreEnd();
                    return;
                }
                CompositionListBO listBO = JSON.parseObject(json, CompositionListBO.class);
                // A reply that can't be parsed, or one without list_data, leaves the shown results
                // unchanged.
                if (listBO == null || listBO.getList_data() == null) {
                    return;
                }
                if (page == 1) {
                    composition_list.clear();
                    mAdapter.setNewData(composition_list);
                }
                composition_list.addAll(listBO.getList_data());
                // Pages are taken as 10 items. A page of 7 ends load-more, while a full page of 10
                // lets the next scroll request page currentPage + 1.
                if (listBO.getList_data().size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // The empty view is set only when the whole result has no items, not just the
                // latest page.
                if (composition_list.size() == 0) {
                    mAdapter.setEmptyView(R.layout.empty_view);
                }
                mAdapter.notifyDataSetChanged();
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
                search(editSearch.getText().toString().trim());
                break;
            case R.id.clear_history:
                // Clearing stores an empty list rather than removing the key. showHistory then
                // reads it back and hides the panel.
                SPUtil.saveObject(history_key, new ArrayList<String>());
                showHistory();
                break;
        }
    }
}
