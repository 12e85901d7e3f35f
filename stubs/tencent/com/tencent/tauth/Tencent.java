/*
 * Stand-in for the QQ open SDK's Tencent class (com.tencent.tauth), which Maven Central does not
 * serve. There is no QQ here; it keeps whether the user has agreed to the SDK's privacy terms,
 * which the app sets before each QQ sign-in (done by the Umeng stand-in).
 */
package com.tencent.tauth;

public class Tencent {

    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
