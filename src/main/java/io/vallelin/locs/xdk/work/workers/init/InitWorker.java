/*
 * Runs the InitAction named by the request's input string, handing it to an InitWorkHandler built
 * with a default scheduler and location client. A missing or unknown string gives a failure result
 * and nothing is run.
 */
package io.vallelin.locs.xdk.work.workers.init;

import android.content.Context;

import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;

import io.vallelin.locs.xdk.work.BaseWorker;
import io.vallelin.locs.xdk.work.a.InitAction;
import io.vallelin.xlog.XLog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InitWorker extends BaseWorker {

    public InitWorker(@NotNull Context context, @NotNull WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
    }

    @NotNull @Override public Result doWorkForResult() {
        Enum workType = null;
        String workTypeString = getInputString();

        // valueOf is case-sensitive, so "init" or an empty string throws and leaves workType null.
        if (workTypeString != null) {
            try {
                workType = InitAction.valueOf(workTypeString);
            } catch (IllegalArgumentException e) {
                //not an InitAction type
            }
        }

        if (workType != null) {
            Context context = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
            // Mask 6 sets bits 2 and 4, so the null scheduler and location client are replaced by
            // defaults.
            new InitWorkHandler(context, null, null, 6, null).handleWork((InitAction) workType);
            Result success = Result.success();
            Intrinsics.checkNotNullExpressionValue(success, "Result.success()");
            return success;
        } else {
            // Reads the input again only to log the raw value, which may be null.
            XLog.error("doWorkForResult, workTypeString was unknown, " + getInputString());
            Result failure = Result.failure();
            Intrinsics.checkNotNullExpressionValue(failure, "Result.failure()");
            return failure;
        }
    }
}
