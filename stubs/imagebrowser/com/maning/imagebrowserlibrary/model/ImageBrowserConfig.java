/*
 * Stand-in for MNImageBrowser's ImageBrowserConfig (com.maning.imagebrowserlibrary, not served by
 * Maven Central): the browser's options that the app names.
 */
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {

    /** The page indicator: a "n/N" counter. */
    public enum IndicatorType {
        Indicator_Number
    }

    /** The page change effect: the plain slide. */
    public enum TransformType {
        Transform_Default
    }

    /** Default keeps the host's orientation; Portrait holds portrait while the browser shows. */
    public enum ScreenOrientationType {
        Screenorientation_Default, ScreenOrientation_Portrait
    }
}
