/*
 * Loads a fixed list of sound resources into a SoundPool off the calling thread. load starts the
 * work through SrvApplicationImpl.executeAsync at most once. The loading flag blocks repeat calls
 * while work is in flight, and a non-null pool blocks them afterwards. onLoadFinished clears the
 * flag. loadSounds builds the pool and maps each resource id to a SoundEntry holding the pool's
 * sound id and a loop count of zero.
 */
package com.elmedor.appupdate;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import com.elmedor.casinog.App;
import com.elmedor.mpsrv.impl.SrvApplicationImpl;

import java.util.HashMap;

public final class SoundEffects {
    private static final int[] soundResIds = new int[0];
    /**
     * Keyed by resource id; each value holds the id that SoundPool.load returned for that
     * resource.
     */
    private static final HashMap<Integer, SoundEntry> soundIds = new HashMap<>();
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static SoundPool soundPool = null;
    private static boolean loading = false;
    public static final SoundEffects INSTANCE = new SoundEffects();

    public static final class SoundEntry {
        private int loops;
        private int soundId;

        public SoundEntry(int soundId, int loops) {
            this.soundId = soundId;
            this.loops = loops;
        }
    }

    private SoundEffects() {
    }

    public static final void load() {
        if (loading || soundPool != null) {
            return;
        }
        loading = true;
        SrvApplicationImpl.executeAsync(() -> SoundEffects.loadSounds(), () -> SoundEffects.onLoadFinished());
    }

    private static final void loadSounds() {
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(14).setContentType(4).build();
        // At most three streams can play at once.
        soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(3).build();
        for (int i : soundResIds) {
            if (soundPool != null) {
                // Each resource loads with priority 1, and the returned id is what the pool needs
                // to play it.
                int soundId = soundPool.load(App.getContext(), i, 1);
                soundIds.put(Integer.valueOf(i), new SoundEntry(soundId, 0));
            }
        }
    }

    private static final void onLoadFinished() {
        loading = false;
    }
}
