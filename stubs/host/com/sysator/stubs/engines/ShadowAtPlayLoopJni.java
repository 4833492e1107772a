// Stand-in for the play loop of the native commoncode library behind
// com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopJni: a Robolectric shadow with no sound to render.
package com.sysator.stubs.engines;

import com.sysator.libmi9.commoncode.soundplayer.AtPlayLoopJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Opens and closes; renders nothing, telling the loop at once that no bytes are left. */
@Implements(AtPlayLoopJni.class)
public class ShadowAtPlayLoopJni {

    @Implementation
    protected int renderCallback(byte[] data, int len) {
        return -1;
    }

    @Implementation
    protected boolean open() {
        return true;
    }

    @Implementation
    protected boolean close() {
        return true;
    }

    @Implementation
    protected void audioLoopWillStart() {
    }

    @Implementation
    protected void audioLoopDidStop() {
    }
}
