/*
 * Declares the speech synthesizer contract: opening and closing voice products or system tts
 * voices, initialization, translation of notification and road-book text, and handling of observer
 * messages. Nested value classes hold per-announcement settings, a config holding metric and
 * imperial lists of them, and a listener told before and after an instruction is spoken.
 */
package com.sysator.common.services.speech;

import android.content.Context;

import com.sysator.common.base.Callback;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SpeechSynthesizer {
    void closeSystemTtsVoice();
    void closeVoiceProduct();
    boolean openVoiceProduct(@NotNull String voicePath);
    @NotNull String translateSimplifiedNotification(@NotNull String message);
    @NotNull String translateRoadBookEntry(@NotNull String message);

    boolean initialize(@NotNull Context context, @NotNull String voicesPath, @NotNull Callback<Boolean> callback);
    boolean voiceOpenHasSupportForFeet();
    @NotNull List<Voice> getVoices();
    boolean openSystemTtsVoice(@NotNull Locale locale);

    void processObserverMessage(boolean navigating, @NotNull String message);

    /**
     * Declaration order fixes the ordinals at MUTE 0, WARNINGS 1 and ALL 2, which are the indexes
     * AnnouncementLevelSwitchMap fills.
     */
    enum AnnouncementLevel {
        MUTE, WARNINGS, ALL
    }

    final class AnnouncementsConfigData {
        private float targetDistance;
        @Nullable
        private Float maxTti;
        @Nullable
        private String prompt;
        private int level;

        public final float getTargetDistance() {
            return this.targetDistance;
        }

        @Nullable
        public final Float getMaxTti() {
            return this.maxTti;
        }

        @Nullable
        public final String getPrompt() {
            return this.prompt;
        }

        public final int getLevel() {
            return this.level;
        }

        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof AnnouncementsConfigData) {
                    AnnouncementsConfigData other = (AnnouncementsConfigData)o;
                    // Float.compare rather than == makes NaN equal to itself and tells 0.0f from
                    // -0.0f, matching hashCode's use of floatToIntBits; maxTti and prompt compare
                    // null-safely, with two nulls being equal.
                    if ((Float.compare(this.targetDistance, other.targetDistance) == 0) && (Intrinsics.areEqual((Object) this.maxTti, (Object) other.maxTti)) && (Intrinsics.areEqual(this.prompt, other.prompt)) && (this.level == other.level))
                        return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = Float.floatToIntBits(this.targetDistance);
            int j = 0;
            int k = i * 31;
            Float localFloat = this.maxTti;
            int m;
            if (localFloat != null)
                m = localFloat.hashCode();
            else
                m = 0;
            int n = (k + m) * 31;
            String prompt = this.prompt;
            if (prompt != null)
                j = prompt.hashCode();
            // Combines the fields as ((bits(targetDistance) * 31 + hash(maxTti)) * 31 +
            // hash(prompt)) * 31 + level, with a null field counting 0; e.g. 0.0f, null, null and
            // level 2 give 2.
            return (n + j) * 31 + this.level;
        }

        public String toString() {
            return "AnnouncementsConfigData(targetDistance=" + this.targetDistance + ", maxTti=" + this.maxTti + ", prompt=" + this.prompt + ", level=" + this.level + ")";
        }
    }

    final class AnnouncementsConfig {
        @NotNull
        private List<AnnouncementsConfigData> metric;
        @NotNull
        private List<AnnouncementsConfigData> imperial;

        @NotNull
        public final List<AnnouncementsConfigData> getMetric() {
            return this.metric;
        }

        @NotNull
        public final List<AnnouncementsConfigData> getImperial() {
            return this.imperial;
        }

        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof AnnouncementsConfig) {
                    AnnouncementsConfig other = (AnnouncementsConfig) o;
                    // Lists are compared with their own equals, so equal configs need the same
                    // elements in the same order in both lists.
                    if ((Intrinsics.areEqual(this.metric, other.metric)) && (Intrinsics.areEqual(this.imperial, other.imperial)))
                        return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = 0;
            List list = this.metric;
            int j;
            if (list != null)
                j = list.hashCode();
            else
                j = 0;
            int k = j * 31;
            list = this.imperial;
            if (list != null)
                i = list.hashCode();
            // Gives hash(metric) * 31 + hash(imperial), with a null list counting 0.
            return k + i;
        }

        @NotNull
        public String toString() {
            return "AnnouncementsConfig(metric=" + this.metric + ", imperial=" + this.imperial + ")";
        }
    }

    /**
     * onWillSpeak gets the instruction text before it is spoken, while onDidSpeak takes no
     * argument.
     */
    public interface SpeechListener {
        void onDidSpeak();
        void onWillSpeak(@NotNull String instruction);
    }
}
