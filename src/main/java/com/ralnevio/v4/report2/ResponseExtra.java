/*
 * Holds the parsed response fields; the -1 and false defaults remain wherever a key is absent.
 */
package com.ralnevio.v4.report2;

public class ResponseExtra
{
	public int code = -1;
	public boolean result = false;
	public int version = -1;

	@Override
	public String toString()
	{
		return "ResponseExtra [code=" + code + ", result=" + result
				+ ", version=" + version + "]";
	}
	
	
}
