/*
 * Provides the text-styling panel of a sticker editor, with three sub-panels for font, alignment
 * and speech bubbles that the title icons switch between. The fragment never styles the text
 * itself: each user action is posted as an EventBus event such as CHANGE_FONT, FONT_BOLD,
 * FONT_GRAVITY, CHANGE_LINE_SPACE, TYPEFACE or ADD_BUBBLE for a subscriber elsewhere to apply. In
 * the other direction, an INIT_TEXT event carries a TextBo whose size, spacing, style, alignment
 * and typeface are pushed back into the controls. The font grid is rebuilt from a stored list on
 * each initText call, and the bubble grid is filled page by page from the server with load-more
 * paging. Views are bound and the EventBus subscription is registered in onCreateView, and both
 * are released in onDestroyView.
 */
package com.mideno.print.views.sticker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.Bubble;
import com.mideno.print.model.TextBo;
import com.mideno.print.model.Ttf;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TextToolFragment extends BaseSimpleFragment {

    /**
     * These views are bound by ButterKnife in onCreateView and cleared by unbinder.unbind() in
     * onDestroyView, so they are null outside that window; init() checks one of them for this
     * reason.
     */
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.iv_font_reduce)
    ImageView ivFontReduce;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.iv_font_add)
    ImageView ivFontAdd;
    @BindView(R.id.ll_font)
    NestedScrollView mLlFont;
    @BindView(R.id.iv_align_left)
    ImageView mIvAlignLeft;
    @BindView(R.id.iv_align_center)
    ImageView mIvAlignCenter;
    @BindView(R.id.iv_align_right)
    ImageView mIvAlignRight;
    @BindView(R.id.iv_bold)
    ImageView mIvBold;
    @BindView(R.id.iv_underline)
    ImageView mIvUnderline;
    @BindView(R.id.iv_italic)
    ImageView mIvItalic;
    @BindView(R.id.ll_align)
    ScrollView mLlAlign;
    @BindView(R.id.line_title_font)
    View mLineTitleFont;
    @BindView(R.id.iv_title_font)
    ImageView mIvTitleFont;
    @BindView(R.id.line_title_align)
    View mLineTitleAlign;
    @BindView(R.id.iv_title_align)
    ImageView mIvTitleAlign;
    @BindView(R.id.rv_bubble)
    RecyclerView mRvBubble;
    @BindView(R.id.iv_title_bubble)
    ImageView mIvTitleBubble;
    @BindView(R.id.line_title_bubble)
    View mLineTitleBubble;
    Unbinder unbinder;
    /**
     * Both the adapter and the list are replaced on every initText call, so the listeners and
     * onEvent always work on the latest pair.
     */
    private TypefaceAdapter ttfAdapter;
    private List<Ttf> ttfs = new ArrayList<>();
    private BubbleAdapter bubbleAdapter;
    /**
     * This list is owned here and handed to BubbleAdapter, and getBubble mutates it in place, so
     * notifyDataSetChanged is enough to show new pages.
     */
    private List<Bubble> bubbles = new ArrayList<>();
    /**
     * Starts at 1, is reset to 1 by initData and is incremented by the load-more listener before
     * each further request.
     */
    private int currentBubblePage = 1;

    /**
     * Rebuilds the font list each time the fragment resumes, so a list that was stored while
     * another screen was in front, such as the one opened from the library entry, shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initText();
    }

    /**
     * Runs on the main thread because both branches touch views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            // Only redraws the font grid; the data comes from the ttfs list that is already
            // loaded.
            case "TYPEFACE_SUCESS":
                ttfAdapter.notifyDataSetChanged();
                break;
            case "INIT_TEXT":
                // The cast assumes that INIT_TEXT events always carry a TextBo.
                TextBo textBo = (TextBo) eventBusEntity.getData();
                // The slider is left alone when the window is exactly 2029 high and 1080 wide with
                // text type 1, or when the device model is "MI 10" or "Mi 10". Otherwise the size
                // is rounded, e.g. 22.5 becomes 23, and setProgress also fires the seek bar
                // listener, which posts CHANGE_FONT with that value.
                if ((!(DisplayUtil.getWindowHeigh(mActivity) == 2029 && DisplayUtil.getWindowWidth(mActivity) == 1080 && textBo.getType() == 1)&&!getSystemModel().equals("MI 10")&&!getSystemModel().equals("Mi 10"))) {
                    mSbFont.setValue("" + floatToInt(textBo.getTextsize()));
                    mSbFont.setProgress(floatToInt(textBo.getTextsize()));
                }

                // Tabs are matched by the string form of the spacing, so 1.5 gives "1.5" and
                // selects index 2. Selecting a different tab runs the listener from initView,
                // which also posts CHANGE_LINE_SPACE and an analytics event.
                for (int i = 0; i < line_tablist.size(); i++) {
                    if (line_tablist.get(i).equals("" + textBo.getLine_space())) {
                        lineTab.getTabAt(i).select();
                    }
                }
                // The icons set here are the only record of each style state, because onClickBold
                // and its siblings read the current drawable to decide which way to toggle.
                if (textBo.isBold()) {
                    mIvBold.setImageResource(R.drawable.icon_bold_p);
                } else {
                    mIvBold.setImageResource(R.drawable.icon_bold_n);
                }
                if (textBo.isItalic()) {
                    mIvItalic.setImageResource(R.drawable.icon_italic_p);
                } else {
                    mIvItalic.setImageResource(R.drawable.icon_italic_n);
                }
                if (textBo.isUnderline()) {
                    mIvUnderline.setImageResource(R.drawable.icon_underline_p);
                } else {
                    mIvUnderline.setImageResource(R.drawable.icon_underline_n);
                }
                // Alignment is recognised as CENTER or as TOP|RIGHT; any other value, including
                // plain LEFT, shows the left icon as selected.
                if (textBo.getAlign_type() == Gravity.CENTER) {
                    mIvAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                    mIvAlignCenter.setImageResource(R.drawable.icon_align_center_p);
                    mIvAlignRight.setImageResource(R.drawable.icon_align_right_n);
                } else if (textBo.getAlign_type() == (Gravity.TOP | Gravity.RIGHT)) {
                    mIvAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                    mIvAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                    mIvAlignRight.setImageResource(R.drawable.icon_align_right_p);
                } else {
                    mIvAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                    mIvAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                    mIvAlignRight.setImageResource(R.drawable.icon_align_right_n);
                }
                // A typeface is selected only when its file still exists, and the entry is matched
                // by comparing the full path with the TTF directory plus "/" plus the entry id. A
                // missing file leaves the current selection unchanged.
                if (!TextUtils.isEmpty(textBo.getTypeface_url())) {
                    String ttfUrl = textBo.getTypeface_url();
                    File file = new File(ttfUrl);
                    if (file.exists()) {
                        for (int i = 0; i < ttfs.size(); i++) {
                            if (ttfUrl.equals(Contants.PATH_STICKER_TTF_FILE + "/" + ttfs.get(i).getId())) {
                                ttfs.get(i).setSelect(true);
                            } else {
                                ttfs.get(i).setSelect(false);
                            }
                        }
                        ttfAdapter.notifyDataSetChanged();
                    }
                }else{
                    // An empty typeface path selects index 0, which is the default entry when
                    // initText has built the fallback list.
                    for (int i = 0; i < ttfs.size(); i++) {
                            ttfs.get(i).setSelect(false);
                    }
                    ttfs.get(0).setSelect(true);
                    ttfAdapter.notifyDataSetChanged();
                }

                break;
        }
    }
    /**
     * Returns the device model string that the INIT_TEXT branch compares against.
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_tool2;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initText();
        // Max and the starting value are set before the listener is attached, so this initial
        // progress of 22 posts no CHANGE_FONT event.
        mSbFont.setMax(100);
        mSbFont.setProgress(22);
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic setProgress calls from onEvent and from the
                // size buttons also reach this listener and post CHANGE_FONT.
                mSbFont.setValue("" + seekBar.getProgress());
                EventBus.getDefault().post(new EventBusEntity("CHANGE_FONT", seekBar.getProgress()));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        bubbleAdapter = new BubbleAdapter(bubbles);
        bubbleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the empty Bubble placeholder that getBubble inserts on page 1, so
                // tapping it posts that empty object.
                EventBus.getDefault().post(new EventBusEntity("ADD_BUBBLE", (bubbles.get(position))));

            }
        });
        bubbleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The page counter is advanced before the request; getBubble then ends or
                // completes loading based on the result.
                currentBubblePage++;
                getBubble(currentBubblePage);

            }
        },mRvBubble);
        // Bubbles are shown in a 4-column grid, and the font list in a 2-column grid.
        mRvBubble.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvBubble.setAdapter(bubbleAdapter);


        // Tab index and list index must match: onEvent and the tab listener both use tab position
        // to read from this list. "" + 1.0 yields "1.0", which is the form onEvent compares
        // against.
        line_tablist.add(1.0 + "");
        line_tablist.add(1.2 + "");
        line_tablist.add(1.5 + "");
        line_tablist.add(2.0 + "");
        line_tablist.add(2.5 + "");
        line_tablist.add(3.0 + "");
        line_tablist.add(3.5 + "");
        line_tablist.add(4.0 + "");
        line_tablist.add(4.5 + "");
        line_tablist.add(5.0 + "");
        line_tablist.add(6.0 + "");
        // All tabs are created empty first so that getTabAt(i) is non-null in the next loop.
        for (int i = 0; i < line_tablist.size(); i++) {
            lineTab.addTab(lineTab.newTab());
        }
        for (int i = 0; i < line_tablist.size(); i++) {
            View tabView = LayoutInflater.from(mActivity).inflate(R.layout.text_tab_number, null);
            TextView textView = (TextView) tabView.findViewById(R.id.number);
            textView.setText(line_tablist.get(i));
            lineTab.getTabAt(i).setCustomView(tabView);
            lineTab.getTabAt(i).setText(line_tablist.get(i));
        }
        // The first tab is selected before the listener is added, so this default selection posts
        // no CHANGE_LINE_SPACE event.
        lineTab.getTabAt(0).select();
        lineTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_type", LoginUtils.getUserType(mActivity));
                    // The spacing is sent as the tab's string, e.g. "2.5" for position 4, both to
                    // analytics and in the event below.
                    jsonObject.put("line_num", line_tablist.get(tab.getPosition()));
                    SensorsDataAPI.sharedInstance().track("x20_3_5_0",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventBusEntity("CHANGE_LINE_SPACE",line_tablist.get(tab.getPosition())));
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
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
     * Filled in initView with 11 spacing values; read by onEvent and the tab listener.
     */
    private List<String> line_tablist = new ArrayList<>();

    private void initText() {

        // A null read means nothing is stored, and a two-entry list is then built with the default
        // font first and the font-library entry second.
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {
            ttfs = new ArrayList<>();
            Ttf ttf = new Ttf();
            ttf.setName("默认字体");
            ttf.setSelect(true);
            ttfs.add(ttf);
            Ttf ttf1 = new Ttf();
            ttf1.setName("字体库");
            ttf1.setSelect(false);
            ttfs.add(ttf1);
        }

        // A new adapter is attached on each call, so selections come from the freshly read list
        // and not from the previous adapter.
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selection and then marks only the tapped entry, so exactly one
                // entry stays selected.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                // Entries are told apart by name: the default name posts NO_TYPEFACE, the library
                // name opens TextStoreActivity, and any other entry is sent as the chosen
                // typeface.
                if (ttfs.get(position).getName()!=null&&ttfs.get(position).getName().equals("默认字体")) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                } else if (ttfs.get(position).getName()!=null&&ttfs.get(position).getName().equals("字体库")) {

                    mActivity.jumpToOtherActivity(new Intent(mActivity, TextStoreActivity.class), false);

                } else {
                    EventBus.getDefault().post(new EventBusEntity("TYPEFACE", (ttfs.get(position))));

                }
                // Redraws the grid so that the selection change shows, including when the library
                // screen was opened.
                adapter.notifyDataSetChanged();
            }
        });
        mRvTypeface.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvTypeface.setAdapter(ttfAdapter);
    }

    @Override
    protected void initData() {
        // Resets paging and loads page 1, which also rebuilds the placeholder at the front of the
        // list.
        currentBubblePage = 1;
        getBubble(currentBubblePage);
    }

    public void getBubble(final int page) {
        Log.e("page", "" + page);
        // The only form field is the page number as a string; ParamUtil builds the request body
        // around it.
        HashMap map = new HashMap();
        map.put("page", "" + page);
        FormBody.Builder requestBody = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(mActivity, requestBody, ServiceInterface.text, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                // The callback can arrive after the screen has gone, so it stops before touching
                // the adapter when there is no activity, when the activity is destroyed or
                // finishing (checked only on API 17 and later, where isDestroyed exists), or when
                // the fragment is not attached.
                if (getActivity() == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                        return;
                    }
                }
                if (!isAdded()) {
                    return;
                }
                if (success) {
                    // Page 1 replaces everything and puts an empty Bubble at index 0, so server
                    // items start at index 1.
                    if (page == 1) {
                        bubbles.clear();
                        bubbles.add(new Bubble());
                    }

                    List<Bubble> bubbbles = JSON.parseArray(result, Bubble.class);
                    bubbles.addAll(bubbbles);
                    // This compares the total accumulated count, including the placeholder, not
                    // the size of this page. For example, page 1 with 8 items gives 9 entries and
                    // ends loading, while 9 items gives 10 and allows another page. An empty page
                    // always ends loading.
                    if (bubbles.size() < 10 || bubbbles.isEmpty()) {
                        bubbleAdapter.loadMoreEnd();
                    } else {
                        bubbleAdapter.loadMoreComplete();
                    }
                } else {
                    // A failed request stops further load-more calls for this session.
                    bubbleAdapter.loadMoreEnd();
                }
                // Needed because the list is changed in place rather than through the adapter's
                // own add methods.
                bubbleAdapter.notifyDataSetChanged();



            }
        });
    }

    /**
     * One handler serves all eleven clickable icons. The style and alignment branches log an
     * analytics event with the user type and a label first, then apply the change.
     */
    @OnClick({R.id.iv_bold, R.id.iv_font_reduce, R.id.iv_font_add, R.id.iv_title_font, R.id.iv_title_align, R.id.iv_title_bubble, R.id.iv_align_left, R.id.iv_align_center, R.id.iv_align_right, R.id.iv_underline, R.id.iv_italic})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_font:
                onClickFontTitle();
                break;
            case R.id.iv_title_align:
                onClickAlignTitle();
                break;
            case R.id.iv_title_bubble:
                onClickBubbleTitle();
                break;
            case R.id.iv_font_reduce:
                onClickFontReduce();
                break;
            case R.id.iv_font_add:
                onClickFontAdd();
                break;
            case R.id.iv_bold:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_type", LoginUtils.getUserType(mActivity));
                    jsonObject.put("text_type", "加粗");
                    SensorsDataAPI.sharedInstance().track("x20_3_3_0", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onClickBold();
                break;
            case R.id.iv_italic:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_type", LoginUtils.getUserType(mActivity));
                    jsonObject.put("text_type", "斜体");
                    SensorsDataAPI.sharedInstance().track("x20_3_3_0", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onClickItalic();
                break;
            case R.id.iv_underline:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_type", LoginUtils.getUserType(mActivity));
                    jsonObject.put("text_type", "下划线");
                    SensorsDataAPI.sharedInstance().track("x20_3_3_0", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onClickUnderline();
                break;
            case R.id.iv_align_left:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_type", LoginUtils.getUserType(mActivity));
                    jsonObject.put("alin_type", "左对齐");
                    SensorsDataAPI.sharedInstance().track("x20_3_4_0",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onClickAlignLeft();
                break;
            case R.id.iv_align_center:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_type", LoginUtils.getUserType(mActivity));
                    jsonObject.put("alin_type", "居中");
                    SensorsDataAPI.sharedInstance().track("x20_3_4_0",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onClickAlignCenter();
                break;
            case R.id.iv_align_right:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_type", LoginUtils.getUserType(mActivity));
                    jsonObject.put("alin_type", "右对齐");
                    SensorsDataAPI.sharedInstance().track("x20_3_4_0",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onClickAlignRight();
                break;

        }
        // Runs for every id, including the panel and size buttons that log nothing above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does nothing until the views are bound. Otherwise it opens the bubble panel and makes the
     * whole tool visible.
     */
    public void init() {
        if(mIvTitleFont==null){
            return;
        }
        onClickBubbleTitle();
        mLlContent.setVisibility(View.VISIBLE);

    }

    /**
     * Each title method highlights its own icon with #f8f8f8, shows its panel and underline, and
     * hides the other two, so exactly one panel is visible after any of them.
     */
    public void onClickFontTitle() {
        mIvTitleFont.setBackgroundColor(Color.parseColor("#f8f8f8"));
        mIvTitleAlign.setBackgroundColor(Color.parseColor("#ffffff"));
        mIvTitleBubble.setBackgroundColor(Color.parseColor("#ffffff"));
        mLlFont.setVisibility(View.VISIBLE);
        mLlAlign.setVisibility(View.GONE);
        mRvBubble.setVisibility(View.GONE);

        mLineTitleFont.setVisibility(View.VISIBLE);
        mLineTitleAlign.setVisibility(View.GONE);
        mLineTitleBubble.setVisibility(View.GONE);
    }

    /**
     * Steps down by one only while progress is above 0. setProgress also triggers the seek bar
     * listener, so CHANGE_FONT is posted from there as well as from the line below.
     */
    public void onClickFontReduce() {
        if (mSbFont.getProgress() > 0) {
            mSbFont.setProgress(mSbFont.getProgress() - 1);
            mSbFont.setValue("" + mSbFont.getProgress());
            EventBus.getDefault().post(new EventBusEntity("CHANGE_FONT", mSbFont.getProgress()));
        }
    }

    public void onClickFontAdd() {
        // Steps up by one only while progress is below 290, then mirrors the value and posts it in
        // the same way as onClickFontReduce.
        if (mSbFont.getProgress() < 290) {
            mSbFont.setProgress(mSbFont.getProgress() + 1);
            mSbFont.setValue("" + mSbFont.getProgress());
            EventBus.getDefault().post(new EventBusEntity("CHANGE_FONT", mSbFont.getProgress()));
        }
    }

    /**
     * Toggles bold using the shown icon as the state and posts the new value as FONT_BOLD.
     */
    public void onClickBold() {

        // Drawables loaded from the same resource share one ConstantState, so this is true only
        // while the non-pressed bold icon is shown.
        if (mIvBold.getDrawable().getCurrent().getConstantState() == (getResources().getDrawable(R.drawable.icon_bold_n).getConstantState())) {
            mIvBold.setImageResource(R.drawable.icon_bold_p);
            EventBus.getDefault().post(new EventBusEntity("FONT_BOLD", true));
        } else {
            mIvBold.setImageResource(R.drawable.icon_bold_n);
            EventBus.getDefault().post(new EventBusEntity("FONT_BOLD", false));
        }
    }

    public void onClickItalic() {
        if (mIvItalic.getDrawable().getCurrent().getConstantState() == (getResources().getDrawable(R.drawable.icon_italic_n).getConstantState())) {
            mIvItalic.setImageResource(R.drawable.icon_italic_p);
            EventBus.getDefault().post(new EventBusEntity("FONT_ITALIC", true));
        } else {
            mIvItalic.setImageResource(R.drawable.icon_italic_n);
            EventBus.getDefault().post(new EventBusEntity("FONT_ITALIC", false));
        }
    }

    public void onClickUnderline() { 
        if (mIvUnderline.getDrawable().getCurrent().getConstantState() == (getResources().getDrawable(R.drawable.icon_underline_n).getConstantState())) {
            mIvUnderline.setImageResource(R.drawable.icon_underline_p);
            EventBus.getDefault().post(new EventBusEntity("FONT_UNDERLINE", true));
        } else {
            mIvUnderline.setImageResource(R.drawable.icon_underline_n);
            EventBus.getDefault().post(new EventBusEntity("FONT_UNDERLINE", false));
        }
    }

    public void onClickAlignTitle() {
        mIvTitleFont.setBackgroundColor(Color.parseColor("#ffffff"));
        mIvTitleAlign.setBackgroundColor(Color.parseColor("#f8f8f8"));
        mIvTitleBubble.setBackgroundColor(Color.parseColor("#ffffff"));
        mLlFont.setVisibility(View.GONE);
        mLlAlign.setVisibility(View.VISIBLE);
        mRvBubble.setVisibility(View.GONE);

        mLineTitleFont.setVisibility(View.GONE);
        mLineTitleAlign.setVisibility(View.VISIBLE);
        mLineTitleBubble.setVisibility(View.GONE);
    }

    /**
     * Each alignment method selects its own icon and deselects the other two before posting the
     * gravity; left posts Gravity.LEFT and right posts Gravity.RIGHT.
     */
    public void onClickAlignLeft() {
        mIvAlignLeft.setImageResource(R.drawable.icon_align_left_p);
        mIvAlignCenter.setImageResource(R.drawable.icon_align_center_n);
        mIvAlignRight.setImageResource(R.drawable.icon_align_right_n);
        EventBus.getDefault().post(new EventBusEntity("FONT_GRAVITY", Gravity.LEFT));

    }

    public void onClickAlignCenter() {
        mIvAlignLeft.setImageResource(R.drawable.icon_align_left_n);
        mIvAlignCenter.setImageResource(R.drawable.icon_align_center_p);
        mIvAlignRight.setImageResource(R.drawable.icon_align_right_n);
        EventBus.getDefault().post(new EventBusEntity("FONT_GRAVITY", Gravity.CENTER));

    }

    public void onClickAlignRight() {
        mIvAlignLeft.setImageResource(R.drawable.icon_align_left_n);
        mIvAlignCenter.setImageResource(R.drawable.icon_align_center_n);
        mIvAlignRight.setImageResource(R.drawable.icon_align_right_p);
        EventBus.getDefault().post(new EventBusEntity("FONT_GRAVITY", Gravity.RIGHT));

    }


    /**
     * Panel opened by init(), so it is the panel the tool starts on when init is used.
     */
    public void onClickBubbleTitle() {
        mIvTitleFont.setBackgroundColor(Color.parseColor("#ffffff"));
        mIvTitleAlign.setBackgroundColor(Color.parseColor("#ffffff"));
        mIvTitleBubble.setBackgroundColor(Color.parseColor("#f8f8f8"));
        mLlFont.setVisibility(View.GONE);
        mLlAlign.setVisibility(View.GONE);
        mRvBubble.setVisibility(View.VISIBLE);
        mLineTitleFont.setVisibility(View.GONE);
        mLineTitleAlign.setVisibility(View.GONE);
        mLineTitleBubble.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because the layout view it returns is what the
        // @BindView fields are looked up in.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are only delivered while
        // the views are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the @BindView fields are null, which is why the subscription is removed
        // in the same method.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    // Rounds half away from zero
    int floatToInt(float x) {
        // w adds or subtracts half a unit, scaled by ten, before the cast truncates toward zero.
        float w;
        if (x > 0) {
            w = 5f;
        } else if (x < 0) {
            w = -5f;
        } else {
            w = 0;
        }
        float i = 10 * x;
        // For 22.5: 225 + 5 = 230, and 230 / 10 gives 23. For -2.5: -25 - 5 = -30, which gives -3.
        // For 22.4: 224 + 5 = 229, and 22.9 truncates to 22.
        return (int) ((i + w) / 10);
    }


}
