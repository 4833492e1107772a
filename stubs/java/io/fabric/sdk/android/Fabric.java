// Stand-in for io.fabric.sdk.android.Fabric (fabric 1.4.8: no registry serves it).
package io.fabric.sdk.android;

import android.content.Context;

/** Started once; the kits given talk to no server here. */
public class Fabric {

    private static Fabric singleton;

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
