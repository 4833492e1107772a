// Stand-in for nucleus5.presenter.delivery.Delivery (nucleus5 7.0.0: no registry serves it).
package nucleus5.presenter.delivery;

import android.support.annotation.Nullable;

import io.reactivex.Notification;
import io.reactivex.functions.BiConsumer;

/** A view together with one notification of a stream. */
public final class Delivery<View, T> {

    private final View view;
    private final Notification<T> notification;

    public Delivery(View view, Notification<T> notification) {
        this.view = view;
        this.notification = notification;
    }

    /** A value goes to onNext, an error to onError when there is one; completion goes nowhere. */
    public void split(BiConsumer<View, T> onNext, @Nullable BiConsumer<View, Throwable> onError) throws Exception {
        if (notification.isOnNext()) {
            onNext.accept(view, notification.getValue());
        } else if (onError != null && notification.isOnError()) {
            onError.accept(view, notification.getError());
        }
    }
}
