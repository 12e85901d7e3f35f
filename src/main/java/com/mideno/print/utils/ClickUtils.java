/*
 * Click throttling helpers. Each method compares the time since the last recorded call with its
 * own threshold (200 ms, 500 ms, 1 s, 3 s or 15 s) and returns true only when at least that long
 * has passed. All five read and write the one static lastClickTime, so calls to different methods
 * affect each other, and a refused call still records its time.
 */
package com.mideno.print.utils;

//抖动
public class ClickUtils {

 /**
  * Starts at 0, so the first call to any method returns true.
  */
 private static long lastClickTime;
 private static final int MIN_CLICK_DELAY_TIME = 500;//默认间隔时间
 private static final int MIN_CLICK_DELAY_TIME200 = 200;
 private static final int MIN_CLICK_DELAY_TIME_TOAST = 3*1000;
 private static final int MIN_CLICK_DELAY_TIME_1000 = 1000;
 private static final int MIN_CLICK_DELAY_TIME_TOAST15 = 15*1000;

 //防抖动：点击间隔太短
 public static boolean isFastClick() {
   boolean flag = false;
   long currentClickTime = System.currentTimeMillis();
   // Example: calls at t and t+300 ms make this return false on the second call, whereas
   // isFastClick200 would return true.
   if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
     flag = true;
   }
   // Updated even when the click is refused, so steady tapping under 500 ms apart keeps returning
   // false until a 500 ms pause.
   lastClickTime = currentClickTime;
   return flag;//false反馈的是点击之间的时间太短 不执行
 }

 public static boolean isFastClick1000() {
  boolean flag = false;
  long currentClickTime = System.currentTimeMillis();
  if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME_1000) {
   flag = true;
  }
  lastClickTime = currentClickTime;
  return flag;//false反馈的是点击之间的时间太短 不执行
 }



 //防抖动：点击间隔太短
 public static boolean isFastClick200() {
  boolean flag = false;
  long currentClickTime = System.currentTimeMillis();
  if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME200) {
   flag = true;
  }
  lastClickTime = currentClickTime;
  return flag;//false反馈的是点击之间的时间太短 不执行
 }

 //防抖动：点击间隔太短
 public static boolean isFastClickToast() {
  boolean flag = false;
  long currentClickTime = System.currentTimeMillis();
  if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME_TOAST) {
   flag = true;
  }
  lastClickTime = currentClickTime;
  return flag;//false反馈的是点击之间的时间太短 不执行
 }
 //防抖动：点击间隔太短
 public static boolean isFastClickToast15() {
  boolean flag = false;
  long currentClickTime = System.currentTimeMillis();
  if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME_TOAST15) {
   flag = true;
  }
  lastClickTime = currentClickTime;
  return flag;//false反馈的是点击之间的时间太短 不执行
 }

}
