package com.mideno.print.views.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Framework fragment for pager pages that loads its data only once it is shown. onCreateView
 * inflates setContentView; lazyLoad runs a single time per created view, as soon as the view
 * exists and the page is visible to the user (setUserVisibleHint from the pager adapter).
 */
public abstract class LazyLoadFragment extends Fragment {

    protected BaseActivity mActivity;
    private boolean isInit = false;
    private boolean isLoad = false;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setContentView(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    private void isCanLoadData() {
        if (!isInit || isLoad) {
            return;
        }
        if (getUserVisibleHint()) {
            isLoad = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }
}
