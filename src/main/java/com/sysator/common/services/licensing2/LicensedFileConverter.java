/*
 * Converts a LocalEpa record into a LicensedFile. It copies the path, SKU, version and CRC and
 * translates the local file type into the licensing library's file type. The shared stateless
 * instance's apply delegates to toLicensedFile, which reads every field first, picks the type in a
 * switch and then calls the constructor once.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.localepa.FileType;
import com.sysator.common.services.localepa.LocalEpa;
import com.sysator.libmi9.liblicensing.objects.File;
import com.sysator.libmi9.liblicensing.objects.LicensedFile;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Maps a {@link LocalEpa} to {@link LicensedFile}
 */
final class LicensedFileConverter<T, R> implements Function<LocalEpa, LicensedFile> {
    public static final LicensedFileConverter INSTANCE = new LicensedFileConverter();

    @NotNull
    @Override
    public LicensedFile apply(@NotNull final LocalEpa localEpa) {
        return toLicensedFile(localEpa);
    }

    @NotNull
    public final LicensedFile toLicensedFile(@NotNull final LocalEpa localEpa) {
        final String filePath = localEpa.getPath();
        final String skuId = localEpa.getSku();
        final FileType fileType = localEpa.getFileType();
        final long crc = localEpa.getCrc();
        final String cor3Version = localEpa.getCor3Version();
        final File.FileType type;
        // A null file type makes this switch throw NullPointerException before any object is
        // built.
        switch (fileType) {
            case STYLE:
                type = File.FileType.RESOURCE_MAP;
                break;
            case TEXTURE:
                type = File.FileType.RESOURCE_TEXTURE;
                break;
            case INSTRUCTIONS:
                type = File.FileType.RESOURCE_INSTRUCTION;
                break;
            case MAP:
                type = File.FileType.MAP;
                break;
            case POI:
                type = File.FileType.RESOURCE_POI;
                break;
            case SHIELD_LIBRARY:
                type = File.FileType.RESOURCE_SHIELD_LIBRARY;
                break;
            case LOCATOR:
                type = File.FileType.LOCATOR;
                break;
            // WORLD_MAP shares RESOURCE_MAP with STYLE, so the two local types cannot be told
            // apart after conversion.
            case WORLD_MAP:
                type = File.FileType.RESOURCE_MAP;
                break;
            case TRAFFIC_INCIDENTS:
                type = File.FileType.RESOURCE_TRAFFIC_INCIDENTS;
                break;
            // Any file type not listed above becomes UNKNOWN instead of failing.
            default:
                type = File.FileType.UNKNOWN;
        }
        // The CRC is written as a decimal string, so a crc of 4096 becomes "4096"; the last two
        // arguments are the same for every file.
        return new LicensedFile(
                filePath,
                skuId,
                type,
                cor3Version,
                String.valueOf(crc),
                "",
                true);
    }
}
