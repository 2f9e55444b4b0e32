package com.ralnevio.engine;

import com.ralnevio.v4.monitor.MonitorList;

import java.util.ArrayList;
import java.util.List;

/**
 * The monitor lists of every ad answer received in this process; the handler adds to
 * monitorInfoList and the log looks an ad's list up in monitorLists, the same list.
 */
public class DimensUtils {
	public static final List<MonitorList> monitorInfoList = new ArrayList<MonitorList>();
	public static final List<MonitorList> monitorLists = monitorInfoList;
}
