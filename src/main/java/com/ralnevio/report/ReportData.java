package com.ralnevio.report;

import com.ralnevio.database.DatabaseAnno;

/**
 * One stored report (table report_t): its url, its JSON, the list it belongs to (ClickList,
 * DisplayList...) and its status (0 new, 1 being sent, 4 failed and waiting to be sent again).
 */
public class ReportData {
	@DatabaseAnno(IntegerPrimaryKey = true)
	public long id;
	@DatabaseAnno
	public String url;
	@DatabaseAnno
	public String reportJsonData;
	@DatabaseAnno
	public String type;
	@DatabaseAnno
	public long createTime;
	@DatabaseAnno
	public int status;
}
