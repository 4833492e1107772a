/*
 * Describes one asset pack: its path under the assets folder, SKU, FileType, a CRC held as a long,
 * and a version string, all immutable. equals and hashCode cover all five fields, so two
 * descriptors match only if every field matches. getFilePath, getSkuName and getType return the
 * same values as getPath, getSku and getFileType.
 */
package com.sysator.common.services.localepa;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocalEpa {

    @NotNull
    private final String path;
    @NotNull
    private final String sku;
    @NotNull
    private final FileType fileType;
    /**
     * A long rather than an int, so unsigned 32-bit values above Integer.MAX_VALUE, such as
     * 4260725412, are stored without turning negative.
     */
    private final long crc;
    @NotNull
    private final String cor3Version;

    public LocalEpa(@NotNull final String path, @NotNull final String sku, @NotNull final FileType fileType,
                    final long crc, @NotNull final String cor3Version) {
        this.path = path;
        this.sku = sku;
        this.fileType = fileType;
        this.crc = crc;
        this.cor3Version = cor3Version;
    }

    @NotNull
    public String getPath() {
        return this.path;
    }

    @NotNull
    public String getSku() {
        return this.sku;
    }

    @NotNull
    public final FileType getFileType() {
        return this.fileType;
    }

    @NotNull
    public final String getFilePath() {
        return path;
    }

    @NotNull
    public final String getSkuName() {
        return sku;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof LocalEpa)) {
            return false;
        } else {
            final LocalEpa other = (LocalEpa) object;
            return Intrinsics.areEqual(this.path, other.path) && Intrinsics.areEqual(this.sku, other.sku) && Intrinsics.areEqual(this.fileType, other.fileType)
                    && this.crc == other.crc && Intrinsics.areEqual(this.cor3Version, other.cor3Version);
        }
    }

    @NotNull
    public final FileType getType() {
        return fileType;
    }

    public final long getCrc() {
        return crc;
    }

    @NotNull
    public final String getCor3Version() {
        return cor3Version;
    }

    @Override
    public int hashCode() {
        final String path = this.path;
        final int result = (path != null ? path.hashCode() : 0) * 31 + (sku != null ? sku.hashCode() : 0);
        final FileType fileType = this.fileType;
        final long crc = this.crc;
        final String cor3Version = this.cor3Version;
        // The long CRC is folded as crc ^ (crc >>> 32) before the int cast. For 4260725412 the
        // high half is zero, so its contribution is the low 32 bits, -34241884. Each field's hash
        // is then combined in field order with the multiplier 31.
        return ((result * 31 + (fileType != null ? fileType.hashCode() : 0)) * 31 + (int) (crc ^ crc >>> 32)) * 31 + (cor3Version != null ? cor3Version.hashCode() : 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "LocalEpa(path=" + path + ", sku=" + sku + ", fileType=" + fileType + ", crc=" + crc + ", cor3Version=" + cor3Version + ")";
    }
}
