package com.ralnevio.util;

import com.ralnevio.database.ReportStore;
import com.ralnevio.report.ReportData;

import org.json.JSONObject;

/**
 * Keeps a log that could not be sent in the report queue (status 4), under its list name, so that
 * it goes out with the next batch of stored reports.
 */
public class ClientLogSaver implements Runnable {
	public final LogUtil logUtil;
	public final String log;
	public final String filename;

	public ClientLogSaver(LogUtil logUtil, String log, String filename) {
		this.logUtil = logUtil;
		this.log = log;
		this.filename = filename;
	}

	@Override
	public void run() {
		ReportData data = new ReportData();
		data.url = log;
		data.type = filename;
		data.reportJsonData = new JSONObject(UrlParser.parse(log)).toString();
		data.createTime = System.currentTimeMillis();
		data.status = 4;
		new ReportStore().insert(data);
	}
}
