/*
 * Java peer for a native audio loop. AtPlayLoopFactory builds the AtPlayLoopCallbacks control
 * object for a given peer and a sample rate in Hz; the native methods are instance methods, so
 * each call passes its own peer to native code.
 */
package com.sysator.libmi9.commoncode.soundplayer;

import com.sysator.common.base.JniTarget;

public class AtPlayLoopJni {

    public interface AtPlayLoopFactory {
        AtPlayLoopCallbacks createAtPlayLoop(AtPlayLoopJni atPlayLoopJni, int sampleHz);
    }


    @JniTarget
    public AtPlayLoopJni() {
    }

    @JniTarget
    public interface AtPlayLoopCallbacks {

        boolean isPlaying();

        void startLoop();

        void stopLoop();

        void setVolume(float pan);

        float getVolume();

        void finish();

    }

    public native int renderCallback(byte[] data, int len);

    public native boolean open();

    public native boolean close();

    public native void audioLoopWillStart();

    public native void audioLoopDidStop();
}
