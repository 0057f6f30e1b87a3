/*
 * Robolectric tests of AdvertHandler, which loads the ad plugin named in its config and forwards
 * calls to it. The plugin class on the test classpath logs each call under the tag PluginImplAds.
 * pluginCalls reads those lines and clears the log, so each check sees only the calls made since
 * the previous one.
 */
package com.elvano.bcore.module.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.obsatix.supersdklib.SuperSDKLibActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdvertHandlerTest {
    private static final String SDK_LIST = "[{\"sdk_id\":\"ads-1\",\"key\":\"k\"}]";
    /**
     * JUnit builds a new test instance for each method, so every test gets a handler that has not
     * been attached or closed.
     */
    private final AdvertHandler handler = new AdvertHandler();
    private Application app;

    @Before
    public void setUp() {
        // Clearing first keeps plugin lines from earlier tests out of this test's checks.
        ShadowLog.clear();
        app = RuntimeEnvironment.getApplication();
    }

    /** The calls the ad plugin stand-in logged since the last look. */
    private static List<String> pluginCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PluginImplAds")) {
            calls.add(item.msg);
        }
        // Clearing here is what makes a bare pluginCalls() call discard the attach line before the
        // calls a test wants to check.
        ShadowLog.clear();
        return calls;
    }

    @Test
    public void attachLoadsThePluginAndHandsItTheSdkList() {
        // attachBaseContext reports true once the plugin is loaded, and the plugin receives only
        // the sdk_list array text, not the whole config object.
        assertTrue(handler.attachBaseContext(app, app, "{\"sdk_list\":" + SDK_LIST + "}"));
        assertEquals(Arrays.asList("attachBaseContext " + SDK_LIST), pluginCalls());
    }

    private void everyLifecycleCall(Activity game, Intent intent) {
        handler.appOnCreate(app);
        // With a null second argument, the plugin's init still gets the sdk_list text stored at
        // attach.
        handler.init(game, null);
        handler.onStart();
        handler.onResume();
        handler.onPause();
        handler.onStop();
        handler.onNewIntent(intent);
        handler.onActivityResult(1, 2, null);
    }

    @Test
    public void lifecycleReachesThePluginUntilTheHandlerIsClosed() {
        handler.attachBaseContext(app, app, "{\"sdk_list\":" + SDK_LIST + "}");
        Activity game = Robolectric.buildActivity(SuperSDKLibActivity.class).get();
        Intent intent = new Intent("open.ad");
        pluginCalls();

        everyLifecycleCall(game, intent);
        assertEquals(Arrays.asList("appOnCreate " + SDK_LIST, "init SuperSDKLibActivity " + SDK_LIST, "onStart", "onResume",
                "onPause", "onStop", "onNewIntent " + intent, "onActivityResult 1 2 null"), pluginCalls());

        // After open(false), none of the eight lifecycle calls reaches the plugin.
        handler.open(false);
        everyLifecycleCall(game, intent);
        assertEquals(0, pluginCalls().size());
    }

    @Test
    public void trackHandsOnTheEventIdAndEveryValueAsTextOnlyWithAnEventId() {
        handler.attachBaseContext(app, app, "{\"sdk_list\":" + SDK_LIST + "}");
        pluginCalls();

        Map<String, Object> event = new HashMap<>();
        event.put("level", 5);
        event.put("note", null);
        handler.track(event);
        // An event without event_id never reaches the plugin.
        assertEquals(0, pluginCalls().size());

        event.put("event_id", "level_up");
        handler.track(event);
        Map<String, String> expected = new HashMap<>();
        expected.put("event_id", "level_up");
        expected.put("level", "5");
        // A null value arrives as "" and the number 5 as "5". event_id is passed as the action and
        // also stays among the parameters.
        expected.put("note", "");
        assertEquals(Arrays.asList("track level_up " + expected), pluginCalls());
    }
}
