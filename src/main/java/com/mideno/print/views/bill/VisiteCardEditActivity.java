/*
 * Lets the user fill in six card fields and turns them into a card image. fillCard copies the
 * inputs into mInfo and into the preview text views. A posted runnable then captures the preview
 * scroll view into the file named by the card's time. Saving puts the card at the front of the
 * draft list in shared preferences, replacing the draft being edited. Printing, when
 * MyApplication.isConnected holds, passes the image path and the card to the print preview screen.
 * Leaving without having saved asks whether to keep a draft.
 */
package com.mideno.print.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mideno.print.R;
import com.mideno.print.model.VisiteBO;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Editor of a visiting card (名片). The id extra is the template ("1" text on the left, "2"
 * centred); the data extra, if present, is a draft to edit. The card is drawn in the preview
 * behind the form and captured as its picture, FileUtil.getBillFile(time).
 */
public class VisiteCardEditActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_job)
    EditText editJob;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.v_scrollView)
    ScrollView vScrollView;
    @BindView(R.id.v_content_ly)
    LinearLayout vContentLy;
    @BindView(R.id.v_name)
    TextView vName;
    @BindView(R.id.v_job)
    TextView vJob;
    @BindView(R.id.v_company)
    TextView vCompany;
    @BindView(R.id.v_phone)
    TextView vPhone;
    @BindView(R.id.v_email)
    TextView vEmail;
    @BindView(R.id.v_address)
    TextView vAddress;

    /**
     * Becomes true only when the save runnable has run; after that, the back icon and the back
     * button close the screen without prompting.
     */
    private boolean is_save = false;
    /**
     * Time of the stored draft for this card, used to find and remove its old entry on the next
     * save; stays 0 until a draft is loaded or saved.
     */
    private long draftTime;
    /**
     * Null for a new card until fillCard creates it; otherwise it is the draft passed in, updated
     * and reused across saves.
     */
    VisiteBO mInfo;
    /**
     * Template id from the intent extra, copied into each saved card; may be null if the extra is
     * absent.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visite_card);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("编辑名片");
        id = getIntent().getStringExtra("id");
        mInfo = (VisiteBO) getIntent().getSerializableExtra("data");
        // "2".equals(id) is null-safe: any other id, including none, gives left-aligned text.
        vContentLy.setGravity("2".equals(id) ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
        if (mInfo != null) {
            // Remember the loaded draft's time, so saving replaces this entry instead of adding a
            // second one.
            draftTime = mInfo.getTime();
            editName.setText(mInfo.getName());
            editJob.setText(mInfo.getJob());
            editCompany.setText(mInfo.getCompany());
            editPhone.setText(mInfo.getPhone());
            editEmail.setText(mInfo.getEmail());
            editAddress.setText(mInfo.getAddress());
            // Places the cursor after the loaded name.
            editName.setSelection(editName.getText().length());
        }
    }

    @OnClick({R.id.iv_include_back, R.id.iv_save, R.id.iv_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                if (is_save) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_save:
                // Blocked only when all six fields are empty; a single filled field is enough to
                // save.
                if (isEmpty()) {
                    toast("请填写内容");
                    return;
                }
                saveDraf();
                break;
            case R.id.iv_print:
                // The connection check comes first, so an unconnected device shows the device
                // dialog even for an empty card.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                    return;
                }
                if (isEmpty()) {
                    toast("请填写内容");
                    return;
                }
                postImg();
                break;
        }
    }

    private boolean isEmpty() {
        // Uses length only, without trimming, so a field holding just spaces counts as filled.
        return TextUtils.isEmpty(editName.getText().toString())
                && TextUtils.isEmpty(editJob.getText().toString())
                && TextUtils.isEmpty(editCompany.getText().toString())
                && TextUtils.isEmpty(editPhone.getText().toString())
                && TextUtils.isEmpty(editEmail.getText().toString())
                && TextUtils.isEmpty(editAddress.getText().toString());
    }

    //把输入内容填入名片，时间更新为新的图片文件名
    private void fillCard() {
        // A new card gets a fresh VisiteBO; a loaded draft is updated in place.
        if (mInfo == null) {
            mInfo = new VisiteBO();
        }
        mInfo.setId(id);
        mInfo.setTime(System.currentTimeMillis());
        mInfo.setName(editName.getText().toString());
        mInfo.setJob(editJob.getText().toString());
        mInfo.setCompany(editCompany.getText().toString());
        mInfo.setPhone(editPhone.getText().toString());
        mInfo.setEmail(editEmail.getText().toString());
        mInfo.setAddress(editAddress.getText().toString());
        vName.setText(mInfo.getName());
        vJob.setText(mInfo.getJob());
        vCompany.setText(mInfo.getCompany());
        // The label prefixes go only on the preview, not into the stored fields.
        vPhone.setText("电话：" + mInfo.getPhone());
        vEmail.setText("邮箱：" + mInfo.getEmail());
        vAddress.setText("地址：" + mInfo.getAddress());
    }

    /*
     * 生成名片图片并进入打印预览
     * */
    private void postImg() {
        fillCard();
        // Posted so the capture runs after the texts set above have been laid out.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Uses the time fillCard just set, so the image file and the card passed on share
                // the same key.
                File billFile = FileUtil.getBillFile(mInfo.getTime());
                StickerUtils.saveImageToGallery(billFile, ScreeUtils.shotScrollView(vScrollView));
                Intent intent = new Intent(VisiteCardEditActivity.this, PrePrintNormalActivity.class);
                intent.putExtra("visite_drafts", mInfo);
                intent.putExtra("path", billFile.getAbsolutePath());
                intent.putExtra("type_print", 1);
                intent.putExtra("module", Contants.MODULE_VISITE);
                startActivity(intent);
            }
        });
    }

    //保存草稿
    private void saveDraf() {
        // If nothing is stored yet, readObject gives null and an empty list is started.
        List<VisiteBO> bills = (List<VisiteBO>) SPUtil.readObject(Contants.SP_VISITE_DRAFTS);
        if (bills == null) {
            bills = new ArrayList<>();
        }
        // Copied into a final local because bills is reassigned above, and the runnable below must
        // capture it.
        final List<VisiteBO> drafts = bills;
        //移除同一草稿的旧记录
        if (mInfo != null) {
            // Removes only the first entry with a matching time. Example: stored times [3000,
            // 1000, 500] with draftTime 1000 removes index 1; fillCard then stamps, say, 5000, and
            // the runnable gives [5000, 3000, 500].
            for (int i = 0; i < drafts.size(); i++) {
                if (drafts.get(i).getTime() == draftTime) {
                    drafts.remove(i);
                    break;
                }
            }
        }
        fillCard();
        // Keeps the key in step, so a second save from this screen replaces the entry just
        // written.
        draftTime = mInfo.getTime();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Captured after the preview texts from fillCard are laid out, and before the list
                // is stored.
                StickerUtils.saveImageToGallery(FileUtil.getBillFile(mInfo.getTime()), ScreeUtils.shotScrollView(vScrollView));
                // The newest draft goes first.
                drafts.add(0, mInfo);
                SPUtil.saveObject(Contants.SP_VISITE_DRAFTS, drafts);
                ToastUtil.toast("保存成功");
                is_save = true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same branching as the back icon in onViewClicked.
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
                        // An all-empty card is not stored, but the screen closes either way.
                        if (!isEmpty()) {
                            saveDraf();
                        }
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancel discards the edits and closes without saving.
                        finish();
                    }
                })
                .show();
    }
}
