package com.ralledex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.drarara.calendarioportugal.R;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.roomorama.caldroid.CaldroidListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The launcher screen. It shares the fields, the calendar set-up and the note methods of
 * CaldroidRepeat, but a tapped date opens the note dialog for that one date.
 */
public class CaldroidSampleActivity extends CaldroidRepeat {
	InterstitialAd interstitial;
	// The ad listener; the note dialog's listeners reach the activity through it.
	InterstitialListener adListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		caldroidFragment.setCaldroidListener(new DateListener());

		adListener = new InterstitialListener(this);
		interstitial = new InterstitialAd(this, "calendario-interstitial");
		interstitial.setAdListener(adListener);
		// showad turns false once an ad has been dismissed, and no ad is loaded after that.
		if (getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).getBoolean("showad", true)) {
			interstitial.loadAd(new AdRequest());
		}
	}

	/**
	 * Tapping a date shows its text and opens the note dialog for it.
	 */
	class DateListener extends CaldroidListener {
		@Override
		public void onSelectDate(Date date, View view) {
			dat = date;
			diauno = date.getDate();
			mesuno = date.getMonth();
			yearuno = date.getYear() + 1900;
			// Notes for 2014 are stored with year 0.
			if (yearuno == 2014) {
				yearuno = 0;
			}
			refreshTexto(date);
			showNoteDialog();
		}
	}

	/**
	 * Opens the note dialog for the tapped date, filled from its note as saveForMultiple fills
	 * its own.
	 */
	void showNoteDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		checkb = (CheckBox) dialog.findViewById(R.id.alarmBut);
		checkAnual = (CheckBox) dialog.findViewById(R.id.anualBut);
		timep = (TimePicker) dialog.findViewById(R.id.timePicker1);
		EditText editt = (EditText) dialog.findViewById(R.id.editBody);
		ToggleButton toggleaz = (ToggleButton) dialog.findViewById(R.id.toggle1);
		ToggleButton togglepi = (ToggleButton) dialog.findViewById(R.id.toggle2);
		ToggleButton toggleor = (ToggleButton) dialog.findViewById(R.id.toggle3);
		ToggleButton toggleye = (ToggleButton) dialog.findViewById(R.id.toggle4);
		ToggleButton togglegre = (ToggleButton) dialog.findViewById(R.id.toggle5);

		// With no note the colour starts as white, which matches no toggle.
		color = R.color.white;
		Cursor notesCursor = mDbHelper.fetchNote(mesuno, diauno, yearuno);
		if (notesCursor.getCount() != 0) {
			editt.setText(notesCursor.getString(notesCursor.getColumnIndexOrThrow("body")));
			color = notesCursor.getInt(notesCursor.getColumnIndexOrThrow("color"));
			checkAnual.setChecked(notesCursor.getString(
				notesCursor.getColumnIndexOrThrow("tipo")).equals("anual"));
			// "hour:minute" turns the alarm box on; "none" leaves it off.
			String[] splitAl = notesCursor.getString(
				notesCursor.getColumnIndexOrThrow("alarm")).split(":");
			if (splitAl.length > 1) {
				timep.setCurrentHour(Integer.parseInt(splitAl[0]));
				timep.setCurrentMinute(Integer.parseInt(splitAl[1]));
				checkb.setChecked(true);
			}
		}
		notesCursor.close();
		timep.setVisibility(checkb.isChecked() ? View.VISIBLE : View.GONE);
		// The stored code 1 to 5, or an older note's R.color or R.string id, picks the toggle.
		toggleaz.setChecked(color == R.color.blue || color == R.string.daidalos_confirm_select_file || color == 1);
		togglepi.setChecked(color == R.color.prd || color == R.string.ga_trackingId || color == 2);
		toggleor.setChecked(color == R.color.old || color == R.string.erd_rate_now || color == 3);
		toggleye.setChecked(color == R.color.brd || color == R.string.daidalos_confirm_select_folder || color == 4);
		togglegre.setChecked(color == R.color.grerd || color == R.string.customize || color == 5);

		toggleaz.setOnClickListener(new BlueToggleListener(adListener, toggleaz, togglepi, toggleor, toggleye, togglegre));
		togglepi.setOnClickListener(new PinkToggleListener(adListener, togglepi, toggleaz, toggleor, toggleye, togglegre));
		toggleor.setOnClickListener(new OrangeToggleListener(adListener, toggleor, togglepi, toggleaz, toggleye, togglegre));
		toggleye.setOnClickListener(new YellowToggleListener(adListener, toggleye, togglepi, toggleor, toggleaz, togglegre));
		togglegre.setOnClickListener(new GreenToggleListener(adListener, togglegre, togglepi, toggleor, toggleaz, toggleye));
		checkb.setOnClickListener(new AlarmCheckListener(adListener));
		dialog.findViewById(R.id.buttonDial).setOnClickListener(new SaveNoteListener(
			adListener, toggleaz, togglepi, toggleor, toggleye, togglegre, editt, dialog));
		dialog.findViewById(R.id.deleteBut).setOnClickListener(new DeleteNoteListener(adListener, dialog));
		dialog.show();
	}

	/**
	 * Clears every note background from the calendar, then marks the notes again from the
	 * database: populateFields does both.
	 */
	void deleteAllFav() {
		populateFields();
	}

	/**
	 * Copies the database to a new file in the backup folder on external storage, named by the
	 * date and time. RestoreListener copies such a file back.
	 */
	void backup() {
		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();
			if (sd.canWrite()) {
				String currentDBPath = "//data//" + getPackageName() + "//databases//" + "data";
				String backupDBPath = "calendario_"
					+ new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".db";
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(backupFolder(), backupDBPath);
				backupDB.getParentFile().mkdirs();

				FileChannel src = new FileInputStream(currentDB).getChannel();
				FileChannel dst = null;
				try {
					dst = new FileOutputStream(backupDB).getChannel();
					dst.transferFrom(src, 0, src.size());
				} finally {
					src.close();
					if (dst != null) {
						dst.close();
					}
				}
				Toast.makeText(getApplicationContext(), "Backup realizado: " + backupDBPath,
					Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Falha ao fazer o backup", Toast.LENGTH_SHORT).show();
		}
	}

	static File backupFolder() {
		return new File(Environment.getExternalStorageDirectory(), "calendario");
	}

	/**
	 * Lists the backups; choosing one asks whether to restore it (BackupChoiceListener).
	 */
	void recover() {
		File[] files = backupFolder().listFiles();
		if (files == null || files.length == 0) {
			Toast.makeText(getApplicationContext(), "Não existe nenhum backup", Toast.LENGTH_SHORT).show();
			return;
		}
		Arrays.sort(files);
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			names[i] = files[i].getName();
		}
		new AlertDialog.Builder(this).setTitle("Recuperar")
			.setItems(names, new BackupChoiceListener(this, files)).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		menu.findItem(R.id.action_mondays).setChecked(
			getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).getInt("weekstart", 0) != 0);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_year:
				startActivity(new Intent(this, CaldroidSampleActivityB.class));
				return true;
			case R.id.action_multi:
				startActivity(new Intent(this, CaldroidRepeat.class));
				return true;
			case R.id.action_backup:
				backup();
				return true;
			case R.id.action_frontup:
				recover();
				return true;
			case R.id.action_mondays:
				SharedPreferences pref = getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
				pref.edit().putInt("weekstart", pref.getInt("weekstart", 0) == 0 ? 1 : 0).commit();
				// A new instance builds the calendar with the new first day; a recreated one would
				// restore the old one from its saved state.
				startActivity(getIntent());
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
