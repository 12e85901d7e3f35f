/*
 * Lets the user fill in a return/exchange card and shows it on one of two preview layouts, chosen
 * by the "id" intent extra. The user can store the card as a draft or send a captured image of it
 * to the print preview screen. onCreate picks the layout and, when a ReturnCardBO arrives in the
 * "data" extra, fills the edit fields from it. Saving and printing both copy the edit fields into
 * mInfo, mirror them into the visible preview's labels and checkboxes, and after a 1500 ms delay
 * capture that preview's scroll view into a file. Saving also rewrites the draft list kept through
 * SPUtil, using draftTime to replace the earlier copy of the same card, and sets is_save, which
 * decides whether leaving asks to save first.
 */
package com.mideno.print.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mideno.print.R;
import com.mideno.print.model.ReturnCardBO;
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

public class ReturnCardEditActivity extends BaseActivity {


    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    /**
     * Input fields the user types into; they are the single source that postImg and saveDraf copy
     * into mInfo.
     */
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.ly_tbid)
    RelativeLayout lyTbid;
    @BindView(R.id.edit_tbid)
    EditText editTbid;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.ly_address)
    RelativeLayout lyAddress;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.edit_orderno)
    EditText editOrderno;
    @BindView(R.id.ly_oderno)
    RelativeLayout lyOderno;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.check_return)
    CheckBox checkReturn;
    @BindView(R.id.check_change)
    CheckBox checkChange;
    @BindView(R.id.ly_type)
    LinearLayout lyType;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.ly_reson)
    RelativeLayout lyReson;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.logo2)
    ImageView logo2;
    /**
     * Views of preview layout "1"; only their text and checkbox state are written, and the whole
     * v1 scroll view is what gets captured as the card image.
     */
    @BindView(R.id.v1_card_ly)
    RelativeLayout v1CardLy;
    @BindView(R.id.v1_name)
    TextView v1Name;
    @BindView(R.id.v1_tbid)
    TextView v1Tbid;
    @BindView(R.id.v1_address)
    TextView v1Address;
    @BindView(R.id.v1_phone)
    TextView v1Phone;
    @BindView(R.id.v1_orderno)
    TextView v1Orderno;
    @BindView(R.id.v1_check_return)
    CheckBox v1CheckReturn;
    @BindView(R.id.v1_check_change)
    CheckBox v1CheckChange;
    @BindView(R.id.v1_type)
    TextView v1Type;
    @BindView(R.id.v1_reson)
    TextView v1Reson;
    @BindView(R.id.v1_scrollView)
    ScrollView v1ScrollView;
    /**
     * Views of preview layout "2", filled and captured the same way as the v1 set when id is "2".
     */
    @BindView(R.id.v2_card_ly)
    RelativeLayout v2CardLy;
    @BindView(R.id.v2_name)
    TextView v2Name;
    @BindView(R.id.v2_tbid)
    TextView v2Tbid;
    @BindView(R.id.v2_line)
    View v2Line;
    @BindView(R.id.v2_line2)
    View v2Line2;
    @BindView(R.id.v2_ly_address)
    RelativeLayout v2LyAddress;
    @BindView(R.id.v2_line3)
    View v2Line3;
    @BindView(R.id.v2_phone)
    TextView v2Phone;
    @BindView(R.id.v2_line4)
    View v2Line4;
    @BindView(R.id.v2_ly_oderno)
    RelativeLayout v2LyOderno;
    @BindView(R.id.v2_line5)
    View v2Line5;
    @BindView(R.id.v2_check_return)
    CheckBox v2CheckReturn;
    @BindView(R.id.v2_check_change)
    CheckBox v2CheckChange;
    @BindView(R.id.v2_line6)
    View v2Line6;
    @BindView(R.id.v2_ly_reson)
    RelativeLayout v2LyReson;
    @BindView(R.id.v2_ly_type)
    LinearLayout v2LyType;
    @BindView(R.id.v2_scrollView)
    ScrollView v2ScrollView;
    @BindView(R.id.v2_orderno)
    TextView v2Orderno;
    @BindView(R.id.v2_address)
    TextView v2Address;
    @BindView(R.id.v2_reson)
    TextView v2Reson;
    /**
     * Becomes true only inside the delayed save callback, so a back press during the 1500 ms wait
     * still shows the save prompt.
     */
    private boolean is_save = false;

    /**
     * The card being edited: null for a new card, otherwise the draft passed in; postImg and
     * saveDraf create it on demand and overwrite its fields each time.
     */
    ReturnCardBO mInfo;
    /**
     * Template selector read from the intent; only "1" and "2" lead to rendering and capture, any
     * other value leaves both previews untouched.
     */
    String id;
    /**
     * Timestamp identifying this card's entry in the stored draft list; saveDraf removes the entry
     * with this time before adding the new copy.
     */
    private long draftTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returncard);
        ButterKnife.bind(this);

        tvIncludeTitle.setText("编辑退换货卡");
        // The id extra decides which preview layout is visible and later which one is captured.
        id = getIntent().getStringExtra("id");
        mInfo = (ReturnCardBO) getIntent().getSerializableExtra("data");
        // Remembering the incoming draft's time lets the first save replace that draft instead of
        // adding a duplicate.
        if (mInfo != null) {
            draftTime = mInfo.getTime();
        }

        if (id.equals("1")) {
            v1ScrollView.setVisibility(View.VISIBLE);
            v2ScrollView.setVisibility(View.GONE);
        } else if (id.equals("2")) {
            v1ScrollView.setVisibility(View.GONE);
            v2ScrollView.setVisibility(View.VISIBLE);
        }
        // Fields are only pre-filled when editing an existing draft; a new card starts blank.
        if (mInfo != null) {
            showData();
        }
    }

    private void showData() {
        // Type "0" means return and "1" means exchange; an empty or other value leaves all
        // checkboxes in their layout state. Only the edit checkboxes and the v1 preview checkboxes
        // are set here.
        if (!TextUtils.isEmpty(mInfo.getType())) {
            if (mInfo.getType().equals("0")) {
                v1CheckChange.setChecked(false);
                v1CheckReturn.setChecked(true);
                checkReturn.setChecked(true);
            }

            if (mInfo.getType().equals("1")) {
                v1CheckChange.setChecked(true);
                v1CheckReturn.setChecked(false);
                checkChange.setChecked(true);
            }
        }
        editTbid.setText(mInfo.getTbid());
        editAddress.setText(mInfo.getAddress());
        editPhone.setText(mInfo.getPhone());
        editName.setText(mInfo.getName());
        editReason.setText(mInfo.getReson());
        editOrderno.setText(mInfo.getOrder_no());

        // Puts the cursor after any pre-filled name so typing continues at the end.
        editName.setSelection(editName.getText().length());


    }

    @Override
    protected void onResume() {
        super.onResume();


    }
    @OnClick({R.id.iv_include_back, R.id.iv_save, R.id.iv_print, R.id.check_return, R.id.check_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two checkboxes are forced into a single choice: clicking either one checks it
            // and unchecks the other, so clicking an already-checked box keeps it checked.
            case R.id.check_return:
                checkReturn.setChecked(true);
                checkChange.setChecked(false);
                break;
            case R.id.check_change:
                checkReturn.setChecked(false);
                checkChange.setChecked(true);
                break;
            // Leaves directly once a save has completed; otherwise the user is asked whether to
            // keep a draft.
            case R.id.iv_include_back:
                if (is_save) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_save:
                // A save needs at least one of the six text fields filled; the return/exchange
                // choice alone does not count.
                if (isEmpty()) {
                    toast("请填写内容");
                    return;
                }
                saveDraf();
                break;
            case R.id.iv_print:
                // Printing is blocked until a device is connected, checked before the empty check,
                // so with no device the content is not validated.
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

    /*
     * 生成卡片图片并进入打印预览
     * */
    /** Whether all six fields are empty; any single filled field makes the card non-empty. */
    private boolean isEmpty() {
        return TextUtils.isEmpty(editName.getText().toString())
                && TextUtils.isEmpty(editAddress.getText().toString())
                && TextUtils.isEmpty(editPhone.getText().toString())
                && TextUtils.isEmpty(editOrderno.getText().toString())
                && TextUtils.isEmpty(editReason.getText().toString())
                && TextUtils.isEmpty(editTbid.getText().toString());
    }

    private void postImg() {
        if (mInfo == null) {
            // A new card gets its object here, so mInfo is non-null after the first print, which
            // also changes how a later saveDraf looks for an old entry.
            mInfo = new ReturnCardBO();
        }
        mInfo.setId(id);
        // Each print stamps a fresh time, which also names the image file; draftTime is not
        // updated here, so a following save still removes the entry matching the earlier
        // draftTime.
        mInfo.setTime(System.currentTimeMillis());
        mInfo.setName(editName.getText().toString());
        mInfo.setPhone(editPhone.getText().toString());
        mInfo.setAddress(editAddress.getText().toString());
        mInfo.setOrder_no(editOrderno.getText().toString());
        mInfo.setTbid(editTbid.getText().toString());
        mInfo.setReson(editReason.getText().toString());
        // If neither box is checked the previous type stays; the second check wins if both were
        // somehow checked.
        if (checkReturn.isChecked()) {
            mInfo.setType("0");
        }
        if (checkChange.isChecked()) {
            mInfo.setType("1");
        }
        Log.e("s", editAddress.getText().toString());
        // Layout "1" shows the address without a label prefix, while every other field gets a
        // fixed label in front of its value.
        if (id.equals("1")) {
            v1Name.setText("姓名：" + mInfo.getName());
            v1Address.setText(mInfo.getAddress());
            v1Phone.setText("联系方式：" + mInfo.getPhone());
            v1Orderno.setText("订单号：" + mInfo.getOrder_no());
            v1Reson.setText("退/换货原因：" + mInfo.getReson());
            v1Tbid.setText("淘宝ID(旺旺名)：" + mInfo.getTbid());
            if (checkReturn.isChecked()) {
                v1CheckChange.setChecked(false);
                v1CheckReturn.setChecked(true);
            }
            if (checkChange.isChecked()) {
                v1CheckChange.setChecked(true);
                v1CheckReturn.setChecked(false);
            }

            showLoading("");
            // The capture runs 1500 ms later on the main thread, after the new texts and checkbox
            // states set above have had a chance to be laid out, and the loading indicator covers
            // that wait.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    // The image file is derived from mInfo's time, so the preview screen receives
                    // the path of the picture just captured together with the card object.
                    File billFile = FileUtil.getBillFile(mInfo.getTime());
                    StickerUtils.saveImageToGallery(billFile, ScreeUtils.shotScrollView(v1ScrollView));
                    Intent intent = new Intent(ReturnCardEditActivity.this, PrePrintNormalActivity.class);
                    // The card itself travels along under "returncard_drafts" with print type 1
                    // and the return-card module, so the preview screen knows what it is printing.
                    intent.putExtra("returncard_drafts", mInfo);
                    intent.putExtra("path", billFile.getAbsolutePath());
                    intent.putExtra("type_print", 1);
                    intent.putExtra("module", Contants.MODULE_RETURNCARD);
                    startActivity(intent);
                }
            }, 1500);

        } else if (id.equals("2")) {
            v2Name.setText("姓名：" + mInfo.getName());
            v2Address.setText("" + mInfo.getAddress());
            v2Phone.setText("联系方式：" + mInfo.getPhone());
            v2Orderno.setText("订单号：" + mInfo.getOrder_no());
            v2Reson.setText("退/换货原因：" + mInfo.getReson());
            v2Tbid.setText("淘宝ID(旺旺名)：" + mInfo.getTbid());
            if (checkReturn.isChecked()) {
                v2CheckChange.setChecked(false);
                v2CheckReturn.setChecked(true);
            }
            if (checkChange.isChecked()) {
                v2CheckChange.setChecked(true);
                v2CheckReturn.setChecked(false);
            }
            showLoading("");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    File billFile = FileUtil.getBillFile(mInfo.getTime());
                    StickerUtils.saveImageToGallery(billFile, ScreeUtils.shotScrollView(v2ScrollView));
                    Intent intent = new Intent(ReturnCardEditActivity.this, PrePrintNormalActivity.class);
                    intent.putExtra("returncard_drafts", mInfo);
                    intent.putExtra("path", billFile.getAbsolutePath());
                    intent.putExtra("type_print", 1);
                    intent.putExtra("module", Contants.MODULE_RETURNCARD);
                    startActivity(intent);
                }
            }, 1500);
        }
    }

    //保存草稿
    private void saveDraf() {
        // Drafts are stored as one serialized list; a missing list starts empty.
        List<ReturnCardBO> bills = (List<ReturnCardBO>) SPUtil.readObject(Contants.SP_RETURNCARD_DRAFTS);
        if (bills == null) {
            bills = new ArrayList<>();
        }
        //移除同一草稿的旧记录
        if (mInfo != null) {
            // Only the first entry whose time equals draftTime is removed. Example: a draft opened
            // with time 1000 and saved at 2000 drops the 1000 entry, re-adds the card as 2000 and
            // sets draftTime to 2000, so the next save replaces that one.
            for (int i = 0; i < bills.size(); i++) {
                if (bills.get(i).getTime() == draftTime) {
                    bills.remove(i);
                    break;
                }
            }
        }
        // A brand-new card is created only after the removal loop, so the first save of a new card
        // removes nothing.
        if (mInfo == null) {
            mInfo = new ReturnCardBO();
        }
        mInfo.setId(id);
        mInfo.setTime(System.currentTimeMillis());
        // Keeping draftTime in step with the stored time is what makes repeated saves replace
        // rather than pile up.
        draftTime = mInfo.getTime();
        mInfo.setName(editName.getText().toString());
        mInfo.setPhone(editPhone.getText().toString());
        mInfo.setAddress(editAddress.getText().toString());
        mInfo.setOrder_no(editOrderno.getText().toString());
        mInfo.setTbid(editTbid.getText().toString());
        mInfo.setReson(editReason.getText().toString());
        // Same type rule as in postImg: unchecked boxes keep the old type, exchange wins over
        // return.
        if (checkReturn.isChecked()) {
            mInfo.setType("0");
        }
        if (checkChange.isChecked()) {
            mInfo.setType("1");
        }
        if (id.equals("1")) {
            v1Name.setText("姓名：" + mInfo.getName());
            // Unlike the print path, the saved preview labels the address as well.
            v1Address.setText("退换货地址：" + mInfo.getAddress());
            v1Phone.setText("联系方式：" + mInfo.getPhone());
            v1Orderno.setText("订单号：" + mInfo.getOrder_no());
            v1Reson.setText("退/换货原因：" + mInfo.getReson());
            v1Tbid.setText("淘宝ID(旺旺名)：" + mInfo.getTbid());
            if (checkReturn.isChecked()) {
                v1CheckChange.setChecked(false);
                v1CheckReturn.setChecked(true);
            }
            if (checkChange.isChecked()) {
                v1CheckChange.setChecked(true);
                v1CheckReturn.setChecked(false);
            }
            showLoading("");
            // The list has to be copied into a final local so the delayed anonymous Runnable can
            // use it.
            final List<ReturnCardBO> finalBills = bills;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();

                    // The draft's image is written under the same time-based file name as the
                    // stored entry, so each draft keeps its own picture.
                    StickerUtils.saveImageToGallery(FileUtil.getBillFile(mInfo.getTime()), ScreeUtils.shotScrollView(v1ScrollView));

                    // New or updated drafts go to the front, so the stored list is ordered newest
                    // save first.
                    finalBills.add(0, mInfo);
                    SPUtil.saveObject(Contants.SP_RETURNCARD_DRAFTS, finalBills);
                    ToastUtil.toast("保存成功");
                    // Only after the list is written does leaving stop prompting.
                    is_save = true;
                }
            }, 1500);
        } else if (id.equals("2")) {
            v2Name.setText("姓名：" + mInfo.getName());
            v2Address.setText("退换货地址：" + mInfo.getAddress());
            v2Phone.setText("联系方式：" + mInfo.getPhone());
            v2Orderno.setText("订单号：" + mInfo.getOrder_no());
            v2Reson.setText("退/换货原因：" + mInfo.getReson());
            v2Tbid.setText("淘宝ID(旺旺名)：" + mInfo.getTbid());
            if (checkReturn.isChecked()) {
                v2CheckChange.setChecked(false);
                v2CheckReturn.setChecked(true);
            }
            if (checkChange.isChecked()) {
                v2CheckChange.setChecked(true);
                v2CheckReturn.setChecked(false);
            }
            showLoading("");
            final List<ReturnCardBO> finalBills1 = bills;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();

                    StickerUtils.saveImageToGallery(FileUtil.getBillFile(mInfo.getTime()), ScreeUtils.shotScrollView(v2ScrollView));

                    finalBills1.add(0, mInfo);
                    SPUtil.saveObject(Contants.SP_RETURNCARD_DRAFTS, finalBills1);
                    ToastUtil.toast("保存成功");
                    is_save = true;
                }
            }, 1500);
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the title bar's back icon; super is not called, so leaving
        // always goes through finish.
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

                        // Confirming saves only when some text field is filled and then leaves at
                        // once; an empty card is discarded without a message.
                        if (!isEmpty()) {
                            saveDraf();
                        }
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancelling discards unsaved edits and leaves without touching the stored
                        // drafts.
                        finish();
                    }
                })
                .show();
    }
}
