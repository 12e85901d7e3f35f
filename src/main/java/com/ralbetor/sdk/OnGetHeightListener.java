/*
 * Receives the outcome of PrintPP.getLabelHeight: a height, or a failure without detail.
 */
package com.ralbetor.sdk;

public interface OnGetHeightListener {
    void ongetLabelSuccess(int height);

    void ongetLabelFail();
}
