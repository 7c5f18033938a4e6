// Stand-in for Fabric's entry point: with() records the kits in a single instance and starts
// nothing, so no report is ever sent.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric instance;
    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric(kits.clone());
        }
        return instance;
    }
}
