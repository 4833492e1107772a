/*
 * Speaks prompts through the Android platform TextToSpeech engine behind the TtsEngine interface.
 * initialize builds the platform engine and registers a progress listener at once. The init status
 * arrives later in onInitialized, which prepares the shared utteranceParams map and reports
 * success to the caller. Until SUCCESS is stored, queries return false or an empty list and speak
 * refuses; speak also needs a prior selectVoice. Each utterance start requests audio focus and
 * notifies the native layer, and each end abandons focus, pushes false into speakingSubject and
 * notifies the native layer again.
 */
package com.sysator.common.services.speech;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.sysator.common.base.Callback;
import com.sysator.libmi9.commoncode.soundplayer.SpeechSynthesizerJni;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.text.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AndroidTtsEngine implements TtsEngine {
    /**
     * Matched with equals against selectedLocale in speak, so only a locale with language es,
     * country ES and no variant gets the comma rewrite; es_MX, for example, does not.
     */
    private static final Locale spanishLocale = new Locale("es", "ES");
    private final Logger2 logger = LoggerFactory.create(this).setLevel(android.util.Log.WARN).build();
    /**
     * The same map instance is handed to every tts.speak call, so a volume stored by setVolume
     * applies to all later utterances, and every utterance carries the one fixed id.
     */
    private final HashMap<String, String> utteranceParams = new HashMap<>(); // to attach id to utterance

    private final AudioFocusHelper audioFocus;

    private TextToSpeech tts = null;
    /**
     * Starting from ERROR keeps isInitialized false until onInitialized stores the status the
     * engine reports.
     */
    private int initStatus = TextToSpeech.ERROR; // not available
    private Locale selectedLocale = null;
    private final rx.subjects.BehaviorSubject<Boolean> speakingSubject = rx.subjects.BehaviorSubject.create();

    public AndroidTtsEngine(AudioFocusHelper audioFocusHelper) {
        audioFocus = audioFocusHelper;
    }

    @Override
    public void initialize(Context context, Callback<Boolean> callback) {
        // The constructor returns before the engine is ready; the status is delivered later to
        // onInitialized, which completes the caller's callback.
        tts = new TextToSpeech( context,
                (int status) -> onInitialized(callback, status));

        setProgressListener();
    }

    private void onInitialized(Callback callback, int status) {

        initStatus = status;
        logger.debug("SpeechSynthesizerService initialized with %d", initStatus);

        if (initStatus == TextToSpeech.SUCCESS) {
            // clear() resets the params, but any volume set before init completed is kept.
            String volume = utteranceParams.get(TextToSpeech.Engine.KEY_PARAM_VOLUME);
            utteranceParams.clear();
            if (volume != null) {
                utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
            }
            // The platform reports utterance progress only for utterances whose params carry an
            // utterance id, so without this entry the start and finish handlers would not run; the
            // id value itself is never inspected.
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SpeechSynthesizerServiceUtteranceId");
        }
        callback.onCallback(initStatus == TextToSpeech.SUCCESS);
    }

    private boolean isInitialized() {
        return initStatus == TextToSpeech.SUCCESS;
    }

    @SuppressLint({"NewApi", "ObsoleteSdkInt"})
    private boolean isLocaleAvailable(Locale locale) {
        if (!isInitialized())
            return false;

        // The platform returns LANG_* codes; isSuccessStatus accepts the three available levels
        // and rejects codes such as LANG_MISSING_DATA and LANG_NOT_SUPPORTED.
        int result = tts.isLanguageAvailable(locale);
        logger.debug("Status for locale %s is %d", locale.toString(), result);

        // From API 15 on, the locale must also offer embedded tts (or report no features)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (isSuccessStatus(result)) {
                Set<String> features = tts.getFeatures(locale);
                logger.debug("Features for locale %s are %s", locale.toString(), features.toString());
                // An empty feature set counts as usable, so a locale reporting {} passes,
                // {"networkTts"} alone fails, and {"embeddedTts", "networkTts"} passes.
                if (features.isEmpty() || features.contains("embeddedTts")) {
                    return true;
                }
            }
            return false;
        }
        return isSuccessStatus(result);
    }

    // Returns the given voices that the system tts supports
    @Override
    public List<VoiceSettingsData> resolveVoices(List<Voice> voices) {
        List<VoiceSettingsData> engineVoices = new ArrayList<>();
        if (!isInitialized()) {
            return engineVoices;
        }
        // Enumerate supported embedded voices, i.e. android *system* tts voices
        for (Voice voice : voices) {
            Locale locale = voice.getLocale();
            if (isLocaleAvailable(locale)) {
                logger.verbose("Locale %s is supported by system tts", locale.toString());
                // The id is locale.toString(), e.g. "es_ES", and the name is the locale's display
                // name in the device's default language, with its first letter capitalized.
                VoiceSettingsData voiceSettings = new VoiceSettingsData(
                        locale.toString(), // ID
                        TextHelper.capitalize(locale.getDisplayName()), // voice name
                        null,
                        true, true, false, locale
                );
                engineVoices.add(voiceSettings);
            } else {
                logger.verbose("Locale %s not supported by system tts", locale.toString());
            }
        }

        return engineVoices;
    }

    // Sets the volume used for subsequent utterances
    @Override
    public void setVolume(float value) {
        // Set volume gain for utterance params
        logger.debug("SetVolume(%f)", value);
        // Stored as a string because the params map passed to speak is string-valued;
        // onInitialized keeps this entry, so a volume set before init completes still applies.
        utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, Float.toString(value));
    }

    // Enqueues the prompt for speaking; returns false if the engine is not ready or no voice is selected
    @Override
    @SuppressLint({"NewApi", "ObsoleteSdkInt"})
    public boolean speak(String prompt) {
        // First check if service is initialized
        if (!isInitialized()) {
            logger.warn("speak called but service is not ready");
            return false;
        }

        // Second, check that there is a voice selected
        if (selectedLocale == null) {
            logger.debug("There is no voice selected.");
            return false;
        }

        // For Spanish, commas are replaced by spaces
        if (selectedLocale.equals(spanishLocale)) {
            logger.debug("Applying punctuation normalization!");
            // replaceAll treats "," as a pattern matching a literal comma, so "Gire, a la derecha"
            // becomes "Gire  a la derecha" with two spaces.
            prompt = prompt.replaceAll(",", " ");
            logger.debug("Normalized prompt is %s", prompt);
        }

        // Below API 15 there is no start callback, so emulate it
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            logger.debug("Emulating onUtteranceStart");
            // The emulated start runs before the enqueue, so focus is already requested if
            // tts.speak then fails, which is why the failure branch below undoes it.
            onUtteranceStarted();
        }

        logger.debug("Speaking [%s] with voice locale (%s)", prompt, selectedLocale);


        // QUEUE_ADD appends behind any utterance still playing, so prompts are spoken in call
        // order until stop() discards the queue.
        int status = tts.speak(prompt, TextToSpeech.QUEUE_ADD, utteranceParams);
        if (status != TextToSpeech.SUCCESS) {
            logger.debug("Failed to enqueue new utterance for %s", prompt);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // No completion event will follow, so undo the emulated start.
                onUtteranceFinished(false);
            }
        } else {
            // True is pushed only after a successful enqueue; the matching false comes from
            // onUtteranceFinished.
            speakingSubject.onNext(/* isSpeaking */true);
        }

        return true;
    }

    // Stops speaking and discards queued utterances
    @Override
    public void stop() {
        logger.debug("stop()");
        if (tts != null) {
            tts.stop();
        }
    }

    // Returns true while the tts engine is speaking
    @Override
    public boolean isSpeaking() {
        if (!isInitialized()) {
            return false;
        }
        return tts.isSpeaking();
    }

    // SelectVoiceForLocale returns true upon success
    @Override
    public boolean selectVoice(Locale locale) {
        logger.debug("SelectVoiceForLocale(%s)", locale);

        if (!isInitialized()) {
            return false;
        }

        int status;
        try {
            // Any throw from the platform yields false and leaves selectedLocale unchanged.
            status = tts.setLanguage(locale);
        } catch(Throwable ex) {
            logger.warn(ex, "Error setting locale %s", locale);
            return false;
        }
        logger.debug("setLanguage(%s) with status %d", locale.toString(), status);
        // The locale is recorded whatever status setLanguage returned; only the return value tells
        // the caller whether the language is usable.
        selectedLocale = locale;
        return isSuccessStatus(status);
    }

    @Override
    public void beginInterruption() {
        logger.debug("beginInterruption");
    }

    @Override
    public void endInterruption() {
        logger.debug("endInterruption");
    }

    @SuppressLint({"NewApi", "ObsoleteSdkInt"})
    private void setProgressListener() {
        int ret;
        // For API levels >= 15
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // Every way an utterance can end (done, either onError overload, or stop) goes to
            // onUtteranceFinished, so focus is released and speakingSubject gets false in each
            // case.
            ret = tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onDone(String utteranceId) {
                    onUtteranceFinished(true);
                }

                @Override
                public void onError(String utteranceId) {
                    onUtteranceFinished(false);
                }

                @Override
                public void onStart(String utteranceId) {
                    onUtteranceStarted();
                }

                @Override
                public void onError(String utteranceId, int errorCode) {
                    onUtteranceFinished(false);
                }

                @Override
                public void onStop(String utteranceId, boolean interrupted) {
                    onUtteranceFinished(false);
                }
            });
        } else { // for below level 15 devices use the old platform API
            // This older listener reports only completion, so speak emulates the start event on
            // these devices.
            ret = tts.setOnUtteranceCompletedListener((String utteranceId) -> onUtteranceCompleted(utteranceId));
        }

        // A failure is only logged; speaking still works, but the finish events, and on newer
        // devices the start events, will not arrive.
        if (ret != TextToSpeech.SUCCESS)
            logger.error("failed to add utterance progress listener");
    }

    private void onUtteranceCompleted(String utteranceId) {
        onUtteranceFinished(true);
    }

    private void onUtteranceStarted() {
        logger.debug("onUtteranceStart");
        audioFocus.requestFocus();
        SpeechSynthesizerJni.audioLoopWillStart();
    }

    /**
     * Runs for success, error and stop alike, so every started utterance ends with focus abandoned
     * and the native loop told it stopped.
     */
    private void onUtteranceFinished(boolean status) { // status is only logged
        logger.debug("onUtteranceFinished %s", status);
        audioFocus.abandonFocus();
        speakingSubject.onNext(/* isSpeaking */false);
        SpeechSynthesizerJni.audioLoopDidStop();
    }

    private boolean isSuccessStatus(int status) {
        return status == TextToSpeech.LANG_AVAILABLE ||
                status == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                status == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE;
    }
}
