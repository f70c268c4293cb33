package com.ralledex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drarara.calendarioportugal.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.DateGridFragment;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the screens: start them, tap dates, fill the note dialog, use menus. */
final class Screens {
    static final int[] TOGGLES = {R.id.toggle1, R.id.toggle2, R.id.toggle3, R.id.toggle4, R.id.toggle5};

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the package manager resolves as the app's launcher. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = context.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        return start(Class.forName(name).asSubclass(Activity.class), launch);
    }

    /** Opens the screen that the menu item starts. */
    static <T extends Activity> T menu(Activity from, int item, Class<T> screen) {
        shadowOf(from).clickMenuItem(item);
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(screen, next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Date date(int year, int month0, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month0, day);
        return cal.getTime();
    }

    private static DateGridFragment page(CaldroidRepeat screen, int year, int month0, int day) {
        CaldroidFragment calendar = screen.caldroidFragment;
        calendar.moveToDate(date(year, month0, day));
        idle();
        // The page of that month: the middle of its grid lies in the month.
        for (DateGridFragment page : calendar.getFragments()) {
            if (page.getGridAdapter().getDatetimeList().get(20).getMonth() == month0 + 1) {
                return page;
            }
        }
        throw new AssertionError("no page for month " + month0);
    }

    private static int position(DateGridFragment page, int year, int month0, int day) {
        return page.getGridAdapter().getDatetimeList().indexOf(new DateTime(year, month0 + 1, day, 0, 0, 0, 0));
    }

    /** The date's cell as the calendar draws it now. */
    static TextView cell(CaldroidRepeat screen, int year, int month0, int day) {
        DateGridFragment page = page(screen, year, month0, day);
        GridView grid = page.getGridView();
        return (TextView) grid.getAdapter().getView(position(page, year, month0, day), null, grid);
    }

    /** The colour of the cell's background, or 0 when it has no plain colour. */
    static int background(CaldroidRepeat screen, int year, int month0, int day) {
        Drawable bg = cell(screen, year, month0, day).getBackground();
        return bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : 0;
    }

    static void tap(CaldroidRepeat screen, int year, int month0, int day) {
        DateGridFragment page = page(screen, year, month0, day);
        int at = position(page, year, month0, day);
        page.getGridView().performItemClick(null, at, at);
        idle();
    }

    /** Taps the date on the main screen and returns the note dialog that opens. */
    static Dialog noteDialog(CaldroidSampleActivity screen, int year, int month0, int day) {
        tap(screen, year, month0, day);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the text, picks colour code 1 to 5 (0 for none) and saves. */
    static void save(Dialog dialog, String text, int colorCode) {
        ((EditText) dialog.findViewById(R.id.editBody)).setText(text);
        if (colorCode > 0) {
            dialog.findViewById(TOGGLES[colorCode - 1]).performClick();
        }
        dialog.findViewById(R.id.buttonDial).performClick();
        idle();
    }

    static void saveNote(CaldroidSampleActivity screen, int year, int month0, int day, String text, int colorCode) {
        save(noteDialog(screen, year, month0, day), text, colorCode);
    }

    /** Saves an annual note on 10 June of the year and answers "Sim". */
    static void saveAnnual(CaldroidSampleActivity screen, int year) {
        saveAnnual(screen, year, 5, 10);
    }

    static void saveAnnual(CaldroidSampleActivity screen, int year, int month0, int day) {
        Dialog dialog = noteDialog(screen, year, month0, day);
        check(dialog, R.id.anualBut);
        save(dialog, "Aniversário", 5);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    static AlarmManager alarms() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    /** An alarm as a save for that date sets it: same receiver and request code. */
    static void setAlarm(int requestCode) {
        Context context = RuntimeEnvironment.getApplication();
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode,
            new Intent(context, NotificationService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        alarms().set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3600000, pi);
    }

    /** The request codes of the scheduled alarms, in ascending order. */
    static List<Integer> alarmCodes() {
        List<Integer> codes = new ArrayList<Integer>();
        for (ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            codes.add(shadowOf(alarm.operation).getRequestCode());
        }
        Collections.sort(codes);
        return codes;
    }

    static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    static void check(Dialog dialog, int box) {
        CheckBox checkBox = (CheckBox) dialog.findViewById(box);
        if (!checkBox.isChecked()) {
            checkBox.performClick();
        }
    }

    static boolean isOn(Dialog dialog, int toggle) {
        return ((ToggleButton) dialog.findViewById(toggle)).isChecked();
    }

    /** Answers the latest question with "Sim" (positive) or "Não" (negative). */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** The stored note as "body|color|alarm|tipo", or null. Year 2014 is stored as 0. */
    static String note(CaldroidRepeat screen, int storedYear, int month0, int day) {
        Cursor c = screen.mDbHelper.fetchNote(month0, day, storedYear);
        try {
            if (c.getCount() == 0) {
                return null;
            }
            return c.getString(c.getColumnIndexOrThrow("body")) + "|" + c.getInt(c.getColumnIndexOrThrow("color"))
                + "|" + c.getString(c.getColumnIndexOrThrow("alarm")) + "|" + c.getString(c.getColumnIndexOrThrow("tipo"));
        } finally {
            c.close();
        }
    }

    static String text(Activity screen) {
        return ((TextView) screen.findViewById(R.id.textView1)).getText().toString();
    }
}
