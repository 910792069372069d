/*
 * Gets a FirebaseAnalytics instance for an activity once. Later init calls keep the instance they
 * already have.
 */
package com.game.sh_crew.rebuildingsaga.RsCommon;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    private FirebaseAnalytics mFirebaseAnalytics = null;

    public void init(Activity activity) {
        // Obtain the FirebaseAnalytics instance.
        if (this.mFirebaseAnalytics == null) {
            RsLogger.info("Firebaseインスタンスを生成します");
            this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        }
    }
}
