package com.sysator.common.services.support;

import android.text.TextUtils;

import com.sysator.common.intents.PermissionObserver;

import java.io.File;

import rx.f_2;

public interface SupportService extends PermissionObserver {
    FlowType getFlowType();
    boolean isSupportEnabled();
    String getHelpCenterUrl();

    f_2<Boolean> canUseHelpCenter();
    f_2<Boolean> hasSupportOptions();

    void markFeedbackGiven();
    void markMaybeLater();
    void markRated();
    f_2<File> exportDefaultInformation();
    f_2<File> exportInformation(final boolean exportDeviceInfo);
    void onSessionStart();

    /**
     * Values are matched exactly as written. A null, empty or unknown value resolves to NORMAL.
     */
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
