/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. A list of tracks.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;
import java.util.ArrayList;
import java.util.List;

public class CommonTrackList extends XimalayaResponse {
    private List<Track> tracks = new ArrayList<>();

    public List<Track> getTracks() {
        return tracks;
    }
}
