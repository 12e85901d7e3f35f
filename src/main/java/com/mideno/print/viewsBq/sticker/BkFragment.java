/*
 * Shows a two-column grid of BQBkListBO items passed in through the arguments and keeps at most
 * one of them selected. Tapping an unselected item clears all others, selects it and posts an
 * ADD_BQBK event carrying its path. Tapping the selected item only deselects it. A CANCLE_BQBK
 * event clears every selection. initView creates the adapter and registers with EventBus,
 * onCreateView copies the argument list into bk_list, and onDestroyView unbinds and unregisters.
 */
package com.mideno.print.viewsBq.sticker;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.BQBkListBO;
import com.mideno.print.utils.RecyclerViewUtil;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.viewsBq.sticker.adpter.BkListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BkFragment extends BaseSimpleFragment {

    Unbinder unbinder;
    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    private List<BQBkListBO> bk_list = new ArrayList<>();
    private BkListAdapter mAdapter;
    RecyclerViewUtil mRecyclerViewUtil;

    /**
     * The list is cast to Serializable, so it must be a serializable implementation such as
     * ArrayList, or the cast throws.
     */
    public static BkFragment newInstance(List<BQBkListBO> list, String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putString("course_id", id);
        BkFragment fragment = new BkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mAdapter = new BkListAdapter(mActivity, bk_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Deselecting posts no event, unlike selecting.
                if (bk_list.get(position).isSelect()) {
                    bk_list.get(position).setSelect(false);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Clears every flag first so that only the tapped item ends up selected.
                    for (int i = 0; i < bk_list.size(); i++) {
                        bk_list.get(i).setSelect(false);
                    }
                    bk_list.get(position).setSelect(true);
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EventBusEntity("ADD_BQBK", bk_list.get(position).getPath()));
                }

            }
        });
        mRvCommonGroup.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvCommonGroup.setAdapter(mAdapter);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBus) {
        switch (eventBus.getId()) {
            case "CANCLE_BQBK":
                for (int i = 0; i < bk_list.size(); i++) {
                    bk_list.get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Expects the arguments set by newInstance; the unchecked cast relies on "list" holding
        // BQBkListBO items.
        List<BQBkListBO> temps = (List<BQBkListBO>) getArguments().getSerializable("list");
        // Clearing first keeps a re-created view from showing the items twice.
        bk_list.clear();
        bk_list.addAll(temps);
        // mAdapter must already exist at this point, because it is created in initView.
        mAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops event delivery once the views are gone, matching the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bq_bk;
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
