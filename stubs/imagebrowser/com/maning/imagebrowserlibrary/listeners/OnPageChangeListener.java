/*
 * Stand-in for MNImageBrowser's page listener (com.maning.imagebrowserlibrary, not served by
 * Maven Central): told which image the browser now shows.
 */
package com.maning.imagebrowserlibrary.listeners;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
