/*
 * Stand-in for Doodle's DoodlePen (cn.hzw.doodle, not served by Maven Central): the pen kind; the
 * brush paints with the chosen colour.
 */
package cn.hzw.doodle;

public enum DoodlePen {
    BRUSH
}
