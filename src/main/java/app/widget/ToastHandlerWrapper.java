/*
 * Handler installed in place of a toast's internal handler. Dispatch runs inside a try, so an
 * exception is logged instead of propagating. Handling is delegated to the wrapped handler.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;

import app.util.AppLogger;

public class ToastHandlerWrapper extends Handler {
    public Handler wrappedHandler;

    public ToastHandlerWrapper(Handler wrappedHandler) {
        this.wrappedHandler = wrappedHandler;
    }

    @Override
    public void dispatchMessage(Message message) {
        try {
            super.dispatchMessage(message);
        } catch (Exception e) {
            AppLogger.logDebug("Catch system toast exception:" + e);
        }

    }

    @Override
    public void handleMessage(Message message) {
        // When the wrapped handler is null, messages are dropped.
        if (this.wrappedHandler != null) {
            this.wrappedHandler.handleMessage(message);
        }

    }
}
