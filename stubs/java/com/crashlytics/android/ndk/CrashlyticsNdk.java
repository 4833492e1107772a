// Stand-in for com.crashlytics.android.ndk.CrashlyticsNdk (crashlytics-ndk: no registry serves it).
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit<Void> {
}
