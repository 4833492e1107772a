package com.fenronor.jedai.core.poi;

/**
 * The POI download modes; each keeps its own cache, throttle and uploader (WorkModeFactory).
 */
public enum WorkMode {
    PRIMARY,
    SECONDARY
}
