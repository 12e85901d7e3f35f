package com.mideno.print.viewsBq.sticker;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;

import butterknife.BindView;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.graffiti.GraffitiView;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Sticker editing screen. It receives bubble clicks, sticker clicks and rotation callbacks from
 * ExNoScrollSticker, and hosts the drawing popup and the paper-type switch.
 */
public class BqStickerActivity extends BaseActivity implements
        ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener,
        ExNoScrollSticker.OnStickerRotationLisener{

    @BindView(R.id.parent_ly)
    FrameLayout parentLy;
    @BindView(R.id.pager_spinner)
    Spinner pagerSpinner;
    private PopupWindow grafficPop;
    private ComDialog makeSureDialog;
    private int type_page;


    /**
     * Builds and shows the drawing popup over parentLy. Each call inflates a fresh layout and
     * GraffitiView, so strokes and size choices do not carry over between openings.
     */
    private void showGraffiPop() {
        LayoutInflater inflater = getLayoutInflater();
        View popupLayout = inflater.inflate(R.layout.dialog_graffic, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, popupLayout, parentLy, 0, 0, 1, 0.3f, true);
        GraffitiView graffitiView = popupLayout.findViewById(R.id.graffiti_view);
        LinearLayout left = popupLayout.findViewById(R.id.graffiti_left);
        LinearLayout right = popupLayout.findViewById(R.id.graffiti_right);
        LinearLayout pan = popupLayout.findViewById(R.id.graffiti_pan);
        LinearLayout eraser = popupLayout.findViewById(R.id.graffiti_xpc);

        View lin1 = popupLayout.findViewById(R.id.ty_lin1);
        View lin2 = popupLayout.findViewById(R.id.ty_lin2);
        View viewPaint = popupLayout.findViewById(R.id.view_paint);
        View viewEraser = popupLayout.findViewById(R.id.view_eraser);
        ImageView btnGraffic = popupLayout.findViewById(R.id.btn_graffic);
        ImageView imgLeft = popupLayout.findViewById(R.id.img_graffiti_left);
        ImageView imgRight = popupLayout.findViewById(R.id.img_graffiti_right);
        ImageView imgPan = popupLayout.findViewById(R.id.img_pen);
        ImageView imgEraser = popupLayout.findViewById(R.id.img_xpc);


        ImageView mIvPaint1 = popupLayout.findViewById(R.id.iv_paint1);
        ImageView mIvPaint2 = popupLayout.findViewById(R.id.iv_paint2);
        ImageView mIvPaint3 = popupLayout.findViewById(R.id.iv_paint3);
        ImageView mIvPaint4 = popupLayout.findViewById(R.id.iv_paint4);
        ImageView mIvPaint5 = popupLayout.findViewById(R.id.iv_paint5);

        ImageView mIvEarser1 = popupLayout.findViewById(R.id.iv_eraser1);
        ImageView mIvEarser2 = popupLayout.findViewById(R.id.iv_eraser2);
        ImageView mIvEarser3 = popupLayout.findViewById(R.id.iv_eraser3);
        ImageView mIvEarser4 = popupLayout.findViewById(R.id.iv_eraser4);
        ImageView mIvEarser5 = popupLayout.findViewById(R.id.iv_eraser5);

        // One-element arrays let the anonymous click listeners below overwrite the chosen size
        // level (1 to 5). The pen and eraser tab handlers read it back, so a size picked earlier
        // is restored when the user switches tabs.
        final int[] paintType = {1};
        final int[] eraserType = {1};

        // Initial highlight: pen size 1 is shown pressed and given width 15, matching paintType's
        // starting value.
        mIvPaint1.setImageResource(R.drawable.bg_paint1_p);
        mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
        mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
        mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
        mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
        graffitiView.setPaintWidth(15);


        // Initial eraser highlight is size 2 with width 20.
        mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
        mIvEarser2.setImageResource(R.drawable.bg_eraser2_p);
        mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
        mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
        mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
        graffitiView.eraser(20);

        mIvPaint1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each size listener does three things: stores its level, highlights only its own
                // icon (_p) while the other four show _n, and applies its width.
                paintType[0] = 1;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_p);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffitiView.setPaintWidth(15);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvPaint2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paintType[0] = 2;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_p);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffitiView.setPaintWidth(20);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvPaint3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paintType[0] = 3;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_p);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffitiView.setPaintWidth(25);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvPaint4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paintType[0] = 4;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_p);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_n);
                graffitiView.setPaintWidth(30);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvPaint5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paintType[0] = 5;
                mIvPaint1.setImageResource(R.drawable.bg_paint1_n);
                mIvPaint2.setImageResource(R.drawable.bg_paint2_n);
                mIvPaint3.setImageResource(R.drawable.bg_paint3_n);
                mIvPaint4.setImageResource(R.drawable.bg_paint4_n);
                mIvPaint5.setImageResource(R.drawable.bg_paint5_p);
                graffitiView.setPaintWidth(40);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvEarser1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Eraser listeners follow the same pattern as the pen ones, calling eraser(width)
                // instead of setPaintWidth.
                eraserType[0] = 1;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_p);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffitiView.eraser(15);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvEarser2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                eraserType[0] = 2;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_p);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffitiView.eraser(20);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvEarser3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                eraserType[0] = 3;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_p);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffitiView.eraser(25);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvEarser4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                eraserType[0] = 4;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_p);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_n);
                graffitiView.eraser(30);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mIvEarser5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                eraserType[0] = 5;
                mIvEarser1.setImageResource(R.drawable.bg_eraser1_n);
                mIvEarser2.setImageResource(R.drawable.bg_eraser2_n);
                mIvEarser3.setImageResource(R.drawable.bg_eraser3_n);
                mIvEarser4.setImageResource(R.drawable.bg_eraser4_n);
                mIvEarser5.setImageResource(R.drawable.bg_eraser5_p);
                graffitiView.eraser(40);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        graffitiView.setGraffitiable(true);
        graffitiView.setPaintColor(R.color.black);
        btnGraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Saves the drawing to a file, then announces its path. The popup is closed in
                // finally, whether or not saving worked. If anything throws, the exception is only
                // printed and no ADD_GRAFFITI event is posted, so nothing is added.
                try {
                    File bitmapFile = FileUtil.getStickerFile();
                    StickerUtils.saveImageToGallery(bitmapFile, BitmapUtil.createBitmap(graffitiView));
                    // Subscribers receive the absolute path of the file written just above, not
                    // the bitmap itself.
                    EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI", bitmapFile.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    grafficPop.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // After each undo, both arrow icons are refreshed. cando() decides the left icon
                // and canundo() decides the right one, so each one greys out when its direction
                // has nothing left.
                graffitiView.undo();
                if (graffitiView.cando()) {
                    imgLeft.setImageResource(R.drawable.ic_bq_graffic_left);
                } else {
                    imgLeft.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if (graffitiView.canundo()) {
                    imgRight.setImageResource(R.drawable.ic_bq_graffic_right);
                } else {
                    imgRight.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Mirror of the left handler: the step runs first, then both icons are refreshed
                // from cando() and canundo().
                graffitiView.reundo();
                if (graffitiView.cando()) {
                    imgLeft.setImageResource(R.drawable.ic_bq_graffic_left);
                } else {
                    imgLeft.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if (graffitiView.canundo()) {
                    imgRight.setImageResource(R.drawable.ic_bq_graffic_right);
                } else {
                    imgRight.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        pan.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Pen tab: shows the pen size row and hides the eraser row, then swaps the tab
                // icons and the underline views so only the active tab looks selected.
                viewPaint.setVisibility(View.VISIBLE);
                viewEraser.setVisibility(View.GONE);
                // Re-applies the remembered pen size when returning to the pen tab. The mapping
                // must match the five pen listeners: 1→15, 2→20, 3→25, 4→30, 5→40. The step from 4
                // to 5 is 10, not 5. Only 1 to 5 are ever stored, so exactly one branch runs.
                if (paintType[0] == 1) {
                    graffitiView.setPaintWidth(15);
                } else if (paintType[0] == 2) {
                    graffitiView.setPaintWidth(20);
                } else if (paintType[0] == 3) {
                    graffitiView.setPaintWidth(25);
                } else if (paintType[0] == 4) {
                    graffitiView.setPaintWidth(30);
                } else if (paintType[0] == 5) {
                    graffitiView.setPaintWidth(40);
                }
                graffitiView.setPaintColor(R.color.black);
                imgPan.setImageResource(R.drawable.ic_bq_ty);
                imgEraser.setImageResource(R.drawable.ic_bq_xpc_n);
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Eraser tab: the exact inverse of the pen tab's visibility and icon changes.
                viewPaint.setVisibility(View.GONE);
                viewEraser.setVisibility(View.VISIBLE);
                // Same level-to-width mapping as the five eraser listeners: 1→15, 2→20, 3→25,
                // 4→30, 5→40. Change both places together, or switching tabs will give a different
                // width than the one shown as selected.
                if (eraserType[0] == 1) {
                    graffitiView.eraser(15);
                } else if (eraserType[0] == 2) {
                    graffitiView.eraser(20);
                } else if (eraserType[0] == 3) {
                    graffitiView.eraser(25);
                } else if (eraserType[0] == 4) {
                    graffitiView.eraser(30);
                } else if (eraserType[0] == 5) {
                    graffitiView.eraser(40);
                }
                imgPan.setImageResource(R.drawable.ic_bq_ty_n);
                imgEraser.setImageResource(R.drawable.ic_bq_xpc);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Asks the user to confirm a paper-type change. The dialog warns that switching clears the
     * content being edited. type 2 opens BqConStickerActivity with a 10 by 15 label size, and type
     * 1 selects spinner item 1. For any type, confirming records it in type_page. Cancelling puts
     * the spinner back to item 0.
     */
    private void showChangePagerDialog(final int type) {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("切换后，您现在编辑的内容将被清空！\n · 间隙纸：纸之间有间隙，长度固定。\n · 透明纸：纸之间有黑色间隙，长度固定。\n · 连续纸：纸是连续的，长度不固定。");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                if (type == 2) {
                    jumpToOtherActivity(new Intent(BqStickerActivity.this, BqConStickerActivity.class)
                            .putExtra("lable_width", 10).putExtra("lable_height", 15), true);
                } else if (type == 1) {
                    pagerSpinner.setSelection(1);
                }
                // Runs after the type 2 jump as well, so type_page always holds the last confirmed
                // type.
                type_page = type;
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
                // Cancel always resets to item 0, whichever type was requested.
                pagerSpinner.setSelection(0);
            }
        });
        makeSureDialog.show(getFragmentManager(), "");
    }
}
