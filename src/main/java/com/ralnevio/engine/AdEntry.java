package com.ralnevio.engine;

import org.json.JSONObject;

/**
 * A pre-download ad (table pre_download_t, and the "adlist" entries of an ad list answer): the ad's
 * info, the app it offers and where its apk and image are.
 */
public class AdEntry {
	public int id;
	public String adInfo;
	public String appInfo;
	public int adType;
	public String remoteImage;
	public String apkUrl;
	public String downloadUrl;
	public String clickUrl;
	public String packageName;
	public String suffix;
	public boolean apkDownloaded;
	public boolean resDownloaded;
	public boolean apkInstalled;
	public boolean progressDownFinished;
	public int installAdType;
	public long expire;

	public AdEntry() {
	}

	public AdEntry(JSONObject json) {
		adInfo = json.optString("adinfo", "");
		appInfo = json.optString("appinfo", "");
		adType = json.optInt("adtype", 0);
		remoteImage = json.optString("img", "");
		apkUrl = json.optString("apk", "");
		clickUrl = json.optString("clickurl", "");
		packageName = json.optString("pkg", "");
		suffix = json.optString("suffix", "");
		expire = json.optLong("expire", 0);
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getAdInfo() { return adInfo; }
	public void setAdInfo(String adInfo) { this.adInfo = adInfo; }
	public String getAppInfo() { return appInfo; }
	public void setAppInfo(String appInfo) { this.appInfo = appInfo; }
	public int getAdType() { return adType; }
	public void setAdType(int adType) { this.adType = adType; }
	public String getRemoteImage() { return remoteImage; }
	public void setRemoteImage(String remoteImage) { this.remoteImage = remoteImage; }
	public String getApkUrl() { return apkUrl; }
	public void setApkUrl(String apkUrl) { this.apkUrl = apkUrl; }
	public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
	public String getUrl() { return downloadUrl != null ? downloadUrl : apkUrl; }
	public String getClickUrl() { return clickUrl; }
	public String getPackageName() { return packageName; }
	public String getSuffix() { return suffix; }
	public void setApkDownloaded(boolean b) { this.apkDownloaded = b; }
	public boolean isDownloaded() { return apkDownloaded; }
	public void setResDownloaded(boolean b) { this.resDownloaded = b; }
	public void setApkInstalled(boolean b) { this.apkInstalled = b; }
	public void setProgressDownFinished(boolean b) { this.progressDownFinished = b; }
	public void setInstallAdType(int t) { this.installAdType = t; }
	public long getExpire() { return expire; }
	public void setExpire(long expire) { this.expire = expire; }
}
