package com.ralnevio.v4.connectivity;

/**
 * Listeners get the current state once on registration and again on each change of type or status.
 */
public interface ConnectivityListener {
    /**
     * Callback method invoked when connectivity changes
     * @param networkType   network type: mobile or wifi
     * @param networkStatus network status: on or off
     * */
	public void onConnectivityChanged(int networkType, int networkStatus);
}
