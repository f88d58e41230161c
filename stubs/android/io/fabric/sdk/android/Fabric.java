// Stand-in for Fabric, the crash-report service's client, which is not rebuilt here: with() takes
// the kits and starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
