/*
 * Stand-in for Doodle's DoodleShape (cn.hzw.doodle, not served by Maven Central): the stroke
 * shape; hand writing follows the finger.
 */
package cn.hzw.doodle;

public enum DoodleShape {
    HAND_WRITE
}
