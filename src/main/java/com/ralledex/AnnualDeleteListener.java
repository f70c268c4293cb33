/*
 * Asks for confirmation and then removes an annual note from every year the calendar covers,
 * cancelling the reminder alarm for each date it clears. DeleteNoteListener creates it, and it
 * reaches the calendar activity through that listener's InterstitialListener. The day and month
 * come from the activity's diauno and mesuno fields. Year 2014 is stored as year 0, so the loop
 * visits years 0 and 2015 to 2022.
 */
package com.ralledex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

	class AnnualDeleteListener implements DialogInterface.OnClickListener {
		/**
		 * The owning delete listener, used only to reach the activity and its selected date.
		 */
		final DeleteNoteListener clickListener;

		AnnualDeleteListener(DeleteNoteListener parent) {
			clickListener = parent;
		}

		/**
		 * Only the "Sim" button does anything; "Não" and any other button fall through to break.
		 */
		public void onClick(DialogInterface dialog, int which) {
			CaldroidSampleActivity activity = clickListener.listener.activity;
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					// Dates up to 2022, the calendar's last year, or year 0, are handled.
					if (activity.yearuno <= 2022) {
						int anno = activity.yearuno;
						if (activity.yearuno == 0) {
							anno = 2014;
						}
						Cursor aCursor =
							activity.mDbHelper.fetchNote(activity.mesuno, activity.diauno,
								activity.yearuno);
						activity.startManagingCursor(aCursor);
						String body = "";
						if (aCursor != null && aCursor.getCount() > 0) {
							body =
								aCursor.getString(aCursor
									.getColumnIndexOrThrow("body"));
						}

						// Year 2014 is stored as year 0
						for (int i = 2014; i <= 2022; i++) {
							// The 2014 pass reads year 0 instead, since 2014 is stored as 0.
							if (i == 2014) {
								i = 0;
							}
							// A note found for the year is removed only if its tipo is "anual". A
							// year with no note still runs the delete and alarm cancel, which
							// clears any alarm left for that date. A year holding a note of
							// another type is kept.
							Cursor aCursor2 =
								activity.mDbHelper.fetchNote(activity.mesuno, activity.diauno, i);
							activity.startManagingCursor(aCursor2);

							if (aCursor2 != null && aCursor2.getCount() > 0) {
								String tipo =
									aCursor2.getString(aCursor2
										.getColumnIndexOrThrow("tipo"));
								if (tipo.equals("anual")) {
									if (i == 2014) {
										i = 0;
									}
									activity.deleteNote(activity.diauno, activity.mesuno, i);
									// The request code must match the one SaveNoteListener built
									// for this date, or cancel finds nothing. For example, day 5,
									// month 2 and year 0 give 5020.
									String idNota =
										Integer.toString(activity.diauno)
											+ String.format("%02d", activity.mesuno) + Integer.toString(i);
									int numberId = Integer.parseInt(idNota);
									Intent its =
										new Intent(activity.getApplicationContext(),
											NotificationService.class);
									PendingIntent pi =
										PendingIntent.getBroadcast(
											activity.getApplicationContext(), numberId, its,
											PendingIntent.FLAG_UPDATE_CURRENT);
									AlarmManager am =
										(AlarmManager) activity
											.getSystemService(Context.ALARM_SERVICE);
									am.cancel(pi);
									// This refresh runs after every delete in the loop, not once
									// at the end.
									activity.deleteAllFav();
									activity.refreshTexto(activity.dat);
									activity.caldroidFragment.refreshView();

								}
							} else {
								if (i == 2014) {
									i = 0;
								}
								activity.deleteNote(activity.diauno, activity.mesuno, i);
								String idNota =
									Integer.toString(activity.diauno)
										+ String.format("%02d", activity.mesuno) + Integer.toString(i);
								int numberId = Integer.parseInt(idNota);
								Intent its =
									new Intent(activity.getApplicationContext(),
										NotificationService.class);
								PendingIntent pi =
									PendingIntent.getBroadcast(activity.getApplicationContext(),
										numberId, its, PendingIntent.FLAG_UPDATE_CURRENT);
								AlarmManager am =
									(AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
								am.cancel(pi);
								activity.deleteAllFav();
								activity.refreshTexto(activity.dat);
								activity.caldroidFragment.refreshView();

							}
							// This puts i back to 2014 so that i++ moves to 2015. Without it, i++
							// would go to 1, and reaching 2014 again would reset i to 0, so the
							// loop would never end.
							if (i == 0) {
								i = 2014;
							}
						}

					}
					break;
				default:
					break;
			}
		}
	}
