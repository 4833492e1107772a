/*
 * Two static no-argument native methods sharing their names with AtPlayLoopJni's instance natives.
 */
package com.sysator.libmi9.commoncode.soundplayer;

public class SpeechSynthesizerJni {

    public static native void audioLoopWillStart();

    public static native void audioLoopDidStop();

}
