package com.ralnevio.util;

import android.util.Base64;

import java.io.IOException;

/**
 * Packs a JSON text into one string value: gzip then Base64 when compress is set, else as it is.
 */
public class PayloadCompressor {

	public static String compress(String json, boolean compress) throws IOException {
		if (!compress)
			return json;
		return Base64.encodeToString(PayloadEncoder.encode(json.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
