/*
 * Measures and clears the app's cache folders: the internal cache dir, the external cache dir when
 * storage is mounted, and a picasso-cache folder under the app's data dir. getCacheSize adds up
 * their byte counts and passes the total to formatSize.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * Divides by 1024 at each step and prints the first unit whose value is below 1 at the next
     * step up, with two decimals rounded half up (4 is BigDecimal.ROUND_HALF_UP). For example,
     * 1536 bytes gives 1.5 and prints "1.50K". 100 bytes gives 0.09765625 and prints "0.10K", so
     * sizes under 1 KB still come out in K.
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024.0d;
        double megaByte = kiloByte / 1024.0d;
        if (megaByte < 1.0d) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, 4).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024.0d;
        if (gigaByte < 1.0d) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, 4).toPlainString() + "M";
        }
        double teraByte = gigaByte / 1024.0d;
        if (teraByte < 1.0d) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, 4).toPlainString() + "G";
        }
        return new BigDecimal(teraByte).setScale(2, 4).toPlainString() + "T";
    }

    public static void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals("mounted")) {
            deleteRecursively(context.getExternalCacheDir());
        }
        deleteRecursively(new File("/data/data/" + context.getPackageName() + "/cache/picasso-cache/"));
    }

    /**
     * Deletes the children depth first and stops at the first one that fails, returning false and
     * leaving the rest in place. A plain file is simply deleted.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            for (String child : dir.list()) {
                if (!deleteRecursively(new File(dir, child))) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Any exception, such as listFiles returning null, is printed, and the sum so far is returned.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                size = (fileList[i].isDirectory() ? getFolderSize(fileList[i]) : fileList[i].length()) + size;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getCacheSize(Context context) {
        long size = 0;
        try {
            size = getFolderSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals("mounted")) {
                size += getFolderSize(context.getExternalCacheDir());
            }
            File file = new File("/data/data/" + context.getPackageName() + "/cache/picasso-cache/");
            AppLogger.instance.logDebug("picasso cache " + file.length());
            size += file.length();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
        return formatSize((double) size);
    }
}
