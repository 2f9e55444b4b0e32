package com.ralnevio.util;

/**
 * The serving cell, as the ad request sends it: cell, mcc, mnc, lac and radio type.
 */
public class CellInfo {
	public int cellId = -1;
	public String mcc = "";
	public String mnc = "";
	public int lac = -1;
	public String radioType = "";

	/**
	 * Always five entries; unknown numbers are sent as empty strings.
	 */
	public String[] toArray() {
		return new String[] { cellId == -1 ? "" : String.valueOf(cellId), mcc, mnc,
				lac == -1 ? "" : String.valueOf(lac), radioType };
	}
}
