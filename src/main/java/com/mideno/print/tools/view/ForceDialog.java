package com.mideno.print.tools.view;

/**
 * The confirmation dialog for a required update: like ComDialog, but back and taps outside do not
 * close it; only its buttons do.
 */
public class ForceDialog extends ComDialog {

    public ForceDialog() {
        setCancelable(false);
    }
}
