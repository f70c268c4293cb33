/*
 * Tests the alarm side of stored notes under Robolectric. Notes go straight into the database,
 * then a boot broadcast is sent, and the alarms the shadow AlarmManager holds are inspected. The
 * checks cover three things: a boot sets only alarms that have a time and are still ahead, request
 * codes keep dates apart, and firing an alarm leaves exactly one notification posted.
 */
package com.ralledex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    /**
     * One application context shared by the database, the broadcast and the system services, so
     * the boot receiver sees the notes written here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Writes the notes, then lets the phone boot: the manifest's receiver gets BOOT_COMPLETED. */
    private List<ScheduledAlarm> boot(Object[]... notes) {
        DataBaseHelper db = new DataBaseHelper(context).open();
        for (Object[] n : notes) {
            // Each row is body, month, day, year, alarm text; month is zero-based as in Calendar,
            // so {"Consulta", 4, 20, 2030, "9:30"} is 20 May 2030 at 9:30. Every note gets colour
            // 1 and type "normal".
            db.createNote((String) n[0], (Integer) n[1], (Integer) n[2], (Integer) n[3], 1, (String) n[4], "normal");
        }
        db.close();
        // The broadcast is only queued; idling the main looper makes the receiver run before the
        // alarms are read.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void bootSetsTheAlarmsStillAhead() {
        List<ScheduledAlarm> alarms = boot(new Object[] {"Consulta", 4, 20, 2030, "9:30"},
            new Object[] {"Passado", 1, 1, 2015, "8:0"}, new Object[] {"Sem alarme", 5, 6, 2030, "none"});

        // Only "Consulta" qualifies: "Passado" lies in 2015 and "Sem alarme" has "none" as its
        // alarm.
        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);
        Calendar when = Calendar.getInstance();
        when.set(2030, 4, 20, 9, 30, 0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Compared in whole seconds because Calendar.getInstance keeps the current milliseconds,
        // which set() does not overwrite.
        assertEquals(when.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        // Day 20, two-digit month "04" and year 2030 written one after another give 20042030, the
        // same format the save dialog uses.
        assertEquals(20042030, shadowOf(alarm.operation).getRequestCode());
        assertEquals(NotificationService.class.getName(),
            shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void datesWhoseDayAndMonthReadAlikeKeepTheirOwnAlarms() {
        // 11 February and 1 December: day and month alone would both read 111.
        List<ScheduledAlarm> alarms = boot(new Object[] {"Vacina", 1, 11, 2030, "10:0"},
            new Object[] {"Exame", 11, 1, 2030, "11:0"});
        // Day 11 month 1 gives 11012030 and day 1 month 11 gives 1112030, so the two alarms keep
        // separate request codes and neither replaces the other.
        assertEquals(2, alarms.size());
    }

    @Test
    public void anAlarmGoingOffPostsTheNotificationThatReplacesTheLastOne() throws Exception {
        List<ScheduledAlarm> alarms = boot(new Object[] {"Consulta", 4, 20, 2030, "9:30"},
            new Object[] {"Vacina", 6, 1, 2031, "10:0"});
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ScheduledAlarm alarm : alarms) {
            // Sending the PendingIntent fires the alarm as the system would; the idle then
            // delivers it.
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            String text = shadowOf(alarm.operation).getSavedIntent().getStringExtra("texto");

            List<Notification> posted = shadowOf(manager).getAllNotifications();
            // Still one notification after the second alarm, so each new one replaces the last
            // instead of adding to the list.
            assertEquals(1, posted.size());
            assertEquals("Alarma Calendário", shadowOf(posted.get(0)).getContentTitle());
            // The notification text is the "texto" extra carried by that alarm's intent.
            assertEquals(text, shadowOf(posted.get(0)).getContentText());
            assertEquals(CaldroidSampleActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
