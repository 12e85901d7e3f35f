/*
 * Shows a four-column grid of symbol entries handed over as a serialized list in the fragment's
 * arguments. newInstance packs the list and an id into a Bundle. onCreateView binds the views and
 * refills fh_list from that Bundle, and initView builds the adapter over fh_list and attaches it
 * to the grid.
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

import com.mideno.print.R;
import com.mideno.print.model.BQBkListBO;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.viewsBq.sticker.adpter.FhListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 符号: grid of the BQBkListBO symbols passed in through newInstance. Tapping one downloads it
 * and posts SELECTED_FH (FhListAdapter), which adds it to the label.
 */
public class FhFragment extends BaseSimpleFragment {

    Unbinder unbinder;
    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    private List<BQBkListBO> fh_list = new ArrayList<>();
    private FhListAdapter mAdapter;

    public static FhFragment newInstance(List<BQBkListBO> list, String id) {
        Bundle bundle = new Bundle();
        // The cast needs the passed list to be Serializable at runtime, such as an ArrayList, or
        // it throws ClassCastException.
        bundle.putSerializable("list", (Serializable) list);
        bundle.putString("course_id", id);
        FhFragment fragment = new FhFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Cleared first because the fragment keeps fh_list when only its view is rebuilt, so
        // refilling would otherwise duplicate every entry.
        fh_list.clear();
        // getArguments is null when the fragment was built without newInstance, which would throw
        // here.
        fh_list.addAll((List<BQBkListBO>) getArguments().getSerializable("list"));
        return view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mAdapter = new FhListAdapter(mActivity, fh_list);
        mRvCommonGroup.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvCommonGroup.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bq_bk;
    }
}
