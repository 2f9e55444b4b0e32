package com.ralnevio.ads;

import com.ralnevio.ads.internal.InternalRequest;

/**
 * The public ad request: the internal request's parameters plus the fail-over flag.
 */
public class AdRequest extends InternalRequest {

	public int mIsFailOver = -1;
	public int mOrientation = 0;

	public void setIsFailOver(int isFailOver) {
		this.mIsFailOver = isFailOver;
	}

	public int getOrientation() {
		return mOrientation;
	}
}
