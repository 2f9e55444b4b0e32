/*
 * Lists the ad sources an adapter can report; ChanceAdAdapter reports CHANCE.
 */
package com.ralnevio.ads.adadapters;

public enum AdWrapper$AdVendor {
	CHANCE,
	GDT;

}
