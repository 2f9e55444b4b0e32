/*
 * Volley error callback created for each requestJson call.
 */
package com.ralnevio.v4.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
