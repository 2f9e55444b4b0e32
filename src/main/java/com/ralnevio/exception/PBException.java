package com.ralnevio.exception;

/**
 * An ad SDK error: a numeric code (2000 no network, 2001 http, 2002 empty answer, ...), its
 * message and, for some, the ad type it concerns.
 */
public class PBException extends Exception {

	public int errorCode;
	public String errorMsg;
	public int adType = -1;

	public PBException(int errorCode, String errorMsg) {
		super(errorMsg);
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public PBException(int errorCode, String errorMsg, int adType) {
		this(errorCode, errorMsg);
		this.adType = adType;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	@Override
	public String toString() {
		return "PBException [errorCode=" + errorCode + ", errorMsg=" + errorMsg + "]";
	}
}
