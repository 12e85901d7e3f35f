/*
 * Shows a paged list of label templates for one type id and course id, fetched from the
 * get_list_by_thetype endpoint. Pull-to-refresh, the first post after the view is created, and the
 * REFRESH_MOULD and SEARCH_MATERIAL bus events all reset currentPage to 1 before calling getList.
 * The RecyclerViewUtil load-more hook advances the page first. getList's callback fills
 * mould_list, which MouldListAdapter draws from the same list object. Views are bound in
 * onCreateView and nulled in onDestroyView, which is why the callbacks check mSrCommon.
 */
package com.mideno.print.viewsBq.mould;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.MouldBO;
import com.mideno.print.model.MouldListBO;
import com.mideno.print.utils.RecyclerViewUtil;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.viewsBq.main.BQMaterialFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MouldFragment extends BaseSimpleFragment {
    Unbinder unbinder;

    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout mSrCommon;

    private MouldListAdapter mAdapter;
    /**
     * Same list object MouldListAdapter holds as list_data: getList clears it on page 1 and
     * appends later pages, and the adapter may remove rows from it directly.
     */
    private List<MouldListBO> mould_list = new ArrayList<>();
    private int currentPage = 1;
    private String course_id = "";
    private String type_id = "";

    RecyclerViewUtil mRecyclerViewUtil;

    /**
     * Fragments should be built here so that onCreateView finds both ids in the arguments bundle.
     */
    public static MouldFragment newInstance(String type_id, String course_id) {
        MouldFragment courseGroupFragment = new MouldFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", course_id);
        bundle.putString("type_id", type_id);
        courseGroupFragment.setArguments(bundle);
        return courseGroupFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_content;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mAdapter = new MouldListAdapter(mActivity, mould_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRvCommonGroup.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommonGroup.setAdapter(mAdapter);

        mRecyclerViewUtil = new RecyclerViewUtil(mRvCommonGroup);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage += 1;
                getList();
            }
        });

        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getList();
            }
        });
    }

    /**
     * Every MouldFragment with a live view is registered, so one posted event reloads page 1 in
     * each tab. SEARCH_MATERIAL takes effect through BQMaterialFragment.mSearchKey, which getList
     * reads. REFRESH_MOULD is posted by MouldListAdapter when uncollecting empties its list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity messageEvent) {
        switch (messageEvent.getId()) {
            case "REFRESH_MOULD":
                currentPage = 1;
                getList();
                break;
            case "SEARCH_MATERIAL"://搜索
                currentPage = 1;
                getList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Returns without sending anything when the host activity is gone, finishing or destroyed, or
     * when the fragment is detached, so a late refresh or event cannot touch a dead screen.
     * isDestroyed exists only from API 17, hence the version check.
     */
    public void getList() {
        if (getActivity() == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                return;
            }
        }
        if (!isAdded()) {
            return;
        }

        HashMap<String, Object> goods_map = new HashMap<>();
        goods_map.put("page", currentPage);
        goods_map.put("the_type", course_id);
        goods_map.put("type_id", type_id);
        goods_map.put("type", "1");
        // The search term is static state shared with BQMaterialFragment and is sent only when
        // non-empty, so clearing it brings back the unfiltered list.
        if (!TextUtils.isEmpty(BQMaterialFragment.mSearchKey)) {
            goods_map.put("search_name", BQMaterialFragment.mSearchKey);
            Log.e("search_name", BQMaterialFragment.mSearchKey);
        }
        Log.e("the_type", course_id);
        Log.e("type_id", type_id);
        Log.e("page", currentPage + "");
        // Captured at send time so the callback decides between clearing and appending by the page
        // it asked for, even if currentPage moved meanwhile, for example through a refresh during
        // a load-more.
        final int requestPage = currentPage;
        FormBody.Builder builder = ParamUtil.requestBody(goods_map);
        MidenoService.postOkhttp(mActivity, builder, ServiceInterface.get_list_by_thetype, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean issuccess, String message, String json) {
                if (mSrCommon != null) {
                    mSrCommon.setRefreshing(false);
                }
                if (issuccess) {
                    MouldBO mBO = JSON.parseObject(json, MouldBO.class);
                    // A first page replaces the list and turns load-more back on, which an earlier
                    // short page may have switched off.
                    if (requestPage == 1) {
                        mould_list.clear();
                        mRecyclerViewUtil.setLoadMoreEnable(true);
                    }
                    // Fewer than 10 rows marks the last page. If page 1 returns 10 rows, load-more
                    // stays on; if page 2 then returns 4 rows, load-more ends and 14 rows are
                    // shown.
                    if (mBO.getList().size() < 10) {
                        mAdapter.loadMoreEnd();
                        mRecyclerViewUtil.setLoadMoreEnable(false);
                    }
                    mould_list.addAll(mBO.getList());
                    // If the list is still empty after appending, the empty view is installed and
                    // load-more is ended.
                    if (mould_list == null || mould_list.size() < 1) {
                        View empty_view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(empty_view);
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        course_id = getArguments().getString("course_id");
        type_id = getArguments().getString("type_id");

        // Posted so the first load runs after the view is attached and the spinner can show.
        // mSrCommon is checked because onDestroyView may null it before the runnable runs.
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

    /**
     * Unregistering here matches the register in onCreateView, so events stop reaching a fragment
     * whose bound views are now null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the page counter on resume only while no entries are loaded.
        if (mould_list.isEmpty()) {
            currentPage = 1;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
