/*
 * Shows bills fetched from the server in a three-column grid and opens EditBillActivity for the
 * tapped bill. Views are bound in onCreateView, and initView then builds the adapter and starts
 * the first load. getMoreBills is the loader for both that first load and pull-to-refresh. mMores
 * is the one list shared by the adapter, the click handler and the network callback, so it is
 * refilled in place. onDestroyView unbinds the views, and the callback checks for that before
 * touching them.
 */
package com.mideno.print.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mideno.print.model.Bill;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BillFragment extends BaseSimpleFragment {
    @BindView(R.id.rv_more)
    RecyclerView mRvMore;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout mSrMore;
    private BillAdapter mMoreAdapter;
    private List<Bill> mMores;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    /**
     * Set in onCreateView and released in onDestroyView; releasing it sets mRvMore and mSrMore to
     * null.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle savedInstanceState) {
        View view = super.onCreateView(pInflater, pContainer, savedInstanceState);
        // Binding runs on the view the superclass returns, so rv_more and sr_common must be in
        // that tree.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mSrMore is null, so a response that arrives later returns early in
        // getMoreBills.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initView(View view, Bundle bundle) {
        mMores = new ArrayList<>();
        mMoreAdapter = new BillAdapter(mMores);
        mMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The editor opens only when isFastClick returns true for this tap.
                if (ClickUtils.isFastClick()) {
                    Intent intent = new Intent(mActivity, EditBillActivity.class);
                    // position indexes mMores directly, so it must be the list the adapter
                    // displays.
                    intent.putExtra("data", mMores.get(position));
                    startActivity(intent);
                }
            }
        });
        mRvMore.setAdapter(mMoreAdapter);
        // Three columns: seven bills, for example, fill rows of 3, 3 and 1.
        mRvMore.setLayoutManager(new GridLayoutManager(mActivity, 3));
        //下拉刷新
        mSrMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMoreBills();
            }
        });
        // Posting defers this until the view is attached, so the spinner shows for the initial
        // load started here.
        mSrMore.post(new Runnable() {
            @Override
            public void run() {
                mSrMore.setRefreshing(true);
                getMoreBills();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
    public void getMoreBills() {
        // Nothing is put in the map; the request is built from it as it stands.
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = ParamUtil.requestParams(params);
        MidenoService.post(mActivity, requestParams, ServiceInterface.sticky, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                // Null once the view has been unbound, and the response is then dropped.
                if (mSrMore == null) {
                    return;
                }
                // The spinner stops on both success and failure; on failure the list keeps its
                // previous items.
                mSrMore.setRefreshing(false);
                if (success) {
                    List<Bill> bills = JSON.parseArray(data, Bill.class);
                    // Cleared and refilled rather than reassigned, because the adapter and the
                    // click handler hold this same list object.
                    mMores.clear();
                    mMores.addAll(bills);
                    mMoreAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
