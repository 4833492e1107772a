// Stand-in for the sound manager of the native commoncode library behind
// com.sysator.libmi9.commoncode.soundplayer.SoundManagerJni: a Robolectric shadow that plays nothing.
package com.sysator.stubs.engines;

import com.sysator.libmi9.commoncode.soundplayer.SoundManagerJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Takes every setting and observer message and says nothing, so the speech callbacks it is given
 * are never called. It has no recorded voices and no prompt tables: texts come back untranslated, but for a roadbook
 * entry, which it puts in words from the entry's own instruction and street, and a route state's maneuver.
 */
@Implements(SoundManagerJni.class)
public class ShadowSoundManagerJni {

    @Implementation
    protected static boolean construct(SoundManagerJni.SpeechSynthesizerJniCallback callbackClass,
            SoundManagerJni.SpeakListenerJniCallback speakListener) {
        return true;
    }

    @Implementation
    protected static boolean changePromptConfig(Object[][] navPromptConfig, Object[][] guidPromptConfig) {
        return true;
    }

    @Implementation
    protected static void beginInterruption() {
    }

    @Implementation
    protected static void endInterruption() {
    }

    @Implementation
    protected static void setVolume(float volume) {
    }

    @Implementation
    protected static SoundManagerJni.Voice[] getAvailableVoices() {
        return new SoundManagerJni.Voice[0];
    }

    @Implementation
    protected static void setLocale(String locale) {
    }

    @Implementation
    protected static boolean navigationObserver(boolean navigationActive, boolean aceVisible, boolean someGuidance,
            boolean someGuidanceCurrent, boolean rerouting, boolean overView, boolean compassMode, String nextRoadName,
            int dryNavIndex, int timeToNextManeuver, int roadType, int roadTypeChange) {
        return true;
    }

    @Implementation
    protected static boolean openInstructionsResource(String resourceLocale) {
        return true;
    }

    /** A roadbook entry in words: its instruction, and the street or place it leads to. */
    @Implementation
    protected static String translateRoadBookEntry(String text) {
        final String instruction = field(text, "instruction");
        if (instruction == null) return text;
        final String words = instruction.replaceAll("([a-z])([A-Z])", "$1 $2");
        final String street = field(text, "destination_street_name");
        return street == null || street.isEmpty() ? words : words + ": " + street;
    }

    private static String field(String text, String name) {
        final java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\b" + name + ":\"([^\"]*)\"").matcher(text);
        return m.find() ? m.group(1) : null;
    }

    /** A route state's maneuver in words; other texts as they come. */
    @Implementation
    protected static String translateSimplifiedNotification(String notificationID) {
        final String instruction = field(notificationID, "route_instruction");
        return instruction == null ? notificationID : instruction.replaceAll("([a-z])([A-Z])", "$1 $2");
    }

    /** No recorded voice can be played here. */
    @Implementation
    protected static boolean openVoice(String voiceName) {
        return false;
    }

    @Implementation
    protected static boolean openSystemVoiceWithLocale(String systemLocaleForTechnicalInformation) {
        return true;
    }

    @Implementation
    protected static boolean voiceOpenHasSupportForFeet() {
        return false;
    }

    @Implementation
    protected static void closeVoice() {
    }

    @Implementation
    protected static void closeSystemVoice() {
    }
}
