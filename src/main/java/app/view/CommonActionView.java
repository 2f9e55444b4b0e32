/*
 * Shared action callbacks for cache clearing, code sent, page refresh, errors, toasts and
 * finishing.
 */
package app.view;

import app.mvp.View2;

public interface CommonActionView extends View2 {

        void clearCache();

        void onCodeSent();

        void refreshPage();

        void showError(String msg);

        void showToast(String msg);

        void finishView2();

        /**
         * A valid phone number is handled the same as a sent code.
         */
        default void onPhoneValid() {
                onCodeSent();
        }
}
