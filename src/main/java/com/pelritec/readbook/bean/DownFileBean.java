/*
 * Holds the mutable state of one download in public fields, each also reachable through a matching
 * getter and setter with no validation, so callers update it step by step as a transfer proceeds.
 */
package com.pelritec.readbook.bean;

public class DownFileBean {
    /**
     * The error and finish flags are set separately and no setter clears the other, so both may be
     * true at once.
     */
    public boolean isDownloadError;
    public boolean isDownloadFinish;
    public String downPath;
    public String downingPath;
    public int progress;
    public long fileSize;

    public String getDownPath() {
        return downPath;
    }

    public String getDowningPath() {
        return downingPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Returns the stored value as is; setProgress enforces no range such as 0 to 100.
     */
    public int getProgress() {
        return progress;
    }

    public boolean isDownloadError() {
        return isDownloadError;
    }

    public boolean isDownloadFinish() {
        return isDownloadFinish;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public void setDowningPath(String downingPath) {
        this.downingPath = downingPath;
    }

    public void setDownloadError(boolean downloadError) {
        isDownloadError = downloadError;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        isDownloadFinish = downloadFinish;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
