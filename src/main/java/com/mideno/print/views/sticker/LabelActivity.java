/*
 * Lets the user compose a label on an ExNoScrollSticker board sized to the paper's proportion,
 * adding text, a picked photo, an emoji or a QR code as stickers, and then print it. New stickers
 * are sized from the label view, which onCreate sizes once after the first layout pass. Photos
 * come back through onActivityResult and emoji through an ADD_EMOJI event. print builds a
 * LabelDraft from the stickers and asks the board to save an image. The MINI_LABEL_PRINT event
 * with the saved file then opens the preview, carrying the draft, which a field holds between
 * those two steps.
 */
package com.mideno.print.views.sticker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.DrawableDraftSticker;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.TextDraftSticker;
import com.mideno.print.utils.CodeUtil;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标签打印 on the mini printer with label paper: a 40 x 30 mm label to put text, pictures, emoji
 * and a QR code on. "文字" edits the selected text, or adds a text when none is selected. Print
 * renders the label and opens the print preview in label mode.
 */
public class LabelActivity extends BaseActivity {

    /**
     * onActivityResult matches this request code to pick out the image picker's reply.
     */
    private static final int REQUEST_LIST_CODE = 200;
    /**
     * Paper units used both for the draft and for the units-per-pixel scale; width to height is
     * 4:3.
     */
    private static final int LABEL_WIDTH = 40;
    private static final int LABEL_HEIGHT = 30;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.canvas_ly)
    FrameLayout canvasLy;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    @BindView(R.id.add_text)
    TextView addText;
    @BindView(R.id.add_img)
    TextView addImg;
    @BindView(R.id.add_emojy)
    TextView addEmojy;
    @BindView(R.id.add_qrcode)
    TextView addQrcode;
    /**
     * Built by print and read when MINI_LABEL_PRINT arrives, so it must survive between the two; a
     * newer print replaces it.
     */
    private LabelDraft draft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        // The delete icon sits at the top-left corner of the selected sticker, zoom at
        // bottom-right and rotate at top-right.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(getResources().getDrawable(R.drawable.icon_sticker_delete), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getResources().getDrawable(R.drawable.icon_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(getResources().getDrawable(R.drawable.icon_sticker_rotate), BitmapStickerIcon.RIGHT_TOP);
        rotateIcon.setIconEvent(new RotateIconEvent());
        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon));
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // the label takes the canvas width less a margin, at the paper's proportion
        canvasLy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the sizing runs on the first layout only, and setLayoutParams
                // below cannot trigger it again.
                canvasLy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lableBack.getLayoutParams();
                // Example: a 1080 px canvas gives a label 972 px wide and 972 * 30 / 40 = 729 px
                // high; integer division drops any fraction.
                params.width = canvasLy.getWidth() * 9 / 10;
                params.height = params.width * LABEL_HEIGHT / LABEL_WIDTH;
                lableBack.setLayoutParams(params);
                mExSticker.setBackURL("", lableBack);
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_print, R.id.add_text, R.id.add_img, R.id.add_emojy, R.id.add_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_print:
                print();
                break;
            case R.id.add_text:
                // Only a selected TextSticker is edited; with an image, a QR code or nothing
                // selected, a new text is added instead.
                Sticker current = mExSticker.getCurrentSticker();
                textDialog(current instanceof TextSticker ? (TextSticker) current : null);
                break;
            case R.id.add_img:
                // One picture at a time, with a camera entry; the reply arrives in
                // onActivityResult under REQUEST_LIST_CODE.
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(false)
                        .rememberSelected(false)
                        .btnTextColor(Color.BLACK)
                        .statusBarColor(Color.parseColor("#ffffff"))
                        .backResId(R.drawable.icon_close)
                        .title("图片选择")
                        .titleColor(Color.BLACK)
                        .titleBgColor(Color.parseColor("#ffffff"))
                        .needCamera(true)
                        .maxNum(1)
                        .build();
                ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
                break;
            case R.id.add_emojy:
                // No result is awaited; the chosen emoji comes back as an ADD_EMOJI event, handled
                // in onEvent.
                startActivity(new Intent(this, EmojiToolActivity.class));
                break;
            case R.id.add_qrcode:
                codeDialog();
                break;
        }
    }

    /** Edits text, or adds a new text when text is null. */
    private void textDialog(final TextSticker text) {
        final EditText input = new EditText(this);
        input.setHint("请输入文字");
        if (text != null) {
            input.setText(text.getText());
            input.setSelection(input.getText().length());
        }
        new AlertDialog.Builder(this).setTitle(text != null ? "编辑文字" : "添加文字").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input closes the dialog with no change, so editing cannot reduce a
                        // text to nothing.
                        if (TextUtils.isEmpty(input.getText().toString())) {
                            return;
                        }
                        TextSticker target = text != null ? text : new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                        target.setText(input.getText().toString());
                        // The width argument is evaluated after init() returns and is capped by
                        // the label width: text length 150 on a 972 px label gives 170, while
                        // length 1000 gives 972.
                        target.init().setScaleTextWidth(Math.min(target.getTextLength() + 20, lableBack.getWidth())).resizeText();
                        // An edited sticker is the same object already on the board, so it is
                        // replaced in place rather than added a second time.
                        if (text != null) {
                            mExSticker.replace(target);
                        } else {
                            mExSticker.addSticker(target);
                        }
                    }
                }).show();
    }

    private void codeDialog() {
        final EditText input = new EditText(this);
        input.setHint("请输入需要生成的二维码内容");
        new AlertDialog.Builder(this).setTitle("二维码").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(input.getText().toString())) {
                            toast("请输入内容");
                            return;
                        }
                        // The code is a square half the label height, 364 px on a 729 px label, so
                        // the label must already be laid out.
                        int side = lableBack.getHeight() / 2;
                        Bitmap code = CodeUtil.createQrCode(input.getText().toString(), side, side, null);
                        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(getResources(), code), side);
                        sticker.type = Sticker.ELE_QRCODE;
                        // The input text is stored on the sticker alongside the rendered bitmap.
                        sticker.setCode(input.getText().toString());
                        mExSticker.addSticker(sticker);
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and missing data are all ignored.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("result");
            if (paths != null && !paths.isEmpty()) {
                // Only the first path is used; the photo is sized at half the label width, 486 px
                // on a 972 px label.
                mExSticker.addSticker(new DrawableSticker(paths.get(0), lableBack.getWidth() / 2f, Sticker.ELE_IMG));
            }
        }
    }

    private void print() {
        // With no printer connected, only the device dialog is shown and nothing is rendered.
        if (!MyApplication.isConnected) {
            DialogUtils.initDeviceDialog(this);
            return;
        }
        if (mExSticker.getStickers().isEmpty()) {
            toast("请先添加内容");
            return;
        }
        showLoading("请稍后");
        // The selection is cleared and allLineGone is applied before save, so the saved image is
        // taken in that state.
        mExSticker.setSelect(false);
        mExSticker.allLineGone(View.GONE);
        draft = new LabelDraft(LABEL_WIDTH, LABEL_HEIGHT, "标签", "1");
        // Drawable and text stickers become draft entries in board order; a sticker of any other
        // class is left out of the draft.
        for (Sticker sticker : mExSticker.getStickers()) {
            if (sticker instanceof DrawableSticker) {
                draft.getDraftStickers().add(new DrawableDraftSticker(draft, sticker));
            } else if (sticker instanceof TextSticker) {
                draft.getDraftStickers().add(new TextDraftSticker(draft, sticker));
            }
        }
        // One timestamp serves as the id, the time and the basis of the file name, which ties them
        // to this print run.
        draft.setId(System.currentTimeMillis());
        draft.setTime(draft.getId());
        // Paper units per label pixel: 40 / 972 ≈ 0.0412 for a 972 px label.
        draft.setScale(LABEL_WIDTH / (double) lableBack.getWidth());
        // Saving completes later; the loading indicator stays until onEvent receives
        // MINI_LABEL_PRINT, the tag passed here.
        mExSticker.save(FileUtil.getLabelDraftFile(draft.getTime()), lableBack, "", 2, "MINI_LABEL_PRINT");
    }

    /**
     * Runs on the main thread whatever thread posted the event, because both cases touch views or
     * start activities; other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "ADD_EMOJI":
                // The event data is a file name inside the emoji folder; the sticker is sized at
                // half the label height.
                String path = Contants.PATH_STICKER_EMOJI + File.separator + event.getData();
                mExSticker.addSticker(new DrawableSticker(path, lableBack.getHeight() / 2f));
                break;
            case "MINI_LABEL_PRINT":
                dismissLoading();
                // The data is the saved image; if the file is missing, only a retry message is
                // shown, and loading has already been dismissed.
                File file = (File) event.getData();
                if (file.exists()) {
                    Intent intent = new Intent(this, PrePrintNormalActivity.class);
                    intent.putExtra("path", file.getPath());
                    intent.putExtra("lable", true);
                    intent.putExtra("module", Contants.MODULE_LABLE);
                    intent.putExtra("lable_drafts", draft);
                    startActivity(intent);
                } else {
                    toast("打印预览失败，请重试!");
                }
                break;
        }
    }
}
