/*
 * Shows an alarm notification whenever this receiver gets a broadcast. The message text comes from
 * the intent's "texto" extra, and tapping the notification opens the calendar activity.
 */
package com.ralledex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.drarara.calendarioportugal.R;

public class NotificationService extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("wat","wat");
		// Stays empty when the intent carries no extras, so the notification still appears without
		// a message.
		String texto="";
        Bundle b1 = intent.getExtras();
       
        if (b1 != null) {
        	texto = b1.getString("texto");

}
     
		NotificationManager mgr = (NotificationManager) context
		    .getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the same id as the notify call below, so a new alarm replaces the previous one
		// instead of stacking.
		mgr.cancel(288);
		
		Intent notificationIntent = new Intent(context,
		CaldroidSampleActivity.class);

		PendingIntent detailsIntent = PendingIntent.getActivity(context, 0,
		    notificationIntent, 0);

		Notification notif = new Notification(R.mipmap.ic_launchernot,
		    "Alarma Calendário", System.currentTimeMillis());

		notif.setLatestEventInfo(context,
		    "Alarma Calendário", texto, detailsIntent);

		notif.defaults |= Notification.DEFAULT_SOUND;
		// Dismisses the notification once the user taps it.
		notif.flags |= Notification.FLAG_AUTO_CANCEL;

		mgr.notify(288, notif);
	}

}
