/*
 * Startup task that checks whether the APK download task reports finished. If it does, the task
 * cancels it and shows the given popup fragment. In every case it emits the checked value as an
 * RxJava 1 Single.
 */
package com.sysator.common.services.startup;

import com.sysator.common.services.apkupdate.ApkDownloadTask;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

public final class ApkUpdateStartupTask implements StartupTask {
    private final ApkDownloadTask apkUpdateService;
    private final Class<? extends NFragment> popupFragment;

    public ApkUpdateStartupTask(@NotNull ApkDownloadTask apkUpdateService, @NotNull Class<? extends NFragment> popupFragment) {
        this.apkUpdateService = apkUpdateService;
        this.popupFragment = popupFragment;
    }

    @Override
    public void reset() {
    }

    @Override
    @NotNull
    public rx.Single<Boolean> execute(@NotNull FragmentNavigator fragmentService) {
        // Single.just reads isFinished when execute is called, not at subscription; RxBridge
        // converts the RxJava 2 Single to RxJava 1.
        return RxBridge.converter.toV1Single(Single.just(this.apkUpdateService.isFinished())
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean showPopup) {
                        // Emitting true tells a sequential runner such as
                        // StartupFlowController.runTasks that this task acted, so the remaining
                        // tasks are reset instead of run.
                        if (showPopup.booleanValue()) {
                            apkUpdateService.cancel();
                            fragmentService.showPopup(popupFragment);
                        }
                    }
                }));
    }
}
