package app.download.manager.util;

import java.io.File;

import app.util.AppLogger;

public final class DiskSpaceChecker {
    private DiskSpaceChecker() {
    }

    /**
     * True when the disk holding dir has more than size bytes free; any failure counts as no space.
     */
    public static boolean hasEnoughSpace(long size, String dir) {
        try {
            File file = new File(dir);
            file.mkdirs();
            return file.getUsableSpace() > size;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return false;
    }
}
