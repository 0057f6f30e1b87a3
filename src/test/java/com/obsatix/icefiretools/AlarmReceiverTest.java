/*
 * Tests AlarmReceiver's scheduling of local notifications through AlarmManager, its record of each
 * entry in the NotificationDex preferences, the boot-time restore, the auto-start prompts and
 * EmptyActivity. Entries are keyed by id: the id itself holds 1 while active and -1 once fired or
 * removed, beside id-prefixed title, content, triggerTime and repeat values. Firing and boot are
 * simulated by calling onReceive directly with the saved or a boot intent, and ShadowAlarmManager
 * shows what is scheduled.
 */
package com.obsatix.icefiretools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.obsatix.supersdklib.SuperSDKLibActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    /**
     * One day in milliseconds, both the repeat interval and the unit of the boot-time date
     * arithmetic.
     */
    private static final long DAY = 86400000L;
    private Application app;
    private SuperSDKLibActivity game;

    @Before
    public void setUp() {
        AlarmReceiver.manager = null; // cached across tests that share a class loader
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(SuperSDKLibActivity.class).setup().get();
        UnityPlayer.currentActivity = game;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private SharedPreferences dex() {
        return app.getSharedPreferences("NotificationDex", 0);
    }

    @Test
    public void registeredOneShotFiresOnceAndIsNotRestoredAtBoot() {
        long at = System.currentTimeMillis() + 60000;
        // Arguments are id, a name, the notification text, its title, the trigger time and the
        // repeat flag; the text and title order is what the posted notification checks below.
        AlarmReceiver.onRegister(5, "daily", "Come back to Westeros", "Winter is here", at, false);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(at, alarm.triggerAtTime);
        assertEquals(1, dex().getInt("5", -1));
        assertEquals(at, dex().getLong("5triggerTime", 0));

        // The alarm's PendingIntent targets AlarmReceiver; passing its saved intent to onReceive
        // stands for the alarm going off.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        new AlarmReceiver().onReceive(app, fired);

        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(5);
        assertEquals("Winter is here", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back to Westeros", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("gotNotification", posted.getChannelId());
        assertEquals(0x7f050001, posted.getSmallIcon().getResId());
        // Once fired, a one-shot entry is marked -1, which is why the boot below schedules nothing
        // for it.
        assertEquals(-1, dex().getInt("5", 0));

        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void bootRegistersSavedEntriesAndMovesPastRepeatingOnesToTheNextDay() {
        long now = System.currentTimeMillis();
        // Three days back plus one hour; entry 4 is a one-shot due in 5 s and entry 6 is disabled,
        // so boot should schedule two alarms.
        long old = now - 3 * DAY + 3600000;
        dex().edit().putInt("3", 1).putString("3title", "t").putString("3content", "c")
                .putLong("3triggerTime", old).putBoolean("3repeat", true)
                .putInt("4", 1).putLong("4triggerTime", now + 5000).putBoolean("4repeat", false)
                .putInt("6", -1).putLong("6triggerTime", now + 9000).commit();

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The boot broadcast must resolve to AlarmReceiver through the manifest for the restore to
        // run at boot at all.
        assertEquals(AlarmReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
        new AlarmReceiver().onReceive(app, boot);

        assertEquals(2, alarms().getScheduledAlarms().size());
        long moved = dex().getLong("3triggerTime", 0);
        // A past repeating entry moves to the same UTC time of day tomorrow: with now at 10:00,
        // old%DAY is 11:00, so moved is 11:00 the next day, even though 11:00 today was still
        // ahead.
        assertEquals(now - now % DAY + old % DAY + DAY, moved);
        assertTrue(moved > now);
        // getNextScheduledAlarm removes what it returns, so these two calls read the earlier
        // alarm, entry 4, and then entry 3's.
        assertEquals(now + 5000, alarms().getNextScheduledAlarm().triggerAtTime);
        assertEquals(moved, alarms().getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void repeatingEntryIsSetToFireEveryDay() {
        long at = System.currentTimeMillis() + 60000;
        AlarmReceiver.onRegister(7, "daily", "text", "title", at, true);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(at, alarm.triggerAtTime);
        // A repeating entry is scheduled with an interval of exactly one day.
        assertEquals(DAY, alarm.interval);
    }

    @Test
    public void unregisterCancelsAlarmAndNotificationAndDisablesEntry() {
        AlarmReceiver.onRegister(8, "n", "text", "title", System.currentTimeMillis() + 1000, true);
        // Posts notification 8 directly so the cancel done by onUnregister can be seen.
        new AlarmReceiver().sendSubscribeMsg(app, 8, "title", "text", 0x7f050001, 0);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        AlarmReceiver.onUnregister(8, app);

        assertNull(alarms().peekNextScheduledAlarm());
        assertNull(shadowOf(nm).getNotification(8));
        assertEquals(-1, dex().getInt("8", 0));
    }

    @Test
    public void autoStartPromptOpensSettingsOrStopsAskingForGood() {
        // The first two strings are the first dialog's title and message, the fifth and sixth
        // those of the follow-up dialog.
        AlarmReceiver.checkAutoStart("Auto start", "Allow it?", "Go", "No", "Stop asking", "Never again?", "Yes", "Later");
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Auto start", shadowOf(first).getTitle().toString());
        assertEquals("Allow it?", shadowOf(first).getMessage().toString());

        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(game).getNextStartedActivity();
        // With the test's default brand the positive button opens the general settings screen.
        assertEquals(Settings.ACTION_SETTINGS, started.getAction());

        AlarmReceiver.checkAutoStart("Auto start", "Allow it?", "Go", "No", "Stop asking", "Never again?", "Yes", "Later");
        // Declining leads to the second dialog; accepting that one is expected to stop the prompt
        // for good.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Stop asking", shadowOf(second).getTitle().toString());
        assertEquals("Never again?", shadowOf(second).getMessage().toString());
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Clearing the recorded dialogs makes a null below prove that this third call showed none.
        ShadowAlertDialog.reset();
        AlarmReceiver.checkAutoStart("Auto start", "Allow it?", "Go", "No", "Stop asking", "Never again?", "Yes", "Later");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void settingIntentNamesTheBrandsAutoStartScreen() {
        // Build.BRAND is changed by reflection and set back in finally, since it is static and
        // would leak into later tests.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        try {
            Intent intent = AlarmReceiver.getSettingIntent();
            assertEquals(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                    intent.getComponent());
            assertNull(intent.getAction());
            // The intent must carry FLAG_ACTIVITY_NEW_TASK and no action, naming the screen by
            // component alone.
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", "robolectric");
        }
    }

    @Test
    public void emptyActivityStartsTheGamesActivity() {
        // EmptyActivity is expected to launch the game's activity and stay unfinished.
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        Intent started = shadowOf(empty).getNextStartedActivity();
        assertEquals(SuperSDKLibActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(empty.isFinishing());
    }
}
