package com.fenronor.jedai.core.internal;

import javax.inject.Inject;

public final class DefaultSettings {
    @Inject
    public DefaultSettings() {
    }
}
