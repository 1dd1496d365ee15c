/*
 * Schedules exact wake-up alarms for work items, each tied to an integer system id stored per work
 * spec id. An existing id is reused after its pending alarm is cancelled. Otherwise a new id is
 * taken from a persisted counter and recorded before the alarm is set. An alarm is matched by the
 * id, used as the PendingIntent request code, together with the intent built for the work spec, so
 * cancelAlarm and setExactAlarm must receive the same pair.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.a_2;

import workmodel.PreferenceEntry;
import workmodel.PreferenceStore;
import workmodel.PreferenceStoreImpl;
import workmodel.SystemIdRecord;
import workmodel.SystemIdStore;

import workutils.IdGenerator;

import worklog.WorkLogger;

import workimpl.DownloadTask;

public final class AlarmScheduler {

    public static final String LOG_TAG = WorkLogger.createTag("Alarms");

    /**
     * triggerAt is wall-clock milliseconds, as RTC_WAKEUP expects.
     */
    public static void scheduleAlarm(@NonNull Context context, @NonNull DownloadTask workManager, @NonNull String workSpecId, long triggerAt) {

        WorkDatabase workDatabase = workManager.workDatabase;
        SystemIdStore systemIdInfoDao     = (SystemIdStore) workDatabase.systemIdInfoDao();
        SystemIdRecord systemIdInfo        = systemIdInfoDao.find(workSpecId);

        if (systemIdInfo != null) {
            // Cancelling first drops any alarm still pending under this id before the new time is
            // set.
            cancelAlarm(context, systemIdInfo.systemId, workSpecId);
            setExactAlarm(context, systemIdInfo.systemId, triggerAt, workSpecId);
        } else {
            int alarmId;
            // Take the stored id and store its successor, wrapping at Integer.MAX_VALUE
            synchronized (IdGenerator.class) {
                // Reading and writing the counter inside one transaction, under the class lock,
                // keeps two callers in this process from taking the same id.
                workDatabase.beginTransaction();
                try {
                    Long storedId = ((PreferenceStoreImpl) workDatabase.preferenceDao()).getLong("next_alarm_manager_id");
                    // A missing counter starts at 0.
                    if (storedId != null) {
                        alarmId = storedId.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // For example, a stored 41 gives alarm id 41 and stores 42.
                    int nextId = alarmId == Integer.MAX_VALUE ? 0 : alarmId + 1;
                    PreferenceStore preferenceStore = workDatabase.preferenceDao();
                    PreferenceEntry nextIdEntry = new PreferenceEntry("next_alarm_manager_id", nextId);
                    ((PreferenceStoreImpl) preferenceStore).insert(nextIdEntry);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
            }
            SystemIdRecord alarmIdInfo = new SystemIdRecord(workSpecId, alarmId);

            // Recorded so that later calls for this work spec reuse the id and can cancel its
            // alarm.
            systemIdInfoDao.insert(alarmIdInfo);

            setExactAlarm(context, alarmId, triggerAt, workSpecId);
        }
    }

    public static void cancelAlarm(@NonNull Context context, int id, @NonNull String workSpecId) {

        AlarmManager alarmManager   = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns null rather than creating an intent when none matches, and then
        // there is nothing to cancel.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                id,
                a_2.a(context, workSpecId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        if (pendingIntent != null && alarmManager != null) {

            WorkLogger.get().log(
                    LOG_TAG,
                    String.format(
                            "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                            workSpecId,
                            id));

            alarmManager.cancel(pendingIntent);
        }
    }

    private static void setExactAlarm(@NonNull Context context, int id, long triggerAt, @NonNull String workSpecId) {

        AlarmManager alarmManager   = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent with those just
        // built.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                id,
                a_2.a(context, workSpecId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // If the alarm service is unavailable, no alarm is set and nothing reports it.
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
