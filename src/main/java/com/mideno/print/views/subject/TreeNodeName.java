/*
 * Field marker, applied in ZsdBean to Name; runtime retention lets reflection find the annotated
 * field.
 */
package com.mideno.print.views.subject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)

@Retention(RetentionPolicy.RUNTIME)
public @interface TreeNodeName {
}
