/*
 * Edits text for printing on a strip of fixed 180dp height whose length follows the chosen page
 * size. Page length in pixels is dip2px(180) / 56 per millimetre: 210 mm for A4, 148 mm for A5, or
 * ten times a typed number of centimetres. Text edits, font size, typeface path and page length
 * are all copied into the static TextPrintActivity.mText. Text that would wrap past the number of
 * lines fitting in the strip is trimmed from the end. EventBus events load a draft, close the
 * attribute panel, or start printing. Printing captures the editor as a bitmap, rotates it 90
 * degrees, saves it and opens the pre-print screen.
 */
package com.mideno.print.views.textprint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.TextBo;
import com.mideno.print.model.Ttf;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.utils.BitmapFlex;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.sticker.CustomSeekBar;
import com.mideno.print.views.sticker.TextStoreActivity;
import com.mideno.print.views.sticker.TypefaceAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one EditText sized to the current page and one two-column typeface list, with all resizing
 * routed through onClickA4, onClickA5, the custom-length dialog or setTextData.
 */
public class TextOrientationFragment extends BaseSimpleFragment {


    @BindView(R.id.btn_a4)
    TextView btnA4;
    @BindView(R.id.btn_a5)
    TextView btnA5;
    @BindView(R.id.btn_customize)
    TextView btnCustomize;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.text_edit)
    EditText textEdit;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views are
     * usable only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.sb_font)
    CustomSeekBar sbFont;
    @BindView(R.id.iv_font_add)
    ImageView ivFontAdd;
    @BindView(R.id.iv_font_reduce)
    ImageView ivFontReduce;
    @BindView(R.id.iv_title_font)
    ImageView ivTitleFont;
    @BindView(R.id.line_title_font)
    View lineTitleFont;
    @BindView(R.id.ll_font)
    NestedScrollView llFont;
    @BindView(R.id.rv_typeface)
    RecyclerView rvTypeface;
    @BindView(R.id.ly_attributes)
    LinearLayout lyAttributes;
    @BindView(R.id.iv_font)
    ImageView ivFont;

    /**
     * Builder and shown dialog for the custom length; addDialog is assigned from show() and the
     * confirm and cancel handlers use it to dismiss.
     */
    private AlertDialog.Builder  addDialogBuild;
    private AlertDialog addDialog;
    /**
     * Number of text lines that fit in the 180dp strip: dip2px(180) / (line height + 10),
     * truncated. With dip2px(180) = 540 and a line height of 50, this gives 540 / 60 = 9 lines.
     */
    int MaxLine;
    /**
     * True while the attribute panel lyAttributes is shown; iv_font toggles it, and most other
     * taps and the TEXT_HIDE_POP event reset it together with the icon and the panel visibility.
     */
    boolean atributes_select;

    /**
     * Replaced in initText by the stored list, so this initial empty list is only used until
     * initView runs.
     */
    private List<Ttf> ttfs = new ArrayList<>();
    private TypefaceAdapter ttfAdapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputed before every change because the line height follows the current text
                // size.
                MaxLine = DensityUtils.dip2px(mActivity, 180) / (textEdit.getLineHeight() + 10);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText re-fires this watcher with the shortened text, so the nested call
                // handles the line check and mirroring for the trimmed content.
                if (textEdit.getText().length() > 1000) {
                    textEdit.setText(textEdit.getText().toString().substring(0, 1000));
                }
                // deleteExtra also calls setText, which re-enters this watcher, so trimming
                // proceeds one character per pass while the line count stays above MaxLine.
                if (textEdit.getLineCount()>MaxLine){
                    deleteExtra();
                }else {
                    // MyOpenTask re-checks the line count later on the main thread; the text is
                    // then mirrored to the shared draft and the scroll position follows the text
                    // end.
                    new MyOpenTask().execute();
                    TextPrintActivity.mText.setText(textEdit.getText().toString());
                    autoScroTo();
                }
            }
        });

        // Progress is used directly as the text size passed to setTextSize, which TextView reads
        // as sp; the range is 0 to 100, starting at 16.
        sbFont.setMax(100);
        sbFont.setValue("16");
        sbFont.setProgress(16);
        sbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic setProgress calls too, so the +/- buttons and setTextData
                // also post CHANGE_FONT with the new value.
                adjustText();
                sbFont.setValue(seekBar.getProgress() + "");
                EventBus.getDefault().post(new EventBusEntity("CHANGE_FONT", seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only on release is the size applied to the editor and the shared draft, followed
                // by a line check at the new line height.
                sbFont.setValue(seekBar.getProgress() + "");
                textEdit.setTextSize(seekBar.getProgress());
                TextPrintActivity.mText.setTextsize(seekBar.getProgress());
                adjustText();
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        // Builds the typeface list; setTextData depends on ttfAdapter created here.
        initText();
    }

    private void adjustText() {
        // Same formula as in the watcher, evaluated with the line height of the current text size.
        MaxLine = DensityUtils.dip2px(mActivity, 180) / (textEdit.getLineHeight() + 10);
        Log.e("MaxLine", "" + MaxLine);
        // Too many lines: drop the last character, which re-fires the text watcher and so repeats
        // the check.
        if (textEdit.getLineCount() > MaxLine) {
            deleteExtra();
        }else {
            // Within bounds now, but wrapping may change once layout catches up, so the task
            // checks again afterwards.
            new MyOpenTask().execute();
            autoScroTo();
        }
    }

    /**
     * return fontHeight in px
     */
    public float getFontHeight(Paint paint) {
        // Ascent is negative (above the baseline), so descent minus ascent gives the full glyph
        // extent; ascent -38 and descent 10 give 48.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    // Re-checks the line count once the pending layout pass has run
    private class MyOpenTask extends AsyncTask<Integer, Integer, Integer>
    {


        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Integer doInBackground(Integer... params) {



            // The value is not read by onPostExecute.
            return 1;
        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Compares against MaxLine as last computed, without recomputing it.
            if (textEdit.getLineCount() > MaxLine) {
                deleteExtra();
            }
        }
    }
    /**
     * Removes one trailing character per call; text of length 0 or 1 is left unchanged.
     */
    private void deleteExtra() {
        String text = textEdit.getText().toString();
        if (text.length() > 1) {
            text = text.substring(0, text.length() - 1);
            textEdit.setText(text);
            // Puts the caret back at the end after the replacement so typing continues there.
            textEdit.setSelection(textEdit.getText().length());
        }
    }

    @Override
    protected void initData() {
        // A4 is the page size applied when data is first loaded.
        onClickA4();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_orientation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView; the onEvent handler touches
        // bound views, so it must not outlive the binding.
        EventBus.getDefault().register(this);
        onClickA4();
        return view;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels font downloads started by downloadText, which tag their requests with this
        // fragment.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, since every branch updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "TEXT_REFRESH":
                // Only drafts sent with position 3 are applied here.
                if (entity.getPosition() == 3) {
                    setTextData((TextBo) entity.getData());
                }
                break;
            case "TEXT_HIDE_POP":
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                break;
            case "TEXTORIENTATION_PRINT":
                // An empty editor blocks printing with a toast; the event data is otherwise passed
                // on as the draft for the print screen.
                if (TextUtils.isEmpty(textEdit.getText())) {
                    mActivity.toast("请编辑内容");
                    return;
                }
                printImg((TextBo) entity.getData());
                break;
        }
    }

    /**
     * Applies a saved draft: text capped at 1000 characters (the passed TextBo is shortened in
     * place), size when non-zero, page length when non-zero, and typeface when its file exists.
     */
    private void setTextData(TextBo text_data) {
        if (text_data == null || TextUtils.isEmpty(text_data.getText())) {
            return;
        }
        if (text_data.getText().length() > 1000) {
            text_data.setText(text_data.getText().substring(0, 1000));
        }
        textEdit.setText(text_data.getText());
        textEdit.setSelection(textEdit.getText().length());
        if (text_data.getTextsize() != 0) {
            textEdit.setTextSize(text_data.getTextsize());
            sbFont.setProgress(text_data.getTextsize());
            sbFont.setValue(text_data.getTextsize()+"");
        }
        if (text_data.getPage_length() != 0) {
            // The stored length is matched exactly against the same integer formulas. With
            // dip2px(180) = 540, 540 / 56 = 9, so A4 is 9 * 210 = 1890 px and A5 is 9 * 148 = 1332
            // px.
            if (text_data.getPage_length() == DensityUtils.dip2px(mActivity, 180) / 56 * 210) {
                onClickA4();
            } else if (text_data.getPage_length() == DensityUtils.dip2px(mActivity, 180) / 56 * 148) {
                onClickA5();
            } else {
                // Converts back to whole centimetres by integer division, e.g. 1000 / (9 * 10) =
                // 11 cm; pager_length is then rebuilt from that, giving 990.
                int length = text_data.getPage_length() / (DensityUtils.dip2px(mActivity, 180) / 56 * 10);
                btnCustomize.setText(length + "cm");
                btnA4.setTextColor(Color.parseColor("#666666"));
                btnA4.setBackgroundResource(R.drawable.bg_texttype3);
                btnA5.setTextColor(Color.parseColor("#666666"));
                btnA5.setBackgroundResource(R.drawable.bg_texttype3);
                btnCustomize.setTextColor(Color.parseColor("#ffffff"));
                btnCustomize.setBackgroundResource(R.drawable.bg_theme);

                pager_length = DensityUtils.dip2px(mActivity, 180) / 56 * (Integer.valueOf(length).intValue() * 10);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pager_length, DensityUtils.dip2px(mActivity, 180));
                params.setMargins(30, 30, 30, 30);
                scrollView.setLayoutParams(params);
                textEdit.setMinWidth(pager_length);
                textEdit.setMaxWidth(pager_length);
            }
        }
        // The typeface is applied only when the file is still on disk; list entries are selected
        // by comparing the path with PATH_STICKER_TTF_FILE/id, and with no match every entry ends
        // up unselected.
        if (!TextUtils.isEmpty(text_data.getTypeface_url())) {
            String path = text_data.getTypeface_url();
            File file=new File(path);
            if (file.exists()){
                Typeface typeface = Typeface.createFromFile(path);
                textEdit.setTypeface(typeface);
                for (int i = 0; i < ttfs.size(); i++) {
                    if (path.equals(Contants.PATH_STICKER_TTF_FILE + "/" + ttfs.get(i).getId())) {
                        ttfs.get(i).setSelect(true);
                    } else {
                        ttfs.get(i).setSelect(false);
                    }
                }
                ttfAdapter.notifyDataSetChanged();
            }

        }
        autoScroTo();
    }

    /**
     * Measures the whole text as one unwrapped line with the editor's paint. If it is wider than
     * the screen minus 45dp, e.g. over 1080 - 135 = 945 px at density 3, it jumps to that x offset
     * (HorizontalScrollView clamps it to its range); otherwise it scrolls back to the start.
     */
    private void autoScroTo() {
        TextPaint textPaint = textEdit.getPaint();
        int width = (int) Layout.getDesiredWidth(textEdit.getText().toString(), 0, textEdit.getText().length(), textPaint);

        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (width > display.getWidth() - DensityUtils.dip2px(mActivity, 45)) {
            scrollView.scrollTo(width, 0);
        }else {
            scrollView.smoothScrollTo(0,0);
        }
    }

    /**
     * Every case except iv_font, the size buttons and the scroll view closes the attribute panel
     * first.
     */
    @OnClick({R.id.btn_a4, R.id.btn_a5, R.id.btn_customize,R.id.content_ly,R.id.iv_font,R.id.iv_font_add, R.id.iv_font_reduce, R.id.scrollView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_a4:
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                onClickA4();
                // Page width changed, so wrapping and the line limit are checked again.
                adjustText();
                break;
            case R.id.btn_a5:
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                onClickA5();
                adjustText();
                break;
            case R.id.btn_customize:
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                // Nothing changes until the dialog's confirm passes its checks.
                setDialog();
                break;
            case R.id.content_ly:
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                break;
            case R.id.iv_font:
                if (!atributes_select) {
                    atributes_select = true;
                    ivFont.setImageResource(R.drawable.ic_text_font_p);
                    lyAttributes.setVisibility(View.VISIBLE);
                } else {
                    atributes_select = false;
                    ivFont.setImageResource(R.drawable.ic_text_font_n);
                    lyAttributes.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_font_add:
                // Steps the size by one; setProgress keeps progress within the seek bar's 0 to 100
                // range, and the editor then takes the resulting value.
                if (sbFont.getProgress() < 290) {
                    sbFont.setProgress(sbFont.getProgress() + 1);
                    sbFont.setValue(sbFont.getProgress() + "");
                    textEdit.setTextSize(sbFont.getProgress());
                }
                break;
            case R.id.iv_font_reduce:
                // Stops at zero so progress never goes negative.
                if (sbFont.getProgress() > 0) {
                    sbFont.setProgress(sbFont.getProgress() - 1);
                    sbFont.setValue(sbFont.getProgress() + "");
                    textEdit.setTextSize(sbFont.getProgress());
                }
                break;
            case R.id.scrollView:
                // Tapping the page area makes the editor focusable again.
                textEdit.setFocusable(true);
                break;
        }
    }

    /**
     * Current page length in px, shared by the dialog prefill, setTextData and the size handlers;
     * it stays 0 until a page size is applied.
     */
    int pager_length;
    /**
     * Highlights A5, resets the custom button label, sizes the scroll view and editor to the A5
     * width, and publishes the length to the shared draft.
     */
    private void onClickA5() {
        btnA4.setTextColor(Color.parseColor("#666666"));
        btnA4.setBackgroundResource(R.drawable.bg_texttype3);
        btnA5.setTextColor(Color.parseColor("#ffffff"));
        btnA5.setBackgroundResource(R.drawable.bg_theme);
        btnCustomize.setTextColor(Color.parseColor("#666666"));
        btnCustomize.setBackgroundResource(R.drawable.bg_texttype3);
        btnCustomize.setText("自定义");
        // 148 mm at dip2px(180) / 56 px per mm; with 540 px this is 9 * 148 = 1332 px.
        pager_length = DensityUtils.dip2px(mActivity, 180) / 56 * 148;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pager_length, DensityUtils.dip2px(mActivity, 180));
        params.setMargins(30, 30, 30, 30);
        scrollView.setLayoutParams(params);
        textEdit.setMinWidth(pager_length);
        textEdit.setMaxWidth(pager_length);
        // The custom dialog will open prefilled with 15 cm to match this page.
        edit_length="15";
        TextPrintActivity.mText.setPage_length(pager_length);
    }

    /**
     * A4 counterpart of onClickA5: 210 mm, and the custom dialog later opens prefilled with 21 cm.
     */
    private void onClickA4() {
        btnA4.setTextColor(Color.parseColor("#ffffff"));
        btnA4.setBackgroundResource(R.drawable.bg_theme);
        btnA5.setTextColor(Color.parseColor("#666666"));
        btnA5.setBackgroundResource(R.drawable.bg_texttype3);
        btnCustomize.setTextColor(Color.parseColor("#666666"));
        btnCustomize.setBackgroundResource(R.drawable.bg_texttype3);
        btnCustomize.setText("自定义");
        // With 540 px for 180dp this is 9 * 210 = 1890 px.
        pager_length = DensityUtils.dip2px(mActivity, 180) / 56 * 210;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pager_length, DensityUtils.dip2px(mActivity, 180));
        params.setMargins(30, 30, 30, 30);
        scrollView.setLayoutParams(params);
        textEdit.setMinWidth(pager_length);
        textEdit.setMaxWidth(pager_length);
        TextPrintActivity.mText.setPage_length(pager_length);
        edit_length="21";

        Log.e("pager_length",""+pager_length);
    }

    /**
     * Centimetre text prefilled in the custom dialog; A4, A5 and each confirmed custom length
     * overwrite it.
     */
    private String edit_length="18";
    /**
     * Builds a fresh dialog on every call; on confirm it validates the input, then resizes the
     * page exactly as the preset buttons do.
     */
    private void setDialog() {
        addDialogBuild =  new AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_textorientation, null);
        TextView comfirm = view.findViewById(R.id.comfirm);
        TextView cancle = view.findViewById(R.id.cancle);
        EditText edit_name = view.findViewById(R.id.edit_name);
        // Prefill only once a page length exists.
        if (pager_length>0){
            edit_name.setText(edit_length);
            edit_name.setSelection(edit_name.getText().length());
        }

        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the exact text "0" is rewritten, to "1".
                if (editable.toString().equals("0")){
                    edit_name.setText("1");
                    edit_name.setSelection(1);
                }

            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Empty input shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(edit_name.getText().toString())){
                    mActivity.toast("请输入数字");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                int cm;
                // Text that does not parse as an int shows the same toast and keeps the dialog
                // open.
                try {
                    cm = Integer.valueOf(edit_name.getText().toString()).intValue();
                } catch (NumberFormatException e) {
                    mActivity.toast("请输入数字");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Ten millimetres per centimetre: 20 cm at 9 px per mm gives 9 * 200 = 1800 px.
                pager_length = DensityUtils.dip2px(mActivity, 180) / 56 * (cm * 10);
                // getTextSize is in px, so the page must be longer than one character plus 60 px;
                // a shorter page is rejected and the dialog stays open.
                if (pager_length<textEdit.getTextSize()+60){
                    mActivity.toast("当前字号不得小于"+edit_name.getText().toString()+"厘米，请调整长度或者字体大小");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Input is accepted from here on: remembered for the next prefill, and the custom
                // button becomes the highlighted choice.
                edit_length=edit_name.getText().toString();
                addDialog.dismiss();
                btnCustomize.setText(edit_name.getText().toString() + "cm");
                btnA4.setTextColor(Color.parseColor("#666666"));
                btnA4.setBackgroundResource(R.drawable.bg_texttype3);
                btnA5.setTextColor(Color.parseColor("#666666"));
                btnA5.setBackgroundResource(R.drawable.bg_texttype3);
                btnCustomize.setTextColor(Color.parseColor("#ffffff"));
                btnCustomize.setBackgroundResource(R.drawable.bg_theme);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pager_length, DensityUtils.dip2px(mActivity, 180));
                params.setMargins(30, 30, 30, 30);
                scrollView.setLayoutParams(params);
                textEdit.setMinWidth(pager_length);
                textEdit.setMaxWidth(pager_length);
                // Setting the same text again re-fires the text watcher, so the content is
                // re-checked against the new width before adjustText runs.
                textEdit.setText(textEdit.getText());
                textEdit.setSelection(textEdit.getText().length());
                TextPrintActivity.mText.setPage_length(pager_length);
                adjustText();
                Log.e("pager_length",""+pager_length);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                addDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        addDialogBuild.setView(view);
        addDialogBuild.setCancelable(true);
        addDialog=addDialogBuild.show();
    }
    /**
     * Downloads a font into PATH_STICKER_TTF_FILE under the entry's id, the same path built into
     * fileName, so the success handler loads the file just written. A loading indicator stays up
     * until success or error.
     */
    public void downloadText(Ttf ttf) {
        String fileName = Contants.PATH_STICKER_TTF_FILE + "/" + ttf.getId();
        mActivity.showLoading("");
        OkGo.<File>get(ttf.getFile_ttf())
                .tag(this)
                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttf.getId() + "") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        mActivity.dismissLoading();
                        Typeface typeface = Typeface.createFromFile(fileName);
                        if (typeface != null) {
                            textEdit.setTypeface(typeface);
                        }
                        // In the shown code this is reached only from the list click handler,
                        // which has already cleared the other selections.
                        ttf.setSelect(true);
                        ttfAdapter.notifyDataSetChanged();
                        // The draft keeps the local file path, which setTextData later matches
                        // against list entries.
                        TextPrintActivity.mText.setTypeface_url(fileName);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        mActivity.dismissLoading();
                        // On failure the typeface and draft stay unchanged, while the tapped entry
                        // remains marked selected from the click handler.
                        mActivity.toast("字体下载失败");
                    }
                });
    }

    /**
     * Reloads the saved typeface list on each call (from initView and onResume), falling back to a
     * default entry and a font-store entry, and recreates the adapter over it.
     */
    private void initText() {
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {
            ttfs = new ArrayList<>();
            Ttf ttf = new Ttf();
            ttf.setName("默认字体");
            ttf.setSelect(true);
            ttfs.add(ttf);
            Ttf ttf_store = new Ttf();
            ttf_store.setName("字体库");
            ttf_store.setSelect(false);
            ttfs.add(ttf_store);
        }
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Typeface typeface;
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                if (ttfs.get(position).getName() !=null && ttfs.get(position).getName().equals("默认字体")) {
                    // A null typeface resets the editor to the default font.
                    textEdit.setTypeface(null);
                } else if (ttfs.get(position).getName() !=null && ttfs.get(position).getName().equals("字体库")) {
                    // Opens the font store; the list is reloaded from storage in onResume when
                    // this fragment resumes.
                    mActivity.jumpToOtherActivity(new Intent(mActivity, TextStoreActivity.class),false);
                } else {
                    String path = Contants.PATH_STICKER_TTF_FILE + "/" + ttfs.get(position).getId();
                    File file=new File(path);
                    // A font already on disk is used at once; otherwise it is downloaded first.
                    if (file.exists()){
                        typeface = Typeface.createFromFile(path);
                        textEdit.setTypeface(typeface);
                        TextPrintActivity.mText.setTypeface_url(path);
                    }else {
                        downloadText(ttfs.get(position));
                    }
                }
            }
        });
        rvTypeface.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvTypeface.setAdapter(ttfAdapter);
        autoScroTo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here means entries saved while another screen was in front, such as the font
        // store, appear on return.
        initText();
    }

    /**
     * Captures the editor as shown, rotates the bitmap 90 degrees, saves it and opens the
     * pre-print screen with the draft and the file path.
     */
    private void printImg(TextBo mTextBo) {
        new AsyncTask<String, String, String>() {
            private Bitmap capture;
            @Override
            protected void onPreExecute() {
                // Runs on the main thread: the editor is disabled and drawn into a bitmap here,
                // because views must be read on the UI thread.
                showLoading("请稍后");
                textEdit.setEnabled(false);
                capture = BitmapUtil.createBitmap(textEdit);
            }
            @Override
            protected String doInBackground(String... strings) {
                // Rotation and file writing happen off the main thread; the returned absolute path
                // reaches onPostExecute.
                Bitmap textPic = BitmapFlex.adjustPhotoRotation(capture, 90);
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, textPic);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String path) {
                // The editor is re-enabled before the analytics event is tracked; a JSON failure
                // is only logged and does not stop navigation.
                dismissLoading();
                textEdit.setEnabled(true);
                try {
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("user_type", LoginUtils.getUserType(mActivity));
                    jsonObject.put("print_type","文本打印");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2",jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The pre-print screen receives the draft, the saved image path, type_print 1 and
                // the text module id.
                Intent intent = new Intent(mActivity, PrePrintNormalActivity.class);
                intent.putExtra("text_drafts", mTextBo);
                intent.putExtra("path", path);
                intent.putExtra("type_print", 1);
                intent.putExtra("module", Contants.MODULE_TEXT);
                startActivity(intent);
            }
        }.execute();
    }
}
