/*
 * Contract for a presenter: attachView binds a View2, and destroy releases it at teardown.
 */
package app.mvp;

public interface Presenter {
    void attachView(View2 view);

    void destroy();
}
