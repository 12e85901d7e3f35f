package com.mideno.print.views.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's framework fragments. The host is always a BaseActivity and is kept in
 * mActivity from onAttach, so getLayoutId may already use it. onCreateView inflates getLayoutId,
 * binds the subclass's views and runs initView, setListener and initData, in that order, so a
 * subclass's onCreateView finds them done after super.onCreateView.
 */
public abstract class BaseSimpleFragment extends Fragment {

    protected BaseActivity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void initData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        setListener();
        initData();
        return view;
    }

    public boolean isLiving(Activity activity) {
        return mActivity != null && mActivity.isLiving(activity);
    }

    public void showLoading(String msg) {
        if (mActivity != null) {
            mActivity.showLoading(msg);
        }
    }

    public void dismissLoading() {
        if (mActivity != null) {
            mActivity.dismissLoading();
        }
    }
}
