/*
 * Stores and reads pre-download ad records in the table "pre_download_t" through BaseDao's
 * createParams, query2, insert2, update2 and delete2 helpers. insertAd writes a row from an
 * AdEntry, the mark and update methods set single columns on rows chosen by "adinfo" or "id", and
 * the find methods rebuild AdEntry objects from the cursor. Status columns are written as 1 and
 * read back as true only when they equal 1. findByAdInfo, markApkDownloaded and markApkInstalled
 * first strip "pid=" and "appv=" parameters from the key; the other adinfo lookups match the
 * string exactly as given.
 */
package com.ralnevio.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ralnevio.engine.AdEntry;
import com.ralnevio.util.PBLog;

import java.util.ArrayList;
import java.util.List;

public class PreDownloadDao extends BaseDao {

	public static final String TAG = "com.ralnevio.database.j";
	
	/**
	 * Matches "adinfo" against url exactly, with no pid/appv stripping, and sets the install ad
	 * type on every matching row.
	 */
	public int updateInstallAdType(int adType, String url) {
		QueryParams params = createParams("pre_download_t");
		params.selection = "adinfo" + "=?";
		params.selectionArgs = new String[] { String.valueOf(url) };
		
		ContentValues values = new ContentValues();
		values.put("ad_install_adtype", adType);
		
		return update2(params, values);
	}
	
	/**
	 * The id is concatenated into the selection, so no selection arguments are passed; the
	 * resource status becomes 1, which findByAdInfo and findAll read as true.
	 */
	public int markResDownloadedById(long id) {
		QueryParams params = createParams("pre_download_t");
		params.selection = "id" + "=" + String.valueOf(id);
		params.selectionArgs = null;
		
		ContentValues values = new ContentValues();
		values.put("ad_res_download_status", 1);
		
		return update2(params, values);
	}
	
	public int updateAppInfo(String adInfo, String appInfo) {
		QueryParams params = createParams("pre_download_t");
		params.selection = "adinfo" + "=?";
		params.selectionArgs = new String[] { String.valueOf(adInfo) };
		
		ContentValues values = new ContentValues();
		values.put("appinfo", appInfo);
		
		return update2(params, values);
	}
	
	/**
	 * Only the six descriptive columns are written; the status columns and "ad_install_adtype" are
	 * not set here. "adinfo" is stored exactly as ad.getAdInfo() returns it, so the stripped
	 * lookups below only find the row if it carries no "pid=" or "appv=" parameter.
	 */
	public long insertAd(AdEntry ad) {
		QueryParams params = createParams("pre_download_t");
		
		ContentValues values = new ContentValues();
		values.put("adinfo", ad.getAdInfo());
		values.put("appinfo", ad.getAppInfo());
		values.put("adtype", ad.getAdType());
		values.put("remote_image", ad.getRemoteImage());
		values.put("apk_url", ad.getApkUrl());
		values.put("ad_expire", ad.getExpire());
		
		return insert2(params, values);
	}
	
	// returns the first stored entry whose "adinfo" matches the given value, pid and appv aside
	public AdEntry findByAdInfo(String adInfo) {
		AdEntry ad = new AdEntry();
		QueryParams params = createParams("pre_download_t");
		params.selection = "adinfo" + "=?";
		params.selectionArgs = new String[] { String.valueOf(removePidAndAppv(adInfo)) };
		
		Cursor c = query2(params);
		// A null cursor or zero rows gives null, and a successful read gives the filled entry. An
		// exception while reading is only logged, and the code falls through to return the entry
		// as filled so far.
		if (c != null) {
			try {
				if (c.getCount() == 0) {
					return null;
				}
				
				c.moveToFirst();
				if (c.isAfterLast()) {
					return ad;
				}
				
				// Only the first matching row is read; each boolean comes from comparing a status
				// short with 1, so any other stored value gives false.
				ad.setId(c.getInt(c.getColumnIndex("id")));
				ad.setAdInfo(c.getString(c.getColumnIndex("adinfo")));
				ad.setAppInfo(c.getString(c.getColumnIndex("appinfo")));
				ad.setApkUrl(c.getString(c.getColumnIndex("apk_url")));
				ad.setRemoteImage(c.getString(c.getColumnIndex("remote_image")));
				ad.setAdType(c.getInt(c.getColumnIndex("adtype")));
				ad.setApkDownloaded(c.getShort(c.getColumnIndex("ad_apk_download_status")) == 1 ? true : false);
				ad.setResDownloaded(c.getShort(c.getColumnIndex("ad_res_download_status")) == 1 ? true : false);
				ad.setApkInstalled(c.getShort(c.getColumnIndex("ad_apk_installed_status")) == 1 ? true : false);
				ad.setProgressDownFinished(c.getShort(c.getColumnIndex("ad_progress_down_status")) == 1 ? true : false);
				ad.setInstallAdType(c.getInt(c.getColumnIndex("ad_install_adtype")));
				ad.setExpire(c.getLong(c.getColumnIndex("ad_expire")));
				
				return ad;
			} catch (Exception e) {
				PBLog.d(TAG, "query single exception.");
			} finally {
				if (c != null) {
					c.close();
				}
			}
			return ad;
		}
		
		return null;
	}
	
	// mark apk downloaded, identified by "adinfo"
	public int markApkDownloaded(String url) {
		String urlNoPid = removePidAndAppv(url);
		QueryParams params = createParams("pre_download_t");
		params.selection = "adinfo" + "=?";
		params.selectionArgs = new String[] { String.valueOf(urlNoPid) };
		
		ContentValues values = new ContentValues();
		values.put("ad_apk_download_status", 1);
		
		return update2(params, values);
	}
	
