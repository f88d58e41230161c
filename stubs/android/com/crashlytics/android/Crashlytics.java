// Stand-in for the Crashlytics crash-report kit, a service that is not rebuilt here: the kit that
// Router hands to Fabric.with. It reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
