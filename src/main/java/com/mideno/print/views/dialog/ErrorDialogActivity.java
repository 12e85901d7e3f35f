/*
 * Presents the printer fault state held in Contants' static error flags as a dialog-style screen,
 * with one icon and one or two messages per group: error_dianchi_low/error_dianchi_bad,
 * error_kaigai, error_zhizhang and error_wendu_low/error_wendu_high. initView reads the flags,
 * sets Contants.error_resume and updates every icon and message. It runs on creation and again on
 * each DEVICE_STATUS_CHANGE event, so the screen follows status changes while open. The screen
 * finishes itself once no flag is set, or when the user taps btn_next, and the static
 * pager_dialog_show flag is shared with PagerDialogActivity.
 */
package com.mideno.print.views.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ErrorDialogActivity extends BaseActivity {
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.iv_eroor_dc)
    ImageView ivEroorDc;
    @BindView(R.id.iv_eroor_wd)
    ImageView ivEroorWd;
    @BindView(R.id.iv_eroor_zz)
    ImageView ivEroorZz;
    @BindView(R.id.iv_eroor_kg)
    ImageView ivEroorKg;
    @BindView(R.id.tv_kaigai)
    TextView tvKaigai;
    @BindView(R.id.tv_quezhi)
    TextView tvQuezhi;
    @BindView(R.id.tv_dc_low)
    TextView tvDcLow;
    @BindView(R.id.tv_dc_bad)
    TextView tvDcBad;
    @BindView(R.id.tv_wd_low)
    TextView tvWdLow;
    @BindView(R.id.tv_wd_high)
    TextView tvWdHigh;

    /**
     * Set by initView while error_zhizhang is reported, and cleared on the next status event or on
     * btn_next; PagerDialogActivity finishes itself at creation while this is true.
     */
    public static boolean pager_dialog_show = false; //缺纸异常显示时为 true

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_device);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Delivered on the main thread, so it can touch views directly; any event id other than
     * "DEVICE_STATUS_CHANGE" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "DEVICE_STATUS_CHANGE":
                // Clears the flag first, so initView below sets it again only if error_zhizhang is
                // still reported.
                if (pager_dialog_show) {
                    pager_dialog_show = false;
                }

                //如果没有打印机异常，则直接结束当前页面
                if (!Contants.error_dianchi_bad && !Contants.error_dianchi_low && !Contants.error_kaigai && !Contants.error_wendu_high && !Contants.error_wendu_low && !Contants.error_zhizhang) {
                    // Reached only when all six flags are clear: error_resume becomes true and the
                    // screen closes with a fade. Otherwise error_resume is reset to false before
                    // initView recomputes it.
                    Contants.error_resume = true;
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    Contants.error_resume = false;
                }
                initView();
                break;
        }
    }

    /**
     * Decides error_resume, then redraws all four groups from the flags. finish() only schedules
     * closing, so the view updates below still run when no flag is set.
     */
    private void initView() {
        if (!Contants.error_dianchi_bad && !Contants.error_dianchi_low && !Contants.error_kaigai && !Contants.error_wendu_high && !Contants.error_wendu_low && !Contants.error_zhizhang) {
            Contants.error_resume = true;
            finish();
        } else {
            Contants.error_resume = false;
            // Example: error_dianchi_low alone gives error_resume true, and the screen stays open
            // showing the dianchi error icon with tvDcLow visible and tvDcBad gone.
            // error_dianchi_low plus error_kaigai leaves error_resume false.
            if (Contants.error_dianchi_low && !Contants.error_dianchi_bad && !Contants.error_kaigai && !Contants.error_wendu_high && !Contants.error_wendu_low && !Contants.error_zhizhang)
                Contants.error_resume = true;
        }
        // Each group shows its ic_deviceroor_* drawable when any of its flags is set and its
        // ic_device_* drawable otherwise. Within a group each message follows its own flag, so
        // both messages can appear together.
        if (Contants.error_dianchi_low || Contants.error_dianchi_bad) {
            ivEroorDc.setImageResource(R.drawable.ic_deviceroor_dc);
            if (Contants.error_dianchi_low) {
                tvDcLow.setVisibility(View.VISIBLE);
            } else {
                tvDcLow.setVisibility(View.GONE);

            }
            if (Contants.error_dianchi_bad) {
                tvDcBad.setVisibility(View.VISIBLE);
            } else {
                tvDcBad.setVisibility(View.GONE);
            }
        } else {
            ivEroorDc.setImageResource(R.drawable.ic_device_dc);
            tvDcLow.setVisibility(View.GONE);
            tvDcBad.setVisibility(View.GONE);
        }
        if (Contants.error_kaigai) {
            ivEroorKg.setImageResource(R.drawable.ic_deviceroor_kg);
            tvKaigai.setVisibility(View.VISIBLE);
        } else {
            ivEroorKg.setImageResource(R.drawable.ic_device_kg);
            tvKaigai.setVisibility(View.GONE);
        }
        // The only place pager_dialog_show becomes true.
        if (Contants.error_zhizhang) {
            pager_dialog_show = true;
            ivEroorZz.setImageResource(R.drawable.ic_deviceroor_zz);
            tvQuezhi.setVisibility(View.VISIBLE);
        } else {
            ivEroorZz.setImageResource(R.drawable.ic_device_zz);
            tvQuezhi.setVisibility(View.GONE);
        }
        if (Contants.error_wendu_low || Contants.error_wendu_high) {
            ivEroorWd.setImageResource(R.drawable.ic_deviceroor_wd);
            if (Contants.error_wendu_low) {
                tvWdLow.setVisibility(View.VISIBLE);
            } else {
                tvWdLow.setVisibility(View.GONE);
            }
            if (Contants.error_wendu_high) {
                tvWdHigh.setVisibility(View.VISIBLE);
            } else {
                tvWdHigh.setVisibility(View.GONE);
            }
        } else {
            ivEroorWd.setImageResource(R.drawable.ic_device_wd);
            tvWdLow.setVisibility(View.GONE);
            tvWdHigh.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the screen whatever the flags say. error_resume is forced to true only when
     * error_dianchi_low is the sole flag; in every other case it keeps the value initView last
     * gave it.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        if (pager_dialog_show) {
            pager_dialog_show = false;
        }
        if (Contants.error_dianchi_low && !Contants.error_dianchi_bad && !Contants.error_kaigai && !Contants.error_wendu_high && !Contants.error_wendu_low && !Contants.error_zhizhang)
            Contants.error_resume = true;

        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
