/*
 * Shows one formula type as a paged list. The fragment is created with a type id and a course id,
 * and loads page 1 as soon as its view exists. It appends later pages when the list scrolls to its
 * end and restarts from page 1 on pull-to-refresh. Each of these paths sets currentPage and then
 * calls getList. The network callback fills formula_list, the same list the adapter displays, so
 * notifyDataSetChanged is enough to redraw. The bound view fields are valid only between
 * onCreateView's binding and onDestroyView's unbind.
 */
package com.mideno.print.views.formula;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.FormulateBO;
import com.mideno.print.utils.RecyclerViewUtil;
import com.mideno.print.views.base.BaseSimpleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class FormulaFragment extends BaseSimpleFragment {

    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout mSrCommon;
    Unbinder unbinder;
    private FormulaListAdapter mAdapter;
    RecyclerViewUtil mRecyclerViewUtil;
    private List<FormulateBO> formula_list = new ArrayList<>();

    /**
     * Returns without a request in three cases, because the callback touches the adapter and the
     * views. These are when the fragment has no activity, when the activity is destroyed or
     * finishing (checked only on API 17 and up, where isDestroyed exists), or when the fragment is
     * not added.
     */
    public void getList() {
        if (this.getActivity() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (this.getActivity().isDestroyed() || this.getActivity().isFinishing())) {
            return;
        }
        if (!this.isAdded()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("course_id", course_id);
        map.put("type_id", type_id);
        Log.e("course_id", course_id);
        Log.e("type_id", type_id);
        Log.e("page", "" + currentPage);
        FormBody.Builder builder = ParamUtil.requestBody(map);
        // Captured so the callback knows which page this response answers, even if currentPage has
        // changed meanwhile.
        final int page = currentPage;
        MidenoService.postOkhttp(mActivity, builder, ServiceInterface.get_formula_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String msg, String data) {
                // A response for a page past the current one (asked for before a refresh) is ignored.
                if (page > currentPage) {
                    return;
                }
                // Null once onDestroyView has unbound the views, if the response arrives late.
                if (mSrCommon != null) {
                    mSrCommon.setRefreshing(false);
                }
                if (result) {
                    List<FormulateBO> bos = JSON.parseArray(data, FormulateBO.class);
                    // A first page replaces the old rows and turns loading more back on after an
                    // earlier end.
                    if (page == 1) {
                        formula_list.clear();
                        mRecyclerViewUtil.setLoadMoreEnable(true);
                    }
                    // A page shorter than 10 rows is taken as the last one. For example, with 4
                    // rows on page 2, the rows are appended and scrolling asks for no page 3.
                    if (bos.size() < 10) {
                        mAdapter.loadMoreEnd();
                        mRecyclerViewUtil.setLoadMoreEnable(false);
                    }
                    formula_list.addAll(bos);
                    if (formula_list == null || formula_list.size() < 1) {
                        mAdapter.loadMoreEnd();
                    }
                } else {

                    // On failure the adapter's load-more footer is put in its end state before the
                    // redraw.
                    mAdapter.loadMoreEnd();
                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The type id comes first and the course id second; both are read back from the arguments in
     * onCreateView.
     */
    public static FormulaFragment newInstance(String type_id, String course_id) {
        FormulaFragment fragment = new FormulaFragment();
        Bundle args = new Bundle();
        args.putString("course_id", course_id);
        args.putString("type_id", type_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_content;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mAdapter = new FormulaListAdapter(mActivity, formula_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRvCommonGroup.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommonGroup.setAdapter(mAdapter);
        //设置上拉加载更多
        mRecyclerViewUtil = new RecyclerViewUtil(mRvCommonGroup);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before fetching, so the response's page is above 1 and its
                // rows are appended rather than replacing the list.
                currentPage++;
                getList();
            }
        });

        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {        //下拉刷新

            @Override
            public void onRefresh() {
                // Resets paging, so getList's page-1 branch clears the old rows when the response
                // arrives.
                currentPage = 1;
                getList();
            }
        });
    }


    @Override
    protected void initData() {

    }

    /**
     * One-based page index shared by load-more, refresh and the callback's stale-response check.
     */
    private int currentPage = 1;
    private String course_id = "";
    private String type_id = "";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Depends on the arguments set by newInstance.
        course_id = getArguments().getString("course_id");
        type_id = getArguments().getString("type_id");
        // Posted so the refresh spinner is shown once the layout is attached, then page 1 is
        // requested.
        mSrCommon.post(new Runnable() {
            @Override
            public void run() {
                if (mSrCommon != null) {
                    mSrCommon.setRefreshing(true);
                }
                currentPage = 1;
                getList();
            }
        });
        return view;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRvCommonGroup and mSrCommon, which is why the callbacks null-check mSrCommon.
        unbinder.unbind();
    }

}
