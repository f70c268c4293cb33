/*
 * Tests the backup and restore menu items end to end. The database folder is linked to where the
 * restore code looks for it, and two notes are saved. A backup is then made and the notes are
 * changed afterwards. Restoring through the dialogs is checked to bring back exactly the backed-up
 * notes, and answering "Não" is checked to keep the changes.
 */
package com.ralledex;

import static com.ralledex.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.drarara.calendarioportugal.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private CaldroidSampleActivity screen;

    /** Puts the database where a phone has it: <data directory>/data/<package>/databases. */
    @Before
    public void linkDatabaseFolder() throws Exception {
        // Restore writes to the data directory plus data/<package>/databases/data, but Robolectric
        // keeps the database elsewhere, so a symbolic link joins the two places.
        Path link = new File(Environment.getDataDirectory(), "data/" + context.getPackageName() + "/databases").toPath();
        Files.createDirectories(link.getParent());
        // createSymbolicLink throws if something already sits at the path, so any earlier link is
        // removed first.
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, context.getDatabasePath("data").getParentFile().toPath());
        screen = start(CaldroidSampleActivity.class);
        saveNote(screen, 2016, 2, 1, "Primeira", 1);
        saveNote(screen, 2016, 2, 2, "Segunda", 2);
    }

    /** Backs up, then deletes the second note and adds a third. */
    private void backupAndChange() {
        shadowOf(screen).clickMenuItem(R.id.action_backup);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Backup realizado"));
        // Exactly one backup file exists, so it is the one picked as item 0 when choosing what to
        // restore.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "calendario").list().length);

        // After the backup, the second note is deleted and a third is added, so a restore shows
        // whether the backed-up state really came back.
        noteDialog(screen, 2016, 2, 2).findViewById(R.id.deleteBut).performClick();
        saveNote(screen, 2016, 2, 3, "Terceira", 3);
    }

    private void chooseBackup(int answer) {
        shadowOf(screen).clickMenuItem(R.id.action_frontup);
        // The first list dialog offers the backups; item 0 opens the restore question that
        // answer() replies to.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        answer(answer);
    }

    @Test
    public void restoreBringsBackTheNotesOfTheBackup() {
        backupAndChange();
        chooseBackup(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Recuperação realizada", ShadowToast.getTextOfLatestToast());
        CaldroidSampleActivityB list = menu(screen, R.id.action_year, CaldroidSampleActivityB.class);
        // The year list counts only the two backed-up notes, not the third.
        assertEquals(2, list.mCursor.getCount());
        assertEquals(Arrays.asList("Primeira|1|none|normal", "Segunda|2|none|normal", null),
            Arrays.asList(note(screen, 2016, 2, 1), note(screen, 2016, 2, 2), note(screen, 2016, 2, 3)));
        // The restored second note has its colour-2 background again, and day 3 is left with no
        // background.
        assertEquals(color(R.color.prd), background(screen, 2016, 2, 2));
        assertEquals(0, background(screen, 2016, 2, 3));
    }

    @Test
    public void answeringNaoChangesNothing() {
        backupAndChange();
        chooseBackup(DialogInterface.BUTTON_NEGATIVE);

        // "Não" leaves the changes made after the backup in place.
        assertNull(note(screen, 2016, 2, 2));
        assertEquals("Terceira|3|none|normal", note(screen, 2016, 2, 3));
    }

    @Test
    public void withNoBackupRecoverSaysSo() {
        // With no backup folder, no chooser is shown, only the message.
        shadowOf(screen).clickMenuItem(R.id.action_frontup);
        assertEquals("Não existe nenhum backup", ShadowToast.getTextOfLatestToast());
    }
}
