/*
 * Receives a report upload's outcome along with the affected ids.
 */
package com.ralnevio.v4.report2;

public interface ReportCallback
{
	void onSuccess(Long... ids);
	void onFailed(int code,Long... ids);
}
