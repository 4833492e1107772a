// Stand-in for nucleus5.view.OptionalView (nucleus5 7.0.0: no registry serves it).
package nucleus5.view;

import android.support.annotation.Nullable;

/** Carries a view or nothing, since an RxJava 2 stream cannot carry null. */
public final class OptionalView<View> {

    @Nullable public final View view;

    public OptionalView(@Nullable View view) {
        this.view = view;
    }
}
