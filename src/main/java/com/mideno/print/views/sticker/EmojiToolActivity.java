/*
 * Shows a sticker picker with two sources: an official emoji catalogue fetched from the server,
 * and the user's collected materials, each grouped into tabs mirrored by a label popup. Official
 * groups are cached in ACache and drawn from the cache before the network reply arrives; collected
 * groups are fetched only when the collect tab is chosen after a login check. Each adapter
 * displays a thumbnail and also downloads the full image into Contants.PATH_STICKER_EMOJI under
 * the item id. An item can be picked only after its download succeeds; picking posts an ADD_EMOJI
 * EventBus event carrying that id and finishes the activity.
 */
package com.mideno.print.views.sticker;

import android.graphics.Color;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EmojiToolActivity extends BaseActivity {

    @BindView(R.id.office_tv)
    TextView officeTv;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    @BindView(R.id.sc_btn_more)
    ImageView scBtnMore;
    @BindView(R.id.sc_tabLayout)
    TabLayout scTabLayout;
    @BindView(R.id.sc_labels)
    LabelsView scLabels;
    @BindView(R.id.sc_sort_ly)
    LinearLayout scSortLy;
    @BindView(R.id.rv_emoji)
    RecyclerView rvEmoji;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.cancle)
    ImageView cancle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.office_ly)
    LinearLayout officeLy;
    @BindView(R.id.sc_emoji)
    RecyclerView scEmoji;
    @BindView(R.id.sc_ly)
    LinearLayout scLy;
    /**
     * Backing list for mEmojiAdapter, which is given this list. The code changes it in place with
     * clear/addAll and then calls notifyDataSetChanged, so it must never be replaced by a new
     * list.
     */
    private List<Emoji> emojis = new ArrayList<>();
    private EmojiAdapter mEmojiAdapter;
    private ScAdapter mScAdapter;
    /**
     * Official groups in tab order; a tab position in tabLayout and a label position in labels
     * both index into this list.
     */
    private List<EmojiGroup> groups = new ArrayList<>();
    /**
     * Collected groups in scTabLayout order; scLabels positions index into it the same way.
     */
    private List<CollectFileBO> collectGroups = new ArrayList<>();
    /**
     * Backing list for mScAdapter, refilled in place from the selected collect group's
     * getList_data().
     */
    private List<Material> collects = new ArrayList<>();
    // Ids of collected items whose download has finished.
    private Set<String> downloadedScIds = new HashSet<>();
    /**
     * Page sent to getScList; it is reset to 1 each time the collect tab is opened, so only the
     * first page is requested here.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_tool);
        ButterKnife.bind(this);
        // initView must run before getOfficeList, because the network callback uses mEmojiAdapter,
        // labels and tabLayout, which initView sets up.
        initView();
        getOfficeList();
    }

    /**
     * Builds both grids, their click handlers and the tab and label listeners, and fills the
     * official tab from cache when a cached copy exists.
     */
    private void initView() {
        ACache mCache = ACache.get(this);
        // The cached groups are shown immediately as tabs and labels; getOfficeList later replaces
        // them when the server replies with a non-empty list.
        if (!TextUtils.isEmpty(mCache.getAsString(Contants.EMOJI_SORT))) {
            Log.e("read_cache", Contants.EMOJI_SORT);
            groups.addAll(JSON.parseArray(mCache.getAsString(Contants.EMOJI_SORT), EmojiGroup.class));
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
        if (!TextUtils.isEmpty(mCache.getAsString(Contants.EMOJI_LIST))) {
            Log.e("read_cache", Contants.EMOJI_LIST);
            emojis.addAll(JSON.parseArray(mCache.getAsString(Contants.EMOJI_LIST), Emoji.class));
        }
        mEmojiAdapter = new EmojiAdapter(emojis);
        mEmojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // url stays empty until EmojiAdapter's download succeeds, so a tap on an item
                // whose file is not on disk yet only shows a "downloading, try again later" toast.
                if(emojis.get(position)==null|| TextUtils.isEmpty(emojis.get(position).getUrl())){
                    toast("图片下载中，请稍后再试！");
                    return;
                }
                try {
                    // Analytics report the name of the group under the selected tab, read from
                    // groups by the same position.
                    JSONObject properties = new JSONObject();
                    properties.put("user_type", LoginUtils.getUserType(EmojiToolActivity.this));
                    properties.put("emjoy_name",groups.get(tabLayout.getSelectedTabPosition()).getName());
                    SensorsDataAPI.sharedInstance().track("x20_6_0_0",properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only the id is sent; it is also the file name that the adapter's download wrote
                // into the sticker directory.
                EventBus.getDefault().post(new EventBusEntity("ADD_EMOJI", emojis.get(position).getId() + ""));
                finish();
            }
        });
        // Four columns, matching the width / 4 cell size in EmojiAdapter.convert.
        rvEmoji.setLayoutManager(new GridLayoutManager(this, 4));
        rvEmoji.setAdapter(mEmojiAdapter);
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                popLy.setVisibility(View.GONE);

                // Selecting the tab runs the tabLayout listener, which refills the grid, so the
                // label click needs no refill of its own.
                tabLayout.getTabAt(position).select();

            }
        });

        scLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                popLy.setVisibility(View.GONE);

                scTabLayout.getTabAt(position).select();

            }
        });


        // Both label panels start with the first group marked, matching the first tab.
        labels.setSelects(new int[]{0});
        scLabels.setSelects(new int[]{0});
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Refills the grid from the chosen group and marks the same index in labels, so
                // the popup highlights the current tab.
                emojis.clear();
                emojis.addAll(groups.get(tab.getPosition()).getList());
                mEmojiAdapter.notifyDataSetChanged();
                if (emojis.size() < 1) {
                    View view = LayoutInflater.from(EmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                    mEmojiAdapter.setEmptyView(view);
                }
                labels.setSelects(new int[]{tab.getPosition()});
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // This listener reads mScAdapter, which is assigned below; in this code sc tabs are added
        // only in getScList's callback, after initView has returned.
        scTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                collects.clear();
                collects.addAll(collectGroups.get(tab.getPosition()).getList_data());
                mScAdapter.notifyDataSetChanged();
                if (collects.size() < 1) {
                    View view = LayoutInflater.from(EmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                    mScAdapter.setEmptyView(view);
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mScAdapter = new ScAdapter(collects);
        mScAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collected items have no url field to mark, so readiness is tracked by id in
                // downloadedScIds, which ScAdapter fills when a download succeeds.
                if (collects.get(position) == null || !downloadedScIds.contains(collects.get(position).getId() + "")) {
                    toast("图片下载中，请稍后再试！");
                    return;
                }
                EventBus.getDefault().post(new EventBusEntity("ADD_EMOJI", collects.get(position).getId()+""));
                finish();
            }
        });
        // Three columns, matching the width / 3 cell size in ScAdapter.convert.
        scEmoji.setLayoutManager(new GridLayoutManager(this, 3));
        scEmoji.setAdapter(mScAdapter);
    }



    /**
     * Binds collected Material items into square cells. It shows the thumbnail URL and downloads
     * the full image URL into the sticker directory.
     */
    public class ScAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {
        WindowManager windowManager = getWindowManager();

        public ScAdapter(@Nullable List<Material> data) {
            super(R.layout.item_emoji, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Material item) {
            LinearLayout ly = helper.getView(R.id.item_ly);
            // Cell side is the screen width, less the value DensityUtils.dip2px returns for 30,
            // split into three. For example, a 1080 px width with dip2px returning 90 gives 990 /
            // 3 = 330 px squares, each with a 10 px margin on every side.
            int wid = windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(EmojiToolActivity.this, 30);
            int width = wid / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(10, 10, 10, 10);
            ly.setLayoutParams(params);

            ImageView imageView = helper.getView(R.id.iv_emoji);
            // The directory is created before the download so that FileCallback has a place to
            // write the file.
            final File fileDir = new File(Contants.PATH_STICKER_EMOJI);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            // Only the small thumbnail is shown, with a 3-radius rounded transform applied after
            // the center crop.
            Glide.with(mContext).load(item.getImage_url_thumb()).asBitmap().transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 3))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(imageView);
            // A download starts each time a cell is bound, so rebinding on scroll fetches the file
            // again. The file is named by the item id, the same string posted on selection.
            OkGo.<File>get(item.getImage_url()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_EMOJI, item.getId() + "") {
                @Override
                public void onSuccess(Response<File> response) {
                    // Records the id so the click handler accepts this item from now on.
                    downloadedScIds.add(item.getId() + "");
                }
            });
        }
    }

    /**
     * Binds official Emoji items into square cells, a quarter of the usable width each. It is laid
     * out like ScAdapter, but one URL serves both display and download.
     */
    public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {
        WindowManager windowManager = getWindowManager();

        public EmojiAdapter(@Nullable List<Emoji> data) {
            super(R.layout.item_emoji, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Emoji item) {
            LinearLayout ly = helper.getView(R.id.item_ly);
            int wid = windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(EmojiToolActivity.this, 30);
            int width = wid / 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(10, 10, 10, 10);
            ly.setLayoutParams(params);

            final File fileDir = new File(Contants.PATH_STICKER_EMOJI);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            ImageView imageView = helper.getView(R.id.iv_emoji);
            // getImage() is used both for display and for the file download below.
            Glide.with(mContext).load(item.getImage()).asBitmap().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(imageView);
            OkGo.<File>get(item.getImage()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_EMOJI, item.getId() + "") {
                @Override
                public void onSuccess(Response<File> response) {
                    // a non-empty url marks the emoji as downloaded and selectable
                    item.setUrl(item.getId() + "");
                }
            });
        }
    }


    /**
     * Requests the emoticon group list with no parameters, then rebuilds tabs, labels and the grid
     * from the first group, and refreshes the cache.
     */
    private void getOfficeList() {
        Map<String, String> map = new HashMap<>();
        FormBody.Builder json = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(this, json, ServiceInterface.emoticon, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                if (success) {
                    List<EmojiGroup> temps = JSON.parseArray(result, EmojiGroup.class);
                    // A null or empty reply only sets the empty view; any groups already drawn
                    // from cache stay on screen.
                    if (temps == null || temps.size() < 1) {
                        View view = LayoutInflater.from(EmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                        mEmojiAdapter.setEmptyView(view);
                        return;
                    }
                    // The old groups are replaced rather than merged, so tabs are removed and
                    // rebuilt to keep tab positions aligned with list indexes.
                    groups.clear();
                    groups.addAll(temps);
                    tabLayout.removeAllTabs();
                    for (int i = 0; i < groups.size(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setText(groups.get(i).getName()));
                    }

                    if (groups.size() > 0) {
                        groups.get(0).setSelect(true);
                        emojis.clear();
                        emojis.addAll(groups.get(0).getList());
                        mEmojiAdapter.notifyDataSetChanged();
                        // Clears any compulsory label marks before the labels are reset to the new
                        // group list.
                        labels.clearCompulsorys();
                        labels.setLabels(groups, new LabelsView.LabelTextProvider<EmojiGroup>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, EmojiGroup data) {
                                return data.getName();
                            }
                        });
                        // Both keys are written together so the next launch can show these tabs
                        // and the first group's emojis before the network reply.
                        ACache mCache = ACache.get(EmojiToolActivity.this);
                        mCache.put(Contants.EMOJI_SORT, JSON.toJSONString(groups));
                        mCache.put(Contants.EMOJI_LIST, JSON.toJSONString(emojis));
                    }
                }
            }
        });
    }

    /**
     * Fetches the user's collected groups for the given page and rebuilds scTabLayout, scLabels
     * and the collect grid from the first group. Nothing is cached here.
     */
    private void getScList(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        FormBody.Builder json = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(this, json, ServiceInterface.my_collect_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                if (success) {
                    List<CollectFileBO> temps = JSON.parseArray(result, CollectFileBO.class);
                    // An empty reply keeps any earlier collect tabs and only sets the empty view.
                    if (temps == null || temps.size() < 1) {
                        View view = LayoutInflater.from(EmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                        mScAdapter.setEmptyView(view);
                        return;
                    }
                    collectGroups.clear();
                    collectGroups.addAll(temps);
                    scTabLayout.removeAllTabs();
                    for (int i = 0; i < collectGroups.size(); i++) {
                        scTabLayout.addTab(scTabLayout.newTab().setText(collectGroups.get(i).getName()));
                    }

                    if (collectGroups.size() > 0) {
                        collectGroups.get(0).setSelect(true);
                        collects.clear();
                        collects.addAll(collectGroups.get(0).getList_data());
                        mScAdapter.notifyDataSetChanged();
                        if (collects.size() < 1) {
                            View view = LayoutInflater.from(EmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                            mScAdapter.setEmptyView(view);
                        }
                        scLabels.setLabels(collectGroups, new LabelsView.LabelTextProvider<CollectFileBO>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, CollectFileBO data) {
                                return data.getName();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Handles the source switch, the popup open and close buttons, and back. labels and scLabels
     * share popLy, so switching source also swaps which label panel is visible inside it.
     */
    @OnClick({R.id.office_tv, R.id.sc_tv, R.id.back, R.id.btn_more, R.id.cancle,R.id.pop_ly,R.id.sc_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.office_tv:
                officeTv.setBackgroundResource(R.drawable.btn_material_theme);
                scTv.setBackgroundResource(R.drawable.btn_material_gray);
                officeTv.setTextColor(Color.parseColor("#ffffff"));
                scTv.setTextColor(Color.parseColor("#999999"));
                officeLy.setVisibility(View.VISIBLE);
                scLy.setVisibility(View.GONE);
                scLabels.setVisibility(View.GONE);
                labels.setVisibility(View.VISIBLE);
                break;
            case R.id.sc_tv:
                // When the user is not logged in, the click stops here and the view stays on the
                // official source.
                if(LoginUtils.isNoLogin(this)){
                    return;
                }
                // The collect list is fetched again on every switch to this source, starting from
                // page 1.
                currentPage=1;
                getScList(currentPage);

                scTv.setBackgroundResource(R.drawable.btn_material_theme2);
                officeTv.setBackgroundResource(R.drawable.btn_material_gray2);
                scTv.setTextColor(Color.parseColor("#ffffff"));
                officeTv.setTextColor(Color.parseColor("#999999"));
                scLy.setVisibility(View.VISIBLE);
                officeLy.setVisibility(View.GONE);
                scLabels.setVisibility(View.VISIBLE);
                labels.setVisibility(View.GONE);
                break;
            case R.id.back:
                finish();
                break;

            // The popup opens only when there is at least one group to list.
            case R.id.btn_more:
                if (groups.size() > 0)
                    popLy.setVisibility(View.VISIBLE);

                break;

            case R.id.cancle:
                popLy.setVisibility(View.GONE);
                break;

            case R.id.sc_btn_more:
                if (collectGroups.size() > 0)
                    popLy.setVisibility(View.VISIBLE);
                break;

            // Tapping the popup backdrop hides it, the same as the cancel button.
            case R.id.pop_ly:
                popLy.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * While the popup is showing, any key hides it and super is skipped, so a back press closes
     * the popup instead of finishing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (popLy.isShown()) {
            popLy.setVisibility(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
