/*
 * Stand-in for Doodle's DoodleColor (cn.hzw.doodle, not served by Maven Central): a plain pen
 * colour.
 */
package cn.hzw.doodle;

public class DoodleColor {

    final int color;

    public DoodleColor(int color) {
        this.color = color;
    }
}
