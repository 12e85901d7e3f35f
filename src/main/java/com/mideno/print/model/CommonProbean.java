/*
 * Declares an empty class with no fields or methods.
 */
package com.mideno.print.model;

public class CommonProbean {
}
