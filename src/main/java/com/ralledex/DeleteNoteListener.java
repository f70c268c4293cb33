/*
 * Deletes the note for the activity's selected day, month and year when the note dialog's delete
 * button is clicked. If the annual box is ticked, it only shows a confirmation and leaves the
 * removal to AnnualDeleteListener. Otherwise it deletes the single note and cancels its alarm.
 * Either way it refreshes the views and closes the note dialog.
 */
package com.ralledex;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

	class DeleteNoteListener implements View.OnClickListener {
		final InterstitialListener listener;

		final Dialog dialog;

		DeleteNoteListener(InterstitialListener parent, Dialog shownDialog) {
			listener = parent;

			dialog = shownDialog;
		}

		/**
		 * Called when a view has been clicked.
		 * 
		 * @param v The view that was clicked.
		 */
		public void onClick(View v) {
			if (listener.activity.checkAnual.isChecked()) {
				DialogInterface.OnClickListener dialogClickListener =
					new AnnualDeleteListener(this);
				AlertDialog.Builder builder =
					new AlertDialog.Builder(listener.activity);
				builder.setMessage("A nota anual será removida a cada ano. Tem certeza?")
					.setPositiveButton("Sim", dialogClickListener)
					.setNegativeButton("Não", dialogClickListener).show();
			} else {
				listener.activity.deleteNote(listener.activity.diauno, listener.activity.mesuno,
					listener.activity.yearuno);
				// The day, two-digit month and year request code matches the one used by
				// SaveNoteListener. PendingIntent matching ignores extras, so the intent without
				// "texto" still cancels the alarm.
				String idNota =
					Integer.toString(listener.activity.diauno)
						+ String.format("%02d", listener.activity.mesuno)
						+ Integer.toString(listener.activity.yearuno);
				int numberId = Integer.parseInt(idNota);
				Intent i =
					new Intent(listener.activity.getApplicationContext(), NotificationService.class);
				PendingIntent pi =
					PendingIntent.getBroadcast(listener.activity.getApplicationContext(),
						numberId, i, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager am =
					(AlarmManager) listener.activity.getSystemService(Context.ALARM_SERVICE);
				am.cancel(pi);
				listener.activity.deleteAllFav();
				listener.activity.refreshTexto(listener.activity.dat);
				listener.activity.caldroidFragment.refreshView();
			}
			// This runs in both branches. In the annual branch it runs before the user answers, so
			// the dialog closes while the confirmation is still open.
			listener.activity.deleteAllFav();
			listener.activity.refreshTexto(listener.activity.dat);
			listener.activity.caldroidFragment.refreshView();
			dialog.dismiss();
		}
	}
