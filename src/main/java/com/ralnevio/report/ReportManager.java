package com.ralnevio.report;

import android.content.Context;

import com.ralnevio.database.ReportStore;
import com.ralnevio.exception.PBException;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.UrlParser;
import com.ralnevio.v4.http.HttpRequestManager;
import com.ralnevio.v4.report.AdClickRequest;
import com.ralnevio.v4.report.HistoryReportRequest;
import com.ralnevio.v4.report.ReportRequest;
import com.ralnevio.v4.report2.ReportUploader;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The report queue. Each report is stored (report_t) and sent, one at a time on one worker: first
 * the stored reports that failed before, together, then the new one. The server's reply decides,
 * through ReportUploader, whether the sent reports are deleted or kept as failed for the next
 * round.
 */
public class ReportManager {

	public static final String TAG = "ReportManager";

	public static ReportManager instance;

	public final Context context;
	public final ReportStore store = new ReportStore();
	public ExecutorService worker = Executors.newSingleThreadExecutor();

	public ReportManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ReportManager getInstance(Context context) {
		if (instance == null) {
			instance = new ReportManager(context);
		}
		return instance;
	}

	public void report(final String url, final String type) {
		final ReportData data = new ReportData();
		data.url = url;
		data.type = type;
		data.reportJsonData = new JSONObject(UrlParser.parse(url)).toString();
		data.createTime = System.currentTimeMillis();
		worker.execute(new Runnable() {
			@Override
			public void run() {
				sendStored();
				long id = store.insert(data);
				store.updateStatus(1, id);
				send(new AdClickRequest(url, context), id);
			}
		});
	}

	private void sendStored() {
		List<ReportData> failed = store.takeFailed();
		if (failed.isEmpty())
			return;
		Long[] ids = new Long[failed.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = failed.get(i).id;
		}
		send(new HistoryReportRequest(failed, context), ids);
	}

	private void send(ReportRequest request, Long... ids) {
		String body;
		try {
			body = HttpRequestManager.getInstance(context).request(String.class, request.getUrl(),
					request.getMethod(), request.getEntity(), request.getHeaders());
		} catch (PBException e) {
			PBLog.d(TAG, "report failed:" + e.getErrorMsg());
			new ReportUploader(null, store).reportFailed(e.getErrorCode(), ids);
			return;
		}
		ReportUploader uploader = new ReportUploader(body, store);
		uploader.handleResponse(uploader.parseResponse(), ids);
	}

	public synchronized void release() {
		worker.shutdown();
		instance = null;
	}
}
