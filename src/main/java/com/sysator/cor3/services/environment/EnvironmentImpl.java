/*
 * Environment client, named "Environment" at the top level. LoadFonts runs as a blocking status
 * call. GetVersions runs as a streamed call that VersionsMapper reduces to one CoreFiles value.
 */
package com.sysator.cor3.services.environment;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.index.core.CoreFiles;
import com.sysator.cor3.value.InMessage;

import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class EnvironmentImpl extends ServiceObject implements Environment2 {

    /**
     * Loads the fonts; succeeds only if every font reports kErrNone.
     */
    @Override
    public boolean loadFonts(@NotNull() final List<? extends List<String>> fonts) {
        // The whole list of font lists goes as a single argument, and the call blocks until the
        // status reply arrives.
        final InMessage result = sendForStatus("LoadFonts", fonts);

        if (!result.isSuccess()) {
            return false;
        }

        // A successful status that carries no result array still counts as failure.
        if (result.getResultArray() == null) {
            return false;
        }

        // Each entry must be exactly "kErrNone"; an empty result array passes this loop, so the
        // call returns true.
        for (final Object font : result.getResultArray()) {
            if (!"kErrNone".equals(font))
                return false;
        }

        return true;
    }

    @Override()
    public Single<CoreFiles> getVersions() {
        // The mapper emits nothing for a successful status line and one value for a data message.
        // singleOrError therefore needs exactly one data reply; zero replies or two replies become
        // an error.
        return send("GetVersions").flatMap(
                VersionsMapper.INSTANCE).singleOrError();
    }

    public EnvironmentImpl(@NotNull MessageSender cor3Mux) {
        super("Environment", cor3Mux);
    }
}
