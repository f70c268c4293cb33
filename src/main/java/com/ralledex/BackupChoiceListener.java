package com.ralledex;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;

	/**
	 * Handles the choice of a backup file. It keeps the file in the activity and asks whether to
	 * restore it; RestoreListener handles the answer.
	 */
	class BackupChoiceListener implements DialogInterface.OnClickListener {
		final CaldroidSampleActivity activity;

		final File[] files;

		BackupChoiceListener(CaldroidSampleActivity owner, File[] backups) {
			activity = owner;

			files = backups;
		}

		public void onClick(DialogInterface dialog, int which) {
			activity.archivo = files[which];
			DialogInterface.OnClickListener dialogClickListener = new RestoreListener(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder
				.setMessage("As notas atuais serão substituídas pelas de " + activity.archivo.getName()
					+ ". Tem certeza?").setPositiveButton("Sim", dialogClickListener)
				.setNegativeButton("Não", dialogClickListener).show();
		}
	}
