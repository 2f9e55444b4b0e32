/*
 * Performs blocking GET and POST calls through one shared Apache HttpClient and returns the body
 * as a String or byte array. request builds the method object, adds a gzip header and, for GET, a
 * device key header, then routes through executeForString or executeForBytes. On each call
 * buildRequest also sets or clears the client's default proxy from ProxyHelper. Failures surface
 * as PBException code 2001, and request returns null when buildRequest fails. The client is
 * created in the constructor and rebuilt only when executeForString sees a SocketException.
 */
package com.ralnevio.v4.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralnevio.secure.A;
import com.ralnevio.exception.PBException;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.PayloadEncoder;

import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpRequestManager {
	/**
	 * Created by the first getInstance call; contexts passed later are ignored.
	 */
	public static HttpRequestManager instance;
	public Context context;
	public HttpClient client;
	public HttpRequestRetryHandler retryHandler = new HttpRetryHandler(this);

	public HttpRequestManager(Context context) {
		// Only the application context is stored, so the shared instance does not hold on to an
		// activity.
		this.context=context.getApplicationContext();
		initClient();
	}

	public static HttpRequestManager getInstance(Context context) {		
		if (instance == null) {
			instance = new HttpRequestManager(context);
		}

		return instance;
	}

	public <T> T request(Class<T> resultType, String url, String method, HttpEntity entity) throws PBException {
		return request(resultType, url, method, entity, null);
	}

	public <T> T request(Class<T> resultType, String url, String method, HttpEntity entity, Map<String, String> headers) throws PBException {
		// The JVM property ad.url (e.g. http://127.0.0.1:8080/ad/) takes the place of the ad servers' https://<host>/.
		if (url != null) url = url.replaceFirst("^https://(service\\.adnetwork|service\\.sdkhost|ads-service|service\\.vendor|service)\\.example/", System.getProperty("ad.url", "$0"));
		PBLog.i("PunchBoxHttp","[[request url]]:"+url);
		HttpRequestBase request = buildRequest(url, method, entity);
		// A caller-supplied map is changed in place: Accept-Encoding and, for GET, DEVICE-KEY are
		// written into it and replace any entries with the same names.
		if (headers == null) {
			headers = new HashMap<String, String>();
		}
		headers.put("Accept-Encoding", "gzip");
		// The method is read here before buildRequest validates it, so a null method fails with
		// NullPointerException instead of returning null.
		if(method.equalsIgnoreCase("GET")){
			PBLog.i(context==null?"PunchBoxHttp mContext ==null":"PunchBoxHttp mContext ="+context.toString());
			headers.put("DEVICE-KEY", A.gk());			
		}

		// buildRequest returns null for an empty URL, a method other than GET or POST, or any
		// error while building, and request passes that null on.
		if (request == null) {
			return null;
		}

		applyHeaders(request, headers);

		// Only byte[] and String results are supported; any other type throws RuntimeException
		// after the headers are applied.
		if (resultType == byte[].class) {	
			PBLog.i("PunchBoxHttp","[byte[].class]");
			return resultType.cast(executeForBytes(request));						
		}else if (resultType == String.class) {
			PBLog.i("PunchBoxHttp","[String.class]");
			return resultType.cast(executeForString(request));
		}

		throw new RuntimeException("Unknown resoureType :"+resultType);
	}

	private HttpRequestBase buildRequest(String url, String method, HttpEntity entity) {
		try {
			validateRequest(url, method);
			HttpRequestBase request = null;
			if (method.equalsIgnoreCase("GET")) {
				request = new HttpGet(url);
			} else {
				HttpPost post = new HttpPost(url);				
				request = post;
				if(entity != null)
					post.setEntity(entity);								
			}
			// The proxy goes on the shared client's parameters, not on this request, and is
			// recomputed each call: set when ProxyHelper returns a host, removed otherwise.
			HttpHost proxy = ProxyHelper.getProxy(context);
			if (proxy != null) {
				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			} else {
				client.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
			}
			return request;

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("PunchBoxHttp",e.getMessage(), e);
			return null;
		}
	}

	private void initClient() {
		client = createClient();
	}

	private void validateRequest(String url, String method) {
		// TextUtils.isEmpty treats null and "" alike, so both throw here, and buildRequest catches
		// it.
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("Request url MUST NOT be null");
		}

		if (!method.equalsIgnoreCase("GET") && !method.equalsIgnoreCase("POST")) {
			throw new IllegalArgumentException("Only support GET and POST");
		}
	}

	private void abortRequest(HttpRequestBase request) {
		request.abort();
	}

	private void applyHeaders(HttpRequestBase request, Map<String, String> headers) {
		if (headers == null) {
			return;
		}

		for (Map.Entry<String, String> header : headers.entrySet()) {
			request.setHeader(header.getKey(), header.getValue());
		}
	}

	/**
	 * Header name and value must match exactly, case included, so "content-encoding" or "GZIP" is
	 * read as plain text.
	 */
	private boolean isGzipResponse(HttpResponse response){
		Header[] headers =  response.getAllHeaders();
		String hearderName = null;
		String headerValue = null;
		for(Header h : headers){
			hearderName = h.getName();
			headerValue = h.getValue();
			if("Content-Encoding".equals(hearderName) && "gzip".equals(headerValue)){
				PBLog.d("PunchBoxHttp", "isResponseGzip = true");
				return true;
			}
		}
		PBLog.d("PunchBoxHttp", "isResponseGzip = false");
		return false;
	}

	private DefaultHttpClient createClient() {
		SSLSocketFactory sslfactory = SSLSocketFactory.getSocketFactory();

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Plain HTTP on port 80 and HTTPS on 443, using the platform's default SSL socket factory.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", sslfactory, 443));

		HttpParams httpParams = createParams();
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

		DefaultHttpClient client = new DefaultHttpClient(cm, httpParams);
		// Allows up to two retries of failed requests, including requests that were already sent.
		client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(2, true));

		return client;
	}


	private byte[] executeForBytes(HttpRequestBase request) throws PBException {

		try {
			// Closes expired pooled connections before each call, since createParams turns stale
			// checking off.
			cleanupConnections();
			ResponseHandler<byte[]> handler = new ByteArrayResponseHandler(null);
			return client.execute(request, handler);
		} catch (Exception e) {
			abortRequest(request);
			// Any failure becomes PBException 2001, with an empty string in place of a null
			// message.
			throw new PBException(2001, e.getMessage() == null ? "" : e.getMessage());
		}
	}

	private String executeForString(HttpRequestBase request) throws PBException {
		String result = "";

		try {
			cleanupConnections();
			HttpResponse response = client.execute(request);
			int code = response.getStatusLine().getStatusCode();
			// Any status other than 200 is an error, redirects included, because createParams
			// turns redirecting off.
			if (code != 200) {
				PBLog.d("PunchBoxHttp", "http response code = " + code);
				abortRequest(request);
				throw new PBException(2001, "http code : " + code);
			}else{
				PBLog.d("PunchBoxHttp","[PunchBoxHttp]:: getReturn");
				boolean isGzip = isGzipResponse(response);		
				if(isGzip){
					// Gzip bodies go to PayloadEncoder.decodeResponse; all others are read as
					// UTF-8 text.
					result = PayloadEncoder.decodeResponse(response);
				}else{
					result = EntityUtils.toString(response.getEntity(), "UTF-8");
				}
			}
		} catch(SocketException exp){
			// the connection was reset: rebuild the client and retry once
			client = createClient();
			// The retry reuses the same request object on the fresh client, and its failure is
			// final, with no further retry.
			try {
				HttpResponse reponse = client.execute(request);
				int code = reponse.getStatusLine().getStatusCode();
				if (code != 200) {
					PBLog.d("PunchBoxHttp", "http response code = " + code);
					throw new PBException(2001, "http code : " + code);
				}else{
					PBLog.d("PunchBoxHttp","[PunchBoxHttp]:: getReturn");
					boolean isGzip = isGzipResponse(reponse);		
					if(isGzip){
						result = PayloadEncoder.decodeResponse(reponse);
					}else{
						result = EntityUtils.toString(reponse.getEntity(),"UTF-8");
					}
				}
			}catch(Exception e1){
				PBLog.e("PunchBoxHttp",e1.getMessage());
				abortRequest(request);
				throw new PBException(2001, e1.getMessage() == null ? "" : e1.getMessage());
			}

		}catch (Exception e) {
			e.printStackTrace();
			PBLog.e("PunchBoxHttp",e.getMessage());
			abortRequest(request);
			throw new PBException(2001, e.getMessage() == null ? "" : e.getMessage());
		}
		return result;
	}

	/**
	 * Creates a set of default HTTP parameters that may be used to customize
	 * the behavior of a client.
	 * 
	 * @return HttpParams
	 */
	private HttpParams createParams() {
		HttpParams params = new BasicHttpParams();

		// 设置连接超时时间
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Waits 15 s to connect and 30 s per read, with a 10 KB socket buffer.
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		HttpConnectionParams.setSocketBufferSize(params, 10*1024);		
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

		HttpProtocolParams.setUseExpectContinue(params, false);

		HttpClientParams.setRedirecting(params, false);

		// The pool allows 50 connections in total and 20 per route, and a caller waits up to 30 s
		// for a free one.
		ConnManagerParams.setMaxTotalConnections(params, 50);
		ConnManagerParams.setTimeout(params, 30000L);

		// 连接路由表设置
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		return params;
	}

	private void cleanupConnections() {
		client.getConnectionManager().closeExpiredConnections();
	}
}
