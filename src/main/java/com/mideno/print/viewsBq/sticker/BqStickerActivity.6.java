package com.mideno.print.viewsBq.sticker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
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
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Sticker text editor screen; editTextPop binds every panel control to one TextSticker and pushes
 * each change back into mExSticker.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {


    @BindView(R.id.comfirm)
    ImageView comfirm;
    @BindView(R.id.text_edit)
    EditText editTv;
    TextSticker finalsticker;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.ll_align)
    LinearLayout ll_align;
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.iv_font_add)
    ImageView font_add;
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.list_tab)
    TabLayout listTab;
    @BindView(R.id.iv_bold)
    ImageView iv_bold;
    @BindView(R.id.iv_italic)
    ImageView iv_italic;
    @BindView(R.id.iv_underline)
    ImageView iv_underline;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;


    private double screen_width = 0;
    DisplayMetrics dm;
    List<Ttf> ttfs = new ArrayList<>();
    TypefaceAdapter ttfAdapter;
    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    private int tts_position;
    private boolean mLocationVer = false;
    /**
     * Makes the given sticker the edit target. Every listener below reads the finalsticker field
     * when its event fires, not when it was created, so a later call retargets all of them,
     * including the tab listeners that are only attached on the first call.
     */
    private void editTextPop(TextSticker sticker) {
        this.finalsticker = sticker;
        mSbFont.setMax(100);
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue("" + seekBar.getProgress());
                // Progress is a size in dp, and density turns it into pixels. For example, 60 at
                // density 3.0 gives 180 px. Line 315 reverses this.
                finalsticker.setMaxTextSize(progress*dm.density);
                // Sets the text box width. When mLocationVer is set, the width is a fixed 80 dp.
                // Otherwise it is the text length plus 20, unless the length alone exceeds
                // screen_width. For example, with screen_width 1080, a length of 500 gives 520 and
                // a length of 1200 gives 1080.
                if(mLocationVer){
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                }else{
                    if(finalsticker.getTextLength()>screen_width){
                        finalsticker.setScaleTextWidth((int)screen_width).resizeText();
                    }else{
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                    }
                }
                // The sticker is changed in place; replace hands it back to the view so it
                // redraws.
                mExSticker.replace(finalsticker);
            }

        });

        // The tabs are built only once, because both lists are empty only on the first call. Later
        // calls reuse the existing tabs and listeners.
        if(line_tablist.size()==0&&list_tablist.size()==0){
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

            // One loop adds tabs to both rows using line_tablist's size, so the two lists must
            // stay the same length. Otherwise getTabAt below returns null for listTab.
            for (int i = 0; i < line_tablist.size(); i++) {
                lineTab.addTab(lineTab.newTab());
                listTab.addTab(listTab.newTab());
            }

            for (int i = 0; i < line_tablist.size(); i++) {
                View view = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.text_tab_number, null);
                TextView number = (TextView) view.findViewById(R.id.number);
                number.setText(line_tablist.get(i));
                lineTab.getTabAt(i).setCustomView(view);
                // The listeners parse tab.getText(), not the custom view, so the text must be set
                // here as well as on the view.
                lineTab.getTabAt(i).setText(line_tablist.get(i));
            }

            for (int i = 0; i < list_tablist.size(); i++) {

                View view = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.text_tab_number, null);
                TextView number = (TextView) view.findViewById(R.id.number);
                number.setText(list_tablist.get(i));
                listTab.getTabAt(i).setCustomView(view);
                listTab.getTabAt(i).setText(list_tablist.get(i));

            }

            lineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab label is parsed as the line spacing multiplier, with zero extra
                    // spacing added.
                    finalsticker.setLineSpacing(0.0f,Float.valueOf(tab.getText().toString()));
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
                    // The tab label is parsed as the letter spacing value.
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
        // The font list is loaded once. If nothing is stored under SP_LIST_TEXTTYPE, it falls back
        // to two entries: 默认字体 (id -1, selected) and 字体库.
        if (ttfs.size() == 0) {

            ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);

            if (ttfs == null) {
                ttfs = new ArrayList<>();
                Ttf ttf = new Ttf();
                ttf.setId(-1);
                ttf.setName("默认字体");
                ttf.setSelect(true);
                ttfs.add(ttf);

                Ttf ttf1 = new Ttf();
                ttf1.setName("字体库");
                ttf1.setSelect(false);
                ttfs.add(ttf1);
            }

            ttfAdapter = new TypefaceAdapter(ttfs);
            ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                    // All flags are cleared first. Clicking 字体库 only opens TextStoreActivity, so
                    // afterwards no entry is selected.
                    for (int i = 0; i < ttfs.size(); i++) {
                        ttfs.get(i).setSelect(false);
                    }

                    // Entries are told apart by name, not id, so these two names must match the
                    // ones used at line 233 and line 238.
                    if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                        tts_position = position;
                        ttfs.get(position).setSelect(true);
                        // The default entry does not touch finalsticker here. It only posts
                        // NO_TYPEFACE on EventBus.
                        EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                    } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                        Intent it = new Intent(BqStickerActivity.this, TextStoreActivity.class);
                        jumpToOtherActivity(it, false);
                    } else {
                        tts_position = position;
                        ttfs.get(position).setSelect(true);
                        // The font file name is the entry id inside PATH_STICKER_TTF_FILE. The
                        // download at line 276 saves to that same folder and name, so onSuccess
                        // can load it from ttfFilePath.
                        final String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                        if (new File(ttfFilePath).exists()) {
                            Typeface typeface = Typeface.createFromFile(ttfFilePath);
                            // Path, URL and id are stored on the sticker along with the Typeface.
                            // Line 376 matches the id to restore the selection when the sticker is
                            // edited again.
                            finalsticker.setTextTypefacePath(ttfFilePath);
                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                            finalsticker.setTextTypefaceId(ttfs.get(position).getId()+"");
                            finalsticker.setTypeface(typeface);
                            finalsticker.resizeText();
                            mExSticker.replace(finalsticker);
                        } else {
                            //下载字体文件
                            showLoading("请稍后。。。");
                            Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                            OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                    .tag(this)
                                    .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, "" + ttfs.get(position).getId()) {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            if (BqStickerActivity.this == null)
                                                return;
                                            // isDestroyed exists only from API 17
                                            // (JELLY_BEAN_MR1). On older devices, only the earlier
                                            // check guards against a closed screen.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                                if (BqStickerActivity.this.isDestroyed() || BqStickerActivity.this.isFinishing()) {
                                                    return;
                                                }
                                            }
                                            Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                            finalsticker.setTextTypefacePath(ttfFilePath);
                                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                            finalsticker.setTextTypefaceId(ttfs.get(position).getId()+"");
                                            finalsticker.setTypeface(typeface);
                                            finalsticker.resizeText();
                                            mExSticker.replace(finalsticker);
                                            // The download finishes after line 303 has already
                                            // run, so the list is refreshed again here.
                                            ttfAdapter.notifyDataSetChanged();

                                            dismissLoading();
                                        }

                                    });

                        }

                    }
                    adapter.notifyDataSetChanged();
                }
            });
            mRvTypeface.setLayoutManager(new GridLayoutManager(BqStickerActivity.this, 2));
            mRvTypeface.setAdapter(ttfAdapter);
        }


        if(finalsticker!=null){

            editTv.setText(finalsticker.getText());
            editTv.setSelection(editTv.getText().length());
            // Turns pixels back into whole dp for the slider. A result of 0, such as no size set
            // or a size under 1 dp, shows the default 60.
            if((int)(finalsticker.maxTextSizePixels/dm.density)==0){
                mSbFont.setProgress(60);
                mSbFont.setValue("60");
            }else{
                mSbFont.setProgress((int)(finalsticker.maxTextSizePixels/dm.density));
                mSbFont.setValue(""+(int)(finalsticker.maxTextSizePixels/dm.density));
            }

            // Italic is stored as a float. 0 means upright. The italic toggle at line 547 treats
            // only -0.5 as slanted. The flag is re-applied so the sticker and the icon agree.
            if (finalsticker.getFontItalic() == 0f) {
                finalsticker.setFontItalic(false);
                iv_italic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                iv_italic.setImageResource(R.drawable.icon_italic_p);
            }
            if(finalsticker.isFontBold()){
                finalsticker.setFontBold(true);
                iv_bold.setImageResource(R.drawable.icon_bold_p);
            }else{
                finalsticker.setFontBold(false);
                iv_bold.setImageResource(R.drawable.icon_bold_n);
            }

            if(finalsticker.isFontUnderline()){
                finalsticker.setFontUnderline(true);
                iv_underline.setImageResource(R.drawable.icon_underline_p);
            }else{
                finalsticker.setFontUnderline(false);
                iv_underline.setImageResource(R.drawable.icon_underline_n);
            }

            // 0 = left, 1 = center, otherwise right
            if(finalsticker.getTextAlign()== 0){
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            }else if(finalsticker.getTextAlign()== 1){
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
            }else{
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            }
            for(int i=0;i<line_tablist.size();i++){
                Log.e("line",""+finalsticker.getLineSpacingMultiplier());
                Log.e("line2",""+line_tablist.get(i));
                // Matches by string. A multiplier of 1.5f prints as "1.5" and selects the third
                // tab. A value with no matching label, such as 1.3, leaves the previous tab
                // selected.
                if(line_tablist.get(i).equals(""+finalsticker.getLineSpacingMultiplier())){
                    lineTab.getTabAt(i).select();
                }
            }
            for(int i=0;i<list_tablist.size();i++){
                Log.e("list",""+finalsticker.getLetterSpacingExtra());
                Log.e("list2",""+list_tablist.get(i));
                // Same string match for letter spacing. For example, 0.4f gives "0.4", the third
                // tab.
                if(list_tablist.get(i).equals(""+finalsticker.getLetterSpacingExtra())){
                    listTab.getTabAt(i).select();
                }
            }

            for (int i = 0; i < ttfs.size(); i++) {
                // Matched against the id string stored at line 266. If the sticker has no id,
                // every entry is deselected, including 默认字体.
                if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId()) &&finalsticker.getTextTypefaceId().equals("" + ttfs.get(i).getId()))
                    ttfs.get(i).setSelect(true);
                else
                    ttfs.get(i).setSelect(false);
            }
            ttfAdapter.notifyDataSetChanged();

        }
        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Returns early when the text is unchanged. Without this, setText at line 313
                // would resize and replace the sticker through watchers added on earlier calls.
                if(finalsticker.getText().equals(editTv.getText().toString())){
                    return;
                }
                finalsticker.setText(editTv.getText().toString());
                // Same width rule as in the slider listener at line 131.
                if(mLocationVer){
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                }else{
                    if(finalsticker.getTextLength()>screen_width){
                        finalsticker.setScaleTextWidth((int)screen_width).resizeText();
                    }else{
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                    }
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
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
                // Swaps the panel 100 ms later. The keyboard close requested at line 452 runs
                // first, and the swap follows it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editTv.setVisibility(View.GONE);
                        ll_font.setVisibility(View.VISIBLE);
                        ll_align.setVisibility(View.GONE);

                        iv_edit.setImageResource(R.drawable.ic_text_jp);
                        iv_zt.setImageResource(R.drawable.ic_text_zt_p);
                        iv_dq.setImageResource(R.drawable.ic_text_dq);

                        line1.setVisibility(View.GONE);
                        line2.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.GONE);
                    }
                }, 100);
                KeyBoardUtils.closeKeybord(editTv,BqStickerActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_dq.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Same delay as at line 436, before showing the alignment panel.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editTv.setVisibility(View.GONE);
                        ll_font.setVisibility(View.GONE);
                        ll_align.setVisibility(View.VISIBLE);
                        iv_edit.setImageResource(R.drawable.ic_text_jp);
                        iv_zt.setImageResource(R.drawable.ic_text_zt);
                        iv_dq.setImageResource(R.drawable.ic_text_dq_p);
                        line1.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        line3.setVisibility(View.VISIBLE);
                    }
                }, 100);

                KeyBoardUtils.closeKeybord(editTv,BqStickerActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The + button stops at 100, the slider maximum.
                if(mSbFont.getProgress()<100){
                    mSbFont.setProgress(mSbFont.getProgress()+1);
                    mSbFont.setValue(""+mSbFont.getProgress());
                    finalsticker.setMaxTextSize(mSbFont.getProgress()*dm.density);
                    if(mLocationVer){
                        finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                    }else{
                        if(finalsticker.getTextLength()>screen_width){
                            finalsticker.setScaleTextWidth((int)screen_width).resizeText();
                        }else{
                            finalsticker.setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                        }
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
                // The − button never goes below 4, but dragging the slider can reach 0. A size of
                // 0 then shows as 60 when the sticker is edited again.
                if(mSbFont.getProgress()>4){
                    mSbFont.setProgress(mSbFont.getProgress()-1);
                    mSbFont.setValue(""+mSbFont.getProgress());
                    finalsticker.setMaxTextSize(mSbFont.getProgress()*dm.density);
                    if(mLocationVer){
                        finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                    }else{
                        if(finalsticker.getTextLength()>screen_width){
                            finalsticker.setScaleTextWidth((int)screen_width).resizeText();
                        }else{
                            finalsticker.setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                        }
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
                // Any italic value other than -0.5, including 0, counts as off, so the click turns
                // italic on.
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
                // Alignment codes are 0, 1 and 2, matching the icon check at line 346.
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
                finalsticker.setTextAlign(2);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Edits are already applied live, so confirm only hides the input and selection views.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideInputView();
                hideSelectView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
