/*
 * Drives the SDK end to end the way the game would, printing what happens rather than asserting
 * it. A local RiskServer, reached through the HttpUtils host property, holds one flagged account.
 * The module manager and ad handler are attached and started, then each risk call goes through
 * manager.invoke and its JSON reply arrives on the shared listener, which appends it to heard. The
 * calls must run in this order: riskReport, then riskCheck, whose reply supplies the level and
 * countdown for showRiskWindow, whose result is then handed back through onActivityResult.
 */
package com.elvano.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elvano.android.framework.HttpUtils;
import com.elvano.bcore.base.BCoreModuleManager;
import com.elvano.bcore.base.OnModuleListener;
import com.elvano.bcore.module.ad.AdvertHandler;
import com.elvano.fengkong.Await;
import com.elvano.fengkong.CaptchaDiaLogActivity;
import com.elvano.riskserver.RiskServer;
import com.obsatix.supersdklib.SuperSDKLibActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The example that plays the game's part, and no more (README: mvn -B test -Dtest=PlayGame). It
 * starts the risk server stand-in with one flagged player, starts the module framework and the ad
 * handler as the game does, tracks one event, reports, checks, opens the risk window the check asks for, hands the window's result back,
 * and prints what the game's listener heard and what the server recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SuperSDKLibActivity game = Robolectric.buildActivity(SuperSDKLibActivity.class).setup().get();
        UnityPlayer.currentActivity = game;
        RiskServer server = new RiskServer();
        System.setProperty(HttpUtils.HOST_PROPERTY, server.baseUrl());
        // Level 2 until 150 s from now, so the check's countDown is the seconds still left, a
        // little under 150.
        server.flag("player-1", 2, System.currentTimeMillis() + 150000);

        List<String> heard = new ArrayList<>();
        BCoreModuleManager manager = BCoreModuleManager.getInstance();
        AdvertHandler ads = AdvertHandler.getInstance();
        manager.attachBaseContext(app, app);
        ads.attachBaseContext(app, app, "{\"sdk_list\":[{\"sdk_id\":\"ads\"}]}");
        ads.appOnCreate(app);
        OnModuleListener listener = (module, function, result) -> {
            System.out.println("listener: " + module + "." + function + " -> " + result);
            heard.add(result);
        };
        manager.init(game, new HashMap<String, String>(), listener);
        ads.init(game, listener);
        Map<String, Object> event = new HashMap<>();
        event.put("event_id", "game_start");
        event.put("level", 1);
        ads.track(event);
        // The ad plugin only logs its calls under this tag, so Robolectric's captured log shows
        // what track passed on.
        for (ShadowLog.LogItem call : ShadowLog.getLogsForTag("PluginImplAds")) {
            System.out.println("ad plugin: " + call.msg);
        }

        Map<String, Object> report = new HashMap<>();
        report.put("account", "player-1");
        report.put("token_ip", "127.0.0.1");
        report.put("is_foreign", "0");
        manager.invoke("risk", "riskReport", report);
        // Waits, idling the main looper where the HTTP reply's callback is posted, until the
        // report's reply is heard; heard.get(0) is therefore the report and heard.get(1) the
        // check.
        Await.until(() -> heard.size() == 1);

        Map<String, Object> check = new HashMap<>();
        check.put("hideSDKRiskView", "1");
        manager.invoke("risk", "riskCheck", check);
        Await.until(() -> heard.size() == 2);

        JSONObject decision = new JSONObject(heard.get(1)).getJSONObject("data");
        Map<String, Object> window = new HashMap<>();
        window.put("riskLevel", decision.getInt("riskLevel"));
        window.put("countDown", decision.getInt("countDown"));
        manager.invoke("risk", "showRiskWindow", window);

        // The risk window was started for result from the game's activity; building
        // CaptchaDiaLogActivity from that intent runs it with the extras showRiskWindow put there.
        ShadowActivity.IntentForResult opened = shadowOf(game).getNextStartedActivityForResult();
        CaptchaDiaLogActivity dialog = Robolectric.buildActivity(CaptchaDiaLogActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("risk window: " + Await.texts(dialog.getWindow().getDecorView()));
        // Advancing looper time one second past the countdown lets the window's timer end and
        // finish it with its result code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(decision.getInt("countDown") + 1));
        System.out.println("risk window closed with result " + shadowOf(dialog).getResultCode());
        // The same request code the window was started with goes back to the manager, with no data
        // intent.
        manager.onActivityResult(opened.requestCode, shadowOf(dialog).getResultCode(), null);

        System.out.println("risk server recorded: " + server.reports());
        server.stop();
    }
}
