/*
 * Maps each alert message to a Flowable, so that concatMap can end, fail or extend the stream one
 * message at a time.
 */
package com.sysator.guidance;

import com.sysator.guidance.model.AlertObserverState;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonObject2;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

final class AlertResultMapper implements io.reactivex.functions.Function<InMessage, Flowable<AlertObserverState>> {
    public static final AlertResultMapper INSTANCE = new AlertResultMapper();

    @Override
    public final Flowable<AlertObserverState> apply(@NotNull InMessage cMessage) {
        // A status message ends the stream, or fails it when the status is not ok
        if (cMessage.isStatus()) {
            Flowable<AlertObserverState> eventFlow;
            if (cMessage.isOk()) {
                eventFlow = Flowable.empty();
                return eventFlow;
            }
            // A status that is not ok carries its text as the exception message, and it reaches
            // the subscriber as onError.
            eventFlow = Flowable.error(new Exception(cMessage.getText()));
            return eventFlow;
        }
        JsonObject2 dictionary = cMessage.getDictionary();
        // A data message without a dictionary throws here, and RxJava turns that into an error of
        // the whole stream.
        if (dictionary == null) {
            throw new NullPointerException();
        }
        // The message text and three dictionary fields form one state, which is emitted as a
        // single item.
        return Flowable.just(new AlertObserverState(cMessage.getText(), dictionary.getString("alert_instruction"), dictionary.getFloat("speed_camera_distance"), dictionary.getFloat("speed_camera_restriction")));
    }
}
