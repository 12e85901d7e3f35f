/*
 * Stand-in for PermissionGen's @PermissionFail (kr.co.namee.permissiongen), which Maven Central
 * does not serve: marks the activity method PermissionGen calls, by reflection, when a
 * permission of that request code is refused.
 */
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {
    int requestCode();
}
