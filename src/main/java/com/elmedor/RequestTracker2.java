/*
 * Tracks image load requests and starts, pauses, restarts or clears them as a group. Every request
 * passed to runRequest goes into a set backed by a WeakHashMap, so the tracker holds it only
 * weakly. Requests that are paused or held back are also put into pendingRequests, a strong list
 * that keeps them reachable until resumeRequests or clearRequests empties it. isPaused decides
 * whether runRequest and restartRequests begin a request at once or defer it.
 */
package com.elmedor;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker2 {
    private boolean isPaused;
    private final Set requests = Collections.newSetFromMap(new WeakHashMap());
    private final List pendingRequests = new ArrayList();

    /**
     * Returns true for null, and for a request found in either collection, which is then cleared.
     * false means the request was not tracked and is left untouched.
     */
    public boolean removeRequest(Request request) {
        boolean wasTracked = true;
        if (request == null) {
            return true;
        }
        boolean remove = this.requests.remove(request);
        if (!this.pendingRequests.remove(request) && !remove) {
            wasTracked = false;
        }
        if (wasTracked) {
            request.clear();
        }
        return wasTracked;
    }

    public void clearRequests() {
        // Iterating a snapshot is needed because removeRequest changes the set during the loop.
        Iterator it = Util.getSnapshot(this.requests).iterator();
        while (it.hasNext()) {
            removeRequest((Request) it.next());
        }
        // Drops any pending entries that were not reached through the set.
        this.pendingRequests.clear();
    }

    public void pauseAllRequests() {
        this.isPaused = true;
        for (Request request : (List<Request>) Util.getSnapshot(this.requests)) {
            // Unlike pauseRequests, this clears complete requests as well as running ones, instead
            // of pausing them.
            if (request.isRunning() || request.isComplete()) {
                request.clear();
                this.pendingRequests.add(request);
            }
        }
    }

    public void pauseRequests() {
        this.isPaused = true;
        for (Request request : (List<Request>) Util.getSnapshot(this.requests)) {
            // Only running requests are paused and queued; idle or complete ones are left as they
            // are.
            if (request.isRunning()) {
                request.pause();
                this.pendingRequests.add(request);
            }
        }
    }

    public void restartRequests() {
        for (Request request : (List<Request>) Util.getSnapshot(this.requests)) {
            boolean started = true;
            // Complete and already-cleared requests are skipped. Every other request is cleared,
            // then begun again, or queued in pendingRequests while tracking is paused.
            if (!request.isComplete()) {
                if (request.isCleared()) {
                    continue;
                } else {
                    request.clear();
                    if (!this.isPaused) {
                        request.begin();
                    } else {
                        started = false;
                    }
                    if (!started) {
                        this.pendingRequests.add(request);
                    }
                }
            }
        }
    }

    public void resumeRequests() {
        this.isPaused = false;
        for (Request request : (List<Request>) Util.getSnapshot(this.requests)) {
            // Only requests that are neither complete nor running are begun, so one still running
            // is not started twice.
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        this.pendingRequests.clear();
    }

    public void runRequest(Request request) {
        this.requests.add(request);
        if (!this.isPaused) {
            request.begin();
            return;
        }
        // While paused, a new request is cleared rather than begun and waits in pendingRequests
        // until resumeRequests. Log level 2 is Log.VERBOSE.
        request.clear();
        if (Log.isLoggable("RequestTracker", 2)) {
            Log.v("RequestTracker", "Paused, delaying request");
        }
        this.pendingRequests.add(request);
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + this.requests.size() + ", isPaused=" + this.isPaused + "}";
    }
}
