/*
 * Handles interstitial ad events for the calendar activity. When the ad is closed it writes
 * showad=false to the "ActivityPREF" preferences. When it finishes loading it shows the activity's
 * interstitial, but only if the loaded ad is that same object. Failures are only logged.
 */
package com.ralledex;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

	/**
	 * Ad callbacks. The note dialog's listeners also reach the activity through this object's
	 * activity field.
	 */
	class InterstitialListener implements AdListener {
		final CaldroidSampleActivity activity;

		InterstitialListener(CaldroidSampleActivity owner) {
			activity = owner;
		}

		public void onDismissScreen(Ad arg0) {
			SharedPreferences pref =
				activity.getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			// commit writes synchronously, so the flag is saved before the callback returns.
			editor.putBoolean("showad", false);

			// Commit the edits!
			editor.commit();
		}

		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {

			Log.d("ADTAG", "failed to receive ad (" + errorCode + ")");
		}

		public void onLeaveApplication(Ad arg0) {

		}

		public void onPresentScreen(Ad arg0) {

		}

		public void onReceiveAd(Ad ad) {

			Log.d("OK", "Received ad");
			if (ad == activity.interstitial) {// Ad management
				activity.interstitial.show();
			}
		}
	}
