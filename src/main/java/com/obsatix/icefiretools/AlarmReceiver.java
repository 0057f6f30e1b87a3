/*
 * Schedules local notifications with AlarmManager, keeps a record of each in a SharedPreferences
 * file, and posts them when the alarm broadcast arrives. The public onRegister wraps its arguments
 * in a BleachNotification and hands it to the private onRegister. That method copies the fields
 * into intent extras, arms a one-shot or daily alarm keyed by the id, and saves the record.
 * onReceive either re-arms every enabled record after boot, or disables a one-shot record and
 * posts it through sendSubscribeMsg. onUnregister cancels the alarm and any shown notification and
 * disables the record. checkAutoStart asks the user to open an auto-start settings screen, and a
 * follow-up dialog can turn the prompt off.
 */
package com.obsatix.icefiretools;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.obsatix.supersdklib.SuperSDKLibActivity;

import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Name of the SharedPreferences file that holds both the notification records and the
     * don't-ask-again flag; for id 7 the keys are "7" (1 enabled, -1 disabled), "7name", "7title",
     * "7content", "7triggerTime" and "7repeat".
     */
    private static final String notification_Dex = "NotificationDex";
    private static final String queryDontRepeat_key = "queryDontRepeat";
    /**
     * Exclusive upper bound of the ids scanned by onLoadAllNotification, so a record with a
     * negative id or an id of 99999 or more is saved but never re-armed after boot.
     */
    static final int motificationCount = 99999; //通知数量上限
    /**
     * 86,400,000 ms; it fits in an int and is widened to long wherever it is added to a timestamp.
     */
    static final int repeatInterval = 3600 * 24 * 1000; //repeat=true时的循环间隔，一天

    /**
     * Static, so it is shared across receiver instances; it is set on the first sendSubscribeMsg
     * call, and the channel is created only at that moment.
     */
    static NotificationManager manager;

    /**
     * Used both to create the channel and to build notifications on Android O and later; both
     * places must use the same value or notifications would target a channel that was never
     * created.
     */
    public String channelId = "gotNotification";
    public String channelName = "gotChannelName";

    /**
     * Plain record of one scheduled notification, mirrored into alarm intent extras and into the
     * preferences file.
     */
    static class BleachNotification {
        public BleachNotification(int id, String name, String title, String content, long triggerMillis, boolean repeat) {
            this.id = id;
            this.name = name;
            this.title = title;
            this.content = content;
            this.triggerMillis = triggerMillis;
            this.repeat = repeat;
        }

        public int id;
        public String name;
        public String title;
        public String content;
        public long triggerMillis; // first trigger time
        public boolean repeat; // 每天触发的通知，需要repeat为true。repeat为false的通知，会在第一次触发之后删除

        //获取基于repeatTime的通知时间
        private long GetNextRepeatTime(long repeatTime) {
            long currentTime = System.currentTimeMillis();
            long targetTriggerTime = repeatTime;
            // The comparison is strict, so a time exactly equal to now is returned unchanged.
            for (; targetTriggerTime < currentTime; ) {

               targetTriggerTime += repeatInterval;

            } //找到大于当前时间的有效时间

           return targetTriggerTime;

        }
    }

    /**
     * Receives two kinds of broadcast: boot completion, and the alarm intents built by the private
     * onRegister, whose extras carry the notification's fields.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Log.d("Unity", "Bleach: onReceive......................" + action);

        //开机重注册
        if (action != null && action.equals("android.intent.action.BOOT_COMPLETED")) {

            // Passing needSave as false skips rewriting records that are unchanged; the private
            // onRegister still saves any daily record whose time it had to move forward.
            ArrayList<BleachNotification> allNotis = onLoadAllNotification(context);
            for (BleachNotification n : allNotis) {
                Log.d("Unity", "Bleach: BOOT_COMPLETED......................" + n.id);
                onRegister(n, false, context); // 注册通知，因为重启过了就不用再次保存了
            }
        } else {
            // The default is true, so an intent without a "repeat" extra is treated as daily and
            // its record is left enabled.
            boolean repeat = intent.getBooleanExtra("repeat", true);
            if (!repeat) { // 不是每天循环的通知，第一次触发之后要删除
                // -1 marks a missing id and skips the disable step, while the notify call below
                // falls back to 0 for the same missing extra.
                int idToRemove = intent.getIntExtra("id", -1);
                if (idToRemove != -1) {
                    onDisableNotification(context, idToRemove);
                }
            }
            // Finds the drawable named app_icon by name at runtime; getIdentifier returns 0 when
            // no such resource exists.
            int iconId = context.getResources().getIdentifier("app_icon", "drawable", context.getPackageName());
            // The notification is posted under the alarm's own id, so onUnregister can remove it
            // with the same id; its timestamp is the delivery time, not the scheduled time.
            sendSubscribeMsg(context, intent.getIntExtra("id", 0), intent.getStringExtra("title"), intent.getStringExtra("content"), iconId, System.currentTimeMillis());
            Log.d("Unity", "Bleach: notify succeed!");// 通知发送成功
        }
    }

    /**
     * Gets the shared NotificationManager lazily, builds a notification that opens
     * SuperSDKLibActivity when tapped, and posts it under id, so a later post with the same id
     * replaces the one still shown.
     */
    public void sendSubscribeMsg(Context context, int id, String title, String text, int icon, long timeMillis) {
        Log.d("Unity", String.format("id：%s，title：%s，text：%s，icon：%s，timeMillis：%s", id, title, text, icon, timeMillis));
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d("Unity", "sdk_int >= android.os.Build.VERSION_CODES.O create NotificationChannel");
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(notificationChannel);
            }
        }

        Intent activityIntent = new Intent(context, SuperSDKLibActivity.class);
        // The request code is the notification id, so each id gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT reuses an existing one for that id.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, activityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        Notification notification;
        // The two builders differ only in whether the channel id is passed, so any change to the
        // chained settings has to be made in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("Unity", "sdk_int >= android.os.Build.VERSION_CODES.O");
            notification = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setWhen(timeMillis)
                    .setSmallIcon(icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setTicker(title)
                    .setDefaults(Notification.DEFAULT_ALL)//向通知添加声音、闪灯和振动效果需要Manifest.permission.VIBRATE权限
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .build();
        } else {
            Log.d("Unity", "sdk_int < android.os.Build.VERSION_CODES.O");
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setWhen(timeMillis)
                    .setSmallIcon(icon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setTicker(title)
                    .setDefaults(Notification.DEFAULT_ALL)//向通知添加声音、闪灯和振动效果需要Manifest.permission.VIBRATE权限
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .build();
        }
        // Sets the same auto-cancel flag that setAutoCancel already applied, so tapping the
        // notification dismisses it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(id, notification);
    }


    /**
     * Entry point for Unity callers. The argument order is text before title and the constructor
     * call reorders them. timeFromNow is stored as triggerMillis and armed with RTC_WAKEUP, so it
     * is read as absolute epoch milliseconds. The record is always saved.
     */
    public static void onRegister(int identifier,
                                  String notifyName,
                                  String text,
                                  String title,
                                  long timeFromNow,
                                  boolean repeat) { //注册

        BleachNotification bNoti = new BleachNotification(identifier, notifyName, title, text, timeFromNow, repeat);
        AlarmReceiver.onRegister(bNoti, true, UnityPlayer.currentActivity.getApplicationContext());
    }

    /**
     * needSave chooses whether the record is written after the alarm is armed; the repeat branch
     * can force it to true.
     */
    private static void onRegister(BleachNotification bleachNotification, boolean needSave, Context context) {
        // An explicit intent back to this receiver; its extras are what onReceive reads when the
        // alarm fires.
        Intent in = new Intent(context, AlarmReceiver.class);
        in.putExtra("name", bleachNotification.name);
        in.putExtra("title", bleachNotification.title);
        in.putExtra("content", bleachNotification.content);
        in.putExtra("id", bleachNotification.id);
        in.putExtra("repeat", bleachNotification.repeat);
        // The request code is the id and FLAG_CANCEL_CURRENT drops any earlier PendingIntent for
        // it. Since PendingIntent matching ignores extras, registering an id again replaces its
        // alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, bleachNotification.id, in, PendingIntent.FLAG_CANCEL_CURRENT);

        long triggerTime = bleachNotification.triggerMillis;

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Daily records use a repeating alarm (inexact from KitKat on, so the system may defer
        // it); other records get a single alarm at the stored time.
        if (bleachNotification.repeat) {
            // 把时间设置为第一次循环时间
            if (triggerTime < System.currentTimeMillis()) {
                // A daily time already in the past keeps its UTC time of day and moves to
                // tomorrow. With a stored 10:00 UTC and now 15:00 UTC: midnight plus 10h plus 24h
                // gives 10:00 tomorrow. With now at 08:00 the result is also tomorrow, not later
                // today.
                long currentTime = System .currentTimeMillis() ;
                long todayMidnight = currentTime - currentTime%repeatInterval ; //取得当天0点(UTC)的时间戳
                triggerTime = todayMidnight + triggerTime%repeatInterval + repeatInterval;
                bleachNotification.triggerMillis = triggerTime;
                // Forces a save so the moved time is persisted, which also applies during boot
                // re-registration.
                needSave = true;
                Log.d("Unity", "reset tmpMillis...,"
                        + "id: " + bleachNotification.id
                        + "  name: " + bleachNotification.name
                        + "  title: " + bleachNotification.title
                        + "  content: " + bleachNotification.content
                        + "  triggerMillis: " + triggerTime
                        + "  currentTime:" + System.currentTimeMillis());

            }
            // 循环
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime, repeatInterval, pendingIntent);
            //SDK_INT >= 19 使用setInexactRepeating，每天重复，系统可推迟闹钟，缺陷是不能准时响铃

            else alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, repeatInterval, pendingIntent);
        } else {
            // 非循环
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }

        // 注册成功后持久化通知
        if (needSave) {
            // Saving happens only after the alarm call, so a record is written only once the alarm
            // has been set.
            onSaveNotification(bleachNotification, context);
        }

        Log.d("Unity", "Bleach: Start Alarm..."
                + ",id: " + bleachNotification.id
                + "  name: " + bleachNotification.name
                + "  title: " + bleachNotification.title
                + "  content: " + bleachNotification.content
                + "  triggerMillis: " + triggerTime
                + "  currentTime:" + System.currentTimeMillis()
                + "  repeat: " + bleachNotification.repeat);
    }

    /**
     * Cancels the scheduled alarm and any notification already shown for identifier, then marks
     * its record disabled so it is not re-armed after boot.
     */
    public static void onUnregister(int identifier, Context context) { //取消

        Intent in = new Intent(context, AlarmReceiver.class);
        // The intent carries no extras but matches the registered one, because PendingIntent and
        // AlarmManager.cancel compare intents without extras and the request code is the same id.
        PendingIntent pi = PendingIntent.getBroadcast(context, identifier, in, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(identifier);

        // 取消后移除这个通知
        onDisableNotification(context, identifier);


        Log.d("Unity", "Bleach: Cancel, id: " + identifier);
    }

    //标记一个通知(已经触发或已经删除)是废弃的，因为SharedPreferences是支持随机读写的，所以采用标记法更方便
    private static void onDisableNotification(Context context, int id) {
        // Only the id flag is overwritten with -1; the detail keys stay in the file, and
        // onLoadAllNotification skips the record because it checks the flag alone. Mode 0 is
        // MODE_PRIVATE.
        SharedPreferences.Editor editor = context.getSharedPreferences(notification_Dex, 0).edit();
        editor.putInt(String.valueOf(id), -1);
        editor.commit();
    }

    //持久化一个通知
    private static void onSaveNotification(BleachNotification noti, Context context) {
        // Writes the enabled flag and five detail keys prefixed with the decimal id; commit writes
        // synchronously before returning.
        SharedPreferences.Editor editor = context.getSharedPreferences(notification_Dex, 0).edit();
        String id = String.valueOf(noti.id);
        editor.putInt(id, 1);
        editor.putString(id + "name", noti.name);
        editor.putString(id + "title", noti.title);
        editor.putString(id + "content", noti.content);
        editor.putLong(id + "triggerTime", noti.triggerMillis);
        editor.putBoolean(id + "repeat", noti.repeat);
        editor.commit();
    }

    //加载所有通知(重注册)
    private static ArrayList<BleachNotification> onLoadAllNotification(Context context) {
        // Probes ids 0 to 99998 one at a time; when a detail key is missing, an empty string, 0 or
        // false is used in its place.
        ArrayList<BleachNotification> allNotis = new ArrayList<BleachNotification>();
        SharedPreferences sp = context.getSharedPreferences(notification_Dex, 0);
        for (int i = 0; i < motificationCount; i++) {
            String id = String.valueOf(i);
            // A missing flag reads as -1, the same as a disabled record, so ids that were never
            // saved are skipped.
            int flag = sp.getInt(id, -1);
            if (flag != -1) {
                BleachNotification n = new BleachNotification(i,
                        sp.getString(id + "name", ""),
                        sp.getString(id + "title", ""),
                        sp.getString(id + "content", ""),
                        sp.getLong(id + "triggerTime", 0),
                        sp.getBoolean(id + "repeat", false));
                allNotis.add(n);
            }
        }
        return allNotis;
    }

    //提示用户打开自启动
    public static void checkAutoStart(String alertTitleId, String alertContentId, String positiveButtonId, String negativeButtonId,
                                      String subsequentQueryTitleId, String subsequentQueryContentId, String subsequentPositiveButtonId, String subsequentNegativeButtonId)
    {
        // The parameters named ...Id are used directly as the dialog's title, message and button
        // text. Nothing is shown once the don't-ask-again flag is true.
        if(UnityPlayer.currentActivity
                .getSharedPreferences(notification_Dex , Context.MODE_PRIVATE)
                .getBoolean(queryDontRepeat_key, false)) return;//用户已选择不再提示
        AlertDialog.Builder builder;
        // From Lollipop on, the dialog uses the platform Material light alert theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            builder = new AlertDialog.Builder(UnityPlayer.currentActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else
        {
            builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
        }

        builder.setMessage(alertContentId);
        builder.setTitle(alertTitleId);

        // The positive button opens the settings screen chosen by getSettingIntent.
        builder.setPositiveButton(positiveButtonId , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = getSettingIntent();
                UnityPlayer.currentActivity.startActivity(intent);
            }
        });

        // The negative button opens the follow-up dialog; the arguments are passed content first,
        // matching queryDontRepeat's parameter order.
        builder.setNegativeButton(negativeButtonId , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                queryDontRepeat(subsequentQueryContentId,
                        subsequentQueryTitleId,
                        subsequentPositiveButtonId,
                        subsequentNegativeButtonId);

            }
        });
        builder.create().show();
    }

    /**
     * Only the positive button sets the flag; the negative button just closes, so checkAutoStart
     * shows its prompt again on the next call.
     */
    private static void queryDontRepeat(String subsequentQueryContentId,String  subsequentQueryTitleId,String  subsequentPositiveButtonId,String  subsequentNegativeButtonId)
    {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            builder = new AlertDialog.Builder(UnityPlayer.currentActivity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else
        {
            builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
        }

        builder.setMessage(subsequentQueryContentId);
        builder.setTitle(subsequentQueryTitleId);

        builder.setPositiveButton(subsequentPositiveButtonId , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The flag shares the preferences file with the notification records, but its key
                // is not a decimal id, so onLoadAllNotification never reads it.
                SharedPreferences.Editor editor = UnityPlayer.currentActivity.getSharedPreferences(notification_Dex, Context.MODE_PRIVATE).edit();
                editor.putBoolean(queryDontRepeat_key, true);
                editor.commit();

            }
        });
        builder.setNegativeButton(subsequentNegativeButtonId , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();
    }

    /**
     * Maps the lowercased device brand to one of eight vendor auto-start screens; any other brand
     * falls back to the general system Settings screen.
     */
    public static Intent getSettingIntent()
    {
        ComponentName componentName = null;
        switch (Build.BRAND.toLowerCase())
        {
            case "samsung":
                //三星 手机自启动
                componentName = new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                break;
            case "huawei":
                //华为 手机自启动和关联启动
                componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                break;
            case "xiaomi":
                //小米 手机自启动
                componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case "vivo":
                //VIVO 手机自启动
                componentName = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                break;
            case "oppo":
                //oppo 手机自启动
                componentName = new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
                break;
            case "360":
                //360 手机自启动
                componentName = new ComponentName("com.yulong.android.coolsafe", "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity");
                break;
            case "meizu":
                //魅族 手机自启动
                componentName = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
                break;
            case "oneplus":
                //一加 手机自启动
                componentName = new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
                break;
            default:
                break;
        }
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (componentName != null)
            intent.setComponent(componentName);
        else
            intent.setAction(Settings.ACTION_SETTINGS);
        return intent;
    }
}
