/*
 * Stand-in for MNImageBrowser's click listener (com.maning.imagebrowserlibrary, not served by
 * Maven Central): told of a tap on the shown image.
 */
package com.maning.imagebrowserlibrary.listeners;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

public interface OnClickListener {
    void onClick(FragmentActivity activity, ImageView view, int position, String url);
}
