/*
 * Returns the system default proxy for non-Wi-Fi links, or null when there is no context, no
 * active network, Wi-Fi is active or no default proxy host is set.
 */
package com.ralnevio.v4.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import org.apache.http.HttpHost;

public final class ProxyHelper {

	public static HttpHost getProxy(Context context) {
		String host = null;
		int port = 0;
		if (context == null) {
			return null;
		}
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// Wi-Fi always goes direct.
		if (networkInfo == null || networkInfo.getType() == android.net.ConnectivityManager.TYPE_WIFI) {
			return null;
		}

		// Check if using any APN.
		host = Proxy.getDefaultHost();
		port = Proxy.getDefaultPort();
		if (host != null) {
			return new HttpHost(host, port);
		}
		return null;
	}

}
