/*
 * Gathers device, network, locale and screen details once into a shared instance and exposes them
 * through getters. init builds the single instance, and getInstance returns null until then. The
 * constructor fills most fields eagerly, some of them as side effects of other lookups: imsi is
 * set while reading the device id, and operatorName while reading the operator. Identifiers from
 * setUuid and setOAID can arrive later through callbacks. Cell info, network type, orientation,
 * root flag and router info are read again on every call.
 */
package com.ralnevio.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class EnvironmentUtil 
{		
	public static final String TAG = "Environment";
	public static int NETWORK_TYPE_WIFI = 1;
	public static int NETWORK_TYPE_2G = 2;
	public static int NETWORK_TYPE_3G = 3;
	public static int NETWORK_TYPE_PROXY = 4;
	public static int NETWORK_TYPE_OTHER = 5;
	public static int NETWORK_TYPE_4G=6;
	public static int NETWORK_TYPE_5G=7;

	public static int ORIENTATION_UNKNOWN = 0;
	public static int ORIENTATION_PORTRAIT = 1;
	public static int ORIENTATION_LANDSCAPE = 2;

	public String uniqid;
	public String operator;
	public String operatorName;
	public String imsi;
	public String imei;
	public String mac;
	public String androidid;
	public String oaid;
	public String OS;
	public String OSV;
	public String brand;
	public String model;
	public String country;
	public String language;
	public String root;
	public String[] screen;
	public int densityDpi;

	// gps
	public String lat;
	public String lon;

	// accelerate
	public String acrationx;
	public String acrationy;
	public String acrationz;

	// move
	public String motionx;
	public String motiony;
	public String motionz;

	// user-agent
	public static String ua;

	// 是否是平板设备
	public boolean isPad;

	public Context mContext;
	public static EnvironmentUtil gEnvironment = null;
	public static final String UNIQID_FOR_PAD = "000000000000000";

	/**
	 * A single try wraps the whole sequence, so an exception at one step leaves every later field
	 * at its default. mContext must be set first because getMacAddress, getNetworkOperator and
	 * getSysResolution read it.
	 */
	public EnvironmentUtil(Context context)
	{
		try
		{
			mContext = context.getApplicationContext();
			setUuid(context);
			setOAID(context);
			screen = getSysResolution(mContext);
			// do not check permission
			OS = "Android";
			OSV = android.os.Build.VERSION.RELEASE;

			brand = android.os.Build.MANUFACTURER;
			model = android.os.Build.MODEL;
			mac = getMacAddress();
			operator = getNetworkOperator();

			country = getCountryCode();
			language = getLang();

			// 初始化
			androidid = getAndroidID(context);
			imei = getIMEI(context);
			densityDpi = getScreenDensity(context);
			isPad = Utils.isTabletDevice(context);
			// ua is static, so constructing a second instance would overwrite the value seen
			// through every instance.
			ua = Utils.getUserAgent(context);

		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}

	/**
	 * Only the first call builds the instance. Later calls ignore their context and keep the
	 * existing object.
	 */
	public static final synchronized void init(Context context)
	{
		try {
			if (gEnvironment == null) {
				synchronized (EnvironmentUtil.class) {
					if (gEnvironment == null) {
						gEnvironment = new EnvironmentUtil(context);
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public static final synchronized EnvironmentUtil getInstance()
	{
		return gEnvironment;
	}

	public String getAnroidId(){
		return androidid;
	}

	/**
	 * Returns "" when the lookup yields null or throws, so callers never receive null from this
	 * path.
	 */
	private String getAndroidID(Context context){
		String androidId = null;
		try {
			androidId = Settings.System.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);

			PBLog.i(TAG, "Settings.Secure.ANDROID_ID: " + androidId);
		} catch (Exception e) {
		}
		return androidId == null ? "" : androidId;
	}

	public String getApplicationPackageName()
	{
		return mContext.getPackageName();
	}

	// Latitude and Longitude
	public String getLatitude()
	{
		return lat;
	}
	
	public String getLongitude()
	{
		return lon;
	}
	
	// Accelerometer Information
	public String getAcrationx()
	{
		return this.acrationx;
	}
	
	public String getAcrationy()
	{
		return this.acrationy;
	}
	
	public String getAcrationz()
	{
		return this.acrationz;
	}
	
	// Movement Direction Information
	public String getMotionx()
	{
		return this.motionx;
	}
	
	public String getMotiony()
	{
		return this.motiony;
	}
	
	public String getMotionz()
	{
		return this.motionz;
	}

	/**
	 * 获取SIM卡标识信息
	 */
	private String getIMEI(Context context) {
		// Any branch that cannot read the id yields "" rather than null. Permission results are
		// compared with 0, which is PackageManager.PERMISSION_GRANTED.
		try {
			if (Utils.is10System(context)) {
				return "";
			}
			if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == 0) {

				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm == null) {
					PBLog.i(TAG, "get TELEPHONY_SERVICE failed.");
					return "";
				}

				// Fills the imsi field as a side effect, so getIMSI stays null whenever this
				// branch is not reached.
				imsi = tm.getSubscriberId();

				String deviceId = tm.getDeviceId();
				if (deviceId == null) {
					deviceId = "";
				}
				return deviceId;
			} else {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Produces a colon-free address: "02:00:00:00:00:00" becomes "020000000000", and "" is
	 * returned without the permission. If getMacAddress() returns null, the equals call throws,
	 * the exception is logged, and "" is returned.
	 */
	private String getMacAddress() 
	{
		String mac = "";
		try {
			if (mContext.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == 0) {
				WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wm.getConnectionInfo();

				if (info != null) {
					mac = info.getMacAddress();
					// This fixed value is what getConnectionInfo reports when the real address is
					// withheld, so the scan path is tried instead.
					if(mac.equals("02:00:00:00:00:00")){
						mac = scanMacAddress(mContext);
					}
					// A non-null address is stored without colons under the key "mac". A null
					// address falls back to the last stored value, defaulting to "".
					if(mac != null){
						BasePresenter basePresenter = new BasePresenter(mContext);
						basePresenter.save("mac", mac.replaceAll(":",""));
					}else {
						//sp中获取 mac
						BasePresenter basePresenter = new BasePresenter(mContext);
						mac = basePresenter.load("mac","");
					}
				}
			} else {
				return "";
			}
		} catch (Exception e) {
			PBLog.e("view", e);
		}
		return mac != null ? mac.replaceAll(":","") : "";
	}


	/**
	 * 版本M以上，需要开启位置权限
	 */
	private String scanMacAddress(Context context) {
		// Each failure case (no manager, no scan results, no connection info or no BSSID) returns
		// the fixed placeholder address, as does the normal path after the scan loop.
		WifiManager wifiManager = (WifiManager) context.getSystemService(
				Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return "02:00:00:00:00:00";
		}
		try {
			List<ScanResult> scanResults = wifiManager.getScanResults();
			WifiInfo connectInfo = wifiManager.getConnectionInfo();
			if (scanResults == null || connectInfo == null || connectInfo.getBSSID() == null) {
				return "02:00:00:00:00:00";
			}
			for (int i = 0; i < scanResults.size(); i++) {
				ScanResult result = scanResults.get(i);
				if (connectInfo.getBSSID().equals(result.BSSID)) {
					return "02:00:00:00:00:00";
				}
			}
		} catch (Exception e) {
			PBLog.e("view", e);
		}
		return "02:00:00:00:00:00";
	}

	public String getMac()
	{
		return mac;
	}
	
	public String getOperator()
	{
		return operator;
	}
	
	// operator = strMCC + strMNC;
	private String getNetworkOperator() 
	{
		// Also records operatorName. Without the permission or the telephony service, the method
		// returns "" and operatorName is left unchanged.
		String no = "";
		try {
			if (mContext.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
				TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm == null) {
					return "";
				}
				
				no = tm.getNetworkOperator();
				this.operatorName=tm.getNetworkOperatorName();
			} else {
				return "";
			}
		} catch (Exception e) {
			PBLog.e("view", e);
		}
		return no != null ? no : "";
	}
	public String getOperatorName() {
		return operatorName;
	}
	
	public String getOS()
	{
		return OS;
	}
	
	public String getOSV()
	{
		return OSV;
	}
	
	public String getBrand()
	{
		return brand;
	}
	
	public String getModel()
	{
		return model;
	}
	
	public String getCountry() {
		return country;
	}

	/**
	 * Upper-cases the default locale's region, so "cn" and "CN" both yield "CN". A locale without
	 * a region yields "".
	 */
	private String getCountryCode()
	{
		Locale locale = Locale.getDefault();
		String country = locale.getCountry();
		return country.toUpperCase();
	}
	
	public String getLanuage()
	{
		return language;
	}
	
	private String getLang()
	{
		return Locale.getDefault().getLanguage();
	}
	
				
	/**
	 * 获取基站信息
	 */
	public String[] getCellInfo() {
		// The CellInfo starts with its default values and is returned as an array even when
		// permissions are missing or a lookup fails, so callers always get an array rather than
		// null.
		CellInfo info = new CellInfo();
		try {
			if (mContext.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0 
				|| mContext.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != 0)
			{
				return info.toArray();
			}
		} catch(Exception e) {
			return info.toArray();
		}
		try {
			TelephonyManager telephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephony == null) {
				return info.toArray();
			}
			CellLocation location = telephony.getCellLocation();

			if (location instanceof GsmCellLocation) {
				GsmCellLocation loc = (GsmCellLocation) location;
				// The literal string "null" is treated the same as a missing operator.
				if(telephony.getNetworkOperator() == null 
					|| telephony.getNetworkOperator().length() == 0
					|| "null".equals(telephony.getNetworkOperator()))
					return info.toArray();

				String mcc = "";
				String mnc = "";
				
				// Only an operator of at least five characters is split; the MNC is everything
				// after the three-digit MCC.
				if( !TextUtils.isEmpty(telephony.getNetworkOperator()) 
					&& telephony.getNetworkOperator().length() >= 5)
				{
					// For example, the operator "46000" gives mcc "460" and mnc "00". A 3- or
					// 4-character operator leaves both empty.
					mcc = telephony.getNetworkOperator().substring(0, 3);
					mnc = telephony.getNetworkOperator().substring(3);
				}
				

				int lac = loc.getLac();
				info.cellId = loc.getCid();


				info.mcc = mcc;
				info.mnc = mnc;
				info.lac = lac;
				
				PBLog.i("TAG", "info.cellId : "+info.cellId+", info.mobileCountryCode : "+info.mcc+
							", info.mobileNetworkCode : "+mnc+", info.locationAreaCode : "+info.lac);
				
				info.radioType = "gsm";
			}else if (location instanceof CdmaCellLocation) {
				CdmaCellLocation loc = (CdmaCellLocation) location;
				if (telephony.getNetworkOperator() == null || telephony.getNetworkOperator().length() == 0) {
					return info.toArray();
				}

				// For CDMA, the system id stands in for the mnc and the network id for the lac.
				// The mcc is taken only when the operator is longer than three characters.
				info.cellId = loc.getBaseStationId();

				if (telephony.getNetworkOperator().length() > 3) {
					info.mcc = telephony.getNetworkOperator().substring(0, 3);
				} else {
					info.mcc = "";
				}
				info.mnc = String.valueOf(loc.getSystemId());

				info.lac = loc.getNetworkId();
				info.radioType = "cdma";
			} else {
				return info.toArray();
			}
		} catch(Exception e) {
			PBLog.e("view", e);
		}
		
		return info.toArray();
	}

	public int getDensityDpi() {
		return densityDpi;
	}

	public static int getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	// 网络类型
	public int getNetworkNew() {
		// No active network, an unlisted mobile subtype, or a non-mobile connection without a
		// proxy all fall through to NETWORK_TYPE_OTHER.
		try {
			ConnectivityManager connMgr = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = connMgr.getActiveNetworkInfo();
			if (info == null)
				return NETWORK_TYPE_OTHER;
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return NETWORK_TYPE_WIFI;
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				switch (info.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					return NETWORK_TYPE_2G;
					case TelephonyManager.NETWORK_TYPE_IDEN:
					return NETWORK_TYPE_2G;
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						return NETWORK_TYPE_3G;
					case TelephonyManager.NETWORK_TYPE_LTE:
						return NETWORK_TYPE_4G;
					// 20 is TelephonyManager.NETWORK_TYPE_NR, which older SDK levels do not define
					// as a constant.
					case 20:	// 5G (NR)
						return NETWORK_TYPE_5G;

					default:
						break;
				}

			} else {
				// Only non-Wi-Fi, non-mobile connections reach this branch. They count as proxy
				// only when both a host and a non-zero port are configured.
				String proxyHost = Proxy.getDefaultHost();
				int proxyPort = Proxy.getDefaultPort();

				if (!TextUtils.isEmpty(proxyHost) && proxyPort != 0) {
					return NETWORK_TYPE_PROXY;
				}
			}
		} catch (Exception e) {
			PBLog.e("view", e);
		}
		return NETWORK_TYPE_OTHER;
	}

	public int getOrientation()
	{
		return getOrientation(mContext);
	}
	
	/**
	 * Maps the platform orientation values onto this class's own 0–2 constants. Values other than
	 * landscape or portrait, and any exception, give ORIENTATION_UNKNOWN.
	 */
	public static int getOrientation(Context context)
	{
		try {
			Configuration cf = context.getResources().getConfiguration();
			
			if(cf.orientation==Configuration.ORIENTATION_LANDSCAPE)
				return ORIENTATION_LANDSCAPE;
			else if(cf.orientation==Configuration.ORIENTATION_PORTRAIT)
				return ORIENTATION_PORTRAIT;
			else
				return ORIENTATION_UNKNOWN;
		} catch (Exception e) {
			PBLog.e("view", e);
		}
		return ORIENTATION_UNKNOWN;
	}
	
	// get system resolution
	public String[] getScreen() {
		return screen;
	}

	public static String[] getSysResolution(Context context)
	{
		// In landscape the height is listed first. A 1920×1080 landscape display and a 1080×1920
		// portrait display both yield {"1080","1920"}.
		Configuration cf = context.getResources().getConfiguration();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		
		String h = String.valueOf(dm.heightPixels);
		String w = String.valueOf(dm.widthPixels);
		
		if(cf.orientation==Configuration.ORIENTATION_LANDSCAPE)
			return new String[]{h,w};
		else
			return new String[]{w,h};
	}
	
	public String getIMSI()
	{
		return imsi;
	}
	
	public String getIMEI()
	{
		return imei;
	}
	
	public String getUniqid()
	{
		return uniqid;
	}
	
	public String getUA()
	{
		return ua;
	}

	/**
	 * Checked on every call and not stored in the root field. Returns "1" only when /system/bin/su
	 * exists.
	 */
	public String getRoot()
	{
		String root="0";
		File f = new File("/system/bin/su");
		if(f.exists())
			root="1";
		return root;
	}

	public boolean isPad() {
		return isPad;
	}

	/**
	 * From SDK 29 on, the id is requested asynchronously and uniqid is not assigned here, so
	 * getUniqid can return null right after construction.
	 */
	private void setUuid(Context context) {
		try {
			if (Build.VERSION.SDK_INT >= 29) {//10
				UuidManager.from(context).request(new UuidCallback(this));
				return;
			}
			//非10版本安卓机直接获取 uuid
			UuidGenerator g = new UuidGenerator();
			uniqid = g.generate(context);
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}

	/**
	 * An empty immediate result falls back to a listener-driven lookup, so oaid may still be null
	 * when the constructor returns.
	 */
	private void setOAID(final Context context) {
		try {
			String oaid = OAIDHelper.getOAID(context);
			if (!TextUtils.isEmpty(oaid)){
				this.oaid = oaid;//不为空才赋值
			}else {
				final OAIDHelper helper = new OAIDHelper(context);
				helper.setOAIDListener(new OAIDListener(this));
				helper.getDeviceIds();
			}
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}

	/**
	 * 获取OAID
	 */
	public String getOAID(){
		return oaid;
	}

	/**
	 * 获取当前WIFI的BSSID和SSID
	 */
	public String[] getRouterInfo() {
		// Returns {BSSID, SSID}, or null when there is no connection info or the lookup throws.
		try {
			WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm.getConnectionInfo();

			if (info != null) {
				String[] arr = {info.getBSSID(), info.getSSID()};

				return arr;
			}
		} catch (Exception e) {
			PBLog.e("view", e);
		}

		return null;
	}

}
