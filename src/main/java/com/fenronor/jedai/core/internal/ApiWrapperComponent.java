/*
 * Declares a Dagger component that injects fields into JedAIApiWrapperThreadSafe. Its builder
 * takes the application Context, a main-thread Handler and an AppComponent before build() creates
 * the component.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Named;

@Component
public interface ApiWrapperComponent {

    void inject(JedAIApiWrapperThreadSafe wrapper);

    @Component.Builder
    interface Builder {

        @BindsInstance
        ApiWrapperComponent.Builder setContext(Context context);

        @BindsInstance
        ApiWrapperComponent.Builder setMainHandler(
                @Named("main") Handler mainHandler);

        ApiWrapperComponent.Builder
        setApiModule(AppComponent apiModule);

        ApiWrapperComponent build();
    }
}
