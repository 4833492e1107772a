// Stand-in for the speech hooks of the native commoncode library behind
// com.sysator.libmi9.commoncode.soundplayer.SpeechSynthesizerJni: a Robolectric shadow.
package com.sysator.stubs.engines;

import com.sysator.libmi9.commoncode.soundplayer.SpeechSynthesizerJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The marks of the system voice's audio loop starting and stopping; nothing listens to them. */
@Implements(SpeechSynthesizerJni.class)
public class ShadowSpeechSynthesizerJni {

    @Implementation
    protected static void audioLoopWillStart() {
    }

    @Implementation
    protected static void audioLoopDidStop() {
    }
}
