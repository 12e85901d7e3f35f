/*
 * Shows three pop-up dialogs built from layouts: a device-link prompt in two forms that differ
 * only in the activity they open, and a scan prompt. Each init method creates a fresh builder,
 * wires the button listeners and shows the dialog at once. It keeps the dialog in a static field
 * so the buttons can dismiss it. The dismiss listener clears the fields only when the closing
 * dialog is still the stored one, so an older dialog closing does not drop a newer one's
 * reference.
 */
package com.mideno.print.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mideno.print.R;
import com.mideno.print.views.addequitment.BQMyEquitmentActivity;
import com.mideno.print.views.addequitment.MyEquitmentActivity;
import com.mideno.print.views.addequitment.ScanActivity;

public class DialogUtils {
    /**
     * These static fields hold the most recently shown dialog until it is dismissed. Both device dialogs share
     * deviceDialog.
     */
    static AlertDialog deviceDialog ;
    private static AlertDialog.Builder deviceDialogBuild;
    static AlertDialog powerDialog ;
    private static AlertDialog.Builder powerDialogBuild;
    static AlertDialog scanDialog ;
    private static AlertDialog.Builder scanDialogBuild;

    public static void initDeviceDialog(Context context) {
        deviceDialogBuild = new AlertDialog.Builder(context);
        deviceDialogBuild.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (deviceDialog == dialog) {
                    deviceDialog = null;
                    deviceDialogBuild = null;
                }
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_devicelink, null);
        TextView btn_link = view.findViewById(R.id.btn_link);
        TextView btn_unlink = view.findViewById(R.id.btn_unlink);
        btn_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then starts the activity from the context given to
                // initDeviceDialog, which the listener keeps.
                if (deviceDialog != null) deviceDialog.dismiss();
                Intent intent = new Intent(context, MyEquitmentActivity.class);
                context.startActivity(intent);
            }
        });
        btn_unlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceDialog != null) deviceDialog.dismiss();

            }
        });
        deviceDialogBuild.setView(view);
        deviceDialogBuild.setCancelable(true);// 点击外部区域是否可以取消
        // show() both creates and displays the dialog, and the result is stored only once it is on
        // screen. Calling this again opens a second dialog while the field keeps only the latest.
        deviceDialog =  deviceDialogBuild.show();

    }

    /**
     * Same as initDeviceDialog except that the link button opens BQMyEquitmentActivity. Because it
     * writes the same fields, a dialog from either method replaces the other's stored reference.
     */
    public static void initBqDeviceDialog(Context context) {
        deviceDialogBuild = new AlertDialog.Builder(context);
        deviceDialogBuild.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (deviceDialog == dialog) {
                    deviceDialog = null;
                    deviceDialogBuild = null;
                }
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_devicelink, null);
        TextView btn_link = view.findViewById(R.id.btn_link);
        TextView btn_unlink = view.findViewById(R.id.btn_unlink);
        btn_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceDialog != null) deviceDialog.dismiss();
                Intent intent = new Intent(context, BQMyEquitmentActivity.class);
                context.startActivity(intent);
            }
        });
        btn_unlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlink only closes the dialog.
                if (deviceDialog != null) deviceDialog.dismiss();

            }
        });
        deviceDialogBuild.setView(view);
        deviceDialogBuild.setCancelable(true);// 点击外部区域是否可以取消
        deviceDialog =  deviceDialogBuild.show();

    }

    /**
     * The scan dialog has one button, which closes it and opens ScanActivity. It uses its own
     * fields, so it can be open alongside a device dialog without either clearing the other.
     */
    public static void initScanDialog(Context context) {
        scanDialogBuild = new AlertDialog.Builder(context);
        scanDialogBuild.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (scanDialog == dialog) {
                    scanDialog = null;
                    scanDialogBuild = null;
                }
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scan_device, null);
        TextView btn_next = view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanDialog != null) scanDialog.dismiss();
                Intent intent = new Intent(context, ScanActivity.class);
                context.startActivity(intent);
            }
        });
        scanDialogBuild.setView(view);
        scanDialogBuild.setCancelable(true);// 点击外部区域是否可以取消
        // scanDialog stays set until the dismiss listener clears it.
        scanDialog =  scanDialogBuild.show();

    }
}
