/*
 * Connects navigation speech to a native sound manager. initialize builds the native side with a
 * callback that forwards its playback, volume, voice selection and interruption requests to the
 * TtsEngine, then feeds it volume settings, locale changes and prompt configurations.
 * processObserverMessage turns the settings and the sound mode into per-category flags before
 * passing each message to native code. After each prompt is spoken, the native callback notifies
 * the listeners and resets the observer with every category off. Phone call states start or end a
 * native interruption.
 */
package com.sysator.common.services.speech

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.sysator.common.base.Callback
import com.sysator.common.services.speech.VoiceLocaleKt.formatLocale
import com.sysator.common.services.speech.VoiceLocaleKt.parseLocale
import com.sysator.common.services.text.LocaleProvider
import com.sysator.common.services.text.UnitSystemSource
import com.sysator.libmi9.commoncode.soundplayer.SoundManagerJni
import com.sysator.preference.BooleanPreference
import com.sysator.preference.IntPreference
import com.sysator.log.LoggerFactory
import com.sysator.support.rx.emitUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.util.Locale

open class NavigationSoundService constructor(
    private val telephonyManager: TelephonyManager,
    private val speechSynthesizerService: TtsEngine,
    private val imperialService: UnitSystemSource,
    private val localeService: LocaleProvider,
    private val getSettingSoundMode: () -> SpeechSynthesizer.AnnouncementLevel,
    private val settingVolume: IntPreference,
    private val settingNavigationInstructions: BooleanPreference,
    private val settingSoundSafetyCameras: BooleanPreference,
    private val settingSoundSpeedLimit: BooleanPreference,
    private val settingTraffic: BooleanPreference,
    private val settingNavigationSpeakStreetNames: BooleanPreference,
    private val instructionMode: Int,
    private val cameraMode: Int,
    private val speedLimitMode: Int,
    private val trafficMode: Int) : SpeechSynthesizer {

    /**
     * Iterated under its own monitor by the native speak callback, so any code that changes the
     * set should lock the same object.
     */
    private val listeners = HashSet<SpeechSynthesizer.SpeechListener>()
    private val speakFinishedProcessor = PublishProcessor.create<Unit>()
    /**
     * A BehaviorProcessor keeps the latest config, so the subscription made in initialize receives
     * it even if it was emitted earlier.
     */
    private val announcementsProcessor = BehaviorProcessor.create<SpeechSynthesizer.AnnouncementsConfig>()

    private val logger = LoggerFactory.forClass(this)
      .setEnabled(false)
        .build()

    /**
     * Both ringing and off-hook start an interruption, and only the idle state ends it, so a call
     * that goes from ringing to off-hook begins two interruptions before the single end.
     */
    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    logger.log("TelephonyManager.CALL_STATE_IDLE")
                    SoundManagerJni.endInterruption()
                }
                TelephonyManager.CALL_STATE_RINGING -> {
                    logger.log("TelephonyManager.CALL_STATE_RINGING")
                    SoundManagerJni.beginInterruption()
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    logger.log("TelephonyManager.CALL_STATE_OFFHOOK")
                    SoundManagerJni.beginInterruption()
                }
                else -> Unit
            }
        }
    }

    /**
     * The native layer calls this around each prompt, and listeners are told the prompt text
     * before it plays.
     */
    private val speakListener = object : SoundManagerJni.SpeakListenerJniCallback {
        override fun onWillSpeak(instruction: String) {
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onWillSpeak(instruction)
                }
            }
        }

        override fun onDidSpeak() {
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onDidSpeak()
                }
            }
            // Runs after every listener has been notified, so the listeners see the finished
            // prompt before the observer state is cleared.
            resetNavigationObserver()
        }
    }

    override fun getVoices(): List<Voice>
        {
            // The native call may return null, and this maps that case to an empty list instead of
            // failing.
            val voices = SoundManagerJni.getAvailableVoices()
            return voices?.map { voice -> Voice(voice.language, parseLocale(voice.locale)) } ?: emptyList()
        }

    override fun initialize(appContext: Context, instructionResourcesPath: String, ttsCallback: Callback<Boolean>): Boolean {
        logger.log("setup")
        // Registered before the native construct call, so the phone listener stays active even
        // when initialize returns false.
        registerPhoneStateListener()

        // Each native request is forwarded one to one to the TtsEngine; locale strings from native
        // code go through parseLocale before voice selection.
        val result = SoundManagerJni.construct(object : SoundManagerJni.SpeechSynthesizerJniCallback {
            override fun setVolume(volume: Float) {
                speechSynthesizerService.setVolume(volume)
            }

            override fun speak(prompt: String): Boolean {
                return speechSynthesizerService.speak(prompt)
            }

            override fun stop() {
                speechSynthesizerService.stop()
            }

            override fun isPlaying(): Boolean {
                return speechSynthesizerService.isSpeaking()
            }

            override fun selectVoiceForLocale(locale: String): Boolean {
                return speechSynthesizerService.selectVoice(parseLocale(locale))
            }

            override fun beginInterruption() {
                speechSynthesizerService.beginInterruption()
            }

            override fun endInterruption() {
                speechSynthesizerService.endInterruption()
            }
        }, speakListener)

        // The volume subscription, locale, instruction resources, TTS engine and prompt config
        // stream are all set up only after native construction succeeds.
        if (result) {
            // Volume updates are delivered on the main thread, and each one is scaled by setVolume
            // before it reaches native code.
            settingVolume.observeFlowable().observeOn(AndroidSchedulers.mainThread()).subscribe { setVolume(it) }
            // This seeds the native locale from the device default, and LocaleChangeObserver keeps
            // it current afterwards.
            SoundManagerJni.setLocale(Locale.getDefault().toString())
            SoundManagerJni.openInstructionsResource(instructionResourcesPath)
            speechSynthesizerService.initialize(appContext, ttsCallback)

            localeService.addListener(LocaleChangeObserver())

            // distinctUntilChanged skips a config equal to the previous one, so the native prompt
            // tables are only rebuilt on real changes, off the main thread.
            announcementsProcessor
              .distinctUntilChanged()
              .observeOn(Schedulers.io())
              .subscribe { this.applyPromptConfig(it) }
            return true
        } else {
            return false
        }
    }

    private fun registerPhoneStateListener() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    private class LocaleChangeObserver : LocaleProvider.LocaleListener {
        /**
         * Only the system locale is forwarded, and the resources locale argument is ignored.
         */
        override fun onLocaleChanged(newSystemLocale: Locale, newResourcesLocale: String) {
            SoundManagerJni.setLocale(newSystemLocale.toString())
        }
    }


    open fun setVolume(volume: Int) {
        logger.log("setVolume $volume")
        // Converts a percentage to a fraction, for example 75 becomes 0.75.
        SoundManagerJni.setVolume(volume / 100f)
    }

    override fun openVoiceProduct(voicePath: String): Boolean {
        logger.log("openVoiceProduct " + voicePath)
        val result = SoundManagerJni.openVoice(voicePath)
        speakFinishedProcessor.emitUnit()
        return result
    }

    override fun closeVoiceProduct() {
        logger.log("closeVoiceProduct")
        SoundManagerJni.closeVoice()
        speakFinishedProcessor.emitUnit()
    }


    override fun voiceOpenHasSupportForFeet(): Boolean {
        logger.log("voiceOpenHasSupportForFeet")
        return SoundManagerJni.voiceOpenHasSupportForFeet()
    }

    override fun openSystemTtsVoice(locale: Locale): Boolean {
        logger.log("openSystemTtsVoice " + locale)
        // formatLocale converts the Locale to the string form expected by the native layer, the
        // reverse of parseLocale used elsewhere.
        val result = SoundManagerJni.openSystemVoiceWithLocale(formatLocale(locale))
        speakFinishedProcessor.emitUnit()
        return result
    }

    override fun closeSystemTtsVoice() {
        logger.log("closeSystemTtsVoice")
        SoundManagerJni.closeSystemVoice()
        speakFinishedProcessor.emitUnit()
    }

    /**
     * This method shares the instance lock with processObserverMessage and
     * resetNavigationObserver, so a prompt table change never runs at the same time as an observer
     * call.
     */
    @Synchronized
    private fun applyPromptConfig(config: SpeechSynthesizer.AnnouncementsConfig) {
        SoundManagerJni.changePromptConfig(
            PromptConfigMapper.toPromptTable(config.metric),
            PromptConfigMapper.toPromptTable(config.imperial)
        )
    }

    private object PromptConfigMapper {
        /**
         * Each entry becomes a four-element row of level, maxTti, prompt and targetDistance, with
         * a null prompt replaced by an empty string.
         */
        fun toPromptTable(list: List<SpeechSynthesizer.AnnouncementsConfigData>): Array<Array<Any?>> =
            list.map { arrayOf<Any?>(it.level, it.maxTti, it.prompt ?: "", it.targetDistance) }
                .toTypedArray()
    }

    // Passes an observer message to the native sound manager together with the
    // announcement categories enabled by the settings and the current sound mode.
    @Synchronized
    override fun processObserverMessage(navigating: Boolean, message: String) {
        // The message is passed on unchanged, and only the category flags depend on the settings
        // and the mode.
        logger.log("processObserverMessage " + message)

        // Traffic and street names are not gated by navigating, so they can stay enabled while not
        // navigating, unless the mode clears traffic.
        var trafficEnabled = settingTraffic.get()
        var instructionsEnabled = navigating && settingNavigationInstructions.get()
        var safetyCamerasEnabled = settingSoundSafetyCameras.get() && navigating
        val streetNamesEnabled = settingNavigationSpeakStreetNames.get()
        var speedLimitEnabled = settingSoundSpeedLimit.get() && navigating
        val imperial = imperialService.isImperial
        val metric = !imperial


        val mode = getSettingSoundMode()

        // WARNINGS only disables instructions and MUTE disables instructions, cameras, speed
        // limits and traffic, while street names are never changed by the mode. For example, while
        // navigating with every setting on, WARNINGS sends instructions false and cameras, speed
        // limit and traffic true.
        when (mode) {
            SpeechSynthesizer.AnnouncementLevel.ALL -> {
                // keep as is
            }
            SpeechSynthesizer.AnnouncementLevel.WARNINGS -> {
                instructionsEnabled = false
            }
            SpeechSynthesizer.AnnouncementLevel.MUTE -> {
                instructionsEnabled = false
            }
        }

        when (mode) {
            SpeechSynthesizer.AnnouncementLevel.ALL -> {
                // keep as is
            }
            SpeechSynthesizer.AnnouncementLevel.WARNINGS -> {
                // keep as is
            }
            SpeechSynthesizer.AnnouncementLevel.MUTE -> {
                safetyCamerasEnabled = false
            }
        }

        when (mode) {
            SpeechSynthesizer.AnnouncementLevel.ALL -> {
                // keep as is
            }
            SpeechSynthesizer.AnnouncementLevel.WARNINGS -> {
                // keep as is
            }
            SpeechSynthesizer.AnnouncementLevel.MUTE -> {
                speedLimitEnabled = false
            }
        }

        when (mode) {
            SpeechSynthesizer.AnnouncementLevel.ALL -> {
                // keep as is
            }
            SpeechSynthesizer.AnnouncementLevel.WARNINGS -> {
                // keep as is
            }
            SpeechSynthesizer.AnnouncementLevel.MUTE -> {
                trafficEnabled = false
            }
        }

        // The second argument is the inverse of navigating, and the metric flag comes from the
        // unit system at call time.
        SoundManagerJni.navigationObserver(
            metric,
            !navigating,
            instructionsEnabled,
            safetyCamerasEnabled,
            speedLimitEnabled,
            streetNamesEnabled,
            trafficEnabled,
            message,
            instructionMode,
            cameraMode,
            speedLimitMode,
            trafficMode
        )
    }

    // Resets the native observer with every announcement category disabled.
    @Synchronized
    private fun resetNavigationObserver() {
        // A fixed message is sent with every flag false, including the metric flag, while the four
        // mode values from the constructor are still passed through.
        val message = "1,D,{}"
        SoundManagerJni.navigationObserver(
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            message,
            instructionMode,
            cameraMode,
            speedLimitMode,
            trafficMode
        )
    }

    override fun translateSimplifiedNotification(message: String): String {
        // The native translation is returned unchanged, with no local fallback.
        val translation = SoundManagerJni.translateSimplifiedNotification(message)
        return translation
    }

    override fun translateRoadBookEntry(message: String): String {
        // Like translateSimplifiedNotification, this returns the native result directly.
        val translation = SoundManagerJni.translateRoadBookEntry(message)
        return translation
    }
}
