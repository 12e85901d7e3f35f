/*
 * Stand-in for Baidu OCR's GeneralBasicParams (com.baidu.ocr.sdk, not served by Maven Central):
 * the picture to read text from.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
