/*
 * Wraps one activity and builds its alert dialogs, toasts and a single reused progress dialog. The
 * dialog methods return without showing anything once the activity is finishing.
 */
package com.mideno.print.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Does the dialog, toast and progress work that BaseActivity offers through ActivityResponsable.
 */
public class ActivityHelper {

	private final Activity mActivity;
	/**
	 * This is created on the first showProgressDialog and reused after that; later calls only
	 * replace its message, cancel flag and cancel listener.
	 */
	private ProgressDialog mProgressDialog;

	public ActivityHelper(Activity activity) {
		mActivity = activity;
	}

	public void alert(String title, String message, String positive, DialogInterface.OnClickListener positiveListener, String negative, DialogInterface.OnClickListener negativeListener) {
		alert(title, message, positive, positiveListener, negative, negativeListener, null);
	}

	/**
	 * A null cancelable keeps the dialog cancelable.
	 */
	public void alert(String title, String message, String positive, DialogInterface.OnClickListener positiveListener, String negative, DialogInterface.OnClickListener negativeListener, Boolean cancelable) {
		// Nothing is shown for a finishing activity.
		if (mActivity.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		if (title != null) {
			builder.setTitle(title);
		}
		if (message != null) {
			builder.setMessage(message);
		}
		// A null label leaves the button out, and its listener with it; a label with a null
		// listener gives a button that only closes the dialog.
		if (positive != null) {
			builder.setPositiveButton(positive, positiveListener);
		}
		if (negative != null) {
			builder.setNegativeButton(negative, negativeListener);
		}
		builder.setCancelable(cancelable == null || cancelable);
		builder.show();
	}

	/**
	 * Reward notice: the action on the first line, the points gained on the second.
	 */
	public void toastIntegral(String title, String other) {
		// This is built on the application context, so the toast holds no reference to the
		// activity.
		Toast.makeText(mActivity.getApplicationContext(), title + "\n" + other, Toast.LENGTH_SHORT).show();
	}

	public void showProgressDialog(String msg) {
		// The one-argument form is cancelable and has no cancel listener.
		showProgressDialog(msg, true, null);
	}

	public void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
		if (mActivity.isFinishing()) {
			return;
		}
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mActivity);
		}
		mProgressDialog.setMessage(msg);
		mProgressDialog.setCancelable(cancelable);
		// This is set on every call, so a null listener clears one left by an earlier call.
		mProgressDialog.setOnCancelListener(onCancelListener);
		mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		// Does nothing when no dialog was ever created or when it is already hidden.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
