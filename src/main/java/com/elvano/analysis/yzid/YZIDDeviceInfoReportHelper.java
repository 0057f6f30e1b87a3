/*
 * Throttles a device-info upload to at most one success per twelve hours. start compares the
 * stored report_time with the current time. When the interval has passed, it schedules a Handler
 * task two seconds later that builds a YZIDSyncResource and sends its JSON through
 * AnalysisSDK.reportEvent. report_time is written only after a report with a non-empty elvano_id,
 * so a skipped run leaves the next start free to try again.
 */
package com.elvano.analysis.yzid;

import android.content.Context;
import android.os.Handler;

import com.elvano.analysis.AnalysisLog;
import com.elvano.analysis.AnalysisSDK;

public class YZIDDeviceInfoReportHelper {
    public static YZIDDeviceInfoReportHelper instance;

    public static YZIDDeviceInfoReportHelper getInstance() {
        if (instance == null) {
            instance = new YZIDDeviceInfoReportHelper();
        }
        return instance;
    }

    public void start(final Context context) {

        // Defaults to 0 when nothing is stored, so the first call on a device always passes the
        // interval check.
        long reportTime = YZIDSharedPreferences.getLong(context, "report_time",0);
       //每12小时上报一次
        if (System.currentTimeMillis() - reportTime > 1000 * 60 * 60 * 12) {

            final YZIDSyncResource resource = new YZIDSyncResource();

            // new Handler() binds to the calling thread's Looper, so the runnable runs on that
            // thread after 2000 ms while start itself returns at once.
            new Handler()
            .postDelayed(new Runnable() {

                @Override
                public void run() {

                    resource.build(context);
                    AnalysisLog.e("Analysis", "runnable elvano_id:"
                            + resource.getElvano_id());
                    // build reads elvano_id with default "0", so a missing key still reports; only
                    // an empty or null stored id skips the upload and leaves report_time
                    // untouched.
                    if (resource.getElvano_id() != null
                            && !resource.getElvano_id().isEmpty()) {

                        String data = resource
                                .toJsonString();


                        AnalysisSDK.getInstance().reportEvent("deviceClient", "9527", data);

                        //保存本次上报时间
                        YZIDSharedPreferences.saveLong(context, "report_time", System.currentTimeMillis());
                    }
                }
            }, 2000);
        }
    }
}
