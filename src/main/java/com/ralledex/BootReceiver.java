/*
 * Reschedules note alarms, for example after the device starts. It opens the database helper,
 * walks every note that has an alarm and builds a calendar time from its stored date and
 * "hours:minutes" alarm text. For each time still in the future it registers a wake-up broadcast
 * to NotificationService carrying the note body, then closes the cursor and the database.
 */
package com.ralledex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {
	/**
	 * Opened and closed within each onReceive call, so it holds no state between broadcasts.
	 */
	private DataBaseHelper mDbHelper;

	@Override
	public void onReceive(Context context, Intent intent) {
		mDbHelper = new DataBaseHelper(context);
		mDbHelper.open();
		Cursor notesCursor = mDbHelper.fetchNotesWithAlarm();
		if (notesCursor.getCount() > 0) {
			for (int i = 0; i < notesCursor.getCount(); i++) {
				notesCursor.moveToPosition(i);
				int month = notesCursor.getInt(notesCursor.getColumnIndexOrThrow("month"));
				int day = notesCursor.getInt(notesCursor.getColumnIndexOrThrow("day"));
				String texto = notesCursor.getString(notesCursor.getColumnIndexOrThrow("body"));
				int year = notesCursor.getInt(notesCursor.getColumnIndexOrThrow("year"));
				String alarma = notesCursor.getString(notesCursor.getColumnIndexOrThrow("alarm"));
				Log.e("wat",alarma);
				// A value without a colon gives one piece and is skipped; "08:30" gives hour 8 and
				// minute 30.
				String[] splitAl = alarma.split(":");
				if(splitAl.length > 1) {
					AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
					// Request code for the pending intent, built from the note's date
					String idNota = Integer.toString(day)+String.format("%02d", month)+Integer.toString(year);
					// Digits are joined, not added, the month as two: day 5, month 3, year 2015
					// give "5032015", so 5032015.
					int numberId = Integer.parseInt(idNota);
					int hora = Integer.parseInt(splitAl[0]);
					int min = Integer.parseInt(splitAl[1]);
					Calendar cal = Calendar.getInstance();
					Calendar today = Calendar.getInstance();
					int anno = year;
					// A stored year of 0 is treated as 2014.
					if (year == 0) {
						anno = 2014;
					}
					// The month goes to Calendar unchanged, and Calendar counts months from 0.
					cal.set(anno,month,day,hora,min,0);
					// Times already past are dropped rather than fired at once.
					if (cal.getTimeInMillis() > today.getTimeInMillis()) {
						Intent intentT = new Intent(context, NotificationService.class);
						intentT.putExtra("texto",texto);
						Log.e("wat",Integer.toString(cal.get(Calendar.DAY_OF_MONTH))+"/"+Integer.toString(cal.get(Calendar.MONTH))+"/"+Integer.toString(cal.get(Calendar.YEAR))+"/"+Integer.toString(cal.get(Calendar.HOUR))+"/"+Integer.toString(cal.get(Calendar.MINUTE)));
						// With FLAG_UPDATE_CURRENT, an existing matching pending intent is kept
						// and only its extras are replaced.
						PendingIntent pi = PendingIntent.getBroadcast(context, numberId, intentT, PendingIntent.FLAG_UPDATE_CURRENT);
						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
					}
				}
			}
		}
		// Both are closed after the loop, including when no rows matched.
		notesCursor.close();
		mDbHelper.close();
	}
}
