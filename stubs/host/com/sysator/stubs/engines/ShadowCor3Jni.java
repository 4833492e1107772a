// Stand-in for the navigation core's native library behind com.sysator.libmi9.cor3.Cor3Jni: a Robolectric
// shadow giving its native methods bodies; the protocol is answered by StandInCore.
package com.sysator.stubs.engines;

import com.sysator.libmi9.cor3.Cor3Jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * nativeInit starts a fresh core (ending the one before); sendMessage hands it the client's frames;
 * the graphics calls draw nothing.
 */
@Implements(Cor3Jni.class)
public class ShadowCor3Jni {
    private static volatile StandInCore core;
    /**
     * Frames come from the dispatcher's worker thread. The dispatchers of earlier tests' apps live on
     * (daemon threads) and were made before the last start; what they send belongs to no core now.
     * Thread ids grow with each thread made: only threads made since the start before this one send.
     */
    private static volatile long firstSender;
    private static volatile long lastStart;

    @Implementation
    protected static boolean nativeInit(String storageRoot, int width, boolean active, int height,
            Cor3Jni.Cor3MuxJniCallback messageCallback, Cor3Jni.UpdateGraphicsCallback updateGraphics) {
        StandInCore previous = core;
        if (previous != null) previous.shutdown();
        core = new StandInCore(messageCallback, updateGraphics);
        firstSender = lastStart;
        lastStart = new Thread().getId();
        return true;
    }

    @Implementation
    protected static void sendMessage(byte[] data) {
        StandInCore current = core;
        if (current != null && Thread.currentThread().getId() > firstSender) current.receive(data);
    }

    @Implementation
    protected static boolean nativeInitGraphics() {
        return true;
    }

    @Implementation
    protected static void nativeReleaseGraphics() {
    }

    @Implementation
    protected static void nativeRender() {
    }

    /** Registers no token: the stand-in core loads only the products packed in the app. */
    @Implementation
    protected static boolean registerNativeTokens(String username, boolean archiveAllFiles) {
        return false;
    }
}
