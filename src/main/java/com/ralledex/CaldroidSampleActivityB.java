/*
 * Lists every stored note with a colour swatch and "day/month/year: text", then scrolls to the
 * first note whose date is after now. In onCreate, each cursor row becomes a midnight timestamp in
 * fechas, kept at the same index as the row. The adapter binds views from that same cursor, which
 * stays open until onDestroy closes it together with the database helper.
 */
package com.ralledex;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarara.calendarioportugal.R;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class CaldroidSampleActivityB extends FragmentActivity {
	ListView lv;

	/**
	 * The cursor is shared by the adapter and the ViewBinder. It must stay open while the list is
	 * shown.
	 */
	Cursor mCursor;

	/**
	 * Holds one midnight timestamp in millis for each cursor row, at the same index as the list
	 * position.
	 */
	ArrayList<Long> fechas;

	private DataBaseHelper mDbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectccaa);

		mDbHelper = new DataBaseHelper(this);
		mDbHelper.open();
		mCursor = mDbHelper.fetchAllNotesByDate();
		fechas = new ArrayList<Long>();
		for (int i = 0; i < mCursor.getCount(); i++) {
			mCursor.moveToPosition(i);
			Calendar cal = Calendar.getInstance();
			// Year 0 stands for 2014, as in the rest of the app. Column 2 is a 0-based month
			// passed straight to Calendar.MONTH.
			int year = mCursor.getInt(5);
			if (year == 0) {
				year = 2014;
			}
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, mCursor.getInt(2));
			cal.set(Calendar.DAY_OF_MONTH, mCursor.getInt(3));
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			long milis = cal.getTimeInMillis();
			fechas.add(milis);

		}

		lv = (ListView)findViewById(R.id.listView1);
		String[] from = new String[] {
			"year", "month", "day", "body", "color"
		};
		// Four of the five columns map to textob, so setViewValue runs for textob four times per
		// row. Each run writes the same full text.
		SimpleCursorAdapter notes = new SimpleCursorAdapter(this, R.layout.lrow, mCursor, from,
			new int[] {
				R.id.textob, R.id.textob, R.id.textob, R.id.textob, R.id.colorpic
			});
		notes.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				int viewId = view.getId();
				switch (viewId) {
					case R.id.colorpic:
						// The stored colour may be a resource id or a small code from 1 to 5; both
						// are accepted here. A value matching none of them leaves the background
						// unchanged.
						int color = mCursor.getInt(4);
						if (color == R.color.blue || color == R.string.daidalos_confirm_select_file
							|| color == 1) {
							((ImageView) view).setBackgroundResource(R.drawable.bgazul);
						} else if (color == R.color.old || color == R.string.erd_rate_now
							|| color == 3) {
							((ImageView) view).setBackgroundResource(R.drawable.bgoran);
						} else if (color == R.color.prd || color == R.string.ga_trackingId
							|| color == 2) {
							((ImageView) view).setBackgroundResource(R.drawable.bgpink);
						} else if (color == R.color.brd
							|| color == R.string.daidalos_confirm_select_folder || color == 4) {
							((ImageView) view).setBackgroundResource(R.drawable.bgyellow);
						} else if (color == R.color.grerd || color == R.string.customize
							|| color == 5) {
							((ImageView) view).setBackgroundResource(R.drawable.bgverde);
						}
						break;
					case R.id.textob:
						int year = mCursor.getInt(5);
						if (year == 0) {
							year = 2014;
						}
						String texto = mCursor.getString(1);
						if (mCursor.getString(7).equals("anual")) {
							texto = "[Anual] " + mCursor.getString(1);
						}
						// For example, day 5, stored month 1 and year 0 display as "5/2/2014: "
						// followed by the text.
						String name =
							Integer.toString(mCursor.getInt(3)) + "/"
								+ Integer.toString(mCursor.getInt(2) + 1) + "/"
								+ Integer.toString(year) + ": " + texto;
						((TextView) view).setText(name);
						break;
				}
				// Returning true for every view stops the adapter's default text binding.
				return true;
			}

		});
		lv.setAdapter(notes);
		ordenarLista();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCursor.close();
		mDbHelper.close();
	}

	/**
	 * This gives the first upcoming note only if the cursor rows are in date order.
	 */
	public void ordenarLista() {
		long actualmilis = System.currentTimeMillis();
		int posicion = 0;
		// Scroll to the first note that is not yet past
		for (int i = 0; i < fechas.size(); i++) {

			Log.d("wat", "ah" + String.valueOf(fechas.get(i)) + " " + actualmilis);
			if (actualmilis < fechas.get(i)) {
				posicion = i;
				break;
			}
		}
		// If every note is in the past, posicion stays 0 and the list stays at the top.
		lv.setSelection(posicion);
	}
}
