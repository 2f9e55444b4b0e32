/*
 * Extends Presenter without declaring any methods of its own.
 */
package app.mvp2;

import app.mvp.Presenter;

public interface EmptyView extends Presenter {
}
