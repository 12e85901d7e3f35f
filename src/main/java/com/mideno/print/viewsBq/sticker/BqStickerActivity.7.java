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

import com.alibaba.fastjson.JSON;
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
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the sticker canvas and receives its bubble, click and rotation callbacks. This part edits
 * date text stickers.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {
    @BindView(R.id.time_ly)
    LinearLayout timeLy;

    @BindView(R.id.ll_time_font)
    LinearLayout llTimeFont;
    /**
     * The month is kept 1-based (1 to 12), unlike DatePicker, which is 0-based.
     */
    private int mMonthOfYear;
    private int mDayOfMonth;
    private int mYear;

    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    TypefaceAdapter ttfAdapter;
    TextSticker finalsticker;
    @BindView(R.id.ll_time_align)
    LinearLayout llTimeAlign;
    @BindView(R.id.time_comfirm)
    ImageView timeComfirm;
    @BindView(R.id.time_style_pickerview)
    ScrollPickerView timeStylePickerview;
    @BindView(R.id.iv_timedata)
    ImageView ivTimedata;
    @BindView(R.id.iv_timestyle)
    ImageView ivTimestyle;
    @BindView(R.id.iv_timezt)
    ImageView ivTimezt;
    @BindView(R.id.iv_timedq)
    ImageView ivTimedq;
    @BindView(R.id.time_datepicker)
    DatePicker timeDatepicker;
    @BindView(R.id.iv_time_align_left)
    ImageView ivTimeAlignLeft;
    @BindView(R.id.iv_time_align_center)
    ImageView ivTimeAlignCenter;
    @BindView(R.id.iv_time_align_right)
    ImageView ivTimeAlignRight;
    @BindView(R.id.time_line1)
    View timeLine1;
    @BindView(R.id.time_line2)
    View timeLine2;
    @BindView(R.id.time_line3)
    View timeLine3;
    @BindView(R.id.time_line4)
    View timeLine4;
    @BindView(R.id.time_line_tab)
    TabLayout timeLineTab;
    @BindView(R.id.time_list_tab)
    TabLayout timeListTab;

    ScrollPickerAdapter mScrollPickerAdapter;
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
    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;
    DisplayMetrics dm;
    List<Ttf> ttfs = new ArrayList<>();
    @BindView(R.id.rv_time_typeface)
    RecyclerView rvTimeTypeface;


    List<String> time_line_tablist = new ArrayList<>();
    List<String> time_list_tablist = new ArrayList<>();

    /**
     * The shared date format id is read by the picker and by the date listener. It defaults to
     * "2", the year-month-day form.
     */
    public String time_sytle = "2";

    List<TimeStyleBO> timestyle_list = new ArrayList<>();

    /**
     * Opens the time-sticker panel and binds every control to the given sticker. It is called
     * again for each sticker edited, so seek bar and button listeners are replaced on each call,
     * while tabs and the style picker keep their first-call setup.
     */
    private void editTimePop(TextSticker finalsticker) {
        showAnim(timeLy);
        this.finalsticker = finalsticker;
        sbTimeFont.setMax(100);
        sbTimeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                sbTimeFont.setValue(seekBar.getProgress() + "");
                // Progress is scaled by screen density to get pixels. For example, progress 50 at
                // density 3.0 gives 150 px. This listener also fires when setProgress is called
                // from code, so the add and reduce buttons apply the size through here as well.
                BqStickerActivity.this.finalsticker.setMaxTextSize(i * dm.density);
                BqStickerActivity.this.finalsticker.resizeText();
                // Each edit follows the same order: change the property, call resizeText to
                // recompute the layout, then call replace so the sticker view redraws it. Skipping
                // resizeText would redraw with stale bounds.
                mExSticker.replace(BqStickerActivity.this.finalsticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Tabs and their listeners are built only on the first call, while both lists are still
        // empty. Both tab rows are created in one loop sized by time_line_tablist, so the two
        // lists must keep the same length or getTabAt returns null.
        if (time_line_tablist.size() == 0 && time_list_tablist.size() == 0) {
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
            for (int i = 0; i < time_line_tablist.size(); i++) {
                timeLineTab.addTab(timeLineTab.newTab());
                timeListTab.addTab(timeListTab.newTab());
            }
            for (int i = 0; i < time_line_tablist.size(); i++) {
                View views = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView names = views.findViewById(R.id.number);
                names.setText(time_line_tablist.get(i));
                timeLineTab.getTabAt(i).setCustomView(views);
                // Setting the tab text is what the selection listeners parse with Float.valueOf.
                // The custom view only displays the number. Every label must therefore stay a
                // plain decimal, or the tab throws when it is picked.
                timeLineTab.getTabAt(i).setText(time_line_tablist.get(i));
            }
            for (int i = 0; i < time_list_tablist.size(); i++) {
                View views = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView names = views.findViewById(R.id.number);
                names.setText(time_list_tablist.get(i));
                timeListTab.getTabAt(i).setCustomView(views);
                timeListTab.getTabAt(i).setText(time_list_tablist.get(i));
            }
            timeLineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The line spacing has no added extra (0) and uses the tab's value as the
                    // multiplier.
                    BqStickerActivity.this.finalsticker.setLineSpacing(0, Float.valueOf(tab.getText().toString()));
                    BqStickerActivity.this.finalsticker.resizeText();
                    mExSticker.replace(BqStickerActivity.this.finalsticker);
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
                    BqStickerActivity.this.finalsticker.setLetterSpacing(Float.valueOf(tab.getText().toString()));
                    BqStickerActivity.this.finalsticker.resizeText();
                    mExSticker.replace(BqStickerActivity.this.finalsticker);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        // this.finalsticker was assigned just above, so a null argument leads to the else branch,
        // which creates a fresh text sticker. The listeners read the field rather than the
        // argument, so they always act on the sticker currently being edited.
        if (this.finalsticker != null) {
            // The style list, today's date and the picker adapter are set up once. Later calls
            // reuse them, including any labels already rewritten by the date listener.
            if (timestyle_list.size() == 0) {
                mYear = Integer.valueOf(TimeUtils.getYear());
                mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());
                TimeStyleBO timestyle_bo = new TimeStyleBO();
                timestyle_bo.id = "1";
                timestyle_bo.name = TimeUtils.getDay2();
                timestyle_list.add(timestyle_bo);
                timestyle_bo = new TimeStyleBO();
                timestyle_bo.id = "2";
                timestyle_bo.name = TimeUtils.getDay();
                timestyle_list.add(timestyle_bo);
                timestyle_bo = new TimeStyleBO();
                timestyle_bo.id = "3";
                timestyle_bo.name = TimeUtils.getMonth3();
                timestyle_list.add(timestyle_bo);
                timestyle_bo = new TimeStyleBO();
                timestyle_bo.id = "4";
                timestyle_bo.name = TimeUtils.getMonth();
                timestyle_list.add(timestyle_bo);
                // Three rows are visible, and the middle one (offset 1) is the selected row.
                ScrollPickerAdapter.ScrollPickerAdapterBuilder builder = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<>(this)
                        .setDataList(timestyle_list)
                        .selectedItemOffset(1)
                        .visibleItemNumber(3)
                        .setDivideLineColor("#36D1BF")
                        .setItemViewProvider(new MyItemViewProvider())
                        .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                            TimeStyleBO timeStyleBO;

                            @Override
                            public void onScrolled(View v) {
                                // Each picker row's tag must be its TimeStyleBO, because the id is
                                // read from it to pick the text format.
                                timeStyleBO = (TimeStyleBO) v.getTag();
                                time_sytle = timeStyleBO.id;
                                // Styles: "1" is year/month/day with 年月日, "2" is year-month-day,
                                // "3" is month/day with 月日, and "4" is month-day. An unknown id
                                // leaves the text unchanged but still resizes and redraws.
                                if (time_sytle.equals("1")) {
                                    BqStickerActivity.this.finalsticker.setText(mYear + "年" + mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("2")) {
                                    BqStickerActivity.this.finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);

                                } else if (time_sytle.equals("3")) {
                                    BqStickerActivity.this.finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");

                                } else if (time_sytle.equals("4")) {
                                    BqStickerActivity.this.finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);

                                }
                                BqStickerActivity.this.finalsticker.resizeText();
                                mExSticker.replace(BqStickerActivity.this.finalsticker);
                            }
                        })
                        .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                            TimeStyleBO timeStyleBO;

                            @Override
                            public void onSelectedItemClicked(View v) {
                                timeStyleBO = (TimeStyleBO) v.getTag();
                                time_sytle = timeStyleBO.id;
                                if (time_sytle.equals("1")) {
                                    BqStickerActivity.this.finalsticker.setText(mYear + "年" + mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("2")) {
                                    BqStickerActivity.this.finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);

                                } else if (time_sytle.equals("3")) {
                                    BqStickerActivity.this.finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");

                                } else if (time_sytle.equals("4")) {
                                    BqStickerActivity.this.finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);

                                }
                                BqStickerActivity.this.finalsticker.resizeText();
                                mExSticker.replace(BqStickerActivity.this.finalsticker);
                            }
                        });
                timeStylePickerview.setLayoutManager(new LinearLayoutManager(this));
                mScrollPickerAdapter = builder.build();
                timeStylePickerview.setAdapter(mScrollPickerAdapter);
            }
            // The size is stored in pixels and the seek bar works in density-independent units, so
            // it is divided back by density and truncated. For example, 80 px at density 2.0 gives
            // 40. A stored size of 0 (never set, or dragged to 0) opens at the default of 50.
            if ((int) (this.finalsticker.maxTextSizePixels / dm.density) == 0) {
                sbTimeFont.setProgress(50);
                sbTimeFont.setValue(50 + "");
            } else {
                sbTimeFont.setProgress((int) (this.finalsticker.maxTextSizePixels / dm.density));
                sbTimeFont.setValue((int) (this.finalsticker.maxTextSizePixels / dm.density) + "");
            }

            // A skew of 0 means upright. Each style setter re-applies the state it just read, so
            // the sticker and its icon agree before any toggle is pressed.
            if (this.finalsticker.getFontItalic() == 0) {
                this.finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                this.finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }
            if (this.finalsticker.isFontBold()) {
                this.finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            } else {
                this.finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            }
            if (this.finalsticker.isFontUnderline()) {
                this.finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            } else {
                this.finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            }
            // Alignment codes are 0 left, 1 center, and anything else right. The three align
            // buttons below write these same codes.
            if (this.finalsticker.getTextAlign() == 0) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            } else if (this.finalsticker.getTextAlign() == 1) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);

            } else {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            }
            for (int i = 0; i < time_line_tablist.size(); i++) {
                // Tabs are matched by the float's string form, so the tab labels must be written
                // the same way. For example, 1.2f + "" is "1.2" and 1.0f is "1.0", not "1". If the
                // sticker holds a value that is not in the list, no tab is selected here.
                if (time_line_tablist.get(i).equals(this.finalsticker.getLineSpacingMultiplier() + "")) {
                    timeLineTab.getTabAt(i).select();

                }
            }
            for (int i = 0; i < time_list_tablist.size(); i++) {
                if (time_list_tablist.get(i).equals(this.finalsticker.getLetterSpacingExtra() + "")) {
                    timeListTab.getTabAt(i).select();

                }
            }
            if (timeDatepicker != null) {
                // A year of 0 means the sticker has no saved date, and the picker keeps its
                // current date. A saved month is 1-based, so 1 is subtracted for DatePicker.init.
                if (this.finalsticker.getYear() != 0) {
                    mYear = this.finalsticker.getYear();
                    mMonthOfYear = this.finalsticker.getMonth();
                    mDayOfMonth = this.finalsticker.getDay();
                    Log.e("data", mYear + "," + mMonthOfYear + "," + mDayOfMonth);
                    timeDatepicker.init(mYear, mMonthOfYear - 1, mDayOfMonth, null);
                }
            }


        } else {
            // A new sticker starts on the first tab of each row: line spacing 1.0 and letter
            // spacing 0.0.
            this.finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            timeLineTab.getTabAt(0).select();
            timeListTab.getTabAt(0).select();
        }
        // The font list comes from SharedPreferences. When nothing is stored, it falls back to two
        // built-in entries whose names are matched by text in the click handler, so renaming them
        // breaks that handler.
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {
            // 加载默认字体
            ttfs = new ArrayList<>();
            Ttf ttf = new Ttf();
            ttf.setName("默认字体");
            ttf.setSelect(false);
            ttfs.add(ttf);
            ttf = new Ttf();
            ttf.setName("字体库");
            ttf.setSelect(false);
            ttfs.add(ttf);

        }
        if (this.finalsticker != null) {

            for (int j = 0; j < ttfs.size(); j++) {
                // Only the font whose id string equals the sticker's typeface id is marked. If the
                // sticker has no id, no entry is marked.
                if (!TextUtils.isEmpty(this.finalsticker.getTextTypefaceId())) {
                    if (this.finalsticker.getTextTypefaceId().equals(ttfs.get(j).getId() + "")) {
                        ttfs.get(j).setSelect(true);
                    }
                }
            }
        } else {
            ttfs.get(0).setSelect(true);
        }
        Log.e("ttfs", JSON.toJSONString(ttfs));
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every entry so that at most one font shows as selected.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                // based on text style set typeface
                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                    Intent intent = new Intent(BqStickerActivity.this, TextStoreActivity.class);
                    jumpToOtherActivity(intent, false);
                } else {
                    // Downloaded fonts are cached as files named by font id under
                    // PATH_STICKER_TTF_FILE. The download below writes to the same directory and
                    // name, so a later pick of the same font loads from disk.
                    String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                    File ttf_file = new File(ttfFilePath);
                    if (ttf_file.exists()) {
                        Typeface typeface = Typeface.createFromFile(ttfFilePath);
                        BqStickerActivity.this.finalsticker.setTextTypefacePath(ttfFilePath);
                        BqStickerActivity.this.finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                        BqStickerActivity.this.finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                        BqStickerActivity.this.finalsticker.setTypeface(typeface);
                        BqStickerActivity.this.finalsticker.resizeText();
                        mExSticker.replace(BqStickerActivity.this.finalsticker);
                    } else {
                        showLoading("请稍后。。。");
                        Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                        OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                .tag(this)
                                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {

                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        if (BqStickerActivity.this == null) {
                                            return;
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            // The download finishes asynchronously. Returning when
                                            // the activity is destroyed or finishing stops it from
                                            // touching views and the sticker after the screen has
                                            // gone.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                                return;
                                            }
                                        }

                                        // ttfFilePath is the same directory-plus-id path the
                                        // FileCallback writes to, so the file exists by the time
                                        // onSuccess runs.
                                        Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                        BqStickerActivity.this.finalsticker.setTextTypefacePath(ttfFilePath);
                                        BqStickerActivity.this.finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                        BqStickerActivity.this.finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                        BqStickerActivity.this.finalsticker.setTypeface(typeface);
                                        BqStickerActivity.this.finalsticker.resizeText();
                                        mExSticker.replace(BqStickerActivity.this.finalsticker);
                                        dismissLoading();
                                    }
                                });
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        rvTimeTypeface.setLayoutManager(new GridLayoutManager(this, 2));
        rvTimeTypeface.setAdapter(ttfAdapter);
        // setOnDateChangedListener exists only from API 26. Below that, no listener is attached
        // here, and choosing a date does not change the sticker text or the stored date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timeDatepicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                    if (time_sytle.equals("1")) {
                        // DatePicker months are zero-based, so i1 + 1 gives the calendar month.
                        // Numbers are not zero-padded: month 3, day 7 shows as "3-7" in style 4.
                        BqStickerActivity.this.finalsticker.setText(i + "年" + (i1 + 1) + "月" + i2 + "日");
                    } else if (time_sytle.equals("2")) {
                        BqStickerActivity.this.finalsticker.setText(i + "-" + (i1 + 1) + "-" + i2);

                    } else if (time_sytle.equals("3")) {
                        BqStickerActivity.this.finalsticker.setText((i1 + 1) + "月" + i2 + "日");

                    } else if (time_sytle.equals("4")) {
                        BqStickerActivity.this.finalsticker.setText((i1 + 1) + "-" + i2);

                    }
                    mYear = i;
                    mMonthOfYear = i1 + 1;
                    mDayOfMonth = i2;
                    BqStickerActivity.this.finalsticker.setYear(mYear);
                    BqStickerActivity.this.finalsticker.setMonth(mMonthOfYear);
                    BqStickerActivity.this.finalsticker.setDay(mDayOfMonth);

                    BqStickerActivity.this.finalsticker.resizeText();
                    mExSticker.replace(BqStickerActivity.this.finalsticker);

                    // The picker labels are rewritten with the chosen date. Indexes 0 to 3
                    // correspond to style ids "1" to "4" as added above, so both orders must stay
                    // in step.
                    timestyle_list.get(0).name = mYear + "" + mMonthOfYear + "" + mDayOfMonth;
                    timestyle_list.get(1).name = mYear + "-" + mMonthOfYear + "-" + mDayOfMonth;
                    timestyle_list.get(2).name = mMonthOfYear + "" + mDayOfMonth;
                    timestyle_list.get(3).name = mMonthOfYear + "-" + mDayOfMonth;
                    mScrollPickerAdapter.notifyDataSetChanged();

                }
            });
        }


        // The four header icons each show one panel and one underline, hiding the other three.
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
            if (sbTimeFont.getProgress() < 100) {
                sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                BqStickerActivity.this.finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                BqStickerActivity.this.finalsticker.resizeText();
                mExSticker.replace(BqStickerActivity.this.finalsticker);
            }
        });
        ivTimeFontReduce.setOnClickListener(v -> {
            // The reduce button stops at 4, and the add button stops at the seek bar maximum of
            // 100. Only dragging the bar can reach values below 4.
            if (sbTimeFont.getProgress() > 4) {
                sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                sbTimeFont.setValue(sbTimeFont.getProgress() + "");

                BqStickerActivity.this.finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                BqStickerActivity.this.finalsticker.resizeText();
                mExSticker.replace(BqStickerActivity.this.finalsticker);
            }
        });
        // Toggles bold, swaps the icon and redraws immediately. Nothing is deferred to the confirm
        // button.
        ivTimeBold.setOnClickListener(v -> {
            if (BqStickerActivity.this.finalsticker.isFontBold()) {
                BqStickerActivity.this.finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            } else {
                BqStickerActivity.this.finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            }
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });
        ivTimeItalic.setOnClickListener(v -> {
            // The italic toggle treats a skew of exactly -0.5f as italic. Any other value switches
            // italic on.
            if (BqStickerActivity.this.finalsticker.getFontItalic() == -0.5f) {
                BqStickerActivity.this.finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                BqStickerActivity.this.finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });
        ivTimeUnderline.setOnClickListener(v -> {
            if (BqStickerActivity.this.finalsticker.isFontUnderline()) {
                BqStickerActivity.this.finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            } else {
                BqStickerActivity.this.finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            }
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });
        ivTimeAlignLeft.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
            BqStickerActivity.this.finalsticker.setTextAlign(0);
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });
        ivTimeAlignCenter.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
            BqStickerActivity.this.finalsticker.setTextAlign(1);
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });
        ivTimeAlignRight.setOnClickListener(v -> {
            ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
            ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
            BqStickerActivity.this.finalsticker.setTextAlign(2);
            BqStickerActivity.this.finalsticker.resizeText();
            mExSticker.replace(BqStickerActivity.this.finalsticker);
        });

        // Confirm only closes the panels, because every change has already been applied to the
        // sticker view.
        timeComfirm.setOnClickListener(v -> {
            hideInputView();
            hideSelectView();
        });

    }

}
