/*
 * Shows a home screen with header entries that each open another screen, plus a two-column grid of
 * labels fetched from the server. onCreate binds the views. initView then fills the grid from the
 * ACache copy, and getList requests the labels. On a non-empty reply, getList replaces the list,
 * refreshes the adapter and writes the list back to the cache. book_list is shared state: the
 * adapter displays it and the item click handler indexes into it by position. Every category tap
 * sends a tracking event with the chosen name before the next screen opens.
 */
package com.mideno.print.views.chinese;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.ChinaListBO;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.utils.ACache;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChineseMainActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.idiom_ly)
    LinearLayout idiomLy;
    @BindView(R.id.poetic_ly)
    LinearLayout poeticLy;
    @BindView(R.id.composition_ly)
    LinearLayout compositionLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.ly_bihua)
    LinearLayout lyBihua;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private BookAdapter mAdapter;
    List<ChinaListBO> book_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_china);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initView relies on recycleView and scrollView being set.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(ChineseMainActivity.this, Color.parseColor("#36D1BF"),0);
        // initView runs first so that mAdapter exists before the getList callback calls
        // notifyDataSetChanged on it.
        initView();
        getList();
    }

    private void getList() {
        final HashMap<String, Object> map = new HashMap<>();

        MidenoService.postOkhttp(ChineseMainActivity.this, ParamUtil.requestBody(map), ServiceInterface.get_poetry_label, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String info, String responseBody) {
                if (success) {
                    List<ChinaListBO> list_more = new ArrayList<>();
                    list_more = JSON.parseArray(responseBody, ChinaListBO.class);

                    // A null or empty reply leaves book_list untouched, so the cached labels shown
                    // by initView stay on screen.
                    if (list_more == null || list_more.size() < 1) {

                    } else {
                        // Clearing before adding replaces the cached items instead of appending
                        // duplicates. The list object itself is kept because the adapter was built
                        // on it.
                        book_list.clear();
                        book_list.addAll(list_more);
                        mAdapter.notifyDataSetChanged();
                        // Saving the fresh list as JSON lets the next launch show it before its
                        // own request completes.
                        ACache.get(ChineseMainActivity.this).put(Contants.CHINA_MAIN_LIST, JSON.toJSONString(book_list));
                    }

                }
            }
        });
    }

    private void initView() {
        ACache mCache = ACache.get(ChineseMainActivity.this);
        // Reading the cache first lets the grid show the last fetched labels at once. A missing or
        // empty entry skips this, and the grid starts empty.
        if (!TextUtils.isEmpty(mCache.getAsString(Contants.CHINA_MAIN_LIST))) {
            Log.e("read_cache", Contants.CHINA_MAIN_LIST);
            book_list.addAll(JSON.parseArray(mCache.getAsString(Contants.CHINA_MAIN_LIST), ChinaListBO.class));
        }

        mAdapter = new BookAdapter(book_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ChineseMainActivity.this, PoeticActivity.class);
                // position indexes book_list directly, which matches the adapter's rows because
                // the adapter holds this same list.
                intent.putExtra("type_name", book_list.get(position).getName());
                startActivity(intent);
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("select_sort", book_list.get(position).getName());
                    SensorsDataAPI.sharedInstance().track("x8_7_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Two columns, which BookAdapter matches by sizing each cell image to half the usable
        // screen width.
        recycleView.setLayoutManager(new GridLayoutManager(ChineseMainActivity.this, 2));
        recycleView.setAdapter(mAdapter);

        // Returns the enclosing scroll view to its top once the grid is attached.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * The binding class wires each listed id to this method, and the switch dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.back, R.id.search_ly, R.id.idiom_ly, R.id.composition_ly, R.id.poetic_ly,R.id.ly_bihua})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_ly:
                jumpToOtherActivity(new Intent(ChineseMainActivity.this, SearchActivity.class), false);
                break;
            case R.id.idiom_ly:
                // Each category tap records event x8_7_0_0 with a fixed select_sort label. A
                // JSONException is only printed, and the screen still opens.
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("select_sort", "成语");
                    SensorsDataAPI.sharedInstance().track("x8_7_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpToOtherActivity(new Intent(ChineseMainActivity.this, IdiomActivity.class), false);
                break;
            case R.id.poetic_ly:
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("select_sort", "古诗文");
                    SensorsDataAPI.sharedInstance().track("x8_7_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpToOtherActivity(new Intent(ChineseMainActivity.this, PoeticActivity.class), false);
                break;
            case R.id.composition_ly:
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("select_sort", "英语作文");
                    SensorsDataAPI.sharedInstance().track("x8_7_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpToOtherActivity(new Intent(ChineseMainActivity.this, CompositionMainActivity.class), false);
                break;
            case R.id.ly_bihua:
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("select_sort", "笔画");
                    SensorsDataAPI.sharedInstance().track("x8_7_0_0", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpToOtherActivity(new Intent(ChineseMainActivity.this, BihuaActivity.class), false);
                break;
        }
    }

    /**
     * Grid adapter over ChinaListBO items. It captures the activity's WindowManager at
     * construction and reads the screen width from it for every cell.
     */
    public class BookAdapter extends BaseQuickAdapter<ChinaListBO, BaseViewHolder> {
        private WindowManager windowManager = null;

        public BookAdapter(@Nullable List<ChinaListBO> data) {
            super(R.layout.item_china_list, data);
            windowManager = getWindowManager();
        }

        @Override
        protected void convert(final BaseViewHolder helper, ChinaListBO item) {
            ImageView icon = helper.getView(R.id.bg_img);
            // Cell width is the screen width minus 40dp, halved for two columns. For example, a
            // 1080 px screen where 40dp converts to 120 px gives (1080 - 120) / 2 = 480 px.
            int width = (windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(ChineseMainActivity.this, 40)) / 2;
            // Height is half the width, so the example cell is 480 x 240 px.
            int height = Integer.valueOf(width / 2);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
            // These margins are raw pixels, not dp: 10 px above and below each image.
            param.setMargins(0, 10, 0, 10);
            icon.setLayoutParams(param);
            // Loads the item's image as a bitmap and caches the downloaded source on disk. It
            // shows R.drawable.mrtx until the image arrives and skips the fade animation.
            Glide.with(mContext).
                    load(item.getImage()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.mrtx).dontAnimate()
                    .into(icon);
        }

    }
}
