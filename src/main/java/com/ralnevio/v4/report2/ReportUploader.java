/*
 * A concrete ReportTask that adds nothing; all parsing and outcome handling is inherited.
 */
package com.ralnevio.v4.report2;

import com.ralnevio.database.ReportStore;

public class ReportUploader extends ReportTask
{
	public ReportUploader(String responseBody, ReportStore store)
	{
		super(responseBody, store);
	}
}
