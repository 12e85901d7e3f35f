package com.mideno.print.viewsBq.sticker;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.TimeStyleBO;
import com.mideno.print.model.Ttf;
import com.mideno.print.timelibrary.adapter.ScrollPickerAdapter;
import com.mideno.print.timelibrary.provider.MyItemViewProvider;
import com.mideno.print.timelibrary.view.ScrollPickerView;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.sticker.CustomSeekBar;
import com.mideno.print.views.sticker.TextStoreActivity;
import com.mideno.print.viewsBq.sticker.adpter.TypefaceAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Sticker editing screen. This method drives the time-sticker panel, and the interfaces receive
 * bubble, click and rotation callbacks from the sticker view.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener, HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {

    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    TypefaceAdapter ttfAdapter;
    List<Ttf> ttfs = new ArrayList<>();
    // 时间贴纸
    DisplayMetrics dm;
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.time_ly)
    LinearLayout timeLy;
    @BindView(R.id.time_line_tab)
    TabLayout timeLineTab;
    @BindView(R.id.time_list_tab)
    TabLayout timeListTab;
    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;
    @BindView(R.id.iv_time_font_reduce)
    ImageView ivTimeFontReduce;
    @BindView(R.id.iv_time_font_add)
    ImageView ivTimeFontAdd;
    @BindView(R.id.iv_time_bold)
    ImageView ivTimeBold;
    @BindView(R.id.iv_time_italic)
    ImageView ivTimeItalic;
    @BindView(R.id.iv_time_underline)
    ImageView ivTimeUnderline;
    @BindView(R.id.time_comfirm)
    ImageView timeComfirm;
    TextSticker finalsticker;
    @BindView(R.id.time_line1)
    View timeLine1;
    @BindView(R.id.time_line2)
    View timeLine2;
    @BindView(R.id.time_line3)
    View timeLine3;
    @BindView(R.id.time_line4)
    View timeLine4;
    @BindView(R.id.rv_time_typeface)
    RecyclerView rvTimeTypeface;
    /**
     * The current format id. It starts at "2", the dash format, and is read by the picker and date
     * listeners to format new dates.
     */
    public String time_sytle = "2";
    @BindView(R.id.time_style_pickerview)
    ScrollPickerView timeStylePickerview;
    @BindView(R.id.time_datepicker)
    DatePicker timeDatepicker;
    List<String> time_line_tablist = new ArrayList<>();
    List<String> time_list_tablist = new ArrayList<>();
    ScrollPickerAdapter mScrollPickerAdapter;
    List<TimeStyleBO> timestyle_list = new ArrayList<>();
    @BindView(R.id.iv_timedata)
    ImageView ivTimedata;
    @BindView(R.id.iv_timestyle)
    ImageView ivTimestyle;
    @BindView(R.id.iv_timezt)
    ImageView ivTimezt;
    @BindView(R.id.iv_timedq)
    ImageView ivTimedq;
    @BindView(R.id.ll_time_font)
    LinearLayout llTimeFont;
    @BindView(R.id.ll_time_align)
    LinearLayout llTimeAlign;
    @BindView(R.id.iv_time_align_left)
    ImageView ivTimeAlignLeft;
    @BindView(R.id.iv_time_align_center)
    ImageView ivTimeAlignCenter;
    @BindView(R.id.iv_time_align_right)
    ImageView ivTimeAlignRight;


    /**
     * Opens the time-sticker panel for the given sticker, or for a new one when it is null. It
     * then syncs every control to the sticker's size, style, spacing, alignment, font and date.
     */
    private void editTimePop(TextSticker sticker) {
        showAnim(timeLy);
        this.finalsticker = sticker;
        // Size is in dp, 0 to 100. This matches the upper limit of the add button.
        sbTimeFont.setMax(100);
        sbTimeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                sbTimeFont.setValue(seekBar.getProgress() + "");
                // Progress is in dp and is stored in pixels. Progress 60 on a 3.0-density screen
                // gives a max text size of 180 px.
                finalsticker.setMaxTextSize(i * dm.density);
                finalsticker.resizeText();
                // Every edit follows the same order: change the sticker, call resizeText, then
                // replace. The canvas then receives the re-measured sticker.
                mExSticker.replace(finalsticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Tabs and their listeners are built only on the first call, when both lists are empty.
        // Later calls reuse them, and the listeners always act on the current finalsticker field.
        if (time_line_tablist.size() == 0 && time_list_tablist.size() == 0) {

//            行距 1.0 ,1.2 ,1.5 ,2.0 ,2.5 ,3.0
//            字间距 0 0.2 0.4 0.6 0.8 1.0
            time_line_tablist.add("1.0");
            time_line_tablist.add("1.2");
            time_line_tablist.add("1.5");
            time_line_tablist.add("2.0");
            time_line_tablist.add("2.5");
            time_line_tablist.add("3.0");

            time_list_tablist.add("0.0");
            time_list_tablist.add("0.2");
            time_list_tablist.add("0.4");
            time_list_tablist.add("0.6");
            time_list_tablist.add("0.8");
            time_list_tablist.add("1.0");

            // Both bars are sized from the line-spacing list. This relies on both lists holding
            // six entries.
            for (int j = 0; j < time_line_tablist.size(); j++) {
                timeLineTab.addTab(timeLineTab.newTab());
                timeListTab.addTab(timeListTab.newTab());
            }

            for (int j = 0; j < time_line_tablist.size(); j++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tv_title = (TextView) view.findViewById(R.id.number);
                tv_title.setText(time_line_tablist.get(j));
                timeLineTab.getTabAt(j).setCustomView(view);
                // The tab text must stay a plain number. Both listeners parse it with
                // Float.valueOf, so a non-numeric label would throw.
                timeLineTab.getTabAt(j).setText(time_line_tablist.get(j));
            }
            for (int j = 0; j < time_list_tablist.size(); j++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tv_title = (TextView) view.findViewById(R.id.number);
                tv_title.setText(time_list_tablist.get(j));
                timeListTab.getTabAt(j).setCustomView(view);
                timeListTab.getTabAt(j).setText(time_list_tablist.get(j));
            }

            timeLineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The spacing is multiplier-only with an added extra of 0. The "1.5" tab gives
                    // 1.5x line height.
                    finalsticker.setLineSpacing(0, Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            timeListTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    finalsticker.setLetterSpacing(Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }


        if (finalsticker != null) {
            // The style list is built once, from today's date, with ids "1" to "4". The date
            // listener below rewrites the names by index 0 to 3, so this order must stay fixed.
            if (timestyle_list.size() == 0) {
                mYear = Integer.valueOf(TimeUtils.getYear());
                mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());

                TimeStyleBO timeStyleBO = new TimeStyleBO();
                timeStyleBO.id = "1";
                timeStyleBO.name = TimeUtils.getDay2();
                timestyle_list.add(timeStyleBO);
                TimeStyleBO timeStyleBO2 = new TimeStyleBO();
                timeStyleBO2.id = "2";
                timeStyleBO2.name = TimeUtils.getDay();
                timestyle_list.add(timeStyleBO2);
                TimeStyleBO timeStyleBO3 = new TimeStyleBO();
                timeStyleBO3.id = "3";
                timeStyleBO3.name = TimeUtils.getMonth3();
                timestyle_list.add(timeStyleBO3);
                TimeStyleBO timeStyleBO4 = new TimeStyleBO();
                timeStyleBO4.id = "4";
                timeStyleBO4.name = TimeUtils.getMonth();
                timestyle_list.add(timeStyleBO4);

                ScrollPickerAdapter.ScrollPickerAdapterBuilder mScrollPickerAdapterBuilder = new ScrollPickerAdapter
                        .ScrollPickerAdapterBuilder<TimeStyleBO>(this)
                        .setDataList(timestyle_list)
                        .selectedItemOffset(1)
                        .visibleItemNumber(3)
                        .setDivideLineColor("#36D1BF")
                        .setItemViewProvider(new MyItemViewProvider());
                mScrollPickerAdapterBuilder.setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                    @Override
                    public void onScrolled(View v) {
                        // The picker item's tag must be the TimeStyleBO it shows. The id then
                        // selects one of the four text formats below.
                        TimeStyleBO timeStyleBO = (TimeStyleBO) v.getTag();
                        time_sytle = timeStyleBO.id;
                        if (time_sytle.equals("1")) {
                            // Style "1" concatenates year, month and day with no separator or
                            // padding.
                            finalsticker.setText(mYear + "" + mMonthOfYear + mDayOfMonth);
                        } else if (time_sytle.equals("2")) {
                            finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);
                        } else if (time_sytle.equals("3")) {
                            finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");
                        } else if (time_sytle.equals("4")) {
                            finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);
                        }
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);
                    }
                });
                mScrollPickerAdapterBuilder.setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                    @Override
                    public void onSelectedItemClicked(View v) {
                        TimeStyleBO timeStyleBO = (TimeStyleBO) v.getTag();
                        time_sytle = timeStyleBO.id;
                        if (time_sytle.equals("1")) {
                            finalsticker.setText(mYear + "" + mMonthOfYear + mDayOfMonth);
                        } else if (time_sytle.equals("2")) {
                            finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);
                        } else if (time_sytle.equals("3")) {
                            finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");
                        } else if (time_sytle.equals("4")) {
                            finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);
                        }
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);
                    }
                });
                timeStylePickerview.setLayoutManager(new LinearLayoutManager(this));
                mScrollPickerAdapter = mScrollPickerAdapterBuilder.build();
                timeStylePickerview.setAdapter(mScrollPickerAdapter);
            }

            // The stored pixel size is converted back to dp and truncated. A result of 0 means no
            // size was set, so the bar shows 60. Dragging the bar to 0 therefore reopens at 60,
            // not 0.
            if ((int) (finalsticker.maxTextSizePixels / dm.density) == 0) {
                sbTimeFont.setProgress(60);
                sbTimeFont.setValue("60");
            } else {
                sbTimeFont.setProgress((int) (finalsticker.maxTextSizePixels / dm.density));
                sbTimeFont.setValue("" + (int) (finalsticker.maxTextSizePixels / dm.density));
            }

            // Setting the flag to its current value only brings the button icon into line with the
            // sticker.
            if (finalsticker.getFontItalic() == 0f) {
                finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }

            if (finalsticker.isFontBold()) {
                finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            } else {
                finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            }

            if (finalsticker.isFontUnderline()) {
                finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            } else {
                finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            }


            // Align codes: 0 is left, 1 is center, anything else is right. They match the values
            // written by the three align buttons.
            if (finalsticker.getTextAlign() == 0) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            } else if (finalsticker.getTextAlign() == 1) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);
            } else {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            }

            for (int j = 0; j < time_line_tablist.size(); j++) {
                // Tabs are matched on the float's string form. 1.5f gives "1.5" and 1.0f gives
                // "1.0", which is why the labels carry a trailing ".0". A value not in the list
                // leaves no tab selected. Selecting a tab fires onTabSelected, which writes the
                // same value back and re-renders.
                if (time_line_tablist.get(j).equals(finalsticker.getLineSpacingMultiplier() + "")) {
                    timeLineTab.getTabAt(j).select();
                }
            }
            for (int j = 0; j < time_list_tablist.size(); j++) {
                if (time_list_tablist.get(j).equals(finalsticker.getLetterSpacingExtra() + "")) {
                    timeListTab.getTabAt(j).select();
                }
            }
            if (timeDatepicker != null) {
                if (finalsticker.getYear() != 0) {
                    mYear = finalsticker.getYear();
                    mMonthOfYear = finalsticker.getMonth();
                    mDayOfMonth = finalsticker.getDay();
                    // DatePicker months are 0-based and the sticker stores 1-based months, hence
                    // the -1. A stored year of 0 means no date was saved, so the picker keeps
                    // today from TimeUtils.
                    timeDatepicker.init(mYear, mMonthOfYear - 1, mDayOfMonth, null);
                }
            }
        } else {
            // No sticker was passed, so a new text sticker is edited. The first spacing tabs are
            // selected, which applies 1.0 and 0.0 through their listeners.
            finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            timeLineTab.getTabAt(0).select();
            timeListTab.getTabAt(0).select();

        }


        // The font list comes from saved preferences. Without it, only the two named entries
        // exist. The click handler recognises them by these exact names, so renaming them changes
        // behaviour.
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {

            ttfs = new ArrayList<>();
            Ttf ttf1 = new Ttf();
            ttf1.setName("默认字体");
            ttf1.setSelect(false);
            ttfs.add(ttf1);

            Ttf ttf2 = new Ttf();
            ttf2.setName("字体库");
            ttf2.setSelect(false);
            ttfs.add(ttf2);


        }

        if (finalsticker != null) {
            for (int i = 0; i < ttfs.size(); i++) {
                // The font is matched by id as a string. An empty id on the sticker selects
                // nothing.
                if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId()) && finalsticker.getTextTypefaceId().equals("" + ttfs.get(i).getId())) {
                    ttfs.get(i).setSelect(true);
                }
            }
        } else {
            ttfs.get(0).setSelect(true);

        }

        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one font can be selected. All flags are cleared before the tapped one is
                // set.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                // "默认字体" only posts NO_TYPEFACE and does not touch the sticker here. "字体库" opens
                // the font store.
                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                    Intent it = new Intent(BqConStickerActivity.this, TextStoreActivity.class);
                    jumpToOtherActivity(it, false);
                } else {
                    // A font file is named by its id in the sticker font folder. The download
                    // below saves with the same folder and name, so filePath is valid once it
                    // succeeds.
                    final String filePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                    File ttfFile = new File(filePath);
                    if (ttfFile.exists()) {
                        Typeface ttf = Typeface.createFromFile(filePath);
                        finalsticker.setTextTypefacePath(filePath);
                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                        finalsticker.setTextTypefaceId("" + ttfs.get(position).getId());
                        finalsticker.setTypeface(ttf);
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);

                    } else {
                        showLoading("请稍后。。。");
                        Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                        OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                .tag(this)
                                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        if (BqConStickerActivity.this == null) {
                                            return;
                                        }
                                        // isDestroyed() exists only from API 17. The callback
                                        // exits if the activity is gone, so a late download does
                                        // not touch views of a closed screen.
                                        if (Build.VERSION.SDK_INT >= 17) {
                                            if (isDestroyed() || isFinishing()) {
                                                return;
                                            }
                                        }
                                        Typeface ttf = Typeface.createFromFile(filePath);
                                        finalsticker.setTextTypefacePath(filePath);
                                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                        finalsticker.setTextTypefaceId("" + ttfs.get(position).getId());
                                        finalsticker.setTypeface(ttf);
                                        finalsticker.resizeText();
                                        mExSticker.replace(finalsticker);
                                        dismissLoading();
                                    }
                                });
                    }

                }
                // This runs before any download finishes, so the selection highlight moves at
                // once.
                adapter.notifyDataSetChanged();
            }
        });
        rvTimeTypeface.setLayoutManager(new GridLayoutManager(this, 2));
        rvTimeTypeface.setAdapter(ttfAdapter);

        // setOnDateChangedListener exists only from API 26. Below that, no date listener is
        // attached here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            timeDatepicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker picker, int year, int month, int dayOfMonth) {
                    if (time_sytle.equals("1")) {
                        // The picker reports 0-based months. The numbers are not zero-padded, so
                        // month 3, day 5 appends "35" after the year.
                        finalsticker.setText("" + year + (month + 1) + dayOfMonth);
                    } else if (time_sytle.equals("2")) {
                        finalsticker.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    } else if (time_sytle.equals("3")) {
                        finalsticker.setText((month + 1) + "月" + dayOfMonth + "日");
                    } else if (time_sytle.equals("4")) {
                        finalsticker.setText((month + 1) + "-" + dayOfMonth);
                    }

                    mYear = year;
                    // Month is saved 1-based on the sticker and in the fields. On reopening,
                    // init() subtracts 1 again.
                    mMonthOfYear = month + 1;
                    mDayOfMonth = dayOfMonth;
                    finalsticker.setYear(mYear);
                    finalsticker.setMonth(mMonthOfYear);
                    finalsticker.setDay(mDayOfMonth);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                    // The picker labels are refreshed so each style shows the newly chosen date.
                    // This assumes the four entries built above.
                    timestyle_list.get(0).name = mYear + "" + mMonthOfYear + mDayOfMonth;
                    timestyle_list.get(1).name = mYear + "-" + mMonthOfYear + "-" + mDayOfMonth;
                    timestyle_list.get(2).name = mMonthOfYear + "" + mDayOfMonth;
                    timestyle_list.get(3).name = mMonthOfYear + "-" + mDayOfMonth;
                    mScrollPickerAdapter.notifyDataSetChanged();
                }
            });
        }


        // The four header buttons act as tabs. Each shows one panel, sets its own icon to the
        // active image and shows its matching underline, while resetting the other three.
        ivTimedata.setOnClickListener(v -> {
            timeDatepicker.setVisibility(View.VISIBLE);
            timeStylePickerview.setVisibility(View.GONE);
            llTimeFont.setVisibility(View.GONE);
            llTimeAlign.setVisibility(View.GONE);

            ivTimedata.setImageResource(R.drawable.ic_time_data_n);
            ivTimestyle.setImageResource(R.drawable.ic_time_style);
            ivTimezt.setImageResource(R.drawable.ic_text_zt);
            ivTimedq.setImageResource(R.drawable.ic_text_dq);

            timeLine1.setVisibility(View.VISIBLE);
            timeLine2.setVisibility(View.GONE);
            timeLine3.setVisibility(View.GONE);
            timeLine4.setVisibility(View.GONE);
        });
        ivTimestyle.setOnClickListener(v -> {
            timeDatepicker.setVisibility(View.GONE);
            timeStylePickerview.setVisibility(View.VISIBLE);
            llTimeFont.setVisibility(View.GONE);
            llTimeAlign.setVisibility(View.GONE);

            ivTimedata.setImageResource(R.drawable.ic_time_data);
            ivTimestyle.setImageResource(R.drawable.ic_time_style_n);
            ivTimezt.setImageResource(R.drawable.ic_text_zt);
            ivTimedq.setImageResource(R.drawable.ic_text_dq);

            timeLine1.setVisibility(View.GONE);
            timeLine2.setVisibility(View.VISIBLE);
            timeLine3.setVisibility(View.GONE);
            timeLine4.setVisibility(View.GONE);
        });
        ivTimezt.setOnClickListener(v -> {
            timeDatepicker.setVisibility(View.GONE);
            timeStylePickerview.setVisibility(View.GONE);
            llTimeFont.setVisibility(View.VISIBLE);
            llTimeAlign.setVisibility(View.GONE);

            ivTimedata.setImageResource(R.drawable.ic_time_data);
            ivTimestyle.setImageResource(R.drawable.ic_time_style);
            ivTimezt.setImageResource(R.drawable.ic_text_zt_p);
            ivTimedq.setImageResource(R.drawable.ic_text_dq);

            timeLine1.setVisibility(View.GONE);
            timeLine2.setVisibility(View.GONE);
            timeLine3.setVisibility(View.VISIBLE);
            timeLine4.setVisibility(View.GONE);
        });
        ivTimedq.setOnClickListener(v -> {
            timeDatepicker.setVisibility(View.GONE);
            timeStylePickerview.setVisibility(View.GONE);
            llTimeFont.setVisibility(View.GONE);
            llTimeAlign.setVisibility(View.VISIBLE);


            ivTimedata.setImageResource(R.drawable.ic_time_data);
            ivTimestyle.setImageResource(R.drawable.ic_time_style);
            ivTimezt.setImageResource(R.drawable.ic_text_zt);
            ivTimedq.setImageResource(R.drawable.ic_text_dq_p);

            timeLine1.setVisibility(View.GONE);
            timeLine2.setVisibility(View.GONE);
            timeLine3.setVisibility(View.GONE);
            timeLine4.setVisibility(View.VISIBLE);
        });
        ivTimeFontAdd.setOnClickListener(v -> {
            // The add button stops at 100, the bar's max. The reduce button stops at 4, so the
            // buttons never go below 4 dp, although dragging the bar can.
            if (sbTimeFont.getProgress() < 100) {
                sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });
        ivTimeFontReduce.setOnClickListener(v -> {
            if (sbTimeFont.getProgress() > 4) {
                sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });

        ivTimeBold.setOnClickListener(v -> {
            if (finalsticker.isFontBold()) {
                finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            } else {
                finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            }
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });
        ivTimeItalic.setOnClickListener(v -> {
            // The italic toggle treats exactly -0.5f as the italic state. The check on opening
            // counts any non-zero value as italic.
            if (finalsticker.getFontItalic() == -0.5f) {
                finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });
        ivTimeUnderline.setOnClickListener(v -> {
            if (finalsticker.isFontUnderline()) {
                finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            } else {
                finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            }
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });

        ivTimeAlignLeft.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
            finalsticker.setTextAlign(0);
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });
        ivTimeAlignCenter.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
            finalsticker.setTextAlign(1);
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });
        ivTimeAlignRight.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
            finalsticker.setTextAlign(2);
            finalsticker.resizeText();
            mExSticker.replace(finalsticker);
        });


        // Edits are already applied live through replace, so confirm only hides the panels.
        timeComfirm.setOnClickListener(v -> {
            hideInputView();
            hideSelectView();
        });
    }

}
