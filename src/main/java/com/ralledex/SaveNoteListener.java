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

	/**
	 * Save handler for the note dialog. It needs at least one colour toggle on. An annual note is
	 * handed to a confirmation dialog; any other note is saved and its alarm is set or cleared.
	 */
	class SaveNoteListener implements View.OnClickListener {
		final InterstitialListener listener;

		// The same listener, under the name that AnnualSaveListener reads.
		final InterstitialListener outer;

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
			listener = parent;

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
				Toast.makeText(listener.activity.getApplicationContext(),
					"Você tem que selecionar a cor", Toast.LENGTH_SHORT).show();
			} else {
				// Kept on the activity rather than in a local because the annual confirmation
				// listener receives only this listener.
				listener.activity.body = editText.getText().toString();
				String alarma = "none";
				if (listener.activity.checkb.isChecked()) {
					// Minutes are not padded, so 9:05 is stored as "9:5"; "none" marks a note with
					// no alarm.
					alarma =
						Integer.toString(listener.activity.timep.getCurrentHour().intValue()) + ":"
							+ Integer.toString(listener.activity.timep.getCurrentMinute().intValue());
				}
				if (listener.activity.checkAnual.isChecked()) {
					DialogInterface.OnClickListener dialogClickListener =
						new AnnualSaveListener(this);

					android.app.AlertDialog.Builder builder =
						new android.app.AlertDialog.Builder(listener.activity);
					builder
						.setMessage(
							"Este nota anual será adicionada em todos os anos, excepto se existir uma nota diária. Tem certeza?")
						.setPositiveButton("Sim", dialogClickListener)
						.setNegativeButton("Não", dialogClickListener).show();

				} else {
					listener.activity.saveState(listener.activity.diauno, listener.activity.mesuno,
						listener.activity.yearuno, listener.activity.body,
						listener.activity.color, alarma, "normal");
					AlarmManager am =
						(AlarmManager) listener.activity
							.getSystemService(Context.ALARM_SERVICE);

					if (listener.activity.checkb.isChecked()) {
						// The alarm request code is day, two-digit month and year written one after
						// another, e.g. 5, 2, 2016 gives 5022016. The delete path rebuilds the same
						// number to cancel it, so both must keep this format.
						int numberId =
							Integer.parseInt(Integer.toString(listener.activity.diauno)
								+ String.format("%02d", listener.activity.mesuno)
								+ Integer.toString(listener.activity.yearuno));
						Calendar cal = Calendar.getInstance();
						int anno = 2014;
						// Year 0 stands for 2014, as in the rest of the stored notes.
						if (listener.activity.yearuno != 0) {
							anno = listener.activity.yearuno;
						}
						// The stored month is passed unchanged, so it is zero-based like
						// Calendar.MONTH.
						cal.set(anno, listener.activity.mesuno, listener.activity.diauno,
							listener.activity.timep.getCurrentHour().intValue(),
							listener.activity.timep.getCurrentMinute().intValue(), 0);

						Intent i =
							new Intent(listener.activity.getApplicationContext(),
								NotificationService.class);
						i.putExtra("texto", listener.activity.body);

						// A time already past gets no alarm, though the note is still saved.
						if (Calendar.getInstance().getTimeInMillis() < cal.getTimeInMillis()) {
							Log.e("wat",Integer.toString(cal.get(Calendar.DAY_OF_MONTH))+"/"+Integer.toString(cal.get(Calendar.MONTH))+"/"+Integer.toString(cal.get(Calendar.YEAR))+"/"+Integer.toString(cal.get(Calendar.HOUR))+"/"+Integer.toString(cal.get(Calendar.MINUTE)));
							PendingIntent pi =
								PendingIntent
									.getBroadcast(listener.activity.getApplicationContext(),
										numberId, i, PendingIntent.FLAG_UPDATE_CURRENT);
							// An equal PendingIntent replaces the earlier alarm and
							// FLAG_UPDATE_CURRENT refreshes its text, so re-saving a date does not
							// add a second alarm.
							am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
						}
					} else {
						int numberId =
							Integer.parseInt(Integer.toString(listener.activity.diauno)
								+ String.format("%02d", listener.activity.mesuno)
								+ Integer.toString(listener.activity.yearuno));
						Intent i =
							new Intent(listener.activity.getApplicationContext(),
								NotificationService.class);
						PendingIntent pi =
							PendingIntent.getBroadcast(
								listener.activity.getApplicationContext(), numberId, i,
								PendingIntent.FLAG_UPDATE_CURRENT);
						// PendingIntent matching ignores extras, so this bare intent with the same
						// request code cancels an alarm set with text attached.
						am.cancel(pi);
					}

					listener.activity.deleteAllFav();
					listener.activity.refreshTexto(listener.activity.dat);
					listener.activity.caldroidFragment.refreshView();
				}
				// Also runs in the annual case, right after the confirmation is shown and before
				// it is answered.
				listener.activity.deleteAllFav();
				listener.activity.refreshTexto(listener.activity.dat);
				listener.activity.caldroidFragment.refreshView();
				// The confirmation is a separate dialog on the activity, so it stays up after this
				// one closes.
				dialog.dismiss();
			}

		}
	}
