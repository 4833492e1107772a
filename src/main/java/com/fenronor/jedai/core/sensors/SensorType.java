package com.fenronor.jedai.core.sensors;

/**
 * Kinds of readings kept in SensorRegistry, one record each. Only LOCATION, PRESSURE and
 * THREE_AXIS are read by name; the other kinds keep the only names the code gives them.
 */
public enum SensorType {
    THREE_AXIS,
    LOCATION,
    PRESSURE,
    ॱ,
    ˏ,
    ᐝ,
    ʼ,
    ʻ,
    ʽ,
    ॱॱ,
    ˏॱ,
    ͺ
}
