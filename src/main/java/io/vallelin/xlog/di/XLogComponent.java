/*
 * Declares the singleton-scoped component contract: a Builder that takes the application Context
 * and ConfigSettings and builds the component, and an inject method that fills an XLogger.
 */
package io.vallelin.xlog.di;

import android.content.Context;

import dagger.Component;

import io.vallelin.xlog.XLogger;
import io.vallelin.xlog.model.ConfigSettings;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Component
@Singleton
public interface XLogComponent {

    interface Builder {

        @NotNull Builder setContext(@NotNull Context appContext);
        @NotNull Builder setConfig(@NotNull ConfigSettings config);

        @NotNull XLogComponent build();

    }

    void inject(@NotNull XLogger injector);

}
