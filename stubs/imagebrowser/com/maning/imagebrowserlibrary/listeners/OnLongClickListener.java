/*
 * Stand-in for MNImageBrowser's long-click listener (com.maning.imagebrowserlibrary, not served
 * by Maven Central): told of a long press on the shown image.
 */
package com.maning.imagebrowserlibrary.listeners;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

public interface OnLongClickListener {
    void onLongClick(FragmentActivity activity, ImageView view, int position, String url);
}
