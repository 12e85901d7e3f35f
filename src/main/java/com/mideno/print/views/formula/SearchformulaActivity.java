/*
 * Searches formulas by name and lists the matches a page at a time. The keyboard's search action
 * or the search button stores the trimmed keyword, resets to page 1 and posts get_formula_list
 * with course and type left empty. Scrolling to the end requests the next page with the stored
 * keyword. Responses are appended to formula_list, which the adapter shares, so page 1 clears it
 * first, and a short page ends loading more.
 */
package com.mideno.print.views.formula;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.FormulateBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公式搜索: formula cards of every course whose name holds the keyword, a page at a time. Tapping a
 * card prints it, as in the formula lists.
 */
public class SearchformulaActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    private FormulaListAdapter mAdapter;
    /**
     * The adapter is built on this same list, so changes here show once notifyDataSetChanged runs.
     */
    private List<FormulateBO> formula_list = new ArrayList<>();
    /**
     * The last page requested. Load more raises it before each request and search sets it back to
     * 1.
     */
    private int currentPage = 1;
    /**
     * Kept between pages so that load more repeats the last submitted search rather than whatever
     * is now typed in the box.
     */
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_formula);
        ButterKnife.bind(this);
        editSearch.setHint("请输入公式名称");
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other actions fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        mAdapter = new FormulaListAdapter(this, formula_list);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, e.g. after page 1 the next call sends
                // page 2.
                currentPage++;
                getList(currentPage);
            }
        }, recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
    }

    private void search() {
        keyword = editSearch.getText().toString().trim();
        // Blank input stops here without a request, so the previous results stay on screen.
        if (TextUtils.isEmpty(keyword)) {
            toast("请输入公式名称");
            return;
        }
        currentPage = 1;
        // The loading dialog is shown only for a new search. Load-more pages show none, though the
        // callback still calls dismissLoading.
        showLoading("");
        getList(currentPage);
    }

    private void getList(final int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("course_id", "");
        map.put("type_id", "");
        map.put("keyword", keyword);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_formula_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                dismissLoading();
                if (!success) {
                    // A failed request ends loading more, so scrolling does not request further
                    // pages.
                    mAdapter.loadMoreEnd();
                    return;
                }
                List<FormulateBO> bos = JSON.parseArray(data, FormulateBO.class);
                // Unparseable data returns early, leaving the list and the load-more state
                // unchanged.
                if (bos == null) {
                    return;
                }
                // A new search replaces the old results: the list is cleared and handed back to
                // the adapter.
                if (page == 1) {
                    formula_list.clear();
                    mAdapter.setNewData(formula_list);
                }
                formula_list.addAll(bos);
                // A full page is taken as 10 items. A page of 7 means there are no more results. A
                // page of exactly 10 allows another request, which may come back empty.
                if (bos.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // The empty view is set only when the search found nothing at all.
                if (formula_list.size() == 0) {
                    mAdapter.setEmptyView(R.layout.empty_view);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                search();
                break;
        }
    }
}
