// Stand-in for nucleus5.presenter.Factory (nucleus5 7.0.0: no registry serves it).
package nucleus5.presenter;

public interface Factory<T> {
    T create();
}
