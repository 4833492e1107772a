/*
 * Submits a feedback request. It exports information to files, uploads each file as an attachment,
 * and creates one request that carries the upload tokens with the subject, description and email
 * given to the constructor. Success or failure is reported to a ProgressListener. onCreate
 * registers the upload chain under id 0, and analytics events record the outcome.
 */
package com.sysator.ui.support;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.sysator.common.services.support.HelpCenterService;
import com.sysator.common.services.support.SupportService;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.UploadResponse;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class FeedbackPresenter extends BaseRxFragment<FeedbackPresenter.ProgressListener> {

    @Inject
    SupportService supportService;
    @Inject
    HelpCenterService helpCenterService;
    private final String subject;
    private final String email;
    private final String description;

    public interface ProgressListener {
        void showStatus(boolean success);
    }

    public FeedbackPresenter(String subject, String description, String email) {
        super();
        this.subject = subject;
        this.email = email;
        this.description = description;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FeedbackPresenter instance = this;
        loadAndDeliver(0, () -> instance.uploadAttachments(), ProgressListener::showStatus);

        // With a saved state present, start(0) is skipped, so a recreated fragment does not begin
        // another submission by itself.
        if (savedInstanceState == null) {
            start(0);
        }
    }

    @NonNull
    @WorkerThread
    private rx.Observable<Boolean> uploadAttachments() {
        // Files upload in parallel on the io scheduler, so tokens are collected in completion
        // order rather than file order. With no files, toList gives an empty list and the request
        // is still created without attachments. Any error in export, upload or creation becomes
        // false through onErrorReturn, and the result is logged to analytics before it moves to
        // the UI thread.
        return supportService.exportInformation(true)
                .flatMap(this::uploadFile)
                .toList()
                .toSingle()
                .flatMap(this::createRequest)
                .toObservable()
                .map(FeedbackPresenter::isRequestCreated)
                .onErrorReturn(FeedbackPresenter::reportError)
                .doOnNext(this::negate)
                .compose(observeOnUi());
    }

    @WorkerThread
    @NonNull
    private rx.Observable<String> uploadFile(final File file) {
        return helpCenterService.uploadAttachment2(file)
                .map(UploadResponse::getToken)
                .toObservable()
                .compose(RxUtils.traceChain())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    private rx.Single<CreateRequest> createRequest(final List<String> tokens) {
        return helpCenterService.createRequest2(subject, description, email, tokens)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    private static Boolean isRequestCreated(CreateRequest request) {
        return true;
    }

    private static Boolean reportError(Throwable throwable) {
        return false;
    }

    private void negate(Boolean value) {
        if (value) {
            serviceManager.onFeedbackFinished();
        } else {
            serviceManager.onFeedbackFailed();
        }
    }

}
