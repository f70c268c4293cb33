// Stand-in for the old AdMob SDK (com.google.ads), which is not served: an ad service is not
// rebuilt here. Only the members that the app calls.
package com.google.ads;

public interface AdListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
