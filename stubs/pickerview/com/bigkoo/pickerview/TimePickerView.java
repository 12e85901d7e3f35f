/*
 * Stand-in for Android-PickerView 3's TimePickerView (com.bigkoo.pickerview), which Maven Central
 * does not serve. The app only names the type (one field that is never set), so it has no
 * members.
 */
package com.bigkoo.pickerview;

public class TimePickerView {
}
