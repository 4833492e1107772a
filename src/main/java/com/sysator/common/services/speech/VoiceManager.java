/*
 * Keeps the list of selectable voices and the one currently open in the speech engine. Voices come
 * from two places: a list handed in through setVoices, kept as pending, and the system TTS voices
 * that voiceProvider resolves from the engine. applyVoices merges the two, picks the voice
 * matching the stored preference or a locale-based fallback, opens it if it changed, and signals
 * observers. Applying waits until isReady has finished setup and the engine callback has arrived.
 * Every trigger, including TTS-data broadcasts and preference changes, goes through reloadAsync.
 */
package com.sysator.common.services.speech;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.sysator.common.base.SimpleTask;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.libmi9.liblicensing.objects.File;
import com.sysator.preference.StringPreference;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoiceManager implements VoiceCatalog {

    private final Logger2 logger = LoggerFactory.builder(this)
            .enabled(false)
            .build();

    // Holds a state from the start (no voices yet), so observers hear of it before any voice loads.
    private final rx.subjects.BehaviorSubject<Void> reloadSignal = rx.subjects.BehaviorSubject.create((Void) null);

    /**
     * Published copy read by getVoices. It is guarded by its own lock, separate from the instance
     * lock that applyVoices holds.
     */
    private final List<VoiceSettingsData> voices = new ArrayList<>();

    private final SpeechSynthesizer engine;

    private final TtsEngine voiceProvider;
    private final AssetRepository assets;
    private final String defaultVoiceId;
    private final StringPreference configStore;

    /**
     * The last list given to setVoices, kept so that later reloads without a list reuse it.
     */
    private List<VoiceSettingsData> pendingVoices = null;
    private VoiceSettingsData currentVoice = null;

    private boolean ttsLoaded = false;
    private boolean setupDone = false;

    public VoiceManager(
            Context context,
            SpeechSynthesizer engine,
            TtsEngine voiceProvider,
            AssetRepository assets,
            String defaultVoiceId,
            StringPreference configStore
    ) {
        this.engine = engine;
        this.voiceProvider = voiceProvider;
        this.assets = assets;
        this.defaultVoiceId = defaultVoiceId;
        this.configStore = configStore;

        // Every TTS-data installation broadcast triggers a reload; before setup, applyVoices
        // returns at its flag check and keeps any pending list.
        RxUtils.broadcastsOf(context, new IntentFilter("android.speech.tts.engine.TTS_DATA_INSTALLED")).subscribe(this::onNewTtsInstalled);
    }

    private void onNewTtsInstalled(Intent intent) {
        logger.debug("New TTS installed");
        reload();
    }

    @Override
    public boolean isReady(Context context) {
        logger.debug("setup");

        // Runs first, so a default id is in the preference before any selection reads it.
        restoreDefaultVoice();

        // If the engine refuses to start, setup is not marked and no voices are applied until a
        // later isReady succeeds; the callback can still set the other flag.
        if (!engine.initialize(context, assets.getInstructionsUri(), this::onEngineReady)) {
            return false;
        }

        // Sets setupDone and reloads. Voices are applied only after both this and the engine
        // callback have happened, whichever comes second.
        markSetupDone();

        // skip(1) drops the first emission and distinctUntilChanged drops repeats of the same id,
        // so only a change of stored id triggers a reload.
        configStore.observe()
                .skip(1)
                .distinctUntilChanged()
                .subscribe(this::onVoiceSelected);

        return true;
    }

    private void onEngineReady(Boolean ready) {
        // The ready flag is not inspected; any callback counts as loaded.
        markTtsLoaded();
    }

    private void onVoiceSelected(String s) {
        logger.debug("selected voice, trigger reload");
        reload();
    }

    @Override
    public List<VoiceSettingsData> getVoices() {
        synchronized (voices) {
            // Returns a snapshot, so callers can iterate while a reload replaces the contents.
            return new ArrayList<>(voices);
        }
    }

    private void emitReloaded() {
        reloadSignal.onNext(null);
    }

    /**
     * Synchronized, so two reloads cannot interleave selection and the engine's open and close
     * calls. Example: setVoices(list) before the engine callback only stores list; the callback's
     * later reload passes null, reuses list and proceeds.
     */
    private synchronized void applyVoices(List<VoiceSettingsData> newVoices) {

        // null means reuse the previous list.
        if (newVoices != null) {
            this.pendingVoices = newVoices;
        }

        if (this.pendingVoices == null || !ttsLoaded || !setupDone) {
            return;
        }

        logger.info("reloadingVoices");

        final List<VoiceSettingsData> voices = new ArrayList<>();

        // Pending voices come before system voices, so when a fallback tier has several matches,
        // or the last-resort first entry is taken, a pending voice wins.
        voices.addAll(pendingVoices);
        voices.addAll(loadSystemVoices());

        // Selection and opening happen before publishing, so the signal below comes after the
        // chosen voice was opened or failed to open.
        selectVoice(voices);

        synchronized (this.voices) {
            this.voices.clear();
            this.voices.addAll(voices);
        }

        emitReloaded();
    }

    private List<VoiceSettingsData> loadSystemVoices() {
        return voiceProvider.resolveVoices(engine.getVoices());
    }

    private VoiceSettingsData findPreferredVoice(List<VoiceSettingsData> voices) {
        for (VoiceSettingsData v : voices) {
            // The stored id is compared against each voice; a stored id that is no longer present
            // falls through to the locale fallback.
            if (v.getVoiceId().equals(configStore.get())) return v;
        }

        return fallbackVoice(voices);
    }

    private void selectVoice(List<VoiceSettingsData> voices) {
        VoiceSettingsData newVoice = findPreferredVoice(voices);

        if (newVoice != null) {
            // The chosen id is written back, so a fallback choice becomes the stored preference.
            configStore.set(newVoice.getVoiceId());
        }

        // True when nothing was open and a voice was found, when a voice was open and none was
        // found, or when the ids differ. For example, with "a" open and "a" chosen, the voice
        // stays open without reopening.
        boolean differentVoice = currentVoice == null ? newVoice != null : newVoice == null || !currentVoice.getVoiceId().equals(newVoice.getVoiceId());

        if (differentVoice) {
            closeVoice();
            openVoice(newVoice);
        }
    }

    private void openVoice(VoiceSettingsData voiceData) {
        if (voiceData == null) {
            return;
        }

        logger.info("openVoice %s", voiceData.getDisplayName());

        //select

        boolean selected;

        if (voiceData.isSystemTts()) {
            selected = engine.openSystemTtsVoice(voiceData.getLocale());
        } else {
            // Non-system voices are opened from their file path, so they must carry a file.
            selected = engine.openVoiceProduct(voiceData.getFile().path);
        }

        // A failed open leaves no current voice, so the next reload sees a difference and tries
        // again.
        currentVoice = selected ? voiceData : null;
    }

    private String normalizeLanguage(final String language) {
        // Maps the code "nb" to "no", so a device set to "nb" matches voices whose locale language
        // is "no".
        return language.equals("nb")
                ? "no"
                : language;
    }

    private VoiceSettingsData fallbackVoice(List<VoiceSettingsData> voices) {
        Locale deviceLocale = Locale.getDefault();
        String deviceLanguage = normalizeLanguage(deviceLocale.getLanguage());
        String deviceCountry = deviceLocale.getCountry();

        VoiceSettingsData bestMatch = null;

        // Tiers run from strictest to loosest: the device language with country, then without,
        // over TTS Nuance, TTS non-Nuance and non-TTS voices. Then come the same three kinds in
        // English with any country, and last the first voice in the list. Example: a device set to
        // de_AT, with a TTS Nuance de-DE and a TTS non-Nuance de-AT, picks de-DE at the second
        // tier. Non-TTS Nuance voices are reached only by the last step.
        if (bestMatch == null)
            bestMatch = findVoice(voices, true, true, deviceLanguage, deviceCountry);

        if (bestMatch == null)
            bestMatch = findVoice(voices, true, true, deviceLanguage, null);

        if (bestMatch == null)
            bestMatch = findVoice(voices, true, false, deviceLanguage, deviceCountry);

        if (bestMatch == null)
            bestMatch = findVoice(voices, true, false, deviceLanguage, null);

        if (bestMatch == null)
            bestMatch = findVoice(voices, false, false, deviceLanguage, deviceCountry);

        if (bestMatch == null)
            bestMatch = findVoice(voices, false, false, deviceLanguage, null);

        if (bestMatch == null)
            bestMatch = findVoice(voices, true, true, Locale.ENGLISH.getLanguage(), null);

        if (bestMatch == null)
            bestMatch = findVoice(voices, true, false, Locale.ENGLISH.getLanguage(), null);

        if (bestMatch == null)
            bestMatch = findVoice(voices, false, false, Locale.ENGLISH.getLanguage(), null);

        if (bestMatch == null && voices.iterator().hasNext())
            bestMatch = voices.iterator().next();

        return bestMatch;
    }

    private VoiceSettingsData findVoice(List<VoiceSettingsData> voices, boolean isTts, boolean isNuance, String language, String country) {
        for (final VoiceSettingsData candidate : voices) {
            if (candidate.isTts() != isTts) continue;
            if (candidate.isNuance() != isNuance) continue;
            final String voiceLanguage = candidate.getLanguage();
            final String voiceCountry = candidate.getCountry();

            // A null or empty country accepts any country; TextUtils.equals treats two nulls as
            // equal.
            if (TextUtils.equals(voiceLanguage, language) && (TextUtils.isEmpty(country) || TextUtils.equals(voiceCountry, country))) {
                return candidate;
            }
        }
        return null;
    }

    @Override
    public void reload() {
        reloadAsync(null);
    }

    private void reloadAsync(final List<VoiceSettingsData> voices) {
        new SimpleTask() {
            @Override
            protected void run() {
                // applyVoices runs inside a SimpleTask, with voices captured as given, null
                // included.
                applyVoices(voices);
            }
        }.execute();
    }

    /**
     * System TTS voices are stopped; file voices are interrupted instead.
     */
    public void closeVoice() {
        // Clears currentVoice, so the next selection treats any found voice as different and opens
        // it.
        if (currentVoice != null) {
            logger.info("closingVoice");

            if (currentVoice.isSystemTts()) {
                engine.closeSystemTtsVoice();
            } else {
                engine.closeVoiceProduct();
            }

            currentVoice = null;
        }
    }

    @Override
    public synchronized void installVoice(File voiceFile) {
        if (currentVoice != null) {
            final File currentVoiceFile = currentVoice.getFile();
            // Matches by file name only. Afterwards currentVoice is null, so the next reload
            // reopens the chosen voice; being synchronized, this cannot run during applyVoices.
            if (currentVoiceFile != null && TextUtils.equals(currentVoiceFile.name, voiceFile.name)) {
                closeVoice();
            }
        }
    }

    @Override
    public void setVoices(List<VoiceSettingsData> voices) {
        // voices must be non-null, since its size is read before it is handed on.
        logger.info("onLicensingChanged: %s", voices.size());

        reloadAsync(voices);
    }

    private void markSetupDone() {
        setupDone = true;
        reload();
    }

    private void markTtsLoaded() {
        ttsLoaded = true;
        reload();
    }

    private void restoreDefaultVoice() {
        // Only fills an empty preference; a stored choice is never overwritten here.
        if (TextUtils.isEmpty(configStore.get()) && !TextUtils.isEmpty(defaultVoiceId)) {
            configStore.set(defaultVoiceId);
        }
    }

    @Override
    public rx.Observable<Void> observeState() {
        // Returns the subject itself, so each new subscriber first receives the latest signal.
        return reloadSignal;
    }
}
