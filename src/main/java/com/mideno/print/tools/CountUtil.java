package com.mideno.print.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number rounding for the mileage counters.
 */
public class CountUtil {

    /**
     * value rounded half up to scale decimals: round(123.456, 2) is 123.46.
     */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
