package com.mideno.print.viewsBq.sticker;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.KeyBoardUtils;
import com.mideno.print.model.Ttf;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.sticker.CustomSeekBar;
import com.mideno.print.views.sticker.TextStoreActivity;
import com.mideno.print.viewsBq.sticker.adpter.TypefaceAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for editing a text sticker on a HorizontalExSticker canvas. It receives bubble, click and
 * rotation callbacks from that view, and editTextPop wires up all of the editing controls.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener, HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.iv_font_add)
    ImageView font_add;
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.iv_bold)
    ImageView iv_bold;
    @BindView(R.id.iv_italic)
    ImageView iv_italic;
    @BindView(R.id.iv_underline)
    ImageView iv_underline;
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.list_tab)
    TabLayout listTab;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.comfirm)
    ImageView comfirm;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.ll_align)
    LinearLayout ll_align;
    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;

    TypefaceAdapter ttfAdapter;
    private int tts_position;
    List<Ttf> ttfs = new ArrayList<>();
    List<String> line_tablist = new ArrayList<>();//行间隙
    List<String> list_tablist = new ArrayList<>();//字间隙

    TextSticker finalsticker;
    /**
     * Must be set before editTextPop runs. Every size conversion between the seek bar's dp value
     * and the sticker's pixel size uses dm.density.
     */
    DisplayMetrics dm;


    // 文字
    private void editTextPop(final TextSticker ts) {
        finalsticker = ts;
        // The seek bar value is a text size in dp, from 0 to 100. The plus button stops at 100,
        // and the minus button never goes below 4.
        mSbFont.setMax(100);
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue(seekBar.getProgress() + "");
                // Converts dp to pixels. For example, progress 55 at density 2.0 gives 110 px.
                finalsticker.setMaxTextSize(progress * dm.density);
                if (finalsticker.isOrientataion_hor()) {
                    // Horizontal stickers get their width from the text size plus 30. Vertical
                    // stickers use the text length and are resized straight away.
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }

                // The sticker is changed in place, so replace is needed for the canvas to show the
                // change.
                mExSticker.replace(finalsticker);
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

        // Tabs are built only once. If the lists are already filled, a later call to this method
        // would otherwise add a second set of tabs.
        if (line_tablist.size() == 0 && list_tablist.size() == 0) {
            line_tablist.add("1.0");
            line_tablist.add("1.2");
            line_tablist.add("1.5");
            line_tablist.add("2.0");
            line_tablist.add("2.5");
            line_tablist.add("3.0");

            list_tablist.add("0.0");
            list_tablist.add("0.2");
            list_tablist.add("0.4");
            list_tablist.add("0.6");
            list_tablist.add("0.8");
            list_tablist.add("1.0");

            for (int i = 0; i < line_tablist.size(); i++) {
                // Both tab rows are sized from line_tablist. So both lists must keep the same
                // length (six each), or listTab.getTabAt below returns null.
                lineTab.addTab(lineTab.newTab());    //因为是动态布局 所以我们在这边还要设置它TabView的数目
                listTab.addTab(listTab.newTab());
            }
            for (int i = 0; i < line_tablist.size(); i++) {
                View localView = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                ((TextView) localView.findViewById(R.id.number)).setText(line_tablist.get(i));
                lineTab.getTabAt(i).setCustomView(localView);
                // The tab text, not the custom view, is what the selection listeners parse with
                // Float.valueOf. So every entry must be a valid float string.
                lineTab.getTabAt(i).setText(line_tablist.get(i));
            }
            for (int i = 0; i < list_tablist.size(); i++) {
                View localView = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                ((TextView) localView.findViewById(R.id.number)).setText(list_tablist.get(i));
                listTab.getTabAt(i).setCustomView(localView);
                listTab.getTabAt(i).setText(list_tablist.get(i));
            }
            lineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab text is used as a line spacing multiplier, with no extra spacing
                    // added.
                    finalsticker.setLineSpacing(0, Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            listTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab text is used directly as the letter spacing, for example "0.4".
                    finalsticker.setLetterSpacing(Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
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

        // The font list is loaded only once, from shared preferences. If nothing is stored, it
        // falls back to two entries: the default font (id -1) and the font store link.
        if (ttfs.size() == 0) {
            ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
            if (ttfs == null) {
                ttfs = new ArrayList<>();
                Ttf ttf = new Ttf();
                ttf.setId(-1);
                ttf.setName("默认字体");
                ttf.setSelect(true);
                ttfs.add(ttf);

                ttf = new Ttf();
                ttf.setName("字体库");
                ttf.setSelect(false);
                ttfs.add(ttf);
            }
            ttfAdapter = new TypefaceAdapter(ttfs);
            ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    for (int i = 0; i < ttfs.size(); i++) {
                        ttfs.get(i).setSelect(false);
                    }
                    // Special entries are recognised only by their exact name. A typo in these
                    // literals makes them fall into the download branch.
                    if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")){ //清除字体
                        tts_position = position;
                        ttfs.get(position).setSelect(true);
                        // Clearing the font is announced over EventBus. This handler does not
                        // change finalsticker itself.
                        EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                    }else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {    //跳转字体商店
                        // Every entry is deselected before this branch, and nothing is reselected
                        // here. So after opening the store, no entry is highlighted.
                        jumpToOtherActivity(new Intent(BqConStickerActivity.this, TextStoreActivity.class), false);
                    } else {
                        tts_position = position;
                        ttfs.get(position).setSelect(true);

                        // The font file is named after the entry id. FileCallback below saves to
                        // the same directory and name, so a downloaded font is found here the next
                        // time.
                        final String textTypefacePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                        File file = new File(textTypefacePath);
                        // A font that is already on disk is applied right away, without a
                        // download.
                        if (file.exists()) {
                            Typeface typeface = Typeface.createFromFile(textTypefacePath);//路径获取typeface
                            finalsticker.setTextTypefacePath(textTypefacePath);
                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                            finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                            finalsticker.setTypeface(typeface);
                            finalsticker.resizeText();
                            mExSticker.replace(finalsticker);
                        } else {
                            // The loading dialog is dismissed only in onSuccess. If the download
                            // fails, nothing here dismisses it.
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
                                            // The download may finish after the screen has closed,
                                            // so this returns early. isDestroyed needs API 17, so
                                            // on older devices the check is skipped entirely.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                                                return;
                                            }
                                            // position is captured from the click. The entry read
                                            // here is whatever ttfs holds at that index when the
                                            // download completes.
                                            Typeface typeface = Typeface.createFromFile(textTypefacePath);//路径获取typeface
                                            finalsticker.setTextTypefacePath(textTypefacePath);
                                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                            finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                            finalsticker.setTypeface(typeface);
                                            finalsticker.resizeText();
                                            mExSticker.replace(finalsticker);
                                            ttfAdapter.notifyDataSetChanged();
                                            dismissLoading();
                                        }
                                    });
                        }
                    }
                    // Refreshes the highlight straight after the flags change. The download branch
                    // refreshes again when it succeeds.
                    adapter.notifyDataSetChanged();
                }
            });
            mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
            mRvTypeface.setAdapter(ttfAdapter);
        }

        if (ts != null) {
            editTv.setText(ts.getText());
            editTv.setSelection(editTv.getText().length());

            // Converts the stored pixel size back to dp, truncated to an int. For example, 88 px
            // at density 2.75 gives 32. A result of 0 means no size was set, so 55 is used.
            if ((int) (ts.maxTextSizePixels / dm.density) == 0) {
                mSbFont.setProgress(55);
                mSbFont.setValue("55");
            } else {
                mSbFont.setProgress((int) (ts.maxTextSizePixels / dm.density));
                mSbFont.setValue((int) (ts.maxTextSizePixels / dm.density) + "");
            }
            // A stored italic value of 0 means upright, and any other value is treated as italic.
            // Calling the setters again brings the sticker into line with the icons.
            if (finalsticker.getFontItalic() == 0) {
                finalsticker.setFontItalic(false);
                iv_italic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                iv_italic.setImageResource(R.drawable.icon_italic_p);
            }
            if (finalsticker.isFontBold()) {
                finalsticker.setFontBold(true);
                iv_bold.setImageResource(R.drawable.icon_bold_p);
            } else {
                finalsticker.setFontBold(false);
                iv_bold.setImageResource(R.drawable.icon_bold_n);
            }
            if (finalsticker.isFontUnderline()) {
                finalsticker.setFontUnderline(true);
                iv_underline.setImageResource(R.drawable.icon_underline_p);
            } else {
                finalsticker.setFontUnderline(false);
                iv_underline.setImageResource(R.drawable.icon_underline_n);
            }
            // Alignment codes are 0 for left, 1 for center, and anything else for right. The align
            // buttons below write 0, 1 and 2.
            if (finalsticker.getTextAlign() == 0) { //左
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            } else if (finalsticker.getTextAlign() == 1) {  //中
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
            } else {    //右
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            }
            for (int i = 0; i < line_tablist.size(); i++) {
                // The match uses the float's string form. For example, 1.5f gives "1.5" and 1.0f
                // gives "1.0". A value outside the list selects no tab.
                if (line_tablist.get(i).equals(finalsticker.getLineSpacingMultiplier() + "")){
                    lineTab.getTabAt(i).select();
                }
            }
            for (int i = 0; i < list_tablist.size(); i++) {
                if (list_tablist.get(i).equals(finalsticker.getLetterSpacingExtra() + "")){
                    listTab.getTabAt(i).select();
                }
            }
            for (int i = 0; i < ttfs.size(); i++) {
                // The match uses the id as a string. If the sticker has no typeface id, no entry
                // is marked, not even the default font (id -1).
                if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId()) && finalsticker.getTextTypefaceId().equals(ttfs.get(i).getId() + "")) {
                    ttfs.get(i).setSelect(true);
                } else {
                    ttfs.get(i).setSelect(false);
                }
            }
            ttfAdapter.notifyDataSetChanged();
        } else {
            // Without a sticker, a new text sticker is created. The text field and seek bar are
            // left as they are.
            finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            // Selects the first spacing values, 1.0 and 0.0, as the starting choice for the new
            // sticker.
            lineTab.getTabAt(0).select();
            listTab.getTabAt(0).select();
        }

        //拉伸 text
        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the whole text into the sticker. Horizontal width follows the
                // text size, with no +30 here. Vertical width follows the text length.
                finalsticker.setText(editTv.getText().toString());
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize());
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }
                mExSticker.replace(finalsticker);
                // Width is recalculated after replace, so the canvas measures the updated sticker.
                mExSticker.calculateWidth();
            }
        });

        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The three panels are mutually exclusive. Each tab button shows its own panel and
                // underline, hides the other two, and swaps in the pressed icon.
                editTv.setVisibility(View.VISIBLE);
                ll_font.setVisibility(View.GONE);
                ll_align.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.ic_text_jp_n);
                iv_zt.setImageResource(R.drawable.ic_text_zt);
                iv_dq.setImageResource(R.drawable.ic_text_dq);

                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                KeyBoardUtils.showKeyboard(editTv);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.VISIBLE);
                ll_align.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt_p);
                iv_dq.setImageResource(R.drawable.ic_text_dq);

                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                KeyBoardUtils.closeKeybord(editTv, BqConStickerActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_dq.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.GONE);
                ll_align.setVisibility(View.VISIBLE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt);
                iv_dq.setImageResource(R.drawable.ic_text_dq_p);

                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                KeyBoardUtils.closeKeybord(editTv, BqConStickerActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Stops at the seek bar's max of 100. The size is recomputed from the new
                // progress, in dp times density.
                if (mSbFont.getProgress() < 100) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    if (finalsticker.isOrientataion_hor()) {
                        finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                    }
                    mExSticker.replace(finalsticker);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        font_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Stops at 4, so the minus button cannot shrink text below 4 dp. Dragging the seek
                // bar can still reach 0.
                if (mSbFont.getProgress() > 4) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    if (finalsticker.isOrientataion_hor()) {
                        finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                    }
                    mExSticker.replace(finalsticker);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (finalsticker.isFontBold()) {
                    finalsticker.setFontBold(false);
                    iv_bold.setImageResource(R.drawable.icon_bold_n);
                } else {
                    finalsticker.setFontBold(true);
                    iv_bold.setImageResource(R.drawable.icon_bold_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Italic is stored as a skew value. Only exactly -0.5f counts as italic here, so a
                // click switches it off; any other value switches it on.
                if (finalsticker.getFontItalic() == -0.5f) {
                    finalsticker.setFontItalic(false);
                    iv_italic.setImageResource(R.drawable.icon_italic_n);
                } else {
                    finalsticker.setFontItalic(true);
                    iv_italic.setImageResource(R.drawable.icon_italic_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (finalsticker.isFontUnderline()) {
                    finalsticker.setFontUnderline(false);
                    iv_underline.setImageResource(R.drawable.icon_underline_n);
                } else {
                    finalsticker.setFontUnderline(true);
                    iv_underline.setImageResource(R.drawable.icon_underline_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv_align_left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                // Code 0 is left alignment; the restore logic above reads it back from
                // getTextAlign.
                finalsticker.setTextAlign(0);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_align_center.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                // Code 1 is center alignment.
                finalsticker.setTextAlign(1);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_align_right.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                // Code 2 is right alignment. The restore logic above shows any code other than 0
                // or 1 as right.
                finalsticker.setTextAlign(2);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Confirm only hides the input and selection views. The sticker already holds
                // every change, because each control writes to it directly.
                hideInputView();
                hideSelectView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    }
