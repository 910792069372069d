/*
 * Stand-in for the movie-reward ad SDK (an ad service, not rebuilt here), which no registry
 * reachable here serves. Only the members this app calls. It shows no ad: once created it
 * reports itself prepared, and play() calls the listener back on the UI thread as a played ad
 * would (start, finished, closed).
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdfurikunMovieReward {
    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdfurikunMovieRewardListener listener;
    private boolean prepared = true;

    public AdfurikunMovieReward(String appId, Activity activity) {
        this.appId = appId;
    }

    public void setAdfurikunMovieRewardListener(AdfurikunMovieRewardListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AdfurikunMovieReward.this.listener != null) {
                    AdfurikunMovieReward.this.listener.onPrepareSuccess();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isTestMode() {
        return true;
    }

    public void play() {
        if (!prepared || listener == null) {
            return;
        }
        prepared = false;
        final MovieRewardData data = new MovieRewardData(appId, "stand-in");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartPlaying(data);
                listener.onFinishedPlaying(data);
                listener.onAdClose(data);
                prepared = true;
                listener.onPrepareSuccess();
            }
        });
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        listener = null;
    }
}
