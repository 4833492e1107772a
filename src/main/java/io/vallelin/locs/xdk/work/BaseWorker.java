/*
 * Provides a WorkManager worker base that prepares shared app state before handing off to a
 * subclass. doWork loads the config and initializes the SDK only when the Android config is local.
 * It then sets up ContextProvider and runs the subclass's doWorkForResult through
 * BackgroundExecutor.runSafely, returning its result, or failure if none was assigned.
 * getInputString gives subclasses the work tag stored in the request's input data.
 */
package io.vallelin.locs.xdk.work;

import android.content.Context;

import androidx.work.ListenableWorker.Result;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.vallelin.countries.BackgroundExecutor;
import io.vallelin.countries.ConfigLoader;
import io.vallelin.common.utils.ContextProvider;
import io.vallelin.sdk.SdkProvider;
import io.vallelin.locs.xdk.builders.WorkRequestUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseWorker extends Worker {

    /**
     * Kept so getInputString can read the input Data passed with the request.
     */
    @NotNull private final WorkerParameters workerParameters;

    public BaseWorker(@NotNull Context context, @NotNull WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        this.workerParameters = workerParameters;
    }

    /**
     * Each worker implements this; doWork calls it only after config, SDK and ContextProvider
     * setup.
     */
    @NotNull
    public abstract Result doWorkForResult();

    @NotNull
    @Override public Result doWork() {
        boolean isLocal = ConfigLoader.INSTANCE
            .loadConfig(getApplicationContext())
            .getAndroid()
            .isLocal();

        if (isLocal) {
            SdkProvider.getInstance(getApplicationContext()).getInitializer().initialize();
        }

        ContextProvider.INSTANCE.init(getApplicationContext());

        // A holder is needed because the anonymous Function0 cannot assign a captured local
        // variable, and failure stays the result if the block never assigns it.
        final Ref.ObjectRef<Result> resultRef = new Ref.ObjectRef<>();
        resultRef.element = Result.failure(); //default value

        BackgroundExecutor.runSafely(new Function0<Unit>() {
            public void run() {
                resultRef.element = doWorkForResult();
            }

            @Override public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }
        });

        return resultRef.element;
    }

    @Nullable
    public final String getInputString() {
        Data data = workerParameters.getInputData();
        Intrinsics.checkNotNullExpressionValue(data, "workerParameters.inputData");
        return WorkRequestUtils.getWorkTag(data);
    }
}
