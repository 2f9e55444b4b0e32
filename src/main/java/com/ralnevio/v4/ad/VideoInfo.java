/*
 * Copies an ad's video block into fields, using 0 for a missing duration and empty strings for
 * missing URLs.
 */
package com.ralnevio.v4.ad;

import java.io.Serializable;

import org.json.JSONObject;

public final class VideoInfo implements Serializable{
    public int duration;
    public String verticalVideoUrl;
    public String verticalImgUrl;
    public String horizontalVideoUrl;
    public String horizontalImgUrl;
    public String videoUrl;

    /**
     * videoInfo must be non-null, because every field read calls a method on it.
     */
    public VideoInfo(JSONObject videoInfo) {
    	
        duration = videoInfo.optInt("duration", 0);
        verticalVideoUrl = videoInfo.optString("vvideourl", "");
        horizontalVideoUrl= videoInfo.optString("hvideourl", "");
        verticalImgUrl = videoInfo.optString("verticalimg", "");
        horizontalImgUrl = videoInfo.optString("horizontalimg", "");
        videoUrl = videoInfo.optString("videourl", "");
    }
}
