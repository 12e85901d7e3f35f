package com.mideno.print.framework.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Shared popup builder of the screens.
 */
public class CommonFunction {

	private static CommonFunction instance;

	private CommonFunction() {
	}

	public static synchronized CommonFunction getInstance() {
		if (instance == null) {
			instance = new CommonFunction();
		}
		return instance;
	}

	/**
	 * Shows contentView in a full-width popup over parent's window and returns it.
	 * location 1 puts it at the bottom of the window, 0 in the middle; x and y are offsets.
	 * The window behind is dimmed to alpha while the popup shows. outsideDismiss lets a tap
	 * outside the popup (or back) close it; otherwise only the popup's own buttons do.
	 */
	public PopupWindow InitPopupWindow(final Activity activity, View contentView, View parent, int location, int x, int y,
									   float alpha, boolean outsideDismiss) {
		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(outsideDismiss);
		popupWindow.setFocusable(outsideDismiss);
		setWindowAlpha(activity, alpha);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(activity, 1f);
			}
		});
		popupWindow.showAtLocation(parent, location == 1 ? Gravity.BOTTOM : Gravity.CENTER, x, y);
		return popupWindow;
	}

	private void setWindowAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}
}
