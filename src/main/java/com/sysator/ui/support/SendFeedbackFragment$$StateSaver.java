/*
 * Saves SendFeedbackFragment's result flag and canSendSubject into an Android Bundle and restores
 * them after recreation, using the Evernote StateSaver helper. The subject needs a custom bundler
 * registered under its key before any save or restore runs.
 */
package com.sysator.ui.support;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;

import java.util.HashMap;

public class SendFeedbackFragment$$StateSaver<T extends SendFeedbackFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.support.SendFeedbackFragment$$StateSaver", BUNDLERS);

    static {
        // Runs once at class load, so HELPER can find this bundler by the key later passed to
        // putWithBundler and getWithBundler.
        BUNDLERS.put("canSendSubject", new LegacyBehaviorSubjectBundler<>());
    }

    @Override public void save(T target, Bundle state) {
        // Save and restore use the same keys; if either side changes a key, the stored value is
        // silently not found.
        HELPER.putBoxedBoolean(state, "result", target.result);
        HELPER.putWithBundler(state, "canSendSubject", target.canSendSubject);
    }

    @Override
    public void restore(T target, Bundle state) {
        target.result = HELPER.getBoxedBoolean(state, "result");
        target.canSendSubject = HELPER.getWithBundler(state, "canSendSubject");
    }
}
