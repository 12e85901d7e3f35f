/*
 * Stand-in for Doodle's IDoodle (cn.hzw.doodle), which Maven Central does not serve: the drawing
 * settings the app picks once the doodle is ready (pen, shape, colour).
 */
package cn.hzw.doodle.core;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;

public interface IDoodle {
    void setPen(DoodlePen pen);

    void setShape(DoodleShape shape);

    void setColor(DoodleColor color);
}
