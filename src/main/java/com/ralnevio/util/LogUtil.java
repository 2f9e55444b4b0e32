/*
 * Builds analytics and monitoring request URLs for ad events and sends them in the background. A
 * lazily created singleton keeps the app id, app version, user agent and the current MonitorList.
 * Each send method starts from generateBaseUrl, appends event-specific query pairs and calls
 * sendLog. sendLog reports the URL to MonitorReporter and queues a signed request on a
 * single-thread pool, so sends run one at a time in the order they were queued. Call getInstance
 * once with a Context, then initialize, before any send method, so that the id and version fields
 * are filled in.
 */
package com.ralnevio.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.ralnevio.ads.internal.AdLogic;
import com.ralnevio.ads.internal.VideoLogic;
import com.ralnevio.engine.AdClient;
import com.ralnevio.engine.DimensUtils;
import com.ralnevio.engine.TrackParams;
import com.ralnevio.exception.PBException;
import com.ralnevio.v4.http.HttpRequestManager;
import com.ralnevio.v4.monitor.MonitorGroup;
import com.ralnevio.v4.monitor.MonitorList;
import com.ralnevio.v4.monitor.MonitorReporter;
import com.ralnevio.v4.request2.SignedUrlBuilder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogUtil {
	/**
	 * Separator constants for query pairs; the builders below use literal "&" and "=" instead.
	 */
	public static final String AND = "&";
	public static final String EQUAL = "=";
	public static final String TAG = LogUtil.class.getName();
	/**
	 * Target of saveClientLog; posted work runs on the thread whose Looper this handler was bound
	 * to.
	 */
	public Handler mHandler=null;
	/**
	 * A single worker, so queued log sends never overlap. destroy shuts it down and sets it to
	 * null, and sendLog creates a new one on demand.
	 */
	public static ExecutorService mPool=Executors.newFixedThreadPool(1);
	public AdClient mClient=null;
	public static LogUtil mInstance;
	/**
	 * Held statically and set only by the first getInstance call; sendLog does nothing while it is
	 * null.
	 */
	public static Context mContext;
	public String mAppID=null;
	public String mAppVer=null;
	public ArrayList<String> mClkMonUrl;

	/**
	 * Monitor data that sendLog passes to MonitorReporter with each URL; sendLog skips that report
	 * when this is null.
	 */
	public MonitorList mMonInformation = null;
	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so the first
	 * getInstance call must come from a thread that has one.
	 */
	public LogUtil() {
		mHandler=new Handler();
	}

	/**
	 * The context is stored only when the instance is first created; later calls ignore their
	 * argument and return the same object.
	 */
	public static synchronized LogUtil getInstance(Context context) {

		if(mInstance==null){
			mContext=context;
			mInstance=new LogUtil();
		}
		return mInstance;
	}

	/**
	 * Returns the shared instance rather than this. appKey is not stored.
	 */
	public LogUtil initialize(final String appId, String appKey){
		this.mAppID=appId;
		mAppVer= Utils.getAppVersionName(mContext);
		mUA=Utils.getUserAgent(mContext);

		return mInstance;
	}

	public boolean hasbody = false;
	public boolean isHasbody() {
		return hasbody;
	}

	public void setHasbody(boolean hasbody) {
		this.hasbody = hasbody;
	}

	/**
	 * Each of these three senders returns early when setMonurl has not filled its array, and
	 * otherwise hands the work to a new thread rather than the pool.
	 */
	public void sendStartplaymonurl(){
		if (startplaymonurls == null){
			return;
		}
		new Thread(new StartPlayMonRunnable(this)).start();
	}
	public void sendCloseplaymonurl(){
		if (closeplaymonurl == null){
			return;
		}
		new Thread(new ClosePlayMonRunnable(this)).start();
	}
	public void sendEnplaymonurl(){
		if (enplaymonurl == null){
			return;
		}
		new Thread(new EndPlayMonRunnable(this)).start();
	}
	public String[] startplaymonurls;
	public String[] closeplaymonurl;
	public String[] enplaymonurl;
	/**
	 * A key that is absent or does not hold a JSON array leaves the matching field null, which
	 * turns the related sender into a no-op.
	 */
	public void setMonurl(JSONObject o){
		startplaymonurls=getStringArray("startplaymonurl", o);
		closeplaymonurl = getStringArray("closeplaymonurl", o);
		enplaymonurl = getStringArray("endplaymonurl", o);
	}
	/**
	 * Takes the adid value out of the query string and reports it with the MonitorList whose
	 * groups contain that id. For example, "ts=1&adid=42" reports id "42".
	 */
	public void sendAppoindUrlByArrayList(String url, int type) {
		String appointId = parseUrlformString(url,"adid");
		MonitorList monInfoData = getMoninfoDataForArrayList(appointId);
		if (monInfoData != null)
			MonitorReporter.getInstance(mContext, monInfoData).reportWith(appointId, type);
		else PBLog.i("mMonInfoData == null");
	}


	/**
	 * Returns null rather than an empty array when the key is missing; non-string elements are
	 * converted by optString.
	 */
	private String[] getStringArray(String name, JSONObject o){
		JSONArray jaArray = o.optJSONArray(name);
		if (jaArray == null){
			return null;
		}
		String[] str = new String[jaArray.length()];
		for(int i=0;i<jaArray.length();i++){
			str[i] = jaArray.optString(i);
		}
		return str;
	}

	//监测数据
	private MonitorList getMoninfoDataForArrayList(String advertId) {
		MonitorList monListData= null;
		if (TextUtils.isEmpty(advertId)) {
			return null;
		}
		for (int i =0; i < DimensUtils.monitorLists.size(); i++) {
			monListData = DimensUtils.monitorLists.get(i);
			for (MonitorGroup monGroupData: monListData.getMonitors()) {
				if (advertId.equals(monGroupData.getAdid())) {
					return monListData;
				}
			}
		}
		return null;
	}

	public void setMonInfo(MonitorList monInfoData) {
		if (monInfoData == null)
			PBLog.i("LogUtil setMonInfo monInfoData = null");
		// Stored even when null, which turns off the MonitorReporter step in sendLog.
		this.mMonInformation =  monInfoData;
	}

	/**
	 * Splits only on '&' and returns the value of the first segment that begins with "key=". For
	 * example, "a=1&adid=7&adid=9" with key "adid" gives "7". It returns null for empty input or
	 * no match, and the value is not URL-decoded.
	 */
	private String parseUrlformString(String sUrl, String keys) {
		if(TextUtils.isEmpty(sUrl)) 
			return null;
		String[] paixs=sUrl.split("&");
		for(String pstr:paixs){
			if(pstr.startsWith(keys+"=")){
				String str=pstr.substring(keys.length()+1);
				PBLog.i(keys+" = "+str);
				return str;
			}
		}
		return null;
	}

	/**
	 * Plain GET. A PBException is printed and swallowed, so the caller never sees a failure.
	 */
	final void sendMonurl(String url) {
		try {
			HttpRequestManager.getInstance(mContext).request(String.class, url, "GET", null);
		} catch (PBException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts one thread per URL. The list must not be null; sendVideoClickMonReport checks that
	 * first.
	 */
	public void sendMonReport(ArrayList<String> mClkMonUrl){
		for (String str : mClkMonUrl) {
			Thread thread = new MonReportThread(this, str);
			thread.start();
		}
	}

	public void sendVideoClickMonReport(ArrayList<String> url) {
		if (url != null) {
			sendMonReport(url);
		}
	}

	private StringBuilder generateBaseUrl(final String placementId){
		StringBuilder mba=new StringBuilder();
		mba.append("https://service.example/core/url");
		mba.append("?");
		if (!TextUtils.isEmpty(placementId)){
			mba.append("placeid");
			mba.append("=");
			mba.append(placementId);
			mba.append("&");
		}


		mba.append("pid");
		mba.append("=");
		mba.append(mAppID);
		mba.append("&");

		mba.append("appv");
		mba.append("=");
		mba.append(mAppVer);

		return mba;
	}


	/**
	 * filename is passed through to sendLog and LogSendRunnable as the name of the log list.
	 */
	public void sendInnerAdLog(final int adtype, final int event, final int stageRstCode, final int requestTime, final  String filename, final String placementId){
		StringBuilder mba=generateBaseUrl(placementId);
		mba.append("&");

		mba.append("evt");
		mba.append("=");
		mba.append(event);
		mba.append("&");

		mba.append("adtype");
		mba.append("=");
		mba.append(adtype);

		mba.append("&");

		mba.append("ctp");
		mba.append("=");
		mba.append(stageRstCode);

		mba.append("&");

		// requestTime is sent under thp and stageRstCode under ctp.
		mba.append("thp");
		mba.append("=");
		mba.append(requestTime);

		sendLog(mba.toString(),filename);

	}

	public void sendDisplaySuccessLog(final int adtype,final String innerAdListType,final  String placementId, boolean isBanner){
		StringBuilder mba=generateBaseUrl(placementId);
		mba.append("&");

		mba.append("evt");
		mba.append("=");
		// Banner and non-banner displays are told apart only by this event code, 14 versus 4.
		if (isBanner){
			mba.append(14);
		}else {
			mba.append(4);
		}

		mba.append("&");

		mba.append("adtype");
		mba.append("=");
		mba.append(adtype);

		mba.append("&");
		// innerAdListType is appended as is, so it must already be a ready-made "key=value"
		// fragment without a leading '&'.
		mba.append(innerAdListType);
		sendLog(mba.toString(),"DisplayList");

	}

	public void sendDisplayErrorLog(final int errCode,final String errstr,final String innerAdListType, final String placementId ){
		StringBuilder errb=new StringBuilder();
		if (errstr != null) {
			// Encoding keeps reserved characters in the message from breaking the query. A null
			// message yields an empty errs value.
			errb.append(Uri.encode(errstr));
		}

		StringBuilder mba=generateBaseUrl(placementId);
		mba.append("&");

		mba.append("evt");
		mba.append("=");
		mba.append(5);

		mba.append("&");

		mba.append("err");
		mba.append("=");
		mba.append(errCode);

		mba.append("&");
		mba.append("errs");
		mba.append("=");
		mba.append(errb);

		// Unlike sendDisplaySuccessLog, a null or empty list type is left out here rather than
		// appended.
		if (!TextUtils.isEmpty(innerAdListType)){
			mba.append("&");
			mba.append(innerAdListType);
		}
		sendLog(mba.toString(),"DisplayList");

	}

	public void sendLoadResTimeLog(final String innerAdListType, final long duration, final int adtype, boolean isBanner, final String placementId){
		StringBuilder mba=generateBaseUrl(placementId);
		mba.append("&");

		mba.append("evt");
		mba.append("=");
		mba.append(7);

		mba.append("&");

		mba.append("adtype");
		mba.append("=");
		mba.append(adtype);

		mba.append("&");
		// The list type comes before dur, so the fragment must not end with '&'.
		mba.append(innerAdListType);

		mba.append("&");
		mba.append("dur");
		mba.append("=");
		mba.append(duration);
		sendLog(mba.toString(),"DisplayList");
	}

	public void sendLoadingLog(final int adtype, final String placementId){
		StringBuilder mba=generateBaseUrl(placementId);
		mba.append("&");

		mba.append("evt");
		mba.append("=");
		mba.append(8);

		mba.append("&");

		mba.append("adtype");
		mba.append("=");
		mba.append(adtype);
		sendLog(mba.toString(),"DisplayList");
	}

	/**
	 * Both request-error senders use event 2, which saveClientLog skips. The detail variant adds
	 * only the fixed pair sf=17.
	 */
	public void sendReqErrorLog(final int stage2rstcode,final int adType,final int errCode,final String errstr,final String placementId){

		StringBuilder errb=new StringBuilder();
		if (errstr != null) {
			errb.append(Uri.encode(errstr));
		}
		StringBuilder mba=generateBaseUrl(placementId);
		mba.append("&");

		mba.append("evt");
		mba.append("=");
		mba.append(2);

		mba.append("&");

		mba.append("adtype");
		mba.append("=");
		mba.append(adType);

		mba.append("&");
		mba.append("err");
		mba.append("=");
		mba.append(errCode);

		mba.append("&");
		mba.append("errs");
		mba.append("=");
		mba.append(errb);
		sendLog(mba.toString(),"RequestList");

	}
	public void sendReqDetailErrorLog(final int stage2rstcode,final int adType,final int errCode,final String errstr,final String placementId){

		StringBuilder errb=new StringBuilder();
		if (errstr != null) {
			errb.append(Uri.encode(errstr));
		}
		StringBuilder mba=generateBaseUrl(placementId);
		mba.append("&");

		mba.append("evt");
		mba.append("=");
		mba.append(2);

		mba.append("&");

		mba.append("adtype");
		mba.append("=");
		mba.append(adType);

		mba.append("&");
		mba.append("sf");
		mba.append("=");
		mba.append(17);
		
		mba.append("&");

		mba.append("err");
		mba.append("=");
		mba.append(errCode);

		mba.append("&");
		mba.append("errs");
		mba.append("=");
		mba.append(errb);
		sendLog(mba.toString(),"RequestList");

	}
	public String mUA="";
	/**
	 * Later sendLog calls still work, because sendLog rebuilds the pool.
	 */
	public void destroy() {

		if(mPool!=null){
			mPool.shutdown();
			mPool=null;
		}
	}


	public void set(ArrayList<String> clkurls){
		this.mClkMonUrl=clkurls;
	}
	/**
	 * downup is sent as dur. sBtn is treated as a raw fragment and gets a leading '&' only if it
	 * lacks one, so "btn=1" and "&btn=1" both become "&btn=1".
	 */
	public void sendClickLog(final long downup,final String sBtn, final String innerAdListType,final  String placementId){


		StringBuilder mba=generateBaseUrl(placementId);
		mba.append("&");

		mba.append("dur");
		mba.append("=");
		mba.append(downup);

		if (!TextUtils.isEmpty(sBtn)) {
			if (!sBtn.startsWith("&")) {
				mba.append("&");
			}
			mba.append(sBtn);
		}

		mba.append("&");
		mba.append(innerAdListType);
		sendLog(mba.toString(),"ClickList");
	}



	/**
	 * Drops any log containing "&evt=2", which are the request-error logs. Other logs are saved by
	 * posting ClientLogSaver to mHandler. The log must not be null.
	 */
	public void saveClientLog(final String log, final String filename){
		if(mHandler==null) return;

		if(log.contains("&evt=2")) return;

		mHandler.post(new ClientLogSaver(this, log, filename));
	}

	public void sendPreAdLog(final int cadType, final int event, final String product, final String filename, final String placementId) {
		StringBuilder mba = generateBaseUrl(placementId);
		mba.append("&");

		mba.append("evt");
		mba.append("=");
		mba.append(event);
		mba.append("&");

		mba.append("cadtype");
		mba.append("=");
		mba.append(cadType);
		mba.append("&");
		// product is appended raw as a query fragment, unlike sendCachedAdLog, which wraps it as
		// pkg=.
		mba.append(product);

		sendLog(mba.toString(), filename);
	}

	public void sendCachedAdLog(final int event, int cadType, final int count, final String networkStatus, final String product, final String placementId) {

		StringBuilder mba = generateBaseUrl(placementId);
		mba.append("&");

		mba.append("evt");
		mba.append("=");
		mba.append(event);
		mba.append("&");

		mba.append("ctp");
		mba.append("=");
		mba.append(cadType);
		mba.append("&");

		mba.append("thp");
		mba.append("=");
		mba.append(count);
		mba.append("&");

		// networkStatus is inserted as a raw fragment between thp and pkg.
		mba.append(networkStatus);
		mba.append("&");

		mba.append("pkg");
		mba.append("=");
		mba.append(product);
		sendLog(mba.toString(), "LocalCachedList");

	}

	public void sendTrackLog(final String params, final int trackCode, final String placementId) {
		StringBuilder mba = generateBaseUrl(placementId);
		// params is appended raw and only when non-empty; the fixed keys below follow it either
		// way.
		if (!TextUtils.isEmpty(params)) {
			mba.append("&");
			mba.append(params);
		}

		// these keys are always sent with empty values
		mba.append("&");
		mba.append(TrackParams.LEADING_BLANK_KEY);
		mba.append("=");
		mba.append("");

		mba.append("&");
		mba.append(TrackParams.MIDDLE_BLANK_KEY);
		mba.append("=");
		mba.append("");

		mba.append("&");
		mba.append(TrackParams.TRAILING_BLANK_KEY);
		mba.append("=");
		mba.append("");

		mba.append("&");
		mba.append(TrackParams.SOURCE_FLAG_KEY);
		mba.append("=");
		mba.append(22);

		// -1 means no track code
		if (trackCode != -1) {
			mba.append("&");
			mba.append(TrackParams.TRACK_CODE_KEY);
			mba.append("=");
			mba.append(trackCode);
		}
		sendLog(mba.toString(), "DownloadList");
	}

	/**
	 * Appends adtype and then, when withAdInfo is set, the logic's mAdInfo raw. It appends placeid
	 * only when the placement id is non-empty.
	 */
	public void addVideoInfo(AdLogic logic, StringBuilder mba, boolean withAdInfo) {
		mba.append("&");
		mba.append("adtype");
		mba.append("=");
		mba.append(logic.getAdType());

		if (withAdInfo) {
			mba.append("&");
			mba.append(logic.mAdInfo);
		}

		if (!TextUtils.isEmpty(logic.getPlacementId())) {
			mba.append("&");
			mba.append("placeid");
			mba.append("=");
			mba.append(logic.getPlacementId());
		}
	}

	public void sendVideoCallLoad(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(70);
		addVideoInfo(logic, mba, false);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendVideoCallShow(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(71);
		addVideoInfo(logic, mba, false);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendVideoClicked(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(67);

		mba.append("&");
		mba.append("playtype");
		mba.append("=");
		mba.append(logic.getReplay());

		mba.append("&");
		mba.append("vsf");
		mba.append("=");
		mba.append(logic.getSF());

		mba.append("&");
		mba.append("jumptype");
		mba.append("=");
		mba.append(logic.getJumpType());
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
		// A click therefore produces two logs: event 67, then the event-65 display-success log
		// built by sendVideoDisplaySuccessed.
		sendVideoDisplaySuccessed(logic);
	}

	public void sendVideoDisplayClosed(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(161);

		mba.append("&");
		mba.append("playtype");
		mba.append("=");
		mba.append(logic.getReplay());

		mba.append("&");
		mba.append("vsf");
		mba.append("=");
		mba.append(logic.getSF());

		mba.append("&");
		mba.append("jumptype");
		mba.append("=");
		mba.append(logic.getJumpType());
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendVideoDisplayFailed(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(64);

		mba.append("&");
		mba.append("playtype");
		mba.append("=");
		mba.append(logic.getReplay());

		mba.append("&");
		mba.append("vsf");
		mba.append("=");
		mba.append(logic.getSF());

		mba.append("&");
		mba.append("jumptype");
		mba.append("=");
		mba.append(logic.getJumpType());
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendVideoDisplayStart(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(63);

		mba.append("&");
		mba.append("playtype");
		mba.append("=");
		mba.append(logic.getReplay());

		mba.append("&");
		mba.append("vsf");
		mba.append("=");
		mba.append(logic.getSF());

		mba.append("&");
		mba.append("jumptype");
		mba.append("=");
		mba.append(logic.getJumpType());
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendVideoDisplaySuccessed(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(65);

		mba.append("&");
		mba.append("playtype");
		mba.append("=");
		mba.append(logic.getReplay());

		mba.append("&");
		mba.append("vsf");
		mba.append("=");
		mba.append(logic.getSF());

		mba.append("&");
		mba.append("jumptype");
		mba.append("=");
		mba.append(logic.getJumpType());
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendVideoLoadCache(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(69);
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendVideoLoadFailed(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(61);
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendVideoLoadStart(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(60);
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendVideoLoadSuccessed(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(62);
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendVideoShowCache(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(68);
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendVideoWebClicked(VideoLogic logic, String extraParams, String duration) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(66);

		mba.append("&");
		mba.append("dur");
		mba.append("=");
		mba.append(duration);

		mba.append("&");
		mba.append("playtype");
		mba.append("=");
		mba.append(logic.getReplay());

		mba.append("&");
		mba.append("vsf");
		mba.append("=");
		mba.append(logic.getSF());

		mba.append("&");
		mba.append("jumptype");
		mba.append("=");
		mba.append(logic.getJumpType());
		// extraParams goes directly after the jumptype value with no separator, so it must begin
		// with '&' or be empty. A null is appended as "null".
		mba.append(extraParams);
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
	}

	/**
	 * Uses event 4, the same code as a non-banner sendDisplaySuccessLog, but writes it to the
	 * VideoList log.
	 */
	public void sendVideoWebViewDisplaySuccessLog(VideoLogic logic) {
		StringBuilder mba = generateBaseUrl(logic.getPlacementId());
		mba.append("&");
		mba.append("evt");
		mba.append("=");
		mba.append(4);

		mba.append("&");
		mba.append("playtype");
		mba.append("=");
		mba.append(logic.getReplay());

		mba.append("&");
		mba.append("vsf");
		mba.append("=");
		mba.append(logic.getSF());

		mba.append("&");
		mba.append("jumptype");
		mba.append("=");
		mba.append(logic.getJumpType());
		addVideoInfo(logic, mba, true);
		sendLog(mba.toString(), "VideoList");
	}

	public void sendLog(String url, final String filename) {

		// Nothing is sent or queued until getInstance has stored a context.
		if(mContext==null) return;
		if(mPool==null) mPool=Executors.newFixedThreadPool(1);

		if (mMonInformation != null){
			if (url == null) {
				PBLog.i("sendLog url == null");
			} else {
				PBLog.i("sendLog url == " + url);
			}
			// The monitor report happens synchronously on the caller's thread before the network
			// send is queued.
			MonitorReporter.getInstance(mContext,mMonInformation).report(url);
		}else {
			PBLog.i("PBLog mMonInformation == null");
		}

		// The signed URL object is created on the caller's thread, and only the send runs on the
		// pool.
		SignedUrlBuilder mba = new SignedUrlBuilder(url,mContext);

		mPool.execute(new LogSendRunnable(this, mba, url, filename));
	}
}
