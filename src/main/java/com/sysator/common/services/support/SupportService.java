/*
 * Declares the support service: rating-prompt choices to record, device-information export as an
 * rx file stream, and help-center availability, plus the FlowType enum. fromValue matches flow
 * strings exactly and falls back to NORMAL, so null, empty or unknown values such as "chat" all
 * give NORMAL.
 */
package com.sysator.common.services.support;

import android.text.TextUtils;

import com.sysator.common.intents.PermissionObserver;

import java.io.File;

import rx.Observable;

public interface SupportService extends PermissionObserver {
    FlowType getFlowType();
    boolean isSupportEnabled();
    String getHelpCenterUrl();

    Observable<Boolean> canUseHelpCenter();
    Observable<Boolean> hasSupportOptions();

    void markFeedbackGiven();
    void markMaybeLater();
    void markRated();
    Observable<File> exportDefaultInformation();
    Observable<File> exportInformation(final boolean exportDeviceInfo);
    void onSessionStart();

    public enum FlowType {
        NORMAL(""), EMAIL("email"), ZENDESK("zendesk");

        public final String value;

        FlowType(final String value) {
            this.value = value;
        }

        public static FlowType fromValue(String value) {
            for (FlowType type : FlowType.values()) {
                if (TextUtils.equals(value, type.value)) return type;
            }
            return NORMAL;
        }
    }
}
