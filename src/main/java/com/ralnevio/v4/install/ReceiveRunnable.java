package com.ralnevio.v4.install;

/**
 * Queued by scheduleReport and runs on the receiver's HandlerThread. It forwards the stored
 * parameters to handleEvent.
 */
public class ReceiveRunnable implements Runnable {
    public final PackageChangeReceiver receiver;
    public final ReceiveParams            params;

    public ReceiveRunnable(PackageChangeReceiver receiver,ReceiveParams params){
        this.receiver = receiver;
        this.params  = params;
    }

    @Override
    public void run(){
        PackageChangeReceiver.handleEvent(this.receiver,
                ReceiveParams.getIntent(this.params),
                ReceiveParams.getContext(this.params),
                ReceiveParams.getEventType(this.params));
    }
}
