/*
 * Plain mutable holder for two strings, with no behaviour.
 */
package com.example.sdk;

public class TextPair {
	public String first;
	public String second;
}
