/*
 * Answers the confirmation for saving a note as annual, reading every input (day, month, year,
 * body, color, alarm box and time picker) from the activity reached through the parent listener.
 * On the positive button it saves the note under the chosen year, then under year 0, then once for
 * each year from 2015 to 2022. Each write is paired with an alarm step: an alarm is set when the
 * box is checked and the time is still ahead, and cancelled when the box is unchecked. All
 * database writes for a year come before the refresh calls, so the repainted calendar already
 * shows that year's row.
 */
package com.ralledex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import java.util.Calendar;

/**
 * Only the positive answer writes anything; each written row gets tipo "anual" and the same body,
 * color and alarm text.
 */
class AnnualSaveListener
implements DialogInterface.OnClickListener {
    /**
     * Used only to reach the activity, as parent.outer.activity, which holds all the state this
     * listener reads.
     */
    final SaveNoteListener parent;

    AnnualSaveListener(SaveNoteListener parent) {
        this.parent = parent;
    }

    /**
     * Runs the saves in a fixed order: the chosen year, then the year-0 row, then the loop over
     * later years. The loop's i != anno test relies on the chosen year's alarm having been set
     * first.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button reaches the save below. Any other button returns without
        // touching storage or alarms.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // This alarm text stays "none" when the alarm box is unchecked. Otherwise it is hour and
        // minute without padding, so 9:05 is stored as "9:5".
        String alarma = "none";
        // One AlarmManager serves every set and cancel below.
        AlarmManager am = (AlarmManager)this.parent.outer.activity.getSystemService(Context.ALARM_SERVICE);
        if (this.parent.outer.activity.checkb.isChecked()) {
            alarma = Integer.toString(this.parent.outer.activity.timep.getCurrentHour()) + ":" + Integer.toString(this.parent.outer.activity.timep.getCurrentMinute());
        }
        // The note is saved under the chosen year first. The year-0 row and the rows for later
        // years are written separately below.
        this.parent.outer.activity.saveState(this.parent.outer.activity.diauno, this.parent.outer.activity.mesuno, this.parent.outer.activity.yearuno, this.parent.outer.activity.body, this.parent.outer.activity.color, alarma, "anual");
        if (this.parent.outer.activity.checkb.isChecked()) {
            // The alarm request code is day, two-digit month and year joined as digits: day 5,
            // month 3, year 2015 gives 5032015. The same code is rebuilt wherever that alarm is
            // cancelled.
            String idNota = Integer.toString(this.parent.outer.activity.diauno) + String.format("%02d", this.parent.outer.activity.mesuno) + Integer.toString(this.parent.outer.activity.yearuno);
            int numberId = Integer.parseInt(idNota);
            // The six-argument set below leaves the milliseconds of the current time in place, so
            // the trigger time can be up to a second past the chosen minute.
            Calendar cal = Calendar.getInstance();
            // Year 0 falls back to 2014 for the alarm date.
            int anno = 2014;
            if (this.parent.outer.activity.yearuno != 0) {
                anno = this.parent.outer.activity.yearuno;
            }
            // mesuno is passed straight through as the Calendar month, which counts from 0,
            // matching Date.getMonth() in the activity's date listener: mesuno 2 means March.
            cal.set(anno, this.parent.outer.activity.mesuno, this.parent.outer.activity.diauno, this.parent.outer.activity.timep.getCurrentHour(), this.parent.outer.activity.timep.getCurrentMinute(), 0);
            Intent i = new Intent(this.parent.outer.activity.getApplicationContext(), NotificationService.class);
            // The notification receives the note body under the "texto" extra.
            i.putExtra("texto", this.parent.outer.activity.body);
            // Alarm times that are already past are never scheduled.
            if (Calendar.getInstance().getTimeInMillis() < cal.getTimeInMillis()) {
                // Calendar.MONTH logs as 0-based and Calendar.HOUR as the 12-hour value, so 15:30
                // on 5 March logs as "5/2/2015/3/30".
                Log.e("wat", Integer.toString(cal.get(Calendar.DAY_OF_MONTH)) + "/" + Integer.toString(cal.get(Calendar.MONTH)) + "/" + Integer.toString(cal.get(Calendar.YEAR)) + "/" + Integer.toString(cal.get(Calendar.HOUR)) + "/" + Integer.toString(cal.get(Calendar.MINUTE)));
                // With FLAG_UPDATE_CURRENT a matching pending intent keeps its identity but gets
                // the new note text.
                PendingIntent pi = PendingIntent.getBroadcast(this.parent.outer.activity.getApplicationContext(), numberId, i, PendingIntent.FLAG_UPDATE_CURRENT);
                // RTC_WAKEUP uses wall-clock time and wakes the device.
                am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
            }
        }
        // Looks up the row stored with year 0 for this month and day.
        Cursor cCursor = this.parent.outer.activity.mDbHelper.fetchNote(this.parent.outer.activity.mesuno, this.parent.outer.activity.diauno, 0);
        // The activity owns the cursor's lifecycle, so it is not closed here.
        this.parent.outer.activity.startManagingCursor(cCursor);
        // With no year-0 row, one is created as "anual". An existing row is overwritten only if
        // its tipo is "anual"; any other tipo is left alone and the views are not refreshed.
        if (cCursor == null || cCursor.getCount() <= 0) {
            // Writes the year-0 copy, which the activity's date listener reads for dates in 2014.
            this.parent.outer.activity.saveState(this.parent.outer.activity.diauno, this.parent.outer.activity.mesuno, 0, this.parent.outer.activity.body, this.parent.outer.activity.color, alarma, "anual");
            if (this.parent.outer.activity.checkb.isChecked()) {
                // The request code is built from yearuno, not 0, so it equals the code used for
                // the chosen year above. AlarmManager keeps one alarm per matching PendingIntent,
                // so setting it again replaces that alarm.
                int numberId = Integer.parseInt(Integer.toString(this.parent.outer.activity.diauno) + String.format("%02d", this.parent.outer.activity.mesuno) + Integer.toString(this.parent.outer.activity.yearuno));
                Calendar cal = Calendar.getInstance();
                // The date is fixed to 2014; whenever that moment has already passed, the check
                // below skips scheduling.
                cal.set(2014, this.parent.outer.activity.mesuno, this.parent.outer.activity.diauno, this.parent.outer.activity.timep.getCurrentHour(), this.parent.outer.activity.timep.getCurrentMinute(), 0);
                Intent i = new Intent(this.parent.outer.activity.getApplicationContext(), NotificationService.class);
                i.putExtra("texto", this.parent.outer.activity.body);
                if (Calendar.getInstance().getTimeInMillis() < cal.getTimeInMillis()) {
                    Log.e("wat", Integer.toString(cal.get(Calendar.DAY_OF_MONTH)) + "/" + Integer.toString(cal.get(Calendar.MONTH)) + "/" + Integer.toString(cal.get(Calendar.YEAR)) + "/" + Integer.toString(cal.get(Calendar.HOUR)) + "/" + Integer.toString(cal.get(Calendar.MINUTE)));
                    PendingIntent pi = PendingIntent.getBroadcast(this.parent.outer.activity.getApplicationContext(), numberId, i, PendingIntent.FLAG_UPDATE_CURRENT);
                    am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
                }
            } else {
                // With the box unchecked, any alarm still registered under this code is cancelled,
                // so turning the alarm off on an annual note removes the one set earlier.
                int numberId = Integer.parseInt(Integer.toString(this.parent.outer.activity.diauno) + String.format("%02d", this.parent.outer.activity.mesuno) + Integer.toString(this.parent.outer.activity.yearuno));
                Intent i = new Intent(this.parent.outer.activity.getApplicationContext(), NotificationService.class);
                // The cancel intent carries no extra text. Intent matching ignores extras, so the
                // request code and target class alone pick the alarm to cancel.
                PendingIntent pi = PendingIntent.getBroadcast(this.parent.outer.activity.getApplicationContext(), numberId, i, PendingIntent.FLAG_UPDATE_CURRENT);
                am.cancel(pi);
            }
            // Refresh order: note backgrounds are rebuilt from the database, then the text for the
            // selected date, then the calendar grid.
            this.parent.outer.activity.deleteAllFav();
            this.parent.outer.activity.refreshTexto(this.parent.outer.activity.dat);
            this.parent.outer.activity.caldroidFragment.refreshView();
        } else {
            // The tipo of the existing year-0 row decides whether it may be overwritten.
            String tipo = cCursor.getString(cCursor.getColumnIndexOrThrow("tipo"));
            if (tipo.equals("anual")) {
                // Same write and alarm steps as the branch above, applied over an existing annual
                // row.
                this.parent.outer.activity.saveState(this.parent.outer.activity.diauno, this.parent.outer.activity.mesuno, 0, this.parent.outer.activity.body, this.parent.outer.activity.color, alarma, "anual");
                if (this.parent.outer.activity.checkb.isChecked()) {
                    String idNota = Integer.toString(this.parent.outer.activity.diauno) + String.format("%02d", this.parent.outer.activity.mesuno) + Integer.toString(this.parent.outer.activity.yearuno);
                    int numberId = Integer.parseInt(idNota);
                    Calendar cal = Calendar.getInstance();
                    cal.set(2014, this.parent.outer.activity.mesuno, this.parent.outer.activity.diauno, this.parent.outer.activity.timep.getCurrentHour(), this.parent.outer.activity.timep.getCurrentMinute(), 0);
                    Intent i = new Intent(this.parent.outer.activity.getApplicationContext(), NotificationService.class);
                    i.putExtra("texto", this.parent.outer.activity.body);
                    if (Calendar.getInstance().getTimeInMillis() < cal.getTimeInMillis()) {
                        Log.e("wat", Integer.toString(cal.get(Calendar.DAY_OF_MONTH)) + "/" + Integer.toString(cal.get(Calendar.MONTH)) + "/" + Integer.toString(cal.get(Calendar.YEAR)) + "/" + Integer.toString(cal.get(Calendar.HOUR)) + "/" + Integer.toString(cal.get(Calendar.MINUTE)));
                        PendingIntent pi = PendingIntent.getBroadcast(this.parent.outer.activity.getApplicationContext(), numberId, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
                    }
                } else {
                    int numberId = Integer.parseInt(Integer.toString(this.parent.outer.activity.diauno) + String.format("%02d", this.parent.outer.activity.mesuno) + Integer.toString(this.parent.outer.activity.yearuno));
                    Intent i = new Intent(this.parent.outer.activity.getApplicationContext(), NotificationService.class);
                    PendingIntent pi = PendingIntent.getBroadcast(this.parent.outer.activity.getApplicationContext(), numberId, i, PendingIntent.FLAG_UPDATE_CURRENT);
                    am.cancel(pi);
                }
                this.parent.outer.activity.deleteAllFav();
                this.parent.outer.activity.refreshTexto(this.parent.outer.activity.dat);
                this.parent.outer.activity.caldroidFragment.refreshView();
            }
        }
        // Past 2022, the calendar's last year, no per-year copies are written.
        if (this.parent.outer.activity.yearuno > 2022) return;
        // anno is used only by the i != anno test in the loop. Year 0 maps to 2014, which the loop
        // never reaches, so for year 0 every future year from 2015 to 2022 gets its own alarm. For
        // 2016 the loop still writes the 2016 row but skips its alarm.
        int anno = this.parent.outer.activity.yearuno;
        if (this.parent.outer.activity.yearuno == 0) {
            anno = 2014;
        }
        // Repeats the yearly note for each following year, one copy per year from 2015 to 2022
        // inclusive.
        for (int i = 2015; i <= 2022; i++) {
            // The variable is reused for each year; earlier cursors stay managed by the activity.
            cCursor = this.parent.outer.activity.mDbHelper.fetchNote(this.parent.outer.activity.mesuno, this.parent.outer.activity.diauno, i);
            this.parent.outer.activity.startManagingCursor(cCursor);
            // An existing row for year i is replaced only when its tipo is "anual". The views
            // refresh either way.
            if (cCursor != null && cCursor.getCount() > 0) {
                String tipo = cCursor.getString(cCursor.getColumnIndexOrThrow("tipo"));
                if (tipo.equals("anual")) {
                    // For the chosen year this finds the row written at the start with tipo
                    // "anual", so it is written again with the same values.
                    this.parent.outer.activity.saveState(this.parent.outer.activity.diauno, this.parent.outer.activity.mesuno, i, this.parent.outer.activity.body, this.parent.outer.activity.color, alarma, "anual");
                    if (this.parent.outer.activity.checkb.isChecked()) {
                        // Day 31, month 11, year 2022 gives 31112022, which is still inside int
                        // range.
                        String idNota = Integer.toString(this.parent.outer.activity.diauno) + String.format("%02d", this.parent.outer.activity.mesuno) + Integer.toString(i);
                        // The year i goes into the code, so each year's alarm has its own request
                        // code and none replaces another.
                        int numberId = Integer.parseInt(idNota);
                        Calendar cal = Calendar.getInstance();
                        // Each year's alarm uses the same day, month and time; only the year
                        // changes.
                        cal.set(i, this.parent.outer.activity.mesuno, this.parent.outer.activity.diauno, this.parent.outer.activity.timep.getCurrentHour(), this.parent.outer.activity.timep.getCurrentMinute(), 0);
                        Intent its = new Intent(this.parent.outer.activity.getApplicationContext(), NotificationService.class);
                        its.putExtra("texto", this.parent.outer.activity.body);
                        // i != anno skips the year whose alarm was already set above, so it is not
                        // scheduled a second time under the same request code.
                        if (Calendar.getInstance().getTimeInMillis() < cal.getTimeInMillis() && i != anno) {
                            Log.e("wat", Integer.toString(cal.get(Calendar.DAY_OF_MONTH)) + "/" + Integer.toString(cal.get(Calendar.MONTH)) + "/" + Integer.toString(cal.get(Calendar.YEAR)) + "/" + Integer.toString(cal.get(Calendar.HOUR)) + "/" + Integer.toString(cal.get(Calendar.MINUTE)) + " " + String.valueOf(cal.getTimeInMillis()));
                            PendingIntent pi = PendingIntent.getBroadcast(this.parent.outer.activity.getApplicationContext(), numberId, its, PendingIntent.FLAG_UPDATE_CURRENT);
                            am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
                        }
                    } else {
                        // Cancels carry no i != anno guard, so the chosen year's code is cancelled
                        // here too, which matches the unchecked state already saved.
                        int numberId = Integer.parseInt(Integer.toString(this.parent.outer.activity.diauno) + String.format("%02d", this.parent.outer.activity.mesuno) + Integer.toString(i));
                        Intent its = new Intent(this.parent.outer.activity.getApplicationContext(), NotificationService.class);
                        PendingIntent pi = PendingIntent.getBroadcast(this.parent.outer.activity.getApplicationContext(), numberId, its, PendingIntent.FLAG_UPDATE_CURRENT);
                        am.cancel(pi);
                    }
                }
                // This refresh runs even when the row's tipo is not "anual" and nothing was
                // written. Both branches refresh, so one save refreshes on each of the eight
                // passes.
                this.parent.outer.activity.deleteAllFav();
                this.parent.outer.activity.refreshTexto(this.parent.outer.activity.dat);
                this.parent.outer.activity.caldroidFragment.refreshView();
            } else {
                // With no row for year i, a new annual row is created.
                this.parent.outer.activity.saveState(this.parent.outer.activity.diauno, this.parent.outer.activity.mesuno, i, this.parent.outer.activity.body, this.parent.outer.activity.color, alarma, "anual");
                if (this.parent.outer.activity.checkb.isChecked()) {
                    // Day 31, month 11, year 2022 gives 31112022, the largest code this loop can
                    // build, which is well within int range.
                    int numberId = Integer.parseInt(Integer.toString(this.parent.outer.activity.diauno) + String.format("%02d", this.parent.outer.activity.mesuno) + Integer.toString(i));
                    Calendar cal = Calendar.getInstance();
                    cal.set(i, this.parent.outer.activity.mesuno, this.parent.outer.activity.diauno, this.parent.outer.activity.timep.getCurrentHour(), this.parent.outer.activity.timep.getCurrentMinute(), 0);
                    Intent its = new Intent(this.parent.outer.activity.getApplicationContext(), NotificationService.class);
                    its.putExtra("texto", this.parent.outer.activity.body);
                    // Same guard as in the branch above: the time must still be ahead and the year
                    // must differ from the chosen one.
                    if (Calendar.getInstance().getTimeInMillis() < cal.getTimeInMillis() && i != anno) {
                        Log.e("wat", Integer.toString(cal.get(Calendar.DAY_OF_MONTH)) + "/" + Integer.toString(cal.get(Calendar.MONTH)) + "/" + Integer.toString(cal.get(Calendar.YEAR)) + "/" + Integer.toString(cal.get(Calendar.HOUR)) + "/" + Integer.toString(cal.get(Calendar.MINUTE)) + " " + String.valueOf(cal.getTimeInMillis()));
                        PendingIntent pi = PendingIntent.getBroadcast(this.parent.outer.activity.getApplicationContext(), numberId, its, PendingIntent.FLAG_UPDATE_CURRENT);
                        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
                    }
                } else {
                    // No row existed, so the cancel only matters if an alarm was registered under
                    // this code without a saved row.
                    int numberId = Integer.parseInt(Integer.toString(this.parent.outer.activity.diauno) + String.format("%02d", this.parent.outer.activity.mesuno) + Integer.toString(i));
                    Intent its = new Intent(this.parent.outer.activity.getApplicationContext(), NotificationService.class);
                    PendingIntent pi = PendingIntent.getBroadcast(this.parent.outer.activity.getApplicationContext(), numberId, its, PendingIntent.FLAG_UPDATE_CURRENT);
                    am.cancel(pi);
                }
                // Updates the views after the new row for year i, as the existing-row branch does.
                this.parent.outer.activity.deleteAllFav();
                this.parent.outer.activity.refreshTexto(this.parent.outer.activity.dat);
                this.parent.outer.activity.caldroidFragment.refreshView();
            }
        }
    }
}
