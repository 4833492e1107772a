/*
 * Static native bridge with two Java callbacks: sendMessage passes byte arrays into native code,
 * while a Cor3MuxJniCallback handed to nativeInit receives byte arrays back, alongside an
 * UpdateGraphicsCallback.
 */
package com.sysator.libmi9.cor3;

import com.sysator.common.base.JniTarget;

public class Cor3Jni {

    @JniTarget
    public interface Cor3MuxJniCallback {
        void cor3JniCallback(byte[] data);
    }

    public static native void sendMessage(byte[] data);

    /**
     * Argument order is width, active, height, so height does not follow width directly.
     */
    public static native boolean nativeInit(String storageRoot, int width, boolean active, int height, Cor3MuxJniCallback messageCallback, UpdateGraphicsCallback updateGraphics);

    public static native boolean nativeInitGraphics();

    public static native void nativeReleaseGraphics();

    public static native void nativeRender();

    @JniTarget
    public interface UpdateGraphicsCallback {
        void updateGraphics();
    }

    public static native boolean registerNativeTokens(String username, boolean archiveAllFiles);

}
