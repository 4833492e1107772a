/*
 * Describes a file by its path, display name and FileType category; all three fields are final and
 * set once by the constructor.
 */
package com.sysator.libmi9.liblicensing.objects;

import com.sysator.common.base.JniTarget;

public class File {

    public final String path;
    public final String name;
    public final FileType fileType;

    @JniTarget
    public File(String path, String name, FileType fileType) {
        this.path = path;
        this.name = name;
        this.fileType = fileType;
    }

    @JniTarget
    public enum FileType {
        UNKNOWN,
        MAP,
        VOICE,
        ADDON,
        /**
         * Java identifiers cannot start with a digit, hence the leading underscore on this
         * constant.
         */
        _3D_BUILDING,
        TURN_BY_TURN,
        POI,
        TRAFFIC,
        TRAFFIC_LICENSE,
        TRAFFIC_DATA,
        SPEED_CAM,
        LANDMARK,
        APT,
        LOCATOR,
        RESOURCE_INSTRUCTION,
        RESOURCE_SHIELD_LIBRARY,
        RESOURCE_MAP,
        RESOURCE_TEXTURE,
        RESOURCE_POI,
        RESOURCE_TRAFFIC_INCIDENTS
    }

}
