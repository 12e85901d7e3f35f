/*
 * Shows the disk size of three cache groups (images, fonts and drafts) and lets the user delete
 * each group after confirming in a dialog. iniView measures each group once, in onCreate.
 * onViewClicked sends row taps to the three dialog methods. Each confirm deletes that group's
 * directories, removes its related SharedPreferences keys where there are any, and sets the label
 * to "0M" without measuring again. The image group deletes the same six paths that iniView
 * measures for it.
 */
package com.mideno.print.views.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mideno.print.R;
import com.mideno.print.tools.FileSizeUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;

import java.io.File;
import java.text.DecimalFormat;

/**
 * @Description : 清理缓存
 */

public class CacheActivity extends BaseActivity {


    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.img_cache)
    TextView imgCache;
    @BindView(R.id.font_cache)
    TextView fontCache;
    @BindView(R.id.draft_cache)
    TextView draftCache;
    @BindView(R.id.right1)
    ImageView right1;
    @BindView(R.id.ly_img)
    RelativeLayout lyImg;
    @BindView(R.id.right2)
    ImageView right2;
    @BindView(R.id.ly_font)
    RelativeLayout lyFont;
    @BindView(R.id.right3)
    ImageView right3;
    @BindView(R.id.ly_draft)
    RelativeLayout lyDraft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("清理缓存");
        iniView();
    }

    /**
     * Gives at least one integer digit and exactly two decimals. For example, 1.5 gives "1.50" and
     * 0.004 gives "0.00". As a field initializer it is ready before onCreate calls iniView.
     */
    DecimalFormat df = new DecimalFormat("####0.00");

    private void iniView() {
        // Each size is read with the same second argument, 3, and the summed total is shown with
        // an "M" suffix. The font group adds two paths.
        double fontSize = FileSizeUtil.getFileOrFilesSize(Contants.PATH_STICKER_TTF_FILE, 3);
        fontSize += FileSizeUtil.getFileOrFilesSize(Contants.PATH_STICKER_TTF_IMG, 3);
        fontCache.setText(df.format(fontSize) + "M");
        // The image group adds six paths, the same six that deleteImgCacheDialog removes.
        double imgSize = FileSizeUtil.getFileOrFilesSize(Contants.PATH_BILL, 3);
        imgSize += FileSizeUtil.getFileOrFilesSize(Contants.PATH_STICKER_THEME_SHOW, 3);
        imgSize += FileSizeUtil.getFileOrFilesSize(Contants.PATH_WEB, 3);
        imgSize += FileSizeUtil.getFileOrFilesSize(Contants.PATH_OHTER, 3);
        imgSize += FileSizeUtil.getFileOrFilesSize(Contants.PATH_STICKER_BUBBLE, 3);
        imgSize += FileSizeUtil.getFileOrFilesSize(Contants.PATH_STICKER_EMOJI, 3);

        imgCache.setText(df.format(imgSize) + "M");

        //草稿箱
        double draftSize = FileSizeUtil.getFileOrFilesSize(Contants.PATH_DRAFT, 3);
        // The draft group is measured from one directory.
        draftCache.setText(df.format(draftSize) + "M");

    }


    /**
     * Only calls super. No cleanup is done here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * One handler serves four ids and switches on the tapped view's id. A tap on a row opens that
     * group's confirm dialog.
     */
    @OnClick({R.id.iv_include_back, R.id.ly_img, R.id.ly_font, R.id.ly_draft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.ly_img:
                deleteImgCacheDialog();
                break;
            case R.id.ly_font:
                deleteFontCacheDialog();
                break;
            case R.id.ly_draft:
                deleteDraftCacheDialog();
                break;
        }
    }


    /**
     * The dialog only acts when the positive button is pressed.
     */
    public void deleteImgCacheDialog() {
        new MaterialDialog.Builder(this)
                .content("是否清理图片缓存")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        FileUtil.deleteFile(new File(Contants.PATH_STICKER_THEME_SHOW));
                        FileUtil.deleteFile(new File(Contants.PATH_STICKER_BUBBLE));
                        FileUtil.deleteFile(new File(Contants.PATH_STICKER_EMOJI));
                        FileUtil.deleteFile(new File(Contants.PATH_WEB));
                        FileUtil.deleteFile(new File(Contants.PATH_BILL));
                        FileUtil.deleteFile(new File(Contants.PATH_OHTER));
                        // The label is set directly instead of being measured again.
                        imgCache.setText("0M");

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {

                    // The cancel callback does nothing.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    public void deleteFontCacheDialog() {
        new MaterialDialog.Builder(this)
                .content("是否清理字体缓存")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The stored SP_LIST_TEXTTYPE entry is removed together with the two font
                        // directories, so the saved list and the files are cleared at the same
                        // time.
                        SPUtil.remove(CacheActivity.this, Contants.SP_LIST_TEXTTYPE);
                        FileUtil.deleteFile(new File(Contants.PATH_STICKER_TTF_FILE));
                        FileUtil.deleteFile(new File(Contants.PATH_STICKER_TTF_IMG));
                        fontCache.setText("0M");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {

                    // The cancel callback does nothing.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    public void deleteDraftCacheDialog() {
        new MaterialDialog.Builder(this)
                .content("是否清理草稿箱缓存")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Deleting the draft directory is followed by removing eight
                        // SharedPreferences keys: the four *_DRAFTS keys for sticker, label, text
                        // and bill, and the four PRINT_ keys for the same kinds.
                        FileUtil.deleteFile(new File(Contants.PATH_DRAFT));
                        SPUtil.remove(CacheActivity.this, Contants.SP_STICKER_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.SP_LABEL_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.SP_TEXT_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.SP_BILL_DRAFTS);

                        SPUtil.remove(CacheActivity.this, Contants.PRINT_STICKER_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.PRINT_LABEL_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.PRINT_BILL_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.PRINT_TEXT_DRAFTS);

                        // Set directly rather than measured again.
                        draftCache.setText("0M");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {

                    // The cancel callback does nothing.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }


}
