package com.mideno.print.views.mine;

/**
 * The area picker DeviceHelpActivity keeps a field of. Nothing in the app creates or shows one, so
 * it has no members.
 */
public class AreaPickerView {
}
