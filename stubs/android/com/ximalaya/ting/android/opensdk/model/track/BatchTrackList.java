/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. The tracks asked for by id (CommonRequest.getBatchTracks).
 */
package com.ximalaya.ting.android.opensdk.model.track;

public class BatchTrackList extends CommonTrackList {
}
