/*
 * Declares a chainable setup for a number text view: withNumber and setDuration return the view,
 * so calls can chain before start.
 */
package com.mideno.print.framework.views;

public interface RiseNumberBase {
  public void start();

  public RiseNumberTextView withNumber(float number);

  public RiseNumberTextView withNumber(float number, boolean floatFlag);

  public RiseNumberTextView withNumber(int number);

  public RiseNumberTextView setDuration(long duration);

  public void setOnEnd(RiseNumberTextView.EndListener callback);
}
