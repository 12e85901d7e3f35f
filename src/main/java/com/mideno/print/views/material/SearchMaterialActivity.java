/*
 * Runs a keyword search over get_material_list and shows the matching groups, 10 a page, with
 * pull-to-refresh. onCreate only wires up the views; the list gets no adapter until search() reads
 * a non-empty word, and each search builds a fresh adapter over the same groups list. getList
 * sends the current search_key and page, and it ignores a reply meant for an adapter that has
 * since been replaced. Refresh, load-more and search all lead to getList, which is the only place
 * rows are added.
 */
package com.mideno.print.views.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.framework.util.KeyBoardUtils;
import com.mideno.print.model.MaterialGroup;
import com.mideno.print.tools.WrapContentLinearLayoutManager;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索素材: the groups whose category or description match the typed words, 10 a page, with the
 * words highlighted. A tap on a group or one of its pictures opens its detail.
 */
public class SearchMaterialActivity extends BaseActivity {
    private EditText etSearch;
    private SwipeRefreshLayout srCommon;
    private RecyclerView rvCommonGroup;
    private MaterialGroupAdapter mAdapter;
    private List<MaterialGroup> groups = new ArrayList<>();
    /**
     * Holds the word of the latest search; refresh and load-more send it again.
     */
    private String search_key = "";
    /**
     * Page last asked for; each search and each refresh start again from 1.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_material);
        etSearch = findViewById(R.id.search_edit);
        srCommon = findViewById(R.id.sr_common);
        rvCommonGroup = findViewById(R.id.rv_common_group);
        rvCommonGroup.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before any search there is nothing to reload, so the spinner is simply stopped.
                if (mAdapter == null) {
                    srCommon.setRefreshing(false);
                    return;
                }
                currentPage = 1;
                getList(currentPage);
            }
        });
    }

    /**
     * A new search gets a new adapter, since the adapter takes the words to highlight when it is
     * made.
     */
    private void search() {
        String key = etSearch.getText().toString().trim();
        // The text is trimmed first, so input that is only spaces counts as empty and gets the
        // toast.
        if (TextUtils.isEmpty(key)) {
            toast("请输入搜索内容");
            return;
        }
        KeyBoardUtils.hideInputForce(this);
        // Set before the adapter and the request are made, because both of them read it.
        search_key = key;
        // Cleared right away, so the old results are not shown with the new adapter.
        groups.clear();
        mAdapter = new MaterialGroupAdapter(this, groups, search_key);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchMaterialActivity.this, MaterialDetailActivity.class);
                // Only the group is passed here; unlike the category page, no position or class id
                // goes with it.
                intent.putExtra("info", groups.get(position));
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request, and a failure does not lower it.
                currentPage++;
                getList(currentPage);
            }
        }, rvCommonGroup);
        rvCommonGroup.setAdapter(mAdapter);
        srCommon.setRefreshing(true);
        currentPage = 1;
        getList(currentPage);
    }

    private void getList(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page + "");
        params.put("type", "1");
        params.put("search", search_key);
        // Captured so the reply can be matched to the search that sent it: if you search "a" and
        // then "b" before "a" answers, the reply for "a" is dropped because mAdapter now belongs
        // to "b".
        final MaterialGroupAdapter adapter = mAdapter;
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_material_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String msg, String content) {
                // Also drops replies that arrive while the activity is finishing.
                if (isFinishing() || adapter != mAdapter) {
                    return;
                }
                srCommon.setRefreshing(false);
                if (!result) {
                    // A failed page ends load-more and leaves the rows as they were.
                    mAdapter.loadMoreEnd();
                    return;
                }
                List<MaterialGroup> list = JSON.parseArray(content, MaterialGroup.class);
                // Cleared only once a reply has arrived, so a failed refresh keeps the old rows.
                if (page == 1) {
                    groups.clear();
                }
                if (list != null) {
                    groups.addAll(list);
                }
                // A reply of 10 rows keeps load-more on; fewer rows, or no parsable list, end it,
                // so 7 rows on page 2 end the list at 17.
                if (list == null || list.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                if (groups.size() < 1) {
                    mAdapter.setEmptyView(R.layout.empty_view);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
