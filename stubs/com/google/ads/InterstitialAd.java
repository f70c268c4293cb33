// Stand-in for the old AdMob SDK (com.google.ads), which is not served: an ad service is not
// rebuilt here. Loading an ad always succeeds at once; showing it has no ad to display, so the
// screen is presented and dismissed straight away.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        ready = true;
        listener.onReceiveAd(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        listener.onPresentScreen(this);
        listener.onDismissScreen(this);
    }
}
