/*
 * Extends File with the file's size in bytes, held as a long so it can exceed int range.
 */
package com.sysator.libmi9.liblicensing.objects;

import com.sysator.common.base.JniTarget;

public class FileWithSize extends File {

    public final long sizeBytes;

    @JniTarget
    public FileWithSize(String path, String name, FileType fileType, long sizeBytes) {
        super(path, name, fileType);
        this.sizeBytes = sizeBytes;
    }

}
