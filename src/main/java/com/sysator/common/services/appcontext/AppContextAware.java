package com.sysator.common.services.appcontext;

import com.sysator.app.App2;

/**
 * A service that needs the application once it exists: StartupService hands it over with attach(App2)
 * (DensityController registers its activity callbacks there).
 */
public interface AppContextAware {
    void attach(App2 app);
}
