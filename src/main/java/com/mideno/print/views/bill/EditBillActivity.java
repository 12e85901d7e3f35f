/*
 * Lets the user fill in a title and free text over a bill's picture, then save the result as a
 * draft or send it to printing. Both paths stamp the bill with the current time, copy the two text
 * fields into it, and capture billView as an image at a path derived from that time. draftTime
 * holds the time the bill had when loaded or last saved. Saving again therefore replaces that
 * entry in the draft list instead of adding a second one. is_save decides whether leaving asks to
 * save first.
 */
package com.mideno.print.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.mideno.print.R;
import com.mideno.print.model.Bill;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor of a bill (代办清单) on a template: a title and one item per line under the template's
 * picture. The data extra is the template from BillFragment or a draft from BillDraftFragment.
 * Saving keeps it in SP_BILL_DRAFTS with its picture at FileUtil.getStickerDraftFile(time);
 * printing sends the picture to PrePrintNormalActivity.
 */
public class EditBillActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.bill_view)
    ScrollView billView;
    @BindView(R.id.iv_bill)
    ImageView ivBill;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Read once from the data extra and changed in place on every save or print.
     */
    private Bill bill;
    /**
     * Set only by saveDraf and never reset; once true, both back paths finish directly.
     */
    private boolean is_save = false;
    /**
     * The key used to find this bill's existing entry in the draft list.
     */
    private long draftTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bill);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("编辑清单");
        // The next line dereferences the result, so every caller must pass a Bill under "data".
        bill = (Bill) getIntent().getSerializableExtra("data");
        draftTime = bill.getTime();
        Glide.with(this).load(bill.getImg()).into(ivBill);
        etTitle.setText(bill.getTitle());
        etContent.setText(bill.getContent());
    }

    @OnClick({R.id.iv_include_back, R.id.iv_save, R.id.iv_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                // Unsaved edits go through the same dialog as the system back button.
                if (is_save) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_save:
                if (isEmpty()) {
                    toast("请填写内容");
                    return;
                }
                saveDraf();
                break;
            case R.id.iv_print:
                // Printing needs a connected device; otherwise a device dialog is shown and
                // nothing is written.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                    return;
                }
                if (isEmpty()) {
                    toast("请填写内容");
                    return;
                }
                //1 保存图片
                bill.setTime(System.currentTimeMillis());
                bill.setTitle(etTitle.getText().toString());
                bill.setContent(etContent.getText().toString());
                // The path comes from the fresh time set just above. Printing writes the image
                // there but changes neither the draft list nor draftTime.
                String path = FileUtil.getStickerDraftFile(bill.getTime());
                // The image is captured from billView and written to path before the next screen
                // is started with that path.
                StickerUtils.saveImageToGallery(path, ScreeUtils.shotScrollView(billView));
                //2 打印
                Intent intent = new Intent(this, PrePrintNormalActivity.class);
                // The receiver gets both the bill and the image path; type_print 1 and MODULE_BILL
                // identify what kind of print this is.
                intent.putExtra("bill_drafts", bill);
                intent.putExtra("path", path);
                intent.putExtra("type_print", 1);
                intent.putExtra("module", Contants.MODULE_BILL);
                startActivity(intent);
                break;
        }
    }

    /**
     * True only when both fields are empty, so one filled field is enough to save or print.
     */
    private boolean isEmpty() {
        return TextUtils.isEmpty(etTitle.getText().toString()) && TextUtils.isEmpty(etContent.getText().toString());
    }

    //保存草稿，同一草稿（同一时间）的旧记录先移除
    private void saveDraf() {
        // The list is read fresh on each save, so changes made to it elsewhere since this screen
        // opened are kept.
        List<Bill> drafts = (List<Bill>) SPUtil.readObject(Contants.SP_BILL_DRAFTS);
        if (drafts == null) {
            drafts = new ArrayList<>();
        }
        // Removes only the first entry whose time equals draftTime, so at most one entry is
        // replaced.
        for (int i = 0; i < drafts.size(); i++) {
            if (drafts.get(i).getTime() == draftTime) {
                drafts.remove(i);
                break;
            }
        }
        // The bill gets a new time, and draftTime follows it so a later save finds this entry.
        bill.setTime(System.currentTimeMillis());
        draftTime = bill.getTime();
        bill.setTitle(etTitle.getText().toString());
        bill.setContent(etContent.getText().toString());
        StickerUtils.saveImageToGallery(FileUtil.getStickerDraftFile(bill.getTime()), ScreeUtils.shotScrollView(billView));
        // Newest first: the saved bill goes in at index 0.
        drafts.add(0, bill);
        SPUtil.saveObject(Contants.SP_BILL_DRAFTS, drafts);
        ToastUtil.toast("保存成功");
        is_save = true;
    }

    @Override
    public void onBackPressed() {
        if (is_save) {
            finish();
        } else {
            showSaveDraftDialog();
        }
    }

    public void showSaveDraftDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.save_to_draft)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Confirming while both fields are empty just closes without saving.
                        if (!isEmpty()) {
                            saveDraf();
                        }
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }
}
