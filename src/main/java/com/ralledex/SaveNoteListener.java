/*
 * Saves the note from the note dialog and schedules or clears its reminder alarm. A colour toggle
 * must be checked first. Annual notes go through a confirmation handled by AnnualSaveListener.
 * Other notes are saved as "normal" for the selected date, with an alarm set only if the reminder
 * time is still in the future. The views are then refreshed and the dialog closed.
 */
package com.ralledex;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Calendar;

	class SaveNoteListener implements View.OnClickListener {
		final InterstitialListener outer;

		/**
		 * The five colour toggles are checked only to make sure one is selected; the colour saved
		 * comes from the activity's color field.
		 */
		final ToggleButton toggleAz;

		final ToggleButton togglePi;

		final ToggleButton toggleOr;

		final ToggleButton toggleYe;

		final ToggleButton toggleGre;

		final EditText editText;

		final Dialog dialog;

		SaveNoteListener(InterstitialListener parent, ToggleButton toggleazul,
			ToggleButton togglepink, ToggleButton toggleoran, ToggleButton toggleyel,
			ToggleButton togglegre, EditText edittext, Dialog shownDialog) {
			outer = parent;

			toggleAz = toggleazul;

			togglePi = togglepink;

			toggleOr = toggleoran;

			toggleYe = toggleyel;

			toggleGre = togglegre;

			editText = edittext;

			dialog = shownDialog;
		}

		/**
		 * Called when a view has been clicked.
		 * 
		 * @param v The view that was clicked.
		 */
		public void onClick(View v) {
			if (!toggleAz.isChecked() && !togglePi.isChecked() && !toggleOr.isChecked()
				&& !toggleYe.isChecked() && !toggleGre.isChecked()) {
				Toast.makeText(outer.activity.getApplicationContext(),
					"Você tem que selecionar a cor", Toast.LENGTH_SHORT).show();
			} else {
				// The body is put on the activity because saveState below reads it from there.
				outer.activity.body = editText.getText().toString();
				String alarma = "none";
				if (outer.activity.checkb.isChecked()) {
					// The parts are not zero-padded, so 9:05 is stored as "9:5".
					alarma =
						Integer.toString(outer.activity.timep.getCurrentHour()) + ":"
							+ Integer.toString(outer.activity.timep.getCurrentMinute());
				}
				if (outer.activity.checkAnual.isChecked()) {
					DialogInterface.OnClickListener dialogClickListener =
						new AnnualSaveListener(this);

					AlertDialog.Builder builder =
						new AlertDialog.Builder(outer.activity);
					builder
						.setMessage(
							"Este nota anual será adicionada em todos os anos, excepto se existir uma nota diária. Tem certeza?")
						.setPositiveButton("Sim", dialogClickListener)
						.setNegativeButton("Não", dialogClickListener).show();

				} else {
					outer.activity.saveState(outer.activity.diauno, outer.activity.mesuno,
						outer.activity.yearuno, outer.activity.body,
						outer.activity.color, alarma, "normal");
					AlarmManager am =
						(AlarmManager) outer.activity
							.getSystemService(Context.ALARM_SERVICE);

					if (outer.activity.checkb.isChecked()) {
						// The alarm request code is day, two-digit month and year written one after
						// another, e.g. 5, 2, 2016 gives 5022016. The delete path rebuilds the same
						// number to cancel it, so both must keep this format.
						int numberId =
							Integer.parseInt(Integer.toString(outer.activity.diauno)
								+ String.format("%02d", outer.activity.mesuno)
								+ Integer.toString(outer.activity.yearuno));
						Calendar cal = Calendar.getInstance();
						// Year 0 stands for 2014, so the alarm date uses 2014 in that case. mesuno
						// is passed as a 0-based Calendar month.
						int anno = 2014;
						if (outer.activity.yearuno != 0) {
							anno = outer.activity.yearuno;
						}
						cal.set(anno, outer.activity.mesuno, outer.activity.diauno,
							outer.activity.timep.getCurrentHour(),
							outer.activity.timep.getCurrentMinute(), 0);

						Intent i =
							new Intent(outer.activity.getApplicationContext(),
								NotificationService.class);
						i.putExtra("texto", outer.activity.body);

						// A time already past gets no alarm at all. FLAG_UPDATE_CURRENT makes a
						// later save for the same date replace the stored "texto".
						if (Calendar.getInstance().getTimeInMillis() < cal.getTimeInMillis()) {
							Log.e("wat",Integer.toString(cal.get(Calendar.DAY_OF_MONTH))+"/"+Integer.toString(cal.get(Calendar.MONTH))+"/"+Integer.toString(cal.get(Calendar.YEAR))+"/"+Integer.toString(cal.get(Calendar.HOUR))+"/"+Integer.toString(cal.get(Calendar.MINUTE)));
							PendingIntent pi =
								PendingIntent
									.getBroadcast(outer.activity.getApplicationContext(),
										numberId, i, PendingIntent.FLAG_UPDATE_CURRENT);
							am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
						}
					} else {
						// With the reminder unticked, any alarm saved before for this date is
						// cancelled under the same request code.
						int numberId =
							Integer.parseInt(Integer.toString(outer.activity.diauno)
								+ String.format("%02d", outer.activity.mesuno)
								+ Integer.toString(outer.activity.yearuno));
						Intent i =
							new Intent(outer.activity.getApplicationContext(),
								NotificationService.class);
						PendingIntent pi =
							PendingIntent.getBroadcast(
								outer.activity.getApplicationContext(), numberId, i,
								PendingIntent.FLAG_UPDATE_CURRENT);
						am.cancel(pi);
					}

					outer.activity.deleteAllFav();
					outer.activity.refreshTexto(outer.activity.dat);
					outer.activity.caldroidFragment.refreshView();
				}
				// This runs on both paths, so the dialog closes even while the annual confirmation
				// is still open.
				outer.activity.deleteAllFav();
				outer.activity.refreshTexto(outer.activity.dat);
				outer.activity.caldroidFragment.refreshView();
				dialog.dismiss();
			}

		}
	}
