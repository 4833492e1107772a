/*
 * State saver for FeedbackProcessingFragment, used by the Evernote state library. save writes the
 * @State status field into the Bundle as a Serializable under "status", and restore reads it back
 * and casts it to Status. Both methods must use the same key, or the restored status comes back as
 * whatever the helper returns for a missing entry.
 */
package com.sysator.ui.support;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class FeedbackProcessingFragment$$StateSaver<T extends FeedbackProcessingFragment> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final InjectionHelper HELPER = new InjectionHelper("com.sysator.ui.support.FeedbackProcessingFragment$$StateSaver", BUNDLERS);

    @Override
    public void save(T target, Bundle state) {
        HELPER.putSerializable(state, "status", target.status);
    }

    @Override
    public void restore(T target, Bundle state) {
        target.status = (FeedbackProcessingFragment.Status) HELPER.getSerializable(state, "status");
    }
}
