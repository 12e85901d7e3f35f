/*
 * Declares the user feedback calls a screen must provide: two-button alert dialogs, short toast
 * messages, and a progress dialog that is shown and then later dismissed through
 * dismissProgressDialog.
 */
package com.mideno.print.framework.util;

import android.content.DialogInterface;

public interface ActivityResponsable {
	public void alert(String title, String message, String positive, DialogInterface.OnClickListener positiveListener, String negative, DialogInterface.OnClickListener negativeListener);
	
	/**
	 * The cancelable flag is a boxed Boolean, so callers may pass null, and each implementer
	 * decides what null means.
	 */
	public void alert(String title, String message, String positive, DialogInterface.OnClickListener positiveListener, String negative, DialogInterface.OnClickListener negativeListener, Boolean cancelable);
	
	public void toast(String message);
	
	public void showProgressDialog(String msg);
	/**
	 * The cancel listener lets a caller react when the user cancels a cancelable progress dialog.
	 */
	public void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener onCancelListener);
	public void dismissProgressDialog();
}
