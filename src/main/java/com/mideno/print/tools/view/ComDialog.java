/*
 * Builds an AlertDialog from the stored text, with two buttons routed to an onDialogClickListener.
 * The text survives recreation through the saved-instance Bundle, but the listener does not. After
 * recreation, onCreateDialog therefore falls back to the host activity when it implements the
 * interface. setContent and setDialogClickListener take effect only if called before the dialog is
 * created.
 */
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

    private static final String KEY_CONTENT = "content";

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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the text so that onCreateDialog can restore it after the fragment is recreated.
        outState.putString(KEY_CONTENT, content);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A restored text replaces whatever the field holds.
            content = savedInstanceState.getString(KEY_CONTENT);
        }
        // A listener set by the caller wins, and the activity is used only when there is none.
        if (dialogClickListener == null && getActivity() instanceof onDialogClickListener) {
            dialogClickListener = (onDialogClickListener) getActivity();
        }
        return new AlertDialog.Builder(getActivity())
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener, the button only closes the dialog, as AlertDialog
                        // buttons do by default.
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
