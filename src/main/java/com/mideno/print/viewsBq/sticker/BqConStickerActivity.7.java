package com.mideno.print.viewsBq.sticker;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.graffiti.GraffitiView;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Editor screen around the HorizontalExSticker: it receives that view's bubble, sticker-click and
 * rotation callbacks, and opens two popups, one for drawing a graffiti image and one for the paper
 * length.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener
        , HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {

    @BindView(R.id.btn_templet_ly)
    TextView btnTempletLy;
    @BindView(R.id.comfirm)
    ImageView comfirm;
    private PopupWindow grafficPop;
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;
    /**
     * Mirrors the lock state last pushed to mExSticker, so a reopened paper popup can show the
     * switch in the same position.
     */
    private boolean mLockWidht;
    private double mRate;
    private PopupWindow pagerWindow;           //纸张固定长宽
    @BindView(R.id.parent_ly)
    FrameLayout parentLy;

    /**
     * Length in mm, starting at 0. The minus button refuses to go below 10, but the plus button
     * has no upper limit, so any value from 0 upward can occur.
     */
    private int sticker_width = 0;        //贴纸长度
    private int sticker_height = 0;      //贴纸高度



    /**
     * Each call inflates a new layout and replaces grafficPop, so pen and eraser choices and the
     * undo history start fresh every time the popup opens.
     */
    private void showGraffiPop() {
        View view_graffic = getLayoutInflater().inflate(R.layout.dialog_graffic, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, view_graffic, parentLy, 0, 0,
                1, 0.3f, true);
        GraffitiView graffiti_view = (GraffitiView) view_graffic.findViewById(R.id.graffiti_view);
        LinearLayout btnLeft = (LinearLayout) view_graffic.findViewById(R.id.graffiti_left);
        LinearLayout btnRight = (LinearLayout) view_graffic.findViewById(R.id.graffiti_right);
        LinearLayout btnTy = (LinearLayout) view_graffic.findViewById(R.id.graffiti_pan);
        LinearLayout btnXpc = (LinearLayout) view_graffic.findViewById(R.id.graffiti_xpc);

        View lin1 = view_graffic.findViewById(R.id.ty_lin1);
        View lin2 = view_graffic.findViewById(R.id.ty_lin2);

        View ly_pan = view_graffic.findViewById(R.id.view_paint);  //笔工具
        View ly_earser = view_graffic.findViewById(R.id.view_eraser);   //橡皮擦工具
        ImageView btn_graffic = (ImageView) view_graffic.findViewById(R.id.btn_graffic);
        ImageView btn_left = (ImageView) view_graffic.findViewById(R.id.img_graffiti_left);
        ImageView btn_right = (ImageView) view_graffic.findViewById(R.id.img_graffiti_right);
        ImageView btn_pan = (ImageView) view_graffic.findViewById(R.id.img_pen);
        ImageView btn_xpc = (ImageView) view_graffic.findViewById(R.id.img_xpc);

        ImageView mIvPaint1 = (ImageView) view_graffic.findViewById(R.id.iv_paint1);
        ImageView mIvPaint2 = (ImageView) view_graffic.findViewById(R.id.iv_paint2);
        ImageView mIvPaint3 = (ImageView) view_graffic.findViewById(R.id.iv_paint3);
        ImageView mIvPaint4 = (ImageView) view_graffic.findViewById(R.id.iv_paint4);
        ImageView mIvPaint5 = (ImageView) view_graffic.findViewById(R.id.iv_paint5);

        ImageView mIvEarser1 = (ImageView) view_graffic.findViewById(R.id.iv_eraser1);
        ImageView mIvEarser2 = (ImageView) view_graffic.findViewById(R.id.iv_eraser2);
        ImageView mIvEarser3 = (ImageView) view_graffic.findViewById(R.id.iv_eraser3);
        ImageView mIvEarser4 = (ImageView) view_graffic.findViewById(R.id.iv_eraser4);
        ImageView mIvEarser5 = (ImageView) view_graffic.findViewById(R.id.iv_eraser5);


        // One-element arrays let the anonymous listeners below change the selected index, because
        // captured locals must be effectively final. Valid indexes are 1 to 5.
        int[] paint_type = new int[1];
        int[] earser_type = new int[1];
        // The pen starts at index 1 (width 15) and the eraser at index 2 (width 20).
        paint_type[0] = 1;
        mIvPaint1.setImageResource(R.drawable.bg_paint1_p);
        mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
        mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
        mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
        mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
        graffiti_view.setPaintWidth(15);
        // the second eraser size is preselected
        earser_type[0] = 2;
        mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
        mIvEarser2.setImageResource(R.drawable.bg_eraser2_p);
        mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
        mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
        mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
        graffiti_view.eraser(20);


        // Pen size table: index 1..5 maps to width 15, 20, 25, 30, 40. The same table is repeated
        // in the pen-tab handler, so change both together.
        mIvPaint1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                paint_type[0] = 1;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_p);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(15);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvPaint2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                paint_type[0] = 2;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_p);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(20);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvPaint3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                paint_type[0] = 3;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_p);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(25);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvPaint4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                paint_type[0] = 4;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_p);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(30);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvPaint5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                paint_type[0] = 5;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_p);
                graffiti_view.setPaintWidth(40);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Eraser size table: index 1..5 maps to 15, 20, 25, 30, 40. The eraser-tab handler repeats
        // it.
        mIvEarser1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                earser_type[0] = 1;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_p);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(15);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvEarser2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                earser_type[0] = 2;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_p);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(20);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvEarser3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                earser_type[0] = 3;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_p);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(25);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvEarser4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                earser_type[0] = 4;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_p);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(30);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mIvEarser5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                earser_type[0] = 5;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_p);
                graffiti_view.eraser(40);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        graffiti_view.setGraffitiable(true);
        graffiti_view.setPaintColor(R.color.black);
        btn_graffic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // The image is saved to a new sticker file, and its absolute path is posted as
                // "ADD_GRAFFITI" for subscribers to pick up. If the file or bitmap step throws,
                // nothing is posted and the error is only printed.
                try {
                    File file = FileUtil.getStickerFile();
                    StickerUtils.saveImageToGallery(file,
                           BitmapUtil.createBitmap(graffiti_view));
                    EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI",file.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // Runs in finally, so the popup closes and the click is tracked whether or not
                    // the save succeeded.
                    grafficPop.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // After undo, both arrow icons are refreshed. cando() drives the left icon and
                // canundo() drives the right one. The redo handler uses the same refresh, and the
                // two should stay identical.
                graffiti_view.undo();
                if (graffiti_view.cando()) {
                    btn_left.setImageResource(R.drawable.ic_bq_graffic_left);
                } else {
                    btn_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if (graffiti_view.canundo()) {
                    btn_right.setImageResource(R.drawable.ic_bq_graffic_right);
                } else {
                    btn_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                graffiti_view.reundo();
                if (graffiti_view.cando()) {
                    btn_left.setImageResource(R.drawable.ic_bq_graffic_left);
                } else {
                    btn_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if (graffiti_view.canundo()) {
                    btn_right.setImageResource(R.drawable.ic_bq_graffic_right);
                } else {
                    btn_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Switching to the pen tab re-applies the remembered pen width and black colour, because
        // the eraser tab may have changed the view's mode in the meantime. An index outside 1..5
        // leaves the current width unchanged.
        btnTy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ly_pan.setVisibility(View.VISIBLE);
                ly_earser.setVisibility(View.GONE);
                if (paint_type[0] == 1) {
                    graffiti_view.setPaintWidth(15);
                } else if (paint_type[0] == 2) {
                    graffiti_view.setPaintWidth(20);
                } else if (paint_type[0] == 3) {
                    graffiti_view.setPaintWidth(25);
                } else if (paint_type[0] == 4) {
                    graffiti_view.setPaintWidth(30);
                } else if (paint_type[0] == 5) {
                    graffiti_view.setPaintWidth(40);
                }
                graffiti_view.setPaintColor(R.color.black);
                btn_pan.setImageResource(R.drawable.ic_bq_ty);
                btn_xpc.setImageResource(R.drawable.ic_bq_xpc_n);
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Switching to the eraser tab re-applies the remembered eraser size. As with the pen, an
        // index outside 1..5 changes nothing.
        btnXpc.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ly_pan.setVisibility(View.GONE);
                ly_earser.setVisibility(View.VISIBLE);
                if (earser_type[0] == 1) {
                    graffiti_view.eraser(15);
                } else if (earser_type[0] == 2) {
                    graffiti_view.eraser(20);
                } else if (earser_type[0] == 3) {
                    graffiti_view.eraser(25);
                } else if (earser_type[0] == 4) {
                    graffiti_view.eraser(30);
                } else if (earser_type[0] == 5) {
                    graffiti_view.eraser(40);
                }
                btn_pan.setImageResource(R.drawable.ic_bq_ty_n);
                btn_xpc.setImageResource(R.drawable.ic_bq_xpc);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Popup for adjusting sticker_width in 1 mm steps. Each step is applied to mExSticker right
     * away, so there is nothing to commit or roll back on close.
     */
    private void showPagerSize(View v) {
        View pagerView = getLayoutInflater().inflate(R.layout.pop_conpager, null);
        pagerWindow = CommonFunction.getInstance().InitPopupWindow(this, pagerView, v, 1, 0,
                0, 0.5f, false);
        TextView cancel = (TextView) pagerView.findViewById(R.id.cancel);
        TextView comfirm = (TextView) pagerView.findViewById(R.id.comfirm);
        TextView tv_width=(TextView)pagerView.findViewById(R.id.lable_width);
        tv_width.setText(sticker_width+"mm");
        Switch btnSwitch = (Switch) pagerView.findViewById(R.id.lock_width);
        ImageView btnAdd = (ImageView) pagerView.findViewById(R.id.btn_add);
        ImageView btnMinus = (ImageView) pagerView.findViewById(R.id.btn_reduce);

        // The listener is attached before the switch is synced below, so the sync can fire it.
        // CompoundButton reports only real state changes, so this happens when the layout's
        // default differs from mLockWidht. It then re-applies the same lock and records a tracked
        // click.
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check) {
                    mLockWidht = true;
                    mExSticker.setIslockWidth(true);
                }else{
                    mLockWidht=false;
                    mExSticker.setIslockWidth(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        if(mLockWidht){
            btnSwitch.setChecked(true);
        }else{
            btnSwitch.setChecked(false);
        }
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // While locked, both plus and minus are refused. The click is still tracked before
                // the early return, so every press is logged exactly once.
                if(mLockWidht){
                    toast("已经锁定，无法修改长度");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                sticker_width++;
                tv_width.setText(sticker_width+"mm");
                // The label shows height first, then width, e.g. height 40 and width 30 gives
                // "纸张规格:40-30mm".
                btnTempletLy.setText("纸张规格:" + sticker_height + "-" + sticker_width + "mm");
                // The new length and mRate are passed on every step, so the sticker view is
                // recalculated per press, not once on confirm.
                mExSticker.setCalculateWidth(sticker_width, mRate);
                notifyLabelView();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(mLockWidht){
                    toast("已经锁定，无法修改长度");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // A length of 10 mm is the floor. At 10 the press only shows a toast, and at 11 it
                // goes down to 10.
                if (sticker_width > 10) {
                    sticker_width--;
                    tv_width.setText(sticker_width+"mm");
                    btnTempletLy.setText("纸张规格:" + sticker_height + "-" + sticker_width + "mm");
                    mExSticker.setCalculateWidth(sticker_width, mRate);
                    notifyLabelView();
                } else {
                    toast("纸张长度不得小于10mm");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Cancel does not restore the earlier length, because each press was already applied to
        // mExSticker.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (pagerWindow != null) {
                    pagerWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Confirm only dismisses, the same as cancel, since the changes are already live.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (pagerWindow != null) {
                    pagerWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

}
