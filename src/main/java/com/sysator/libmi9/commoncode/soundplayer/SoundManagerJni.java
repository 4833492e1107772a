/*
 * Static native interface for speech prompts, plus the Java interfaces that are handed to the
 * native side. construct receives two Java callback objects: a SpeechSynthesizerJniCallback with
 * speak, stop, voice and volume methods, and a SpeakListenerJniCallback with onWillSpeak and
 * onDidSpeak. beginInterruption, endInterruption and setVolume exist both as static natives, which
 * go from Java into native code, and as callback methods, which are implemented in Java; the two
 * sets are separate. Voice is the element type of the array returned by getAvailableVoices.
 */
package com.sysator.libmi9.commoncode.soundplayer;

import com.sysator.common.base.JniTarget;

public class SoundManagerJni {


    @JniTarget
    public interface SpeechSynthesizerJniCallback {
        boolean speak(final String text);

        void stop();

        boolean isPlaying();

        boolean selectVoiceForLocale(final String locale);

        void beginInterruption();

        void endInterruption();

        void setVolume(float volume);

    }

    @JniTarget
    public interface SpeakListenerJniCallback {
        void onWillSpeak(String text);

        void onDidSpeak();

    }

    /**
     * Both fields are final and set only by the constructor, so a Voice never changes after
     * creation.
     */
    @JniTarget
    public static class Voice {
        public final String language;
        public final String locale;

        /**
         * Parameters are language first, then locale; both are String, so swapped arguments
         * compile without error.
         */
        public Voice(String _language, String _locale) {
            locale = _locale;
            language = _language;
        }

    }

    public static native boolean construct(final SpeechSynthesizerJniCallback callbackClass, final SpeakListenerJniCallback speakListener);

    /**
     * Both configs are untyped Object[][] arrays, so the compiler checks nothing about their rows
     * or cells.
     */
    public static native boolean changePromptConfig(Object[][] navPromptConfig, Object[][] guidPromptConfig);

    public static native void beginInterruption();

    public static native void endInterruption();

    public static native void setVolume(float volume);

    public static native Voice[] getAvailableVoices();

    public static native void setLocale(String locale);

    /**
     * Twelve positional arguments, seven boolean, one String and four int, so a call with two
     * same-typed arguments swapped still compiles.
     */
    public static native boolean navigationObserver(boolean navigationActive, boolean aceVisible, boolean someGuidance, boolean someGuidanceCurrent, boolean rerouting, boolean overView, boolean compassMode, String nextRoadName, int dryNavIndex, int timeToNextManeuver, int roadType, int roadTypeChange);

    public static native boolean openInstructionsResource(final String resourceLocale);

    public static native String translateRoadBookEntry(String text);

    public static native String translateSimplifiedNotification(String notificationID);

    public static native boolean openVoice(final String voiceName);

    public static native boolean openSystemVoiceWithLocale(final String systemLocaleForTechnicalInformation);

    public static native boolean voiceOpenHasSupportForFeet();

    public static native void closeVoice();

    public static native void closeSystemVoice();
}