	/**
	 * Returns null, not an empty list, both when query2 gives no cursor and when the table has no
	 * rows. An exception mid-read is logged, and the rows read before it are still returned.
	 */
	public List<AdEntry> findAll() {
		List<AdEntry> ads = new ArrayList<AdEntry>();
		QueryParams params = createParams("pre_download_t");
		
		Cursor c = query2(params);
		if (c != null) {
			try {
				if (c.getCount() == 0) {
					return null;
				}
				
				c.moveToFirst();
				while (!c.isAfterLast()) {
					AdEntry ad = new AdEntry();
					
					ad.setId(c.getInt(c.getColumnIndex("id")));
					ad.setAdInfo(c.getString(c.getColumnIndex("adinfo")));
					ad.setAppInfo(c.getString(c.getColumnIndex("appinfo")));
					ad.setApkUrl(c.getString(c.getColumnIndex("apk_url")));
					ad.setRemoteImage(c.getString(c.getColumnIndex("remote_image")));
					ad.setAdType(c.getInt(c.getColumnIndex("adtype")));
					ad.setApkDownloaded(c.getShort(c.getColumnIndex("ad_apk_download_status")) == 1 ? true : false);
					ad.setResDownloaded(c.getShort(c.getColumnIndex("ad_res_download_status")) == 1 ? true : false);
					ad.setApkInstalled(c.getShort(c.getColumnIndex("ad_apk_installed_status")) == 1 ? true : false);
					ad.setProgressDownFinished(c.getShort(c.getColumnIndex("ad_progress_down_status")) == 1 ? true : false);
					ad.setInstallAdType(c.getInt(c.getColumnIndex("ad_install_adtype")));
					ad.setExpire(c.getLong(c.getColumnIndex("ad_expire")));
					
					ads.add(ad);
					c.moveToNext();
				}
			} catch (Exception e) {
				PBLog.d(TAG, "query all exception.");
			} finally {
				if (c != null) {
					c.close();
				}
			}
		} else {
			return null;
		}
		
		return ads;
	}
	
	public int markApkInstalled(String url) {
		String urlNoPid = removePidAndAppv(url);
		QueryParams params = createParams("pre_download_t");
		params.selection = "adinfo" + "=?";
		params.selectionArgs = new String[] { String.valueOf(urlNoPid) };
		
		ContentValues values = new ContentValues();
		values.put("ad_apk_installed_status", 1);
		
		return update2(params, values);
	}
	
	/**
	 * ad_expire is compared with the current time in whole seconds: at currentTimeMillis
	 * 1700000000123 the cut-off is 1700000000, so a row with 1699999999 is deleted while
	 * 1700000000 is kept.
	 */
	public void deleteExpired() {
		QueryParams params = createParams("pre_download_t");
		params.selection = "ad_expire" + "<" 
								+ String.valueOf(System.currentTimeMillis() / 1000);
		params.selectionArgs = null;
		
		delete2(params);
	}
	
	// mark progress download finished, identified by "adinfo"
	public int markProgressDownloading(String url) {
		QueryParams params = createParams("pre_download_t");
		params.selection = "adinfo" + "=?";
		params.selectionArgs = new String[] { String.valueOf(url) };
		
		ContentValues values = new ContentValues();
		values.put("ad_progress_down_status", 1);
		
		return update2(params, values);
	}
	
	// is progress download finished, identified by "adinfo"
	public boolean isProgressDownFinished(String url) {
		QueryParams params = createParams("pre_download_t");
		params.selection = "adinfo" + "=?";
		params.selectionArgs = new String[] { String.valueOf(url) };
		
		Cursor c = query2(params);
		if (c != null) {
			try {
				if (c.getCount() == 0) {
					return false;
				}
				
				c.moveToFirst();
				while (!c.isAfterLast()) {
					short isFinished = c.getShort(c.getColumnIndex("ad_progress_down_status"));
					if (isFinished == 1) {
						return true;
					} else {
						c.moveToNext();
					}
				}
			} catch (Exception e) {
				PBLog.d(TAG, "isProgressDownFinish error:" + e.getMessage());
			} finally {
				// close has its own try so that a failure there cannot escape the finally block.
				try {
					c.close();
				} catch (Exception e) {
					
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Reads "appinfo" of the first row matching url exactly; a stored null looks the same to the
	 * caller as no match.
	 */
	public String getAppInfo(String url) {
		QueryParams params = createParams("pre_download_t");
		params.selection = "adinfo" + "=?";
		params.selectionArgs = new String[] { String.valueOf(url) };
		
		Cursor c = query2(params);
		if (c != null) {
			try {
				if (c.getCount() == 0) {
					return null;
				}
				
				c.moveToFirst();
				if (!c.isAfterLast()) {
					String value = c.getString(c.getColumnIndex("appinfo"));
					return value;
				}
			} catch (Exception e) {
				PBLog.d(TAG, "getAppInfo error:" + e.getMessage());
			} finally {
				try {
					c.close();
				} catch (Exception e) {
					
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Splits on "&", drops each piece starting with "pid=" or "appv=", and rejoins the rest. For
	 * example, "a=1&pid=7&appv=3&b=2" builds "a=1&b=2&", and the final substring cuts the trailing
	 * "&" to give "a=1&b=2". Null or empty input returns null.
	 */
	private String removePidAndAppv(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		
		StringBuilder sb = new StringBuilder();
		
		String[] params = url.split("&");
		for (String param : params) {
			if (!param.startsWith("pid=")
					&& !param.startsWith("appv=")) {
				sb.append(param).append("&");
			}
		}
		
		return sb.toString().substring(0, sb.length() - 1);
	}
}
