// Stand-in for io.fabric.sdk.android.Kit (fabric 1.4.8: no registry serves it).
package io.fabric.sdk.android;

/** A part of the SDK handed to Fabric.with. */
public abstract class Kit<Result> {
}
