/*
 * Robolectric tests of the notes list screen, which is opened from the main screen's year menu
 * item. The private rows helper renders each adapter row and reduces it to its text and the
 * drawable resource its colour swatch was built from. Rows read "day/month/year: text" with a
 * 1-based month, and an annual note appears once for every listed year. The list scrolls to the
 * first note not yet past. Databases written at schema versions 1 and 2 keep their notes when the
 * app upgrades them.
 */
package com.ralledex;

import static com.ralledex.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarara.calendarioportugal.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotesListTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Each row as "text|picture resource". */
    private static List<String> rows(CaldroidSampleActivityB list) {
        ListView lv = (ListView) list.findViewById(R.id.listView1);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Passing a null convert view makes the adapter build a fresh row for each position.
            View row = lv.getAdapter().getView(i, null, lv);
            rows.add(((TextView) row.findViewById(R.id.textob)).getText() + "|"
                + shadowOf(row.findViewById(R.id.colorpic).getBackground()).getCreatedFromResId());
        }
        return rows;
    }

    @Test
    public void listShowsEveryNoteInDateOrderWithItsColour() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        // Month index 11 shows as "5/12/2014", and colour code 1 maps to bgazul.
        saveNote(screen, 2014, 11, 5, "Prenda", 1);
        saveAnnual(screen, 2016);
        saveNote(screen, 2016, 2, 3, "Reunião", 3);

        CaldroidSampleActivityB list = menu(screen, R.id.action_year, CaldroidSampleActivityB.class);
        int green = R.drawable.bgverde;
        // The annual note saved in 2016 is listed on 10 June of every year from 2014 to 2022, with
        // colour code 5 mapping to bgverde.
        List<String> expected = new ArrayList<String>(Arrays.asList(
            "10/6/2014: [Anual] Aniversário|" + green, "5/12/2014: Prenda|" + R.drawable.bgazul,
            "10/6/2015: [Anual] Aniversário|" + green, "3/3/2016: Reunião|" + R.drawable.bgoran));
        for (int year = 2016; year <= 2022; year++) {
            expected.add("10/6/" + year + ": [Anual] Aniversário|" + green);
        }
        assertEquals(expected, rows(list));
        assertEquals(0, ((ListView) list.findViewById(R.id.listView1)).getFirstVisiblePosition());
    }

    @Test
    public void listScrollsToTheFirstNoteNotYetPast() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        saveNote(screen, 2016, 2, 3, "Reunião", 3);
        // Thirty notes in March 2030 make a list of 31 rows.
        for (int day = 1; day <= 30; day++) {
            screen.mDbHelper.createNote("Obras", 4, day, 2030, 2, "none", "normal");
        }

        CaldroidSampleActivityB list = menu(screen, R.id.action_year, CaldroidSampleActivityB.class);
        // The past 2016 note sits at row 0, so the list starts at row 1, the first 2030 note.
        assertEquals(1, ((ListView) list.findViewById(R.id.listView1)).getFirstVisiblePosition());
    }

    /** Writes a "data" database of an older version, with two notes of 1 and 2 March. */
    private void writeOldDatabase(int version) {
        File file = context.getDatabasePath("data");
        // The existing file is removed first so the table is created fresh at the requested
        // schema.
        context.deleteDatabase("data");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Version 1 has no alarm or year columns; version 2 adds them, filled with 'none' and 0.
        db.execSQL("create table notes (_id integer primary key autoincrement, body text not null, month integer,"
            + " day integer, color integer" + (version == 2 ? ", alarm text, year integer" : "") + ")");
        for (int day = 1; day <= 2; day++) {
            db.execSQL("insert into notes (body, month, day, color" + (version == 2 ? ", alarm, year" : "")
                + ") values (?, 2, ?, 1" + (version == 2 ? ", 'none', 0" : "") + ")", new Object[] {"Nota " + day, day});
        }
        // Stamping the older version makes the app's helper run its upgrade on first open.
        db.setVersion(version);
        db.close();
    }

    @Test
    public void notesOfAnOlderDatabaseAreKeptByTheUpgrade() {
        for (int version = 1; version <= 2; version++) {
            writeOldDatabase(version);
            CaldroidSampleActivityB list = menu(start(CaldroidSampleActivity.class), R.id.action_year,
                CaldroidSampleActivityB.class);
            String blue = "|" + R.drawable.bgazul;
            // Stored month 2 shows as 3, year 0 or no year shows as 2014, and colour 1 shows as
            // bgazul.
            assertEquals(Arrays.asList("1/3/2014: Nota 1" + blue, "2/3/2014: Nota 2" + blue), rows(list));
        }
    }
}
