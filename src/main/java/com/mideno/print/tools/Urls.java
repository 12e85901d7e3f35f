package com.mideno.print.tools;

import com.mideno.print.views.base.Contants;

/**
 * Addresses the material pages put in front of a picture's image_url.
 */
public class Urls {
    public static final String BASE_IMG = Contants.OSS_GET_URL;//图片地址前缀
}
