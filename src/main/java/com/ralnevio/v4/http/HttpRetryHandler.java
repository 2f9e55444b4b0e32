/*
 * Apache HttpClient retry policy that declines every retry, whatever the exception, attempt number
 * or context; it only holds its HttpRequestManager as a field.
 */
package com.ralnevio.v4.http;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;

public class HttpRetryHandler implements HttpRequestRetryHandler {
    public final HttpRequestManager manager;

    public HttpRetryHandler(HttpRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean retryRequest(IOException e, int i, HttpContext httpContext) {
        return false;
    }
}
