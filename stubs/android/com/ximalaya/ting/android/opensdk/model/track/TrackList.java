/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. One page of an album's tracks, with the album's title, intro and cover.
 */
package com.ximalaya.ting.android.opensdk.model.track;

public class TrackList extends CommonTrackList {
    private int currentPage;
    private int totalPage;
    private String albumTitle;
    private String albumIntro;
    private String coverUrlLarge;
    private boolean canDownload;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public boolean isCanDownload() {
        return canDownload;
    }
}
