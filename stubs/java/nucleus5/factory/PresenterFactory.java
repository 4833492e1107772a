// Stand-in for nucleus5.factory.PresenterFactory (nucleus5 7.0.0: no registry serves it).
package nucleus5.factory;

import nucleus5.presenter.Presenter;

public interface PresenterFactory<P extends Presenter> {
    P createPresenter();
}
