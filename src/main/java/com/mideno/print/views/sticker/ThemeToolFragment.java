/*
 * Fills a four-column grid from the cached theme list first. When the request succeeds, it
 * replaces the list with the server's and writes that list back to the cache. A tap clears every
 * theme's select flag and then sets the tapped one to the opposite of its old state, so at most
 * one theme is selected at a time. The network reply writes through themeAdapter, which initView
 * creates.
 */
package com.mideno.print.views.sticker;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.mideno.print.model.Theme;
import com.mideno.print.utils.ACache;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Theme panel of the sticker editor: the themes from the server (cached for the next opening).
 * Choosing one posts ADD_THEME with it; choosing the chosen one again posts ADD_THEME with null.
 */
public class ThemeToolFragment extends BaseSimpleFragment {

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.rv_theme)
    RecyclerView mRvTheme;
    Unbinder unbinder;
    private ThemeAdapter themeAdapter;
    /**
     * Shared by the adapter, the click handler and the network reply; it is cleared and refilled
     * in place, so the adapter keeps seeing the same list.
     */
    private final List<Theme> themes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_tool;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        String cache = ACache.get(mActivity).getAsString(Contants.THEME_LIST);
        if (!TextUtils.isEmpty(cache)) {
            // The cache holds the JSON written after the last successful request, so a cached list
            // shows before the network answers.
            themes.addAll(JSON.parseArray(cache, Theme.class));
        }
        themeAdapter = new ThemeAdapter(themes);
        themeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, tapping the selected theme gives select false, so all themes end
                // unselected and ADD_THEME carries null. Tapping another theme selects only that
                // one.
                boolean select = !themes.get(position).isSelect();
                for (int i = 0; i < themes.size(); i++) {
                    themes.get(i).setSelect(false);
                }
                themes.get(position).setSelect(select);
                EventBus.getDefault().post(new EventBusEntity("ADD_THEME", select ? themes.get(position) : null));
                adapter.notifyDataSetChanged();
            }
        });
        mRvTheme.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvTheme.setAdapter(themeAdapter);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        MidenoService.postOkhttp(mActivity, ParamUtil.requestBody(new HashMap<String, Object>()), ServiceInterface.theme, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                // The reply can arrive after the fragment has left its activity; these checks skip
                // the update then.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // isDestroyed exists only from API 17, hence the version check before calling it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
                    return;
                }
                if (success) {
                    List<Theme> temps = JSON.parseArray(result, Theme.class);
                    // When parsing gives null, the list already on screen, for example the cached
                    // one, stays as it is.
                    if (temps == null) {
                        return;
                    }
                    themes.clear();
                    themes.addAll(temps);
                    themeAdapter.notifyDataSetChanged();
                    // Cached after the adapter update, from the freshly received list.
                    ACache.get(mActivity).put(Contants.THEME_LIST, JSON.toJSONString(themes));
                }
            }
        });
    }

    /** Shows the panel's content; does nothing before the views are bound. */
    public void init() {
        if (mLlContent == null) {
            return;
        }
        mLlContent.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on onCreateView having run for this
        // view.
        unbinder.unbind();
    }
}
