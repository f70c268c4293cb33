/*
 * Restores the notes database from the backup file the user chose (the activity's archivo) once
 * they confirm. It overwrites the app's "data" database file byte for byte, then refreshes the
 * calendar views. It does nothing if external storage is not writable. Any exception shows a
 * failure toast.
 */
package com.ralledex;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Date;

	class RestoreListener implements DialogInterface.OnClickListener {
		final BackupChoiceListener listener;

		RestoreListener(BackupChoiceListener parent) {
			listener = parent;
		}

		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:

					try {
						File sd = Environment.getExternalStorageDirectory();
						File data = Environment.getDataDirectory();

						if (sd.canWrite()) {
							String currentDBPath =
								"//data//" + listener.activity.getApplicationContext().getPackageName()
									+ "//databases//" + "data";
							String backupDBPath = listener.activity.archivo.getName();
							File currentDB = new File(data, currentDBPath);
							File backupDB = new File(listener.activity.archivo.getParent(), backupDBPath);

							// If the backup cannot be opened, this throws before the inner try,
							// and the outer catch shows the failure toast.
							FileChannel src = new FileInputStream(backupDB).getChannel();
							FileChannel dst = null;
							try {
								// FileOutputStream truncates the current database before the copy
								// writes over it.
								dst = new FileOutputStream(currentDB).getChannel();
								dst.transferFrom(src, 0, src.size());
							} finally {
								src.close();
								if (dst != null) {
									dst.close();
								}
							}
							listener.activity.deleteAllFav();
							// refreshTexto needs a date, so when none is selected it uses the
							// current moment.
							if (listener.activity.dat != null) {
								listener.activity.refreshTexto(listener.activity.dat);
							} else {
								listener.activity.dat = new Date(System.currentTimeMillis());
								listener.activity.refreshTexto(listener.activity.dat);
							}
							listener.activity.caldroidFragment.refreshView();

							Toast.makeText(listener.activity.getApplicationContext(),
								"Recuperação realizada", Toast.LENGTH_SHORT).show();

						}
					} catch (Exception e) {
						Toast.makeText(listener.activity.getApplicationContext(), "Falha ao recuperar",
							Toast.LENGTH_SHORT).show();
					}
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					// No button clicked
					break;
			}
		}
	}
