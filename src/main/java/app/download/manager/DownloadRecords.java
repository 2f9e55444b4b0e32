package app.download.manager;

import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download state of each track id the manager holds.
 */
public class DownloadRecords {
    public final Map<Long, DownloadState> states = new ConcurrentHashMap<>();

    /**
     * added: the track is waiting unless it already has a state; not added: its record goes.
     */
    public void update(long trackId, boolean added) {
        if (added) {
            states.putIfAbsent(trackId, DownloadState.WAITING);
        } else {
            states.remove(trackId);
        }
    }

    public void replaceState(DownloadState from, DownloadState to) {
        for (Map.Entry<Long, DownloadState> entry : states.entrySet()) {
            if (entry.getValue() == from) {
                entry.setValue(to);
            }
        }
    }

    public DownloadState get(long trackId) {
        return states.get(trackId);
    }

    public void put(long trackId, DownloadState state) {
        states.put(trackId, state);
    }
}
