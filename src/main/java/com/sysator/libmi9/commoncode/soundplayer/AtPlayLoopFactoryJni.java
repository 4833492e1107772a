/*
 * Holds an injected AtPlayLoopJni.AtPlayLoopFactory and forwards createAtPlayLoop to it; the
 * no-argument constructor fills the field from the application component itself.
 */
package com.sysator.libmi9.commoncode.soundplayer;

import com.sysator.app.App2;
import com.sysator.common.base.JniTarget;

import javax.inject.Inject;

@JniTarget
public class AtPlayLoopFactoryJni {

    @Inject
    AtPlayLoopJni.AtPlayLoopFactory factory;

    public AtPlayLoopFactoryJni() {
        // The application component must be available before construction, because the field is
        // filled only here and createAtPlayLoop uses it with no null check.
        App2.getAppComponent().inject(this);
    }

    public AtPlayLoopJni.AtPlayLoopCallbacks createAtPlayLoop(AtPlayLoopJni atPlayLoopJni, int sampleHz) {
        return factory.createAtPlayLoop(atPlayLoopJni, sampleHz);
    }
}
