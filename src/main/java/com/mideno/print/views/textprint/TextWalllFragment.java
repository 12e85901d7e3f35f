/*
 * Edits a single piece of wall text and previews it either horizontally in a TextView or
 * vertically in a VerticalTextView. Every change is mirrored into the static
 * TextPrintActivity.mText model, which other screens read. The typeface, italic and orientation
 * controls update the edit box, both previews and that model together. EventBus messages drive the
 * rest: a refresh event loads a saved TextBo into the views, a print event saves the visible
 * preview as a rotated image file and opens the pre-print screen, and a hide event collapses the
 * attribute panel. The EventBus registration and view bindings start in onCreateView and end in
 * onDestroyView, so the event handlers only run while the bound views exist.
 */
package com.mideno.print.views.textprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mideno.print.tools.view.VerticalTextView;
import com.mideno.print.utils.BitmapFlex;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.sticker.TextStoreActivity;
import com.mideno.print.views.sticker.TypefaceAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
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
 * Fragment whose layout comes from getLayoutId and whose annotated view fields are filled by
 * ButterKnife in onCreateView.
 */
public class TextWalllFragment extends BaseSimpleFragment {


    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.show_text)
    TextView showText;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_font)
    ImageView ivFont;
    @BindView(R.id.iv_italic)
    ImageView ivItalic;
    @BindView(R.id.ly_vertical)
    ImageView lyVertical;
    @BindView(R.id.ly_horizontal)
    ImageView lyHorizontal;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.iv_title_font)
    ImageView ivTitleFont;
    @BindView(R.id.line_title_font)
    View lineTitleFont;
    @BindView(R.id.rv_typeface)
    RecyclerView rvTypeface;
    @BindView(R.id.ll_font)
    NestedScrollView llFont;
    @BindView(R.id.ly_attributes)
    LinearLayout lyAttributes;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.show_text_vertival)
    VerticalTextView showTextVertival;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.text_number)
    TextView textNumber;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind, which sets every bound view field
     * to null, so async callbacks must check views before using them.
     */
    Unbinder unbinder;

    private Animation mAnimationRight;

    /**
     * True while lyAttributes is shown; onClickFont toggles it, and a tap on the edit box or a
     * TEXT_HIDE_POP event sets it back to false.
     */
    boolean atributes_select; //文本属性 是否展开
    /**
     * Current italic state: a skew of -0.2 on the edit box and horizontal preview paints when
     * true, 0 when false, plus setIs_italic on the vertical preview.
     */
    private boolean is_italic; //是否斜体
    /**
     * Font entries shown in rvTypeface; initText replaces the list with the stored one or two
     * fixed entries, and the selection flags are changed in place.
     */
    private List<Ttf> ttfs = new ArrayList<>();
    private TypefaceAdapter ttfAdapter;
    private int currentTtfPage = 0;
    /**
     * Kept so initText can remove the previous watcher before adding a new one; otherwise each
     * onResume would add another listener.
     */
    private TextWatcher wallTextWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_wall;
    }

    @Override
    protected void initView(View decor, Bundle savedInstanceState) {
        // Only the vertical preview gets a fixed size of 90 and a dark grey colour in code.
        showTextVertival.setTextSize(90);
        showTextVertival.setTextColor(Color.parseColor("#2c2c2c"));

        // A tap on the edit box collapses the attribute panel and resets the font icon, the same
        // steps as the TEXT_HIDE_POP event.
        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
            }
        });
        // Added once per view creation and never removed, unlike wallTextWatcher.
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Both previews get the same text; the orientation controls decide which one is
                // visible.
                showText.setText(textEdit.getText().toString());
                showTextVertival.setText(textEdit.getText().toString());
                // Posted so the scroll runs after the new text has been laid out; the null check
                // covers the view being unbound before the runnable runs.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scrollView != null) {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }
                });
                // Shows the length against 30; for example, typing "hello" shows "5/30".
                textNumber.setText(textEdit.getText().toString().length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Added before initText's watcher, so it runs first, and the length check in that
                // watcher sees the full text set here.
                TextPrintActivity.mText.setText(textEdit.getText().toString());
            }
        });
        // Installs the second watcher and builds the font list and its adapter.
        initText();

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: replaces the watcher and rebuilds the font list from storage, so
        // fonts saved while another screen was on top show up, with the stored selection flags.
        initText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the inflated root fills every @BindView field and the click routing; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, mContentView);
        // Paired with unregister in onDestroyView, so events only arrive while the views exist.
        EventBus.getDefault().register(this);
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any font download tagged with this fragment, so its callback does not run
        // against unbound views.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread because every branch touches views; an unknown id matches no
     * case and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        //更新 组件 信息
        switch (entity.getId()) {
            case "TEXT_REFRESH":
                setTextData((TextBo) entity.getData());
                break;
            case "TEXTWALL_PRINT":
                // An empty edit box blocks printing with a toast, and no image is made.
                if (TextUtils.isEmpty(textEdit.getText())) {
                    mActivity.toast("请编辑内容");
                    return;
                }
                // The event's TextBo is passed on to the pre-print screen as the draft.
                printImg((TextBo) entity.getData());
                break;
            case "TEXT_HIDE_POP":
                atributes_select = false;
                ivFont.setImageResource(R.drawable.ic_text_font_n);
                lyAttributes.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 打印文字图片,跳转页面
     */
    private void printImg(TextBo info) {
        // The view is captured in onPreExecute on the main thread; only the rotation and the file
        // write run in the background.
        new AsyncTask<String, String, String>() {
            private Bitmap captured;

            @Override
            protected void onPreExecute() {
                mActivity.showLoading("请稍后");
                textEdit.setEnabled(false);
                // Captures the preview that matches the model's vertical flag, which is the one
                // made visible.
                if (!TextPrintActivity.mText.isLy_vertical()) {
                    captured = BitmapUtil.createBitmap(showText);
                } else {
                    captured = BitmapUtil.createBitmap(showTextVertival);
                }
            }

            @Override
            protected String doInBackground(String... lists) {
                Bitmap bitmap = captured;
                // The saved image is turned 90 degrees from how the preview looks.
                bitmap = BitmapFlex.adjustPhotoRotation(bitmap,
                        90);

                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bitmap);
                // The absolute path goes to onPostExecute as its argument.
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String str) {
                mActivity.dismissLoading();
                // unbind sets textEdit to null if the view was destroyed during the task, so the
                // method stops here and does not navigate.
                if (textEdit == null) {
                    return;
                }
                textEdit.setEnabled(true);

                // Records the user type and print kind as an analytics event; a JSON failure is
                // only logged and does not stop navigation.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("user_type", LoginUtils.getUserType(mActivity));
                    jsonObject.put("print_type", "文本打印");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The pre-print screen receives the draft, the saved image path, print type 1 and
                // the text module constant.
                Intent in = new Intent(mActivity, PrePrintNormalActivity.class);
                in.putExtra("text_drafts", info);
                in.putExtra("path", str);
                in.putExtra("type_print", 1);
                in.putExtra("module", Contants.MODULE_TEXT);
                startActivity(in);
            }

        }.execute();
    }

    /**
     * 设置文字
     */
    private void setTextData(TextBo info) {
        // A null info or empty text is ignored entirely, leaving orientation, italic and typeface
        // as they were.
        if (info == null || TextUtils.isEmpty(info.getText())) {
            return;
        }
        // The model is set first; setText then fires both watchers, which write walltext and text
        // back from the edit box.
        TextPrintActivity.mText.setWalltext(info.getText());
        textEdit.setText(TextPrintActivity.mText.getWalltext());
        textEdit.setSelection(textEdit.getText().length());
        Log.e("mText.getWalltext()", TextPrintActivity.mText.getWalltext());

        is_italic = info.isItalic();
        // Same icon and visibility switch as the ly_vertical and ly_horizontal clicks in
        // onViewClicked.
        if (info.isLy_vertical()) {
            lyVertical.setImageResource(R.drawable.ic_text_ver_p);
            lyHorizontal.setImageResource(R.drawable.ic_text_hor_n);
            showText.setVisibility(View.GONE);
            showTextVertival.setVisibility(View.VISIBLE);
        } else {
            lyVertical.setImageResource(R.drawable.ic_text_ver_n);
            lyHorizontal.setImageResource(R.drawable.ic_text_hor_p);
            showText.setVisibility(View.VISIBLE);
            showTextVertival.setVisibility(View.GONE);

        }
        // Both branches set the text again so the edit box lays out with the current skew; -0.2
        // shears the glyphs like italics.
        if (is_italic) {
            textEdit.setText("" + TextPrintActivity.mText.getWalltext());
            textEdit.setSelection(textEdit.getText().length());
            ivItalic.setImageResource(R.drawable.ic_text_italy_p);
            textEdit.getPaint().setTextSkewX(is_italic ? -0.2f : 0f);
            showText.getPaint().setTextSkewX(is_italic ? -0.2f : 0f);
            showTextVertival.setIs_italic(true);
        } else {
            ivItalic.setImageResource(R.drawable.ic_text_italy_n);
            textEdit.getPaint().setTextSkewX(0f);
            showText.getPaint().setTextSkewX(0f);
            showTextVertival.setIs_italic(false);
            textEdit.setText("" + TextPrintActivity.mText.getWalltext());
            textEdit.setSelection(textEdit.getText().length());
        }
        // The typeface is applied only if the stored file still exists; the entry whose
        // PATH_STICKER_TTF_FILE + "/" + id equals the path is selected and all others are cleared,
        // so a path ending in "/12" selects the Ttf with id 12.
        if (!TextUtils.isEmpty(info.getTypeface_url())) {
            String ttfFilePath = info.getTypeface_url();
            File file = new File(ttfFilePath);
            if (file.exists()) {
                Typeface typeface = Typeface.createFromFile(ttfFilePath);
                textEdit.setTypeface(typeface);
                showText.setTypeface(typeface);
                showTextVertival.setTf(typeface);
                for (int i = 0; i < ttfs.size(); i++) {
                    if (ttfFilePath.equals(Contants.PATH_STICKER_TTF_FILE + "/" + ttfs.get(i).getId())) {
                        ttfs.get(i).setSelect(true);
                    } else {
                        ttfs.get(i).setSelect(false);
                    }
                }
                ttfAdapter.notifyDataSetChanged();
            }

        }


    }


    /**
     * Handles all four bound clicks; the orientation cases swap the visible preview and store the
     * choice in mText, so printImg captures the matching view.
     */
    @OnClick({R.id.iv_font, R.id.iv_italic, R.id.ly_vertical, R.id.ly_horizontal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_font:
                onClickFont();
                break;
            case R.id.iv_italic:
                onClickItalic();
                break;
            case R.id.ly_vertical:
                lyVertical.setImageResource(R.drawable.ic_text_ver_p);
                lyHorizontal.setImageResource(R.drawable.ic_text_hor_n);
                showText.setVisibility(View.GONE);
                showTextVertival.setVisibility(View.VISIBLE);
                TextPrintActivity.mText.setLy_vertical(true);
                break;
            case R.id.ly_horizontal:
                lyVertical.setImageResource(R.drawable.ic_text_ver_n);
                lyHorizontal.setImageResource(R.drawable.ic_text_hor_p);
                showText.setVisibility(View.VISIBLE);
                showTextVertival.setVisibility(View.GONE);
                TextPrintActivity.mText.setLy_vertical(false);
                break;
        }
    }

    /**
     * Also rebuilds the font list and adapter, so calling it from onResume refreshes both.
     */
    private void initText() {
        if (wallTextWatcher != null) {
            textEdit.removeTextChangedListener(wallTextWatcher);
        }
        wallTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                TextPrintActivity.mText.setWalltext(textEdit.getText().toString());
                // Writes the model text only while the model text is under 30 characters.
                if (TextPrintActivity.mText.getText().length() < 30) {
                    TextPrintActivity.mText.setText(textEdit.getText().toString());
                }
            }
        };
        textEdit.addTextChangedListener(wallTextWatcher);
        // Unchecked cast of the stored object; null means nothing is saved yet, and two fixed
        // entries are built instead.
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {  //默认
            ttfs = new ArrayList<>();
            Ttf ttf = new Ttf();
            ttf.setName("默认字体");
            ttf.setSelect(true);
            ttfs.add(ttf);
            Ttf ttf2 = new Ttf();
            ttf2.setName("字体库");
            ttf2.setSelect(false);
            ttfs.add(ttf2);
        }
        // A new adapter on each call replaces the one on rvTypeface, and the click listener
        // captures the new list.
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: clear every flag, then mark the clicked entry.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);
                adapter.notifyDataSetChanged();

                // Entries are told apart by name: "默认字体" resets to the default typeface (null),
                // "字体库" opens the font store with that entry left selected, and any other entry is
                // a font file keyed by its id.
                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("默认字体")) {
                    textEdit.setTypeface(null);
                    showText.setTypeface(null);
                    showTextVertival.setTf(null);
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals("字体库")) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, TextStoreActivity.class), false);
                } else {

                    String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + "/" + ttfs.get(position).getId();
                    File file = new File(ttfFilePath);
                    // A cached file is applied at once; otherwise the font is downloaded and
                    // applied when the download finishes.
                    if (file.exists()) {
                        Typeface typeface = Typeface.createFromFile(ttfFilePath);
                        textEdit.setTypeface(typeface);
                        showText.setTypeface(typeface);
                        showTextVertival.setTf(typeface);
                        // Stored so setTextData can apply the same font again later.
                        TextPrintActivity.mText.setTypeface_url(ttfFilePath);
                    } else {//下载
                        downloadText(ttfs.get(position));
                    }
                }
            }
        });
        rvTypeface.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvTypeface.setAdapter(ttfAdapter);
    }

    public void downloadText(final Ttf ttf) {
        // Must match the folder and file name given to FileCallback, so createFromFile reads the
        // file that was just written.
        final String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + "/" + ttf.getId();
        // Dismissed in both onSuccess and onError.
        mActivity.showLoading("");
        // The tag lets onDestroyView cancel the request through cancelTag(this).
        OkGo.<File>get(ttf.getFile_ttf())
                .tag(this)
                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, "" + ttf.getId()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        mActivity.dismissLoading();
                        Typeface typeface = Typeface.createFromFile(ttfFilePath);
                        if (typeface != null) {
                            textEdit.setTypeface(typeface);
                            showText.setTypeface(typeface);
                            showTextVertival.setTf(typeface);
                        }
                        ttf.setSelect(true);
                        ttfAdapter.notifyDataSetChanged();
                        // Saved only after a successful download.
                        TextPrintActivity.mText.setTypeface_url(ttfFilePath);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        mActivity.dismissLoading();
                    }

                });
    }

    /**
     * Toggles the attribute panel and the font icon with atributes_select.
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


    /**
     * Flips italic, applies a skew of -0.2 or 0 to both paints and the vertical preview, and
     * stores the new state in mText.
     */
    private void onClickItalic() {
        if (is_italic) {
            ivItalic.setImageResource(R.drawable.ic_text_italy_n);
            is_italic = false;
            textEdit.getPaint().setTextSkewX(is_italic ? -0.2f : 0f);
            showText.getPaint().setTextSkewX(is_italic ? -0.2f : 0f);
            showTextVertival.setIs_italic(false);
            TextPrintActivity.mText.setItalic(false);

        } else {
            ivItalic.setImageResource(R.drawable.ic_text_italy_p);
            is_italic = true;
            textEdit.getPaint().setTextSkewX(is_italic ? -0.2f : 0f);
            showText.getPaint().setTextSkewX(is_italic ? -0.2f : 0f);
            showTextVertival.setIs_italic(true);
            TextPrintActivity.mText.setItalic(true);
        }
        // Setting the text again makes the views redraw with the new skew and fires the watchers
        // again; the cursor moves back to the end.
        textEdit.setText(textEdit.getText());
        textEdit.setSelection(textEdit.getText().length());
        showText.setText(textEdit.getText());
        showTextVertival.setText(textEdit.getText().toString());
    }


}
