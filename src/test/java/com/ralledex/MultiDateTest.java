/*
 * Robolectric tests of the multi-date screen, which is opened from the main screen's multi-date
 * menu item. Tapping a day toggles its highlight, and the settings menu item opens the note
 * dialog. Saving writes one note with the same text and colour to each day still selected, then
 * finishes the screen. It leaves existing notes on unselected days and existing alarms alone. With
 * no day or no colour, the screen shows a toast, stores nothing and stays open. Months are 0-based
 * here, so (2016, 2, 3) is 3 March 2016.
 */
package com.ralledex;

import static com.ralledex.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.drarara.calendarioportugal.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiDateTest {
    private CaldroidRepeat open() {
        return menu(start(CaldroidSampleActivity.class), R.id.action_multi, CaldroidRepeat.class);
    }

    @Test
    public void oneNoteIsSavedOnEverySelectedDay() {
        saveNote(start(CaldroidSampleActivity.class), 2016, 2, 3, "Reunião", 3);
        CaldroidRepeat screen = open();
        // A day that already holds a note is drawn in the "old" colour before anything is
        // selected.
        assertEquals(color(R.color.old), background(screen, 2016, 2, 3));
        // The alarm of 1 December stays when 11 February is saved with no alarm.
        setAlarm(1112016);

        tap(screen, 2016, 2, 1);
        tap(screen, 2016, 2, 2);
        // The second tap on 2 March deselects it, which is why no note is found there later.
        tap(screen, 2016, 2, 2);
        tap(screen, 2016, 1, 11);
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        save(ShadowDialog.getLatestDialog(), "Férias", 5);

        assertEquals("Férias|5|none|normal", note(screen, 2016, 2, 1));
        assertEquals("Férias|5|none|normal", note(screen, 2016, 1, 11));
        assertEquals(Arrays.asList(1112016), alarmCodes());
        assertNull(note(screen, 2016, 2, 2));
        // 3 March was never tapped, so its earlier note survives with colour code 3.
        assertEquals("Reunião|3|none|normal", note(screen, 2016, 2, 3));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappingASelectedDayAgainRemovesItsHighlight() {
        CaldroidRepeat screen = open();
        tap(screen, 2016, 2, 2);
        assertEquals(color(R.color.bluerep), background(screen, 2016, 2, 2));
        tap(screen, 2016, 2, 2);
        assertEquals(0, background(screen, 2016, 2, 2));
    }

    @Test
    public void noDayOrNoColourShowsAToast() {
        CaldroidRepeat screen = open();
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        assertEquals("Você não selecionou um dia", ShadowToast.getTextOfLatestToast());

        tap(screen, 2016, 2, 1);
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        save(dialog, "Férias", 0);
        assertEquals("Você tem que selecionar a cor", ShadowToast.getTextOfLatestToast());
        assertNull(note(screen, 2016, 2, 1));
        // The failed save leaves the screen open so the user can pick a colour.
        assertFalse(screen.isFinishing());
    }
}
