/*
 * Hosts a text editor for a printing flow, with controls for bold, italic, underline, alignment,
 * indentation, line spacing, font size and downloadable typefaces. Each control changes the
 * EditText right away and copies the same setting into TextPrintActivity.mText, so the draft and
 * the screen stay in step. EventBus messages drive the outside actions: one restores a saved draft
 * into the controls, one hides the attribute panel, and one captures the scroll view as a bitmap,
 * saves it to a file and opens the print preview. Typeface entries are read from shared
 * preferences and shown in a two-column grid. An entry whose font file is missing is downloaded
 * with OkGo under this fragment's tag.
 */
package com.mideno.print.views.textprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TextNormalFragment extends BaseSimpleFragment {


    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_bold)
    ImageView ivBold;
    @BindView(R.id.iv_italic)
    ImageView ivItalic;
    @BindView(R.id.iv_underline)
    ImageView ivUnderline;
    @BindView(R.id.iv_align_left)
    ImageView ivAlignLeft;
    @BindView(R.id.iv_align_center)
    ImageView ivAlignCenter;
    @BindView(R.id.iv_align_right)
    ImageView ivAlignRight;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.left_indentation)
    ImageView leftIndentation;
    @BindView(R.id.right_indentation)
    ImageView rightIndentation;
    @BindView(R.id.ly_attributes)
    LinearLayout lyAttributes;

    @BindView(R.id.iv_font_reduce)
    ImageView ivFontReduce;
    @BindView(R.id.iv_font_add)
    ImageView ivFontAdd;
    @BindView(R.id.iv_font)
    ImageView ivFont;
    @BindView(R.id.iv_title_font)
    ImageView ivTitleFont;
    @BindView(R.id.iv_title_align)
    ImageView ivTitleAlign;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.line_title_font)
    View lineTitleFont;
    @BindView(R.id.line_title_align)
    View lineTitleAlign;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_font)
    NestedScrollView llFont;
    @BindView(R.id.ll_align)
    ScrollView llAlign;
    /**
     * True while the attribute panel (lyAttributes) is open. onClickFont toggles it, and every
     * path that hides the panel resets it to false.
     */
    boolean atributes_select;

    /**
     * Current style flags. The click handlers flip them, and setTextData overwrites them from a
     * draft.
     */
    private boolean is_bold;
    private boolean is_italic;
    private boolean is_underline;

    Unbinder unbinder;
    @BindView(R.id.rv_typeface)
    RecyclerView rvTypeface;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    /**
     * Typeface entries shown in rvTypeface. The list and its adapter are replaced on every
     * initText call, so setTextData and downloadText work on whichever list was loaded last.
     */
    private List<Ttf> ttfs;
    private TypefaceAdapter ttfAdapter;
    /**
     * Line-spacing labels, one per tab. The label text is parsed as the spacing multiplier when a
     * tab is selected.
     */
    private List<String> line_tablist = new ArrayList<>();

    /**
     * Last applied left padding in pixels, kept between indentation clicks and saved into the
     * draft.
     */
    private int pading_left = 0;

    /**
     * Binds the views and registers for EventBus in the same place that onDestroyView unbinds and
     * unregisters them. Each created view therefore has exactly one active subscription.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_noraml;
    }

    /**
     * Reloads the typeface list on each resume. The grid then shows whatever is stored under the
     * preference key at that moment, for example after returning from the font store.
     */
    @Override
    public void onResume() {
        super.onResume();
        initText();
    }

    /**
     * Closes the attribute panel and resets its flag and icon, so the panel is always closed when
     * the fragment comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        atributes_select = false;
        ivFont.setImageResource(R.drawable.ic_text_font_n);
        lyAttributes.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entityBus) {
        switch (entityBus.getId()) {
            case "TEXTNORMAO_PRINT":
                // An empty editor blocks printing with a toast before any measuring is done.
                if (TextUtils.isEmpty(textEdit.getText())) {
                    mActivity.toast("请编辑内容");
                    return;
                }
                // Converts the height of the scroll view's child from px to dip and then to a
                // length. The result is parsed back into a float and compared with 180; a larger
                // value shows a toast and stops the print.
                float pxtoCm = Float.valueOf(DisplayUtil.pxtocm(mActivity, DisplayUtil.px2dip(mActivity, scrollView.getChildAt(0).getHeight())));
                Log.e("print_length", pxtoCm + "");
                if (pxtoCm > 180) {
                    mActivity.toast("打印内容超过限制，请删除部分内容");
                    return;
                }
                // The event payload is the draft, which is forwarded to the preview screen
                // together with the image path.
                printImg((TextBo) entityBus.getData());
                break;
            case "TEXT_REFRESH":
                // Restores a saved draft into the editor and every control.
                setTextData((TextBo) entityBus.getData());
                break;
            case "TEXT_HIDE_POP":
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Captures the editor and opens the preview. The steps are split across AsyncTask phases:
     * capture on the UI thread, the file write in the background, then navigation back on the UI
     * thread.
     */
    private void printImg(TextBo info) {
        AsyncTask<String, String, String> asyncTask = new AsyncTask<String, String, String>() {

            private Bitmap bitmap;

            @Override
            protected void onPreExecute() {
                // Editing is disabled while the snapshot is taken and saved, so the text cannot
                // change between capture and preview. onPostExecute enables it again.
                textEdit.setEnabled(false);
                // The bitmap is taken in onPreExecute because drawing views has to happen on the
                // UI thread. The background step only writes the file.
                bitmap = ScreeUtils.shotScrollView(scrollView);
            }

            @Override
            protected String doInBackground(String... params) {

                // The bitmap is written to the file that FileUtil supplies, and that file's
                // absolute path becomes the task result handed to onPostExecute.
                File sticker = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(sticker, bitmap);
                return sticker.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String imgpath) {
                dismissLoading();
                textEdit.setEnabled(true);
                try {
                    // Sends an analytics event with the user type and the print type. A JSON error
                    // is only logged and does not stop navigation.
                    JSONObject properties = new JSONObject();
                    //发送用户标识
                    properties.put("user_type", LoginUtils.getUserType(mActivity));
                    properties.put("print_type", "文本打印");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // type_print 1 and MODULE_TEXT go to the preview together with the draft and the
                // saved image path.
                Intent intent = new Intent(mActivity, PrePrintNormalActivity.class);
                intent.putExtra("text_drafts", info);
                intent.putExtra("path", imgpath);
                intent.putExtra("type_print", 1);
                intent.putExtra("module", Contants.MODULE_TEXT);

                startActivity(intent);
            }
        };
        asyncTask.execute();
    }

    /**
     * Does nothing when the draft is null or its text is empty. Otherwise it applies each stored
     * setting to the views and icons the same way the click handlers do, but without toggling.
     */
    private void setTextData(TextBo info) {
        if (info != null && !TextUtils.isEmpty(info.getText())) {
            is_bold = info.isBold();
            is_italic = info.isItalic();
            is_underline = info.isUnderline();
            textEdit.setText(info.getText());
            // setText moves the cursor, so it is placed back at the end of the restored text.
            textEdit.setSelection(textEdit.getText().length());

            // Each style is applied as stored in the draft, whether it is on or off.
            if (is_bold) {
                ivBold.setImageResource(R.drawable.ic_text_bold_p);
            } else {
                ivBold.setImageResource(R.drawable.ic_text_bold_n);
            }
            textEdit.getPaint().setFakeBoldText(is_bold);
            if (is_italic) {
                ivItalic.setImageResource(R.drawable.ic_text_italy_p);
            } else {
                ivItalic.setImageResource(R.drawable.ic_text_italy_n);
            }
            // Italic is simulated by a horizontal skew of -0.2 on the paint, not by an italic
            // typeface; the same value is used in onClickItalic.
            textEdit.getPaint().setTextSkewX(is_italic ? -0.2f : 0);
            if (is_underline) {
                ivUnderline.setImageResource(R.drawable.ic_text_underline_p);
            } else {
                ivUnderline.setImageResource(R.drawable.ic_text_underline_n);
            }
            textEdit.getPaint().setUnderlineText(is_underline);
            // A stored value of 0 counts as "not set", so the size, padding and line spacing all
            // keep their current values when the draft holds 0.
            if (info.getTextsize() != 0) {
                textEdit.setTextSize(info.getTextsize());
                mSbFont.setProgress(info.getTextsize());
                mSbFont.setValue(info.getTextsize() + "");
            }
            if (info.getPading_left() != 0) {
                pading_left = info.getPading_left();
                // The top padding is 0, and the right and bottom paddings are fixed at 20. The
                // indentation handlers use the same values.
                textEdit.setPadding(pading_left, 0, 20, 20);
            }
            if (info.getLine_space() != 0) {
                textEdit.setLineSpacing(0, info.getLine_space());
                // Selecting the tab also fires the tab listener added in initView, which writes
                // the same spacing and position back into TextPrintActivity.mText.
                TabLayout.Tab tab = lineTab.getTabAt(info.getLine_space_position());
                tab.select();
            }
            // Alignment codes: 1 is left, 2 is centered horizontally at the top, 3 is right. Any
            // other value leaves the current gravity and icons as they are.
            if (info.getAlign_type() == 1) {
                ivAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivAlignRight.setImageResource(R.drawable.icon_align_right_n);
                textEdit.setGravity(Gravity.LEFT);
            } else if (info.getAlign_type() == 2) {
                ivAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivAlignCenter.setImageResource(R.drawable.icon_align_center_p);
                ivAlignRight.setImageResource(R.drawable.icon_align_right_n);
                textEdit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            } else if (info.getAlign_type() == 3) {
                ivAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivAlignRight.setImageResource(R.drawable.icon_align_right_p);
                textEdit.setGravity(Gravity.RIGHT);
            }
            // The typeface is restored only if the stored file still exists. The list entry whose
            // file path matches, built as PATH_STICKER_TTF_FILE + "/" + id, is then marked
            // selected and all other entries are cleared.
            if (!TextUtils.isEmpty(info.getTypeface_url())) {
                String path = info.getTypeface_url();
                File file_ttf = new File(path);
                if (file_ttf.exists()) {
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

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Sets up the listeners and the defaults for font size and line spacing. The font list is also
     * built here, so it is ready before the first onResume.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initText();
        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the text closes the attribute panel, giving keyboard focus back to
                // editing.
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is copied into the shared draft, so the draft always holds the
                // current text.
                TextPrintActivity.mText.setText(textEdit.getText().toString());
            }
        });
        // The default size depends on the device size setting: "3" starts at 20 and anything else
        // at 16.
        mSbFont.setMax(100);
        if (MyApplication.device_size.equals("3")) {
            mSbFont.setValue("20");
            mSbFont.setProgress(20);
        } else {
            mSbFont.setValue("16");
            mSbFont.setProgress(16);
        }
        // While dragging, only the label and a CHANGE_FONT event are updated. The editor size and
        // the draft change only when the drag ends, in onStopTrackingTouch.
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue(seekBar.getProgress() + "");
                EventBus.getDefault().post(new EventBusEntity("CHANGE_FONT", seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSbFont.setValue(seekBar.getProgress() + "");
                textEdit.setTextSize(seekBar.getProgress());
                TextPrintActivity.mText.setTextsize(seekBar.getProgress());
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        line_tablist.add("1");
        line_tablist.add("1.2");
        line_tablist.add("1.5");
        line_tablist.add("2");
        line_tablist.add("2.5");
        line_tablist.add("3");
        line_tablist.add("3.5");
        line_tablist.add("4");
        line_tablist.add("4.5");
        line_tablist.add("5.0");
        line_tablist.add("6.0");
        // Tabs are created first, and a second loop gives each one an inflated view that shows its
        // label. Both loops use line_tablist.size(), so tab index i always matches label i.
        for (int i = 0; i < line_tablist.size(); i++) {
            lineTab.addTab(lineTab.newTab());
        }
        for (int i = 0; i < line_tablist.size(); i++) {
            //设置自定义的layout
            View v = LayoutInflater.from(mActivity).inflate(R.layout.text_tab_number, null);
            TextView tv = (TextView) v.findViewById(R.id.number);
            tv.setText(line_tablist.get(i));
            //给Tab设置自定义的布局
            lineTab.getTabAt(i).setCustomView(v);
            lineTab.getTabAt(i).setText(line_tablist.get(i));

        }
        // Selects tab 1 ("1.2") as the default before the listener is attached. This first
        // selection therefore does not write anything into the draft.
        lineTab.getTabAt(1).select();
        lineTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Parses the tab label as the spacing multiplier with no extra spacing. For
                // example, tab 2 gives "1.5", which becomes setLineSpacing(0, 1.5f); the position
                // is stored so that setTextData can select the same tab again.
                textEdit.setLineSpacing(0, Float.valueOf(line_tablist.get(tab.getPosition())));
                TextPrintActivity.mText.setLine_space(Float.valueOf(line_tablist.get(tab.getPosition())));
                TextPrintActivity.mText.setLine_space_position(tab.getPosition());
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
     * Reads the saved Ttf list. When nothing is stored, it builds two built-in entries: the
     * default font (selected) and the font-store entry. The list then goes into a new adapter on a
     * two-column grid.
     */
    private void initText() {
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {
            ttfs = new ArrayList<>();
            Ttf ttf = new Ttf();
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
                // Clears every selection and marks the clicked entry, so exactly one entry is
                // highlighted after a click.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                // The entry is handled by name. The default-font entry resets the typeface, the
                // font-store entry opens TextStoreActivity, and any other entry loads its file by
                // id.
                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                    textEdit.setTypeface(null);
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, TextStoreActivity.class), false);
                } else {
                    String path = Contants.PATH_STICKER_TTF_FILE + "/" + ttfs.get(position).getId();
                    File file_ttf = new File(path);
                    // A font file already on disk is used directly and its path is stored in the
                    // draft. Otherwise the file is downloaded first.
                    if (file_ttf.exists()) {
                        Typeface typeface = Typeface.createFromFile(path);
                        if (typeface != null) {
                            textEdit.setTypeface(typeface);
                        }
                        TextPrintActivity.mText.setTypeface_url(path);
                    } else {
                        downloadText(ttfs.get(position));
                    }
                }
            }
        });
        rvTypeface.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvTypeface.setAdapter(ttfAdapter);
    }

    /**
     * Cancels downloads tagged with this fragment, so no callback reaches views after they are
     * unbound. Then it unbinds the views and unregisters from EventBus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Downloads ttf.getFile_ttf() into PATH_STICKER_TTF_FILE under a file named after the id. That
     * is the same path that the item-click and setTextData checks look for, so later selections
     * can load the font from disk.
     */
    public void downloadText(Ttf ttf) {
        String path = Contants.PATH_STICKER_TTF_FILE + "/" + ttf.getId();

        mActivity.showLoading("");
        OkGo.<File>get(ttf.getFile_ttf())
                .tag(this)
                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, "" + ttf.getId()) {

                    @Override
                    public void onSuccess(Response<File> response) {
                        mActivity.dismissLoading();
                        Typeface typeface = Typeface.createFromFile(path);
                        if (typeface != null) {
                            textEdit.setTypeface(typeface);
                        }
                        // The click handler has already cleared the other entries, so marking this
                        // one keeps a single selection.
                        ttf.setSelect(true);
                        ttfAdapter.notifyDataSetChanged();
                        TextPrintActivity.mText.setTypeface_url(path);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        mActivity.dismissLoading();
                        mActivity.toast("字体下载失败");
                    }
                });
    }

    @OnClick({R.id.iv_bold, R.id.iv_italic, R.id.iv_underline, R.id.iv_align_left, R.id.iv_align_center, R.id.iv_align_right, R.id.iv_title_font, R.id.iv_title_align, R.id.left_indentation, R.id.right_indentation, R.id.iv_font, R.id.iv_font_add, R.id.iv_font_reduce})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Each step changes the size by 1 within the bounds checked here. Setting the progress
            // from code still triggers the seek bar's onProgressChanged, which posts CHANGE_FONT.
            // The draft is updated even when the bound stops the change.
            case R.id.iv_font_add:
                if (mSbFont.getProgress() < 290) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    textEdit.setTextSize(mSbFont.getProgress());
                }
                TextPrintActivity.mText.setTextsize(mSbFont.getProgress());
                break;
            case R.id.iv_font_reduce:
                if (mSbFont.getProgress() > 0) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    textEdit.setTextSize(mSbFont.getProgress());
                }
                TextPrintActivity.mText.setTextsize(mSbFont.getProgress());

                break;
            case R.id.iv_font:
                onClickFont();

                break;
            case R.id.iv_title_font:
                // The font and alignment tabs swap their highlight colours, panel visibility and
                // indicator lines, so only one of the two panels is visible at a time.
                ivTitleFont.setBackgroundColor(Color.parseColor("#f8f8f8"));
                ivTitleAlign.setBackgroundColor(Color.parseColor("#ffffff"));
                llFont.setVisibility(View.VISIBLE);
                llAlign.setVisibility(View.GONE);
                lineTitleFont.setVisibility(View.VISIBLE);
                lineTitleAlign.setVisibility(View.GONE);
                break;
            case R.id.iv_title_align:
                ivTitleFont.setBackgroundColor(Color.parseColor("#ffffff"));
                ivTitleAlign.setBackgroundColor(Color.parseColor("#f8f8f8"));
                llFont.setVisibility(View.GONE);
                llAlign.setVisibility(View.VISIBLE);
                lineTitleFont.setVisibility(View.GONE);
                lineTitleAlign.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_align_left:
                ivAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivAlignRight.setImageResource(R.drawable.icon_align_right_n);
                textEdit.setGravity(Gravity.LEFT);
                // Each alignment button stores the same code (1, 2 or 3) that setTextData reads
                // back.
                TextPrintActivity.mText.setAlign_type(1);
                break;
            case R.id.iv_align_center:
                ivAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivAlignCenter.setImageResource(R.drawable.icon_align_center_p);
                ivAlignRight.setImageResource(R.drawable.icon_align_right_n);
                textEdit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                TextPrintActivity.mText.setAlign_type(2);
                break;
            case R.id.iv_align_right:
                ivAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivAlignRight.setImageResource(R.drawable.icon_align_right_p);
                textEdit.setGravity(Gravity.RIGHT);
                TextPrintActivity.mText.setAlign_type(3);
                break;
            case R.id.left_indentation:
                // Adds 20 px per click while the cached value is below 300. Starting from 0,
                // clicks give 20, 40 and so on up to 300, after which the value stays put.
                if (pading_left < 300) {
                    pading_left = textEdit.getPaddingLeft() + 20;
                    textEdit.setPadding(pading_left, 0, 20, 20);
                }
                TextPrintActivity.mText.setPading_left(pading_left);
                break;
            case R.id.right_indentation:
                // Removes 20 px per click only while the current padding is above 20. For example,
                // 40 goes to 20, and 20 stays at 20.
                if (textEdit.getPaddingLeft() > 20) {
                    pading_left = textEdit.getPaddingLeft() - 20;
                    textEdit.setPadding(pading_left, 0, 20, 20);
                }
                TextPrintActivity.mText.setPading_left(pading_left);
                break;
            case R.id.iv_bold:
                onClickBold();
                break;
            case R.id.iv_italic:
                onClickItalic();
                break;
            case R.id.iv_underline:
                onClickUnderline();
                break;
        }
    }

    /**
     * Flips the underline flag, its icon, the paint flag and the draft together.
     */
    private void onClickUnderline() {
        if (is_underline) {
            ivUnderline.setImageResource(R.drawable.ic_text_underline_n);
            is_underline = false;
            textEdit.getPaint().setUnderlineText(is_underline);
            TextPrintActivity.mText.setUnderline(false);
        } else {
            ivUnderline.setImageResource(R.drawable.ic_text_underline_p);
            is_underline = true;
            textEdit.getPaint().setUnderlineText(is_underline);
            TextPrintActivity.mText.setUnderline(true);
        }
        // Re-assigns the same text so the view redraws with the changed paint, then moves the
        // cursor back to the end, because setText moves it.
        textEdit.setText(textEdit.getText());
        textEdit.setSelection(textEdit.getText().length());
    }

    /**
     * Flips italic by switching the paint skew between -0.2 and 0, and keeps the icon and the
     * draft in step.
     */
    private void onClickItalic() {
        if (is_italic) {
            ivItalic.setImageResource(R.drawable.ic_text_italy_n);
            is_italic = false;
            textEdit.getPaint().setTextSkewX(is_italic ? -0.2f : 0);
            TextPrintActivity.mText.setItalic(false);
        } else {
            ivItalic.setImageResource(R.drawable.ic_text_italy_p);
            is_italic = true;
            textEdit.getPaint().setTextSkewX(is_italic ? -0.2f : 0);
            TextPrintActivity.mText.setItalic(true);
        }
        textEdit.setText(textEdit.getText());
        textEdit.setSelection(textEdit.getText().length());
    }

    /**
     * Flips fake bold on the paint rather than changing the typeface, so bold can be combined with
     * any loaded font.
     */
    private void onClickBold() {
        if (is_bold) {
            ivBold.setImageResource(R.drawable.ic_text_bold_n);
            is_bold = false;
            textEdit.getPaint().setFakeBoldText(is_bold);
            TextPrintActivity.mText.setBold(false);
        } else {
            ivBold.setImageResource(R.drawable.ic_text_bold_p);
            is_bold = true;
            textEdit.getPaint().setFakeBoldText(is_bold);
            TextPrintActivity.mText.setBold(true);
        }
        textEdit.setText(textEdit.getText());
        textEdit.setSelection(textEdit.getText().length());
    }

    /**
     * Toggles the attribute panel. The flag, the icon and the visibility always change together,
     * matching onPause and the hide event.
     */
    private void onClickFont() {
        if (!atributes_select) {
            atributes_select = true;
            ivFont.setImageResource(R.drawable.ic_text_font_p);
            lyAttributes.setVisibility(View.VISIBLE);
        } else {
            atributes_select = false;
            ivFont.setImageResource(R.drawable.ic_text_font_n);
            lyAttributes.setVisibility(View.GONE);
        }

    }
}
