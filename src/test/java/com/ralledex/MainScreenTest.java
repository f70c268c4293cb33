/*
 * Tests the main calendar screen through its dialogs and menus. Covered are the current-month
 * start, the holiday text, and saving notes with colour and alarm. Annual notes are copied across
 * years and deleted again, with normal notes left untouched. Other tests cover the first weekday
 * setting and the one-time ad. Notes are read back as body|colour|alarm|type strings, and months
 * are zero-based, so month 3 is April.
 */
package com.ralledex;

import static com.ralledex.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import org.robolectric.RuntimeEnvironment;

import com.drarara.calendarioportugal.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStartsOnCurrentMonthAndATapShowsTheHoliday() throws Exception {
        CaldroidSampleActivity screen = (CaldroidSampleActivity) launch();
        // Both sides are uppercased so the check does not depend on how the fragment capitalises
        // the month name.
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date()).toUpperCase(),
            screen.caldroidFragment.getMonthTitleTextView().getText().toString().toUpperCase());

        assertEquals(color(R.color.red), cell(screen, 2016, 3, 25).getCurrentTextColor());
        assertEquals(color(R.color.green), cell(screen, 2015, 1, 17).getCurrentTextColor());
        Dialog dialog = noteDialog(screen, 2016, 3, 25);
        // Tapping 25 April 2016 opens the note dialog and puts that date's holiday name into the
        // screen text.
        assertTrue(text(screen).endsWith(" 2016: Dia da Liberdade"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void savedNoteShowsItsColourAndTextAndFillsTheDialog() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        saveNote(screen, 2016, 3, 25, "Jantar", 3);

        assertEquals("Jantar|3|none|normal", note(screen, 2016, 3, 25));
        // Colour 3 maps to the R.color.old background, and the body is added under the holiday
        // line.
        assertEquals(color(R.color.old), background(screen, 2016, 3, 25));
        assertTrue(text(screen).endsWith(" 2016: Dia da Liberdade\nJantar"));
        Dialog again = noteDialog(screen, 2016, 3, 25);
        assertEquals("Jantar", ((EditText) again.findViewById(R.id.editBody)).getText().toString());
        // Reopening the dialog turns on the toggle for the stored colour and leaves the others
        // off.
        assertTrue(isOn(again, R.id.toggle3));
        assertFalse(isOn(again, R.id.toggle1));
    }

    @Test
    public void saveWithNoColourIsRefused() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        Dialog dialog = noteDialog(screen, 2016, 3, 25);
        save(dialog, "Jantar", 0);

        assertEquals("Você tem que selecionar a cor", ShadowToast.getTextOfLatestToast());
        assertNull(note(screen, 2016, 3, 25));
        // With no colour chosen, the note is not stored and the dialog stays open for another try.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void alarmTimeIsStoredAndAnUncheckedBoxCancelsTheAlarm() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        Dialog dialog = noteDialog(screen, 2016, 2, 5);
        check(dialog, R.id.alarmBut);
        TimePicker time = (TimePicker) dialog.findViewById(R.id.timePicker1);
        assertEquals(View.VISIBLE, time.getVisibility());
        time.setCurrentHour(9);
        time.setCurrentMinute(5);
        // 5 March 2016 is already past, so the note keeps "9:5" (minutes unpadded) while no alarm
        // is scheduled.
        save(dialog, "Dentista", 1);
        // The time is past, so no alarm is set, but it is kept.
        assertEquals("Dentista|1|9:5|normal", note(screen, 2016, 2, 5));
        assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());

        // Plants an alarm with the code the save path builds for 5 March 2016, so unchecking the
        // box has something to cancel.
        setAlarm(5022016);
        dialog = noteDialog(screen, 2016, 2, 5);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.timePicker1).getVisibility());
        dialog.findViewById(R.id.alarmBut).performClick();
        // Colour 0 picks no new toggle, so the colour 1 restored by the dialog is saved again.
        save(dialog, "Dentista", 0);
        assertEquals("Dentista|1|none|normal", note(screen, 2016, 2, 5));
        assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());
    }

    @Test
    public void savingWithNoAlarmCancelsOnlyTheAlarmsOfItsOwnDates() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        // 11 February and 1 December: day and month alone would both read 111.
        setAlarm(11012016);
        setAlarm(1112016);
        setAlarm(1112019);
        saveNote(screen, 2016, 1, 11, "Dentista", 1);
        assertEquals(Arrays.asList(1112016, 1112019), alarmCodes());

        // The annual save on the same date leaves the other dates' alarms in place too.
        saveAnnual(screen, 2016, 1, 11);
        assertEquals(Arrays.asList(1112016, 1112019), alarmCodes());
    }

    @Test
    public void annualNoteIsCopiedToEveryYearAfterSim() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        Dialog dialog = noteDialog(screen, 2016, 5, 10);
        check(dialog, R.id.anualBut);
        save(dialog, "Aniversário", 5);
        // Answering "Não" to the annual question stores nothing for that day.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(note(screen, 2016, 5, 10));

        saveAnnual(screen, 2016);
        // Year 0 holds the annual row, and every year from 2015 to 2022 gets a copy typed "anual".
        assertEquals("Aniversário|5|none|anual", note(screen, 0, 5, 10));
        for (int year = 2015; year <= 2022; year++) {
            assertEquals("Aniversário|5|none|anual", note(screen, year, 5, 10));
        }
        // Colour 5 as an annual note shows the R.color.grerd background.
        assertEquals(color(R.color.grerd), background(screen, 2019, 5, 10));
        assertTrue(text(screen).endsWith(" 2016: Dia de Portugal\n[Anual] Aniversário"));
    }

    @Test
    public void deleteRemovesTheNoteAndItsAlarm() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        saveNote(screen, 2016, 2, 5, "Dentista", 2);
        setAlarm(5022016);

        noteDialog(screen, 2016, 2, 5).findViewById(R.id.deleteBut).performClick();
        // Lets queued work from the delete run before the note, alarm and background are checked.
        idle();
        assertNull(note(screen, 2016, 2, 5));
        assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());
        assertEquals(0, background(screen, 2016, 2, 5));
    }

    /**
     * Deletes the annual note on 10 June of the given year and answers "Sim" to the question that
     * follows.
     */
    private void deleteAnnual(CaldroidSampleActivity screen, int year) {
        noteDialog(screen, year, 5, 10).findViewById(R.id.deleteBut).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void annualDeleteRemovesEveryYearAfterSim() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        saveAnnual(screen, 2016);
        deleteAnnual(screen, 2016);

        // The year 0 row is removed along with the copies.
        assertNull(note(screen, 0, 5, 10));
        for (int year = 2015; year <= 2022; year++) {
            assertNull(note(screen, year, 5, 10));
        }
        assertEquals(0, background(screen, 2016, 5, 10));
    }

    @Test
    public void normalNoteOfAnotherYearSurvivesAnnualSaveAndDelete() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        // A note saved for 2014 is read back under year 0, so year 0 and 2014 are the same stored
        // year.
        saveNote(screen, 2014, 5, 10, "Exame", 1);
        saveNote(screen, 2018, 5, 10, "Viagem", 2);

        saveAnnual(screen, 2016);
        // The annual save fills only the years without a note of their own.
        assertEquals("Exame|1|none|normal", note(screen, 0, 5, 10));
        assertEquals("Viagem|2|none|normal", note(screen, 2018, 5, 10));
        assertEquals("Aniversário|5|none|anual", note(screen, 2017, 5, 10));

        // The annual delete removes only the "anual" copies, so the two normal notes survive.
        deleteAnnual(screen, 2016);
        assertEquals("Exame|1|none|normal", note(screen, 0, 5, 10));
        assertEquals("Viagem|2|none|normal", note(screen, 2018, 5, 10));
        assertNull(note(screen, 2017, 5, 10));
    }

    @Test
    public void annualNoteOfTheLastYearIsCopiedAndDeleted() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        // An annual note made in the last year still copies back to 2015.
        saveAnnual(screen, 2022);
        for (int year = 2015; year <= 2022; year++) {
            assertEquals("Aniversário|5|none|anual", note(screen, year, 5, 10));
        }

        deleteAnnual(screen, 2022);
        assertNull(note(screen, 0, 5, 10));
        for (int year = 2015; year <= 2022; year++) {
            assertNull(note(screen, year, 5, 10));
        }
    }

    /**
     * Takes CaldroidRepeat so both the main screen and the multi screen can be checked.
     */
    private static String firstWeekday(CaldroidRepeat screen) {
        return screen.caldroidFragment.getWeekdayGridView().getAdapter().getItem(0).toString().toUpperCase();
    }

    @Test
    public void weekStartSwitchesBetweenMondayAndSunday() {
        CaldroidSampleActivity screen = start(CaldroidSampleActivity.class);
        assertTrue(firstWeekday(screen).startsWith("SUN"));

        CaldroidSampleActivity monday = menu(screen, R.id.action_mondays, CaldroidSampleActivity.class);
        // Switching the week start restarts the screen, finishing the old one.
        assertTrue(screen.isFinishing());
        assertTrue(firstWeekday(monday).startsWith("MON"));
        // The multi screen started afterwards uses the same Monday start.
        assertTrue(firstWeekday(menu(monday, R.id.action_multi, CaldroidRepeat.class)).startsWith("MON"));

        CaldroidSampleActivity sunday = menu(monday, R.id.action_mondays, CaldroidSampleActivity.class);
        assertTrue(firstWeekday(sunday).startsWith("SUN"));
    }

    @Test
    public void adIsShownOnceAndNotLoadedAfterItIsDismissed() {
        start(CaldroidSampleActivity.class);
        // One "OK" log means the ad arrived once, and showad is now false, as stored when the ad
        // screen is dismissed.
        assertEquals(1, ShadowLog.getLogsForTag("OK").size());
        assertFalse(context.getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).getBoolean("showad", true));

        start(CaldroidSampleActivity.class);
        // No new "OK" log on the second start, so no ad is received once showad is false.
        assertEquals(1, ShadowLog.getLogsForTag("OK").size());
    }
}
