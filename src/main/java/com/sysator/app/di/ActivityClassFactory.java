/*
 * Supplies the Activity class that ApplicationModule.provideMainActivityClass returns, as a Dagger
 * Factory that holds only the module and asks it again on every get(), throwing a
 * NullPointerException with the message below if the module returns null.
 */
package com.sysator.app.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityClassFactory implements Factory<Class<? extends Activity>> {
    private final ApplicationModule module;

    public ActivityClassFactory(ApplicationModule paramApplicationModule){

        assert paramApplicationModule != null;
        this.module = paramApplicationModule;
    }

    @Override
    public Class<? extends Activity> get(){

        return provide();
    }

    public Class<? extends Activity> provide(){
        return Preconditions.checkNotNull(
                this.module.provideMainActivityClass(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Class<? extends Activity>> create(ApplicationModule paramApplicationModule){

        return new ActivityClassFactory(paramApplicationModule);
    }
}
