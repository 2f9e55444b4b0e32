/*
 * Builds an Apache HttpClient whose scheme ports follow the given Uri, stores it in the static
 * client field and returns it. Timeouts come from HttpTimeouts, expect-continue is on and the
 * content charset is the HTTP default. If building throws, a plain DefaultHttpClient is returned
 * instead and the static field keeps its previous value.
 */
package com.ralnevio.v4.http;

import android.net.Uri;

import com.ralnevio.engine.HttpTimeouts;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class SslHttpClientFactory {
	
	public static HttpClient client = null;
	
	/**创建支持https请求支持的client
	 */
	public static HttpClient createClient(Uri url){
		
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			  
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpConnectionParams.setConnectionTimeout(params, HttpTimeouts.CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, HttpTimeouts.SO_TIMEOUT);
			  
			SchemeRegistry schReg = new SchemeRegistry();
			int port = url.getPort();
			if(-1 == port){
				schReg.register(new Scheme("https", sf, 443));
				schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			}else if(url.toString().startsWith("https")){
				schReg.register(new Scheme("https", sf, port));
				schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			}else{
				schReg.register(new Scheme("https", sf, 443));
				schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), port));
			}
			ClientConnectionManager conn = new ThreadSafeClientConnManager(params, schReg);

			client = new DefaultHttpClient(conn, params);
		} catch (Exception e) {
			e.printStackTrace();
			return new DefaultHttpClient();
		}
		
        return client;
	}
}
