/*
 * Shows a picker of emoji stickers grouped into tabs; tapping a downloaded sticker posts its id on
 * the EventBus and closes the screen. onCreate binds views. initView then fills the groups and
 * grid from the ACache copies saved by the last fetch and wires the tab, label and item listeners.
 * getOfficeList then asks the server for fresh groups and, on a non-empty reply, rebuilds tabs and
 * labels and rewrites both cache entries. The tab strip and the LabelsView panel share the groups
 * list by index and select each other, while each bound grid cell downloads its image file and
 * only then accepts taps.
 */
package com.mideno.print.viewsBq.sticker;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.CollectFileBO;
import com.mideno.print.model.Emoji;
import com.mideno.print.model.EmojiGroup;
import com.mideno.print.model.Material;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BqEmojiToolActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rv_emoji)
    RecyclerView rvEmoji;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.cancle)
    ImageView cancle;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.office_ly)
    LinearLayout officeLy;
    @BindView(R.id.sc_tabLayout)
    TabLayout scTabLayout;
    @BindView(R.id.sc_btn_more)
    ImageView scBtnMore;
    @BindView(R.id.sc_sort_ly)
    LinearLayout scSortLy;
    @BindView(R.id.sc_emoji)
    RecyclerView scEmoji;
    @BindView(R.id.sc_ly)
    LinearLayout scLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.sc_labels)
    LabelsView scLabels;
    /**
     * Backing list handed to EmojiAdapter in initView; the adapter holds this same instance, so
     * every refresh clears and refills it and then calls notifyDataSetChanged instead of assigning
     * a new list.
     */
    private List<Emoji> emojis = new ArrayList<>();
    /**
     * Emoji groups in tab order: index i here is tab i and label i, which onItemClick,
     * onLabelClick and onTabSelected all rely on.
     */
    private List<EmojiGroup> groups = new ArrayList<>();
    private List<CollectFileBO> collectGroups = new ArrayList<>();
    private List<Material> collects = new ArrayList<>();
    private EmojiAdapter mEmojiAdapter;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqemoji_tool);
        ButterKnife.bind(this);
        // initView must run before getOfficeList, since the request's callback uses mEmojiAdapter
        // and the tab listener set up there.
        initView();
        getOfficeList();
    }

    /**
     * Restores the last fetched groups and first-group emojis from ACache so the screen has
     * content before the network reply, then creates the adapter and connects tabs, labels and
     * grid. With nothing cached the lists stay empty and no tabs exist until getOfficeList
     * succeeds.
     */
    private void initView() {
        ACache aCache = ACache.get(this);
        if (!TextUtils.isEmpty(aCache.getAsString(Contants.EMOJI_SORT))) {
            Log.e("read_cache", Contants.EMOJI_SORT);
            groups.addAll(JSON.parseArray(aCache.getAsString(Contants.EMOJI_SORT), EmojiGroup.class));
            // These tabs are added before the tab listener is attached further down, so selecting
            // the first added tab fires no callback; the grid's first contents come from
            // EMOJI_LIST instead.
            for (int i = 0; i < groups.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(groups.get(i).getName()));
            }
            labels.setLabels(groups, new LabelsView.LabelTextProvider<EmojiGroup>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, EmojiGroup data) {
                    return data.getName();
                }
            });
        }
        if (!TextUtils.isEmpty(aCache.getAsString(Contants.EMOJI_LIST))) {
            Log.e("read_cache", Contants.EMOJI_LIST);
            emojis.addAll(JSON.parseArray(aCache.getAsString(Contants.EMOJI_LIST), Emoji.class));


        }

        mEmojiAdapter = new EmojiAdapter(emojis);
        mEmojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A blank url means the sticker file has not finished downloading: the adapter
                // sets url only in the download's onSuccess, so until then a tap just shows a
                // toast asking the user to try again later.
                if (emojis.get(position) != null && !TextUtils.isEmpty(emojis.get(position).getUrl())) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("user_type", LoginUtils.getUserType(BqEmojiToolActivity.this));
                        // The group name comes from the selected tab, which matches the grid
                        // because onTabSelected refills emojis from the same index.
                        object.put("emjoy_name", groups.get(tabLayout.getSelectedTabPosition()).getName());
                        SensorsDataAPI.sharedInstance().track("x20_6_0_0", object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Listeners receive the emoji id as a string with the ADD_EMOJI key; the same
                    // id is the file name the adapter saves under PATH_STICKER_EMOJI.
                    EventBus.getDefault().post(new EventBusEntity("ADD_EMOJI", emojis.get(position).getId() + ""));
                    finish();

                } else
                    toast("图片下载中，请稍后再试！");
            }
        });
        // Four columns, matching the divisor used for itemWidth in EmojiAdapter.convert.
        rvEmoji.setLayoutManager(new GridLayoutManager(this, 4));
        rvEmoji.setAdapter(mEmojiAdapter);

        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                popLy.setVisibility(View.GONE);
                // Selecting the tab runs onTabSelected, which refills the grid and moves the label
                // selection, so labels and tabs stay in step through this one path.
                tabLayout.getTabAt(position).select();///选中对应的表情Tab
            }
        });
        labels.setSelects(0);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Replaces the grid with the chosen group's list; that group's getList() must not
                // be null or addAll throws.
                emojis.clear();
                emojis.addAll(groups.get(tab.getPosition()).getList());
                mEmojiAdapter.notifyDataSetChanged();
                // An empty group gets the empty_view layout as the adapter's placeholder.
                if (emojis.size() < 1) {
                    View emptyView = LayoutInflater.from(BqEmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                    mEmojiAdapter.setEmptyView(emptyView);
                }
                labels.setSelects(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Posts an empty parameter map to the emoticon endpoint. On success with at least one group it
     * replaces groups, rebuilds tabs, shows the first group in the grid, resets the labels and
     * saves groups plus the first group's emojis to ACache for initView next time. A null or empty
     * list only sets the empty view and keeps whatever was restored from cache; a failed request
     * changes nothing.
     */
    private void getOfficeList() {
        Map<String, Object> params = new HashMap<>();

        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.emoticon, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String result) {
                if (isSuccess) {
                    List<EmojiGroup> temper = JSON.parseArray(result, EmojiGroup.class);
                    if (temper != null && temper.size() >= 1) {
                        groups.clear();
                        groups.addAll(temper);
                        // Tabs are re-added here with the listener attached, so the first added
                        // tab becoming selected can run onTabSelected for index 0 before the
                        // explicit refill below; groups is already filled by then.
                        tabLayout.removeAllTabs();
                        for (int i = 0; i < groups.size(); i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(groups.get(i).getName()));
                        }
                        if (groups.size() > 0) {
                            groups.get(0).setSelect(true);
                            emojis.clear();
                            emojis.addAll(groups.get(0).getList());
                            mEmojiAdapter.notifyDataSetChanged();
                            labels.clearCompulsorys();
                            labels.setLabels(groups, new LabelsView.LabelTextProvider<EmojiGroup>() {
                                @Override
                                public CharSequence getLabelText(TextView label, int position, EmojiGroup data) {
                                    return data.getName();
                                }
                            });
                            ACache aCache = ACache.get(BqEmojiToolActivity.this);
                            // Both entries are written from the same reply so the cached tabs and
                            // the cached first grid page agree.
                            aCache.put(Contants.EMOJI_SORT, JSON.toJSONString(groups));
                            aCache.put(Contants.EMOJI_LIST, JSON.toJSONString(emojis));

                        }
                    } else {
                        View emptyView = LayoutInflater.from(BqEmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                        mEmojiAdapter.setEmptyView(emptyView);
                    }
                }
            }
        });

    }


    /**
     * The more button opens the label panel only when groups exist; cancel and a tap on the panel
     * itself both hide it.
     */
    @OnClick({R.id.back, R.id.btn_more, R.id.cancle, R.id.pop_ly, R.id.sc_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_more:
                if (groups.size() > 0)
                    popLy.setVisibility(View.VISIBLE);
                break;
            case R.id.cancle:
                popLy.setVisibility(View.GONE);
                break;
            case R.id.pop_ly:
                popLy.setVisibility(View.GONE);
                break;
            case R.id.sc_btn_more:
                if (collectGroups.size() > 0)
                    popLy.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the label panel is visible, any key press only hides it; super is skipped, so the
        // activity's default handling, such as closing on back, does not run for that press.
        if (popLy.isShown()) {
            popLy.setVisibility(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Grid adapter over emojis that sizes each cell to a quarter of the usable width and, for each
     * bound item, both shows the image with Glide and downloads the same image into the sticker
     * folder.
     */
    public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {
        private WindowManager windowManager;


        public EmojiAdapter(@Nullable List<Emoji> data) {
            super(R.layout.item_emoji, data);
            windowManager = getWindowManager();
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Emoji item) {
            LinearLayout itemLy = helper.getView(R.id.item_ly);
            // Cell side = (display width − 30dp) / 4; e.g. 1080px at density 3 gives (1080 − 90) /
            // 4 = 247px square, plus 10px margins on each side.
            int itemWidth = (windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(BqEmojiToolActivity.this, 30.0F)) / 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            params.setMargins(10, 10, 10, 10);
            itemLy.setLayoutParams(params);
            // Creates the sticker folder on demand so FileCallback has a directory to write into.
            File shit_path = new File(Contants.PATH_STICKER_EMOJI);
            if (!shit_path.exists())
                shit_path.mkdirs();

            ImageView imageView = helper.getView(R.id.iv_emoji);

            Glide.with((Context) mContext).load(item.getImage()).asBitmap().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(imageView);

            // convert runs on every bind, so scrolling a cell back into view starts another
            // download of the same image; the request is tagged with the adapter and the file is
            // named by the emoji id.
            OkGo.<File>get(item.getImage())
                    .tag(this)
                    .execute(new FileCallback(Contants.PATH_STICKER_EMOJI, item.getId() + "") {

                        @Override
                        public void onSuccess(Response<File> response) {
                            // Mutates the Emoji object held in emojis, so no notify call is needed
                            // for the next tap on this cell to pass the url check.
                            item.setUrl(item.getId() + "");
                        }
                    });


        }
    }
}
