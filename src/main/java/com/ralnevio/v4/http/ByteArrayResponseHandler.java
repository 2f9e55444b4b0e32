package com.ralnevio.v4.http;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * Reads a whole answer as bytes; an answer without a body gives null.
 */
public class ByteArrayResponseHandler implements ResponseHandler<byte[]> {
	public final Object listener;

	public ByteArrayResponseHandler(Object listener) {
		this.listener = listener;
	}

	@Override
	public byte[] handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
		HttpEntity entity = response.getEntity();
		return entity == null ? null : EntityUtils.toByteArray(entity);
	}
}
