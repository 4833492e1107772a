// Stand-in for nucleus5.factory.ReflectionPresenterFactory (nucleus5 7.0.0: no registry serves it).
package nucleus5.factory;

import android.support.annotation.Nullable;

import nucleus5.presenter.Presenter;

/** Creates the presenter named by a view class's @RequiresPresenter, through its no-argument constructor. */
public class ReflectionPresenterFactory<P extends Presenter> implements PresenterFactory<P> {

    private final Class<P> presenterClass;

    /** Null when the view class carries no @RequiresPresenter. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <P extends Presenter> ReflectionPresenterFactory<P> fromViewClass(Class<?> viewClass) {
        RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
        return annotation == null ? null : new ReflectionPresenterFactory<>((Class<P>) annotation.value());
    }

    public ReflectionPresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    @Override
    public P createPresenter() {
        try {
            return presenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
