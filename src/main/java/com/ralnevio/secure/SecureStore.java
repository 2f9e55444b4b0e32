/*
 * Static helpers for request signing and device data. A stored secure file is read from a fixed
 * external path or, failing that, the app cache directory. Device ids come from EnvironmentUtil,
 * and buildAdParams hashes a query-style string that includes the key through md5.
 */
package com.ralnevio.secure;

import android.content.Context;
import android.os.Bundle;

import com.ralnevio.util.EnvironmentUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecureStore {

	public static final String FILENAME = "/secure-51";

	/**
	 * The fixed external path is tried first, and the cache directory only when that file is
	 * absent; contextObj must then be a Context. The whole file is read in one call sized by
	 * available(). A file of 13 bytes or fewer is deleted, and null is returned, as it is when no
	 * file exists or reading fails.
	 */
	public static byte[] readSecureFile(String publihserId, Object contextObj){
		byte[] da = null;
		File file = new File("/sdcard/Tencent" + FILENAME);
		if (!file.exists()){
			file = new File(((Context)contextObj).getCacheDir(), FILENAME);
		}
		if (file.exists()){
			FileInputStream fis;
			try {
				fis = new FileInputStream(file);
				byte[] b = new byte[fis.available()];
				fis.read(b);
				fis.close();
				if (b.length > 13){
					da = b;
				}else{
					file.delete();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return da;
	}
	
	public static String key = "SIGNING_KEY_PLACEHOLDER";
	
	/**
	 * Checks the same two places in the same order as readSecureFile and deletes the first file
	 * found.
	 */
	public static void deleteSecureFile(Context context){
		File file = new File("/sdcard/Tencent" + FILENAME);
		if (!file.exists()){
			file = new File(context.getCacheDir(), FILENAME);
		}
		if (file.exists()){
			file.delete();
		}
	}
	public static String currentTimestamp(){
		return String.valueOf(System.currentTimeMillis());
	}
	
	/**
	 * Returns an empty string when EnvironmentUtil has no instance.
	 */
	public static String getImei(){
		EnvironmentUtil ins = EnvironmentUtil.getInstance();
		if (ins == null)
			return "";
		return ins.getIMEI();
	}
	
	public static String getAndroidId(){
		EnvironmentUtil ins = EnvironmentUtil.getInstance();
		if (ins == null)
			return "";
		return ins.getAnroidId();
	}
	
	/**
	 * Fields are appended in a fixed order: adtype, os, pid, sdkv, rnd, then key. A missing bundle
	 * entry appends the text null. The result is the lowercase hex MD5 of that string, or an empty
	 * string for a null bundle.
	 */
	public static String buildAdParams(Context cxt, Bundle b){
		if (b == null)
			return "";
		StringBuilder sb = new StringBuilder();
		sb.append("adtype=").append(b.get("adtype"));
		sb.append("&os=").append(b.get("os"));
		sb.append("&pid=").append(b.get("pid"));
		sb.append("&sdkv=").append(b.get("sdkv"));
		sb.append("&rnd=").append(b.get("rnd"));
		sb.append("&key=").append(key);
		return md5(sb.toString());
	}
	
	/**
	 * The "bt" value of a request's parameters.
	 */
	public static String gbt(Context context, Bundle params){
		return A.gbt(context, params);
	}

	public static String getKey(){
		return key;
	}

	/**
	 * Each digest byte is masked to 0 to 255 and written as two hex digits, so the byte 0x0a
	 * becomes "0a" rather than "a", and the 16-byte digest gives 32 characters. The input's bytes
	 * use the platform default charset. If MD5 is unavailable, the result is empty.
	 */
	public static String md5(String str) {
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.update(str.getBytes());
			byte[] messageDigest = algorithm.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				String tempStr = "";
				tempStr = Integer.toHexString(0xFF
						& messageDigest[i]);
				if (tempStr.length() == 1) {
					hexString.append("0");
					hexString.append(Integer.toHexString(0xFF
							& messageDigest[i]));
				} else {
					hexString.append(Integer
							.toHexString(0xFF & messageDigest[i]));
				}
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
