package com.mideno.print.tools.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Confirmation dialog: the text set with setContent and the buttons 确定 and 取消, which call the
 * listener's onSureClick and onCancelClick. Shown with show(getFragmentManager(), tag).
 */
public class ComDialog extends DialogFragment {

    private String content;
    private onDialogClickListener dialogClickListener;

    public interface onDialogClickListener {
        void onSureClick();

        void onCancelClick();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDialogClickListener(onDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogClickListener != null) {
                            dialogClickListener.onSureClick();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogClickListener != null) {
                            dialogClickListener.onCancelClick();
                        }
                    }
                })
                .create();
    }
}
