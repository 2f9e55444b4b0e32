/*
 * Requests a detail ad, with an ad type chosen by the caller, on a background thread while a
 * blocking progress dialog is shown. The dialog closes when the page finishes loading or the
 * request returns an error.
 */
package com.ralnevio.ads.internal;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ralnevio.ads.Ad;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.ResponseListener;

public final class DetailLogic extends InterstitialLogic {

	public String mAdInfo;
	public int requestAdtype;

	public ProgressDialog mLoading;

	public DetailLogic(Ad ad, Activity context, String cnl,
			String adInfo, int type) {
		super(ad, context, cnl);
		mAdInfo = adInfo;
		requestAdtype = type;
	}

	@Override
	public void request(ResponseListener listener) {
		// The start time is recorded before the request is configured and the thread is started.
		mLoadStartTime = System.currentTimeMillis();
		mAdRequest.setAdType(requestAdtype);
		mAdRequest.setFullScreen(super.isFullScreen());
		mAdRequest.setPublisherID(super.getPublisherID());
		mAdRequest.setEventType(15);
		mAdRequest.setAppVersion(AdLogic.mAppVersion);
		// LoadAdTask runs on its own thread named "loadad"; it receives this logic, the ad info
		// and the listener.
		Thread requestThread = new Thread(new LoadAdTask(super.getContext(),
				mAdRequest, this, mAdInfo, listener), "loadad");
		requestThread.start();

		// A new ProgressDialog is created on each call and replaces the previous reference.
		mLoading = new ProgressDialog(super.getContext());
		mLoading.setTitle("提示");
		mLoading.setMessage("跳转安全链接...");
		mLoading.show();
	}

	@Override
	public int getAdType() {
		return requestAdtype;
	}

	@Override
	public void onPageFinished(String url) {
		super.onPageFinished(url);
		// The null check covers callbacks that arrive when request has not created the dialog.
		if (null != mLoading) {
			mLoading.dismiss();
		}
	}

	@Override
	public void onRequestReturnError(PBException e) {
		super.onRequestReturnError(e);
		if (null != mLoading) {
			mLoading.dismiss();
		}
	}

}
