/*
 * Shows a dialog with a notice toggle and confirm and cancel buttons for text passed in the "txt"
 * extra. The "is_txt" extra selects which ACache key the toggle state is written to. Confirm opens
 * StickerActivity with that text, and cancel closes the dialog.
 */
package com.mideno.print.views.fileprint;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.utils.ACache;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.sticker.StickerActivity;

public class InsertDialogActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.un_notice)
    LinearLayout unNotice;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_confirm)
    TextView dialogConfirm;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    String txt;
    /**
     * Starts false on every launch and is not read back from the cache, so the first tap on the
     * toggle always stores true.
     */
    boolean is_select;
    ACache mAcache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_insert);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        txt = getIntent().getStringExtra("txt");
    }

    @OnClick({R.id.un_notice, R.id.dialog_cancel, R.id.dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.un_notice:
                if (is_select) {
                    is_select = false;
                    ivNotice.setImageResource(R.drawable.ic_uncheck_f);
                } else {
                    is_select = true;
                    ivNotice.setImageResource(R.drawable.ic_check_f);
                }
                // Each tap writes the new state immediately. It goes to "txt_insert_notice" when
                // is_txt is true, and to "word_insert_notice" otherwise.
                if (getIntent().getBooleanExtra("is_txt", false)) {
                    mAcache.put("txt_insert_notice",is_select);
                } else {
                    mAcache.put("word_insert_notice",is_select);
                }
                break;
            case R.id.dialog_cancel:
                finish();
                break;
            case R.id.dialog_confirm:
                // With empty or missing text nothing happens, and the dialog stays open.
                if (!TextUtils.isEmpty(txt)) {
                    jumpToOtherActivity(new Intent(this, StickerActivity.class)
                            .putExtra("ocr_text",txt),true);
                }

                break;
        }
    }
}
