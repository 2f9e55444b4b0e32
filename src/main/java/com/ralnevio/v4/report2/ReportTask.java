/*
 * Turns a server response body into an outcome for a set of stored report ids. parseResponse reads
 * the body into a ResponseExtra. Callers pass that result and the ids to handleResponse, which
 * routes to reportFailed or reportSuccess. Both of those touch the ReportStore only when external
 * storage is available, then notify the callback if one was set.
 */
package com.ralnevio.v4.report2;

import com.ralnevio.database.ReportStore;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReportTask
{
	public static final String TAG = "b";
	
	public String responseBody;
	
	public ReportStore store;
	
	public ReportCallback callback;
	
	public ReportTask(String respBody, ReportStore store)
	{
		this.responseBody = respBody;
		this.store = store;
	}
	/**
	 * Each id is followed by a space, so ids 3 and 7 log as "3 7 ".
	 */
	private String joinIds(Long[] ids)
	{
		if (ids == null)
			return "";
		
		StringBuilder sb = new StringBuilder();
		for (Long id : ids)
		{
			sb.append(id);
			sb.append(" ");
		}
		return sb.toString();
		
	}
	
	/**
	 * A missing "err" key, or a body that fails to parse, leaves code at -1. So a body of
	 * {"result":true} alone is routed to reportFailed by handleResponse.
	 */
	public ResponseExtra parseResponse() 
	{
		ResponseExtra respExtra = new ResponseExtra();
		try
		{
			JSONObject jsonObject = new JSONObject(this.responseBody);
			if (jsonObject.has("err"))
			{
				respExtra.code = jsonObject.getInt("err");
			}

			if (jsonObject.has("result"))
			{
				respExtra.result = jsonObject.getBoolean("result");
			}

			if (jsonObject.has("ver"))
			{
				respExtra.version = jsonObject.getInt("ver");
			}
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return respExtra;
	}
	
	public void reportFailed(int code, Long... ids)
	{
		PBLog.d(TAG, "report to server failed change reportData status " + joinIds(ids));
		if (Utils.isExternalStorageAvailable())
		{
			this.store.updateStatus(4, ids);
		}
		if (this.callback != null)
		{
			this.callback.onFailed(code, ids);
		}
	}
	
	public void setCallback(ReportCallback callback)
	{
		this.callback = callback;
	}
	
	/**
	 * Final, so subclasses cannot change which codes count as failure.
	 */
	public final void handleResponse(ResponseExtra respExtra, Long... ids)
	{
		int code = respExtra.code;
		PBLog.d(TAG, "response : " + respExtra.toString());
		
		// codes -1 and 1001 are treated as a failed report
		if (code == -1 || code == 1001)
		{
			reportFailed(respExtra.code, ids);
		}
		else
		{
			reportSuccess(ids);
		}
	}
	
	public void reportSuccess(Long... ids)
	{
		PBLog.d(TAG, "report to server success delete report " + joinIds(ids));
		if (Utils.isExternalStorageAvailable())
		{
			this.store.deleteReports();
		}
		
		if (this.callback != null)
		{
			this.callback.onSuccess(ids);
		}
	}
	
	
}
