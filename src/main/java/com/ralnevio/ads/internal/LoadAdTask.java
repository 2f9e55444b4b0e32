/*
 * Fetches one ad configuration on whatever thread runs the task. run builds a GET URL from the
 * AdRequest's base URL, its query string and optional extra ad data, sends it through
 * HttpRequestManager, parses the reply into an AdConfig and passes that to the listener. Empty
 * replies, server error codes and PBExceptions go to onReturnError and stop refreshing on the
 * AdLogic; any other exception only stops refreshing.
 */
package com.ralnevio.ads.internal;

import android.content.Context;
import android.text.TextUtils;

import com.ralnevio.ads.AdRequest;
import com.ralnevio.exception.PBException;
import com.ralnevio.listener.AdLoadListener;
import com.ralnevio.util.PBLog;
import com.ralnevio.v4.ad.AdConfig;
import com.ralnevio.v4.http.HttpRequestManager;

/**
 * @category 执行加载广告操作
 */
public class LoadAdTask implements Runnable{

	/** TAG */
	public static final String TAG = LoadAdTask.class.getName();
	
	/** 上下文 */
	public Context mContext = null;
	
	/** 广告请求 参数与模块*/
	public AdRequest mAdRequest = null;
	
	/** 广告内部逻辑 */
	public AdLogic mInternal = null;

	/** 加载广告接口 */
	public AdLoadListener mListener = null;
	
	/** 直接加载广告数据 */
	public String mAdinfo;
	
	/**
	 * constructor
	 * @param context 上下文
	 * @param adRequest 请求参数
	 * @param listener 回调
	 */
	public LoadAdTask(Context context, AdRequest adRequest, AdLogic internal, AdLoadListener listener){
		// Only the application context is kept, so an Activity passed in is not held by the task;
		// the context must be non-null.
		this.mContext = context.getApplicationContext();
		this.mAdRequest = adRequest;
		this.mInternal = internal;
		this.mListener = listener;
	}
	
	/**
	 * constructor
	 * @param context 上下文
	 * @param request 请求参数
	 * @param adInfo 追加到请求URL的广告数据
	 * @param listener 回调
	 */
	public LoadAdTask(Context context, AdRequest request, AdLogic internal, String adInfo, AdLoadListener listener){
		this.mContext = context.getApplicationContext();
		this.mAdRequest = request;
		this.mInternal = internal;
		this.mListener = listener;
		this.mAdinfo = adInfo;
	}
	
	@Override
	public void run() {
		String pid = null;
		//若ID是全局的则经由Adlogic设置到AdRequest中
		pid = mInternal.getPlacementId();
		if (!TextUtils.isEmpty(pid)) {
			mAdRequest.setPlacementID(pid);
		}
		//生成请求URL
		StringBuilder urlBuilder = new StringBuilder(mAdRequest.getUrl()).append(mAdRequest.getGetMethodUrl(mContext)); 
		if(!TextUtils.isEmpty(mAdinfo)){
			// mAdinfo is appended as it is, with no separator added, so it must already carry its
			// own.
			urlBuilder.append(mAdinfo);
		}
		try {
			//发送http请求
			HttpRequestManager mHttpManager = HttpRequestManager.getInstance(mContext);
			String response = mHttpManager.request(String.class, urlBuilder.toString(), "GET", null);
			//解析响应内容
			if(TextUtils.isEmpty(response)) {
				PBLog.i(TAG, "[[response]]: null");
				// Here, and in the server-error branch, refreshing stops only when a listener is
				// set; with no listener the task just returns.
				if(null != mListener) {
					mListener.onReturnError(new PBException(2002,"return null"));
					mInternal.setRefresh(false);
				}
				return ;
			}
			AdConfig config = new AdConfig();
			config.parse(response);
			if(config.isSuccess()) {
				//加载成功
				if(null != mListener) {
					mListener.onReturnSuccess(config);
				}
			} else {
				//服务端返回错误
				PBLog.i(TAG, "[[response]]:" + response);			
				if(null != mListener) {
					// The server's error code is passed on with an empty message.
					mListener.onReturnError(new PBException(config.getErrCode(), ""));
					mInternal.setRefresh(false);
				}
			}
		} catch (PBException e) {
			//其它错误
			e.printStackTrace();
			mInternal.setRefresh(false);
			if(null != mListener) {
				mListener.onReturnError(e);
			}
		} catch (Exception e) {
			// Other exceptions stop refreshing but reach no listener, so the caller is not told
			// that the load ended.
			mInternal.setRefresh(false);
			e.printStackTrace();
		}
	}
}
