// Stand-in for the sound manager of the native commoncode library behind
// com.sysator.libmi9.commoncode.soundplayer.SoundManagerJni: a Robolectric shadow that plays nothing.
package com.sysator.stubs.engines;

import com.sysator.libmi9.commoncode.soundplayer.SoundManagerJni;

import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Takes every setting and observer message and says nothing, so the speech callbacks it is given
 * are never called. It has no recorded voices and no prompt tables: texts come back untranslated,
 * but for roadbook entries, which it puts in plain words.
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

    /**
     * A roadbook entry (the core's dictionary) in words: its instruction, then the street it leads
     * to, e.g. "Turn left, Rua das Pretas".
     */
    @Implementation
    protected static String translateRoadBookEntry(String text) {
        Map<String, Object> entry = Cor3Text.dict(Cor3Text.parseCall("0,Entry " + text).args.get(0));
        String instruction = Cor3Text.str(entry.get("instruction"));
        if (instruction == null) {
            return text;
        }
        String words = instruction.replaceAll("([a-z])([A-Z0-9])", "$1 $2").toLowerCase(Locale.ROOT);
        words = Character.toUpperCase(words.charAt(0)) + words.substring(1);
        String street = Cor3Text.str(entry.get("destination_street_name"));
        return street == null || street.isEmpty() ? words : words + ", " + street;
    }

    @Implementation
    protected static String translateSimplifiedNotification(String notificationID) {
        return notificationID;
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
