/*
 * Serializable wrapper around one DefaultImage; nothing here stops it from being null.
 */
package com.sysator.common.services.model;

import java.io.Serializable;

public class SearchImage implements Serializable {
    public final DefaultImage image;

    public SearchImage(DefaultImage image) {
        this.image = image;
    }
}
