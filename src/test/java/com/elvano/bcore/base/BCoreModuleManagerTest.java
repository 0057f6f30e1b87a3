/*
 * Robolectric tests that drive the framework through BCoreModuleManager the way the game does. A
 * local RiskServer's address replaces the HTTP host through HttpUtils.HOST_PROPERTY. A listener
 * records each module callback as [module, function, result]. Each test waits for asynchronous
 * replies with Await, then checks the server's recorded reports, the JSON text handed to the
 * listener, and the activities started for a result on the game activity.
 */
package com.elvano.bcore.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.elvano.android.framework.HttpUtils;
import com.elvano.bcore.module.risk.RiskModule;
import com.elvano.bcore.module.tools.ToolsModule;
import com.elvano.fengkong.Await;
import com.elvano.fengkong.CaptchaDiaLogActivity;
import com.elvano.riskserver.RiskServer;
import com.obsatix.supersdklib.SuperSDKLibActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BCoreModuleManagerTest {
    /**
     * The manager is a process-wide singleton, so its registered modules and forbidden names carry
     * over from one test to the next.
     */
    private final BCoreModuleManager manager = BCoreModuleManager.getInstance();
    private final List<String[]> heard = new ArrayList<>();
    private final OnModuleListener listener = (module, function, result) -> heard.add(new String[]{module, function, result});
    private Application app;
    private Activity game;
    private RiskServer server;

    @Before
    public void setUp() throws Exception {
        // The framework's singletons outlive a test: start each one from a new game.
        ReflectionHelpers.<Set<String>>getField(manager, "mForbidModules").clear();
        // The init flag is reset so that toolsAnswerTheVersionCodeOnlyAfterInit sees ToolsModule
        // uninitialised even after an earlier test's init.
        ReflectionHelpers.setField(ToolsModule.getInstance(), "mInit", false);
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(SuperSDKLibActivity.class).setup().get();
        UnityPlayer.currentActivity = game;
        server = new RiskServer();
        // The host property is set before attachBaseContext and before any request, so every
        // module call in the test reaches this test's server.
        System.setProperty(HttpUtils.HOST_PROPERTY, server.baseUrl());
        // Attaching again in every test rereads the asset config, which also undoes the direct
        // RiskModule attach made by the risk-config test.
        manager.attachBaseContext(app, app);
    }

    @After
    public void tearDown() {
        // Clearing the property keeps later code from sending requests to a server that has
        // already stopped.
        server.stop();
        System.clearProperty(HttpUtils.HOST_PROPERTY);
    }

    /**
     * Alternating key and value arguments, for example params("riskLevel", 2, "countDown", 150)
     * gives {riskLevel=2, countDown=150}; an odd count throws.
     */
    private static Map<String, Object> params(Object... pairs) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put((String) pairs[i], pairs[i + 1]);
        }
        return params;
    }

    private String[] next() throws InterruptedException {
        // The size is taken before waiting, so the returned event is the first one that arrives
        // after the call and never an earlier one.
        int before = heard.size();
        Await.until(() -> heard.size() > before);
        return heard.get(before);
    }

    /**
     * Waits for the riskReport reply, so the server holds the report before the test goes on.
     */
    private void report(String account) throws InterruptedException {
        manager.invoke("risk", "riskReport", params("account", account, "token_ip", "127.0.0.1", "is_foreign", "0"));
        next();
    }

    private ShadowActivity.IntentForResult nextWindow() {
        // Each call consumes one queued start and returns null when none is queued, so an
        // assertNull proves that no window opened.
        return shadowOf(game).getNextStartedActivityForResult();
    }

    @Test
    public void riskReportSendsConfigChannelAndVersionAndHandsBackTheReply() throws Exception {
        manager.init(game, new HashMap<String, String>(), listener);
        manager.invoke("risk", "riskReport", params("account", "p1", "token_ip", "127.0.0.1", "is_foreign", "1"));

        String[] event = next();
        assertEquals("risk", event[0]);
        assertEquals("riskReport", event[1]);
        // The report reply carries code 0, while the riskCheck replies below use 1 for an answered
        // check and 0 for a failed request.
        assertEquals(0, new JSONObject(event[2]).getInt("code"));
        // The whole request body in order. appVersion 3 matches the versionCode that
        // toolsAnswerTheVersionCodeOnlyAfterInit expects, and opId is sent empty.
        assertEquals("{appid=risk-appid, appkey=risk-appkey, gameId=1001, account=p1, opId=, channelId=3, appVersion=3, "
                + "configId=2001, ip=127.0.0.1, isForeign=1}", server.reports().get(0).toString());
    }

    @Test
    public void riskCheckFallsBackToTheReportedAccountAndCodesEachOutcome() throws Exception {
        manager.init(game, new HashMap<String, String>(), listener);
        report("flagged");
        // Level 2 with an expiry 150000 ms ahead, which the server reports as a countdown of about
        // 150 seconds.
        server.flag("flagged", 2, System.currentTimeMillis() + 150000);

        // An empty userId makes the check use the last reported account, "flagged".
        // hideSDKRiskView "1" keeps the window closed even at level 2.
        manager.invoke("risk", "riskCheck", params("userId", "", "ip", "", "hideSDKRiskView", "1"));
        JSONObject rejected = new JSONObject(next()[2]);
        assertEquals(1, rejected.getInt("code"));
        assertEquals(2, rejected.getJSONObject("data").getInt("riskLevel"));
        // The check allows more than 140 instead of exactly 150, because some time passes between
        // flagging and checking.
        assertTrue(rejected.getJSONObject("data").getInt("countDown") > 140);
        assertNull(nextWindow());

        // Without hideSDKRiskView, an unflagged account still answers code 1, with risk level 0.
        manager.invoke("risk", "riskCheck", params("userId", "clean", "ip", "127.0.0.1"));
        JSONObject passed = new JSONObject(next()[2]);
        assertEquals(1, passed.getInt("code"));
        assertEquals(0, passed.getJSONObject("data").getInt("riskLevel"));

        // With the server stopped, the request fails and the listener gets code 0 with the fixed
        // failure message.
        server.stop();
        manager.invoke("risk", "riskCheck", params("userId", "clean", "ip", "127.0.0.1"));
        JSONObject failed = new JSONObject(next()[2]);
        assertEquals(0, failed.getInt("code"));
        assertEquals("风控请求失败", failed.getString("msg"));
    }

    @Test
    public void showRiskWindowOpensOnlyForLevelsTwoAndThree() {
        manager.init(game, new HashMap<String, String>(), listener);
        manager.invoke("risk", "showRiskWindow", params("riskLevel", 1, "countDown", 150));
        assertNull(nextWindow());

        manager.invoke("risk", "showRiskWindow", params("riskLevel", 2, "countDown", 150));
        ShadowActivity.IntentForResult window = nextWindow();
        // The window is started for a result with request code 9, which onActivityResult later
        // watches for.
        assertEquals(9, window.requestCode);
        assertEquals(CaptchaDiaLogActivity.class.getName(), window.intent.getComponent().getClassName());
        // The extra comes back as Long 150 because the window's remaining time is put as a long.
        assertEquals(150L, window.intent.getSerializableExtra("remainingTime"));
    }

    @Test
    public void windowClosedBeforeItsCountdownEndsOpensAgain() {
        manager.init(game, new HashMap<String, String>(), listener);
        manager.invoke("risk", "showRiskWindow", params("riskLevel", 2, "countDown", 150));
        nextWindow();

        // A cancelled result for request code 9 opens the window again with the same content type,
        // 2.
        manager.onActivityResult(9, Activity.RESULT_CANCELED, null);
        assertEquals(2, nextWindow().intent.getIntExtra("content_type", 0));

        // Any other result code, such as 10, or any other request code, such as 8, opens nothing.
        manager.onActivityResult(9, 10, null);
        manager.onActivityResult(8, Activity.RESULT_CANCELED, null);
        assertNull(nextWindow());
    }

    @Test
    public void riskConfigPicksTheRiskSdksEntryAndAnEmptyOneForbidsTheModule() throws Exception {
        // Of the two sdk_list entries, only the one with sdk_id "0190001" is used, as the reported
        // appid and appkey show.
        RiskModule.getInstance().attachBaseContext(app, app, "{\"sdk_list\":["
                + "{\"sdk_id\":\"0190001\",\"extr\":{\"appid\":\"mine\",\"appkey\":\"k1\"}},"
                + "{\"sdk_id\":\"0190002\",\"extr\":{\"appid\":\"other\",\"appkey\":\"k2\"}}]}");
        manager.init(game, new HashMap<String, String>(), listener);
        report("p2");
        assertEquals("mine", server.reports().get(0).get("appid"));
        assertEquals("k1", server.reports().get(0).get("appkey"));

        // An empty risk section makes invoke return null and open no window. The resulting forbid
        // would outlast this test, which is why setUp clears mForbidModules.
        RiskModule.getInstance().attachBaseContext(app, app, "");
        assertNull(manager.invoke("risk", "showRiskWindow", params("riskLevel", 2, "countDown", 150)));
        assertNull(nextWindow());
    }

    @Test
    public void toolsAnswerTheVersionCodeOnlyAfterInit() {
        // Before init the tools module answers null. After init it answers versionCode 3, and an
        // unknown module name still gives null.
        assertNull(manager.invoke("tools", "getVersionCode", null));
        manager.init(game, new HashMap<String, String>(), listener);
        assertEquals(3, manager.invoke("tools", "getVersionCode", null));
        assertNull(manager.invoke("nothing", "getVersionCode", null));
    }
}
