/*
 * Contract for a source of Config that tells registered listeners of each change, reports an
 * enabled flag and has a start method.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.config.Config;

public interface ConfigProvider {
    void addListener(ConfigListener listener);
    void removeListener(ConfigListener listener);

    Config getConfig();

    boolean isEnabled();

    void start();

    interface ConfigListener{
        void onConfigChanged(Config config);
    }
}
