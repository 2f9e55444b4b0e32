package com.ralnevio.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;

/**
 * The gzip coding of the SDK's bodies: gzip answers are read with it, stored reports are sent with
 * it (Content-Encoding gzip).
 */
public class PayloadEncoder {

	public static String decodeResponse(HttpResponse response) throws IOException {
		InputStream in = new GZIPInputStream(response.getEntity().getContent());
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}

	public static byte[] encode(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(data);
		gzip.close();
		return out.toByteArray();
	}
}
