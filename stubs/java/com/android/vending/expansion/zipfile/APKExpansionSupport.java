// Stand-in for com.android.vending.expansion.zipfile.APKExpansionSupport (APK expansion zip_file library: no registry
// serves it).
package com.android.vending.expansion.zipfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class APKExpansionSupport {

    /**
     * The main and patch expansion files of these versions (0: none) that are present in the app's obb
     * folder, as one zip whose patch entries replace the main ones; null when neither is present.
     */
    public static ZipResourceFile getAPKExpansionZipFile(Context context, int mainVersion, int patchVersion) throws IOException {
        ZipResourceFile zip = null;
        String[] prefixes = {"main.", "patch."};
        int[] versions = {mainVersion, patchVersion};
        for (int i = 0; i < 2; i++) {
            File file = new File(context.getObbDir(), prefixes[i] + versions[i] + "." + context.getPackageName() + ".obb");
            if (versions[i] > 0 && file.isFile()) {
                if (zip == null) {
                    zip = new ZipResourceFile(file.getPath());
                } else {
                    zip.addPatchFile(file.getPath());
                }
            }
        }
        return zip;
    }
}
