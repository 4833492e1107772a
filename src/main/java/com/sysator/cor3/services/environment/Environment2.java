/*
 * Environment service contract: load font lists with a yes-or-no outcome, and fetch core version
 * information as one asynchronous value.
 */
package com.sysator.cor3.services.environment;

import com.sysator.index.core.CoreFiles;
import com.sysator.cor3.value.NamedValue;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Environment2 extends NamedValue {

    boolean loadFonts(@NotNull List<? extends List<String>> fonts);

    @NotNull
    Single<CoreFiles> getVersions();
}
