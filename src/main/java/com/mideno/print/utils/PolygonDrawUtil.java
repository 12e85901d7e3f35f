/*
 * Builds GradientDrawable shapes with an intrinsic size: rectangles, rounded rectangles, circles
 * and ovals, each either solid black or fully transparent depending on fill. Each call returns a
 * new drawable, so callers can change one without affecting another.
 */
package com.mideno.print.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class PolygonDrawUtil {

    /**
     * 矩形
     */
    public static Drawable drawRagtangle(int w,int h,boolean fill){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setSize(w, h);
        // fill selects opaque black; otherwise the #AARRGGBB value has alpha 00, so the shape
        // draws nothing.
        if(fill){
            drawable.setColor(Color.parseColor("#000000"));
        }else{
            drawable.setColor(Color.parseColor("#00000000"));
        }
        return drawable;
    }

    /**
     * 圆角矩形
     */
    public static Drawable drawRagtangle(int w,int h,int angle,boolean fill){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setSize(w, h);
        // The radius is in pixels and applies to all four corners.
        drawable.setCornerRadius(angle);
        if(fill){
            drawable.setColor(Color.parseColor("#000000"));
        }else{
            drawable.setColor(Color.parseColor("#00000000"));
        }
        return drawable;
    }


    /**
     * 使用gradientdrawable画一个正圆
     */
    public static Drawable drawCircle(int d,boolean fill){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // Equal width and height d make the oval a circle, whereas drawOval with unequal w and h
        // stretches it.
        drawable.setSize(d, d);
        if(fill){
            drawable.setColor(Color.parseColor("#000000"));
        }else{
            drawable.setColor(Color.parseColor("#00000000"));
        }
        return drawable;
    }




    /**
     * 使用gradientdrawable画一个椭圆
     */
    public static Drawable drawOval(int w,int h, boolean fill){
        GradientDrawable drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(w,h);
        if(fill){
            drawable.setColor(Color.parseColor("#000000"));
        }else{
            drawable.setColor(Color.parseColor("#00000000"));
        }
        return drawable;
    }
}
