/*
 * Tests CaptchaManager's risk check, report and risk window against a local RiskServer, plus the
 * window's title bar, selector drawable and language tables. Each test gets a fresh game activity
 * and server; requests go through HttpUtils, whose host property points them at the server, and
 * replies come back on the main looper, which check idles through Await.until until a callback
 * lands. Windows are started for result from the game activity, so openedWindow takes the next
 * such start and builds the activity from its intent to run it.
 */
package com.elvano.fengkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;

import com.elvano.android.framework.HttpUtils;
import com.elvano.fengkong.callback.OnCaptchaCallback;
import com.elvano.fengkong.callback.RiskControlCallBack;
import com.elvano.fengkong.model.ui.YiDunRiskControlLayout;
import com.elvano.fengkong.util.DrawableUtils;
import com.elvano.fengkong.util.LayoutConstant;
import com.elvano.fengkong.util.Tools;
import com.elvano.fengkong.view.TitleLayoutNew;
import com.elvano.riskserver.RiskServer;
import com.obsatix.supersdklib.SuperSDKLibActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CaptchaManagerTest {
    private Activity game;
    private RiskServer server;

    /** Records the one RiskControlCallBack call. */
    static class Decision implements RiskControlCallBack {
        /**
         * Null until the first callback, which is what check waits on; a later callback would
         * overwrite all three fields.
         */
        String outcome;
        int code;
        String msg;

        private void set(String outcome, int code, String msg) {
            this.outcome = outcome;
            this.code = code;
            this.msg = msg;
        }

        @Override public void onSuccess(int errorCode, String msg) { set("success", errorCode, msg); }
        @Override public void onReject(int errorCode, String msg) { set("reject", errorCode, msg); }
        @Override public void onRejectForever(int errorCode, String msg) { set("rejectForever", errorCode, msg); }
        @Override public void onFailed(int errorCode, String msg) { set("failed", errorCode, msg); }
    }

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(SuperSDKLibActivity.class).setup().get();
        // The key, app id and config id given here reappear as appkey, appid and configId in the
        // report the server records.
        CaptchaManager.getInstance().init(game, "the-key", "the-app", "cfg-7");
        server = new RiskServer();
        System.setProperty(HttpUtils.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so requests made by later test classes are not routed to this stopped server.
        System.clearProperty(HttpUtils.HOST_PROPERTY);
    }

    private CaptchaDiaLogActivity openedWindow() {
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // Request code 9 is the one the manager is expected to start the window with.
        assertEquals(9, started.requestCode);
        assertEquals(CaptchaDiaLogActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(CaptchaDiaLogActivity.class, started.intent).setup().get();
    }

    private Decision check(String account, String hide) throws InterruptedException {
        Decision decision = new Decision();
        // Arguments are account, game id, IP, language and the hide flag; only account and hide
        // change between tests.
        CaptchaManager.getInstance().riskCheck(account, "g1", "127.0.0.1", "en", hide, decision);
        Await.until(() -> decision.outcome != null);
        return decision;
    }

    @Test
    public void riskWindowCountsMinutesDownThenFinishesWithSuccessCode() {
        // Level 2 with 150 seconds left: 150 s is 2.5 minutes and the test expects the text to say
        // 3, so partial minutes round up.
        CaptchaManager.getInstance().showRiskWindow(2, 0L, 150, "en");
        CaptchaDiaLogActivity window = openedWindow();
        shadowOf(Looper.getMainLooper()).idle();

        String shown = Await.texts(window.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Risk Notification"));
        assertTrue(shown, shown.contains("please try again in 3 minutes."));

        // 151 s of looper time passes the end of the countdown, after which the window must be
        // finishing with result code 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(151));
        assertTrue(window.isFinishing());
        assertEquals(10, shadowOf(window).getResultCode());
    }

    @Test
    public void riskWindowShowsSecondsAsMinutesAndTryLaterWithoutCountdown() {
        // A countdown of -1 gives the plain try-later text and no timer: ten minutes later the
        // window is still open.
        CaptchaManager.getInstance().showRiskWindow(2, 0L, -1, "en");
        CaptchaDiaLogActivity window = openedWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("[Risk Notification, Please try later.]", Await.texts(window.getWindow().getDecorView()).toString());
        assertFalse(window.isFinishing());

        // Built directly, the layout gives the same minutes text as the window, without starting
        // an activity.
        YiDunRiskControlLayout layout = new YiDunRiskControlLayout(window, 0, Tools.getLanguageString("en"));
        layout.setRiskWarningType(2, 0L, 150, () -> { });
        assertTrue(layout.getContentTextView().getText().toString().contains("try again in 3 minutes."));
    }

    @Test
    public void riskWindowClosedBeforeItsCountdownEndsIsNotFinishedAgain() {
        CaptchaManager.getInstance().showRiskWindow(2, 0L, 150, "en");
        ActivityController<CaptchaDiaLogActivity> window = Robolectric.buildActivity(CaptchaDiaLogActivity.class,
                shadowOf(game).getNextStartedActivityForResult().intent).setup();
        // Closed and destroyed before the 150 s run out; the timer must then not set a result, so
        // the code stays RESULT_CANCELED.
        window.get().finish();
        window.destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(151));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(window.get()).getResultCode());
    }

    @Test
    public void titleBarShowsBackAndCloseOnlyWhenEnabled() {
        TitleLayoutNew title = new TitleLayoutNew(game);
        // Back and close start hidden; the test takes the title layout's third child as the close
        // control.
        assertEquals(View.GONE, title.mImageView.getVisibility());
        title.setEnableBack(true);
        title.setEnableClose(true);
        assertEquals(View.VISIBLE, title.mImageView.getVisibility());
        assertEquals(View.VISIBLE, title.getChildAt(2).getVisibility());
        assertNotNull(title.mImageView.getDrawable());
    }

    @Test
    public void selectorShowsTheDisabledColourOnlyOnDisabledViews() {
        // The third colour is -1 here; only the first and fourth are checked, for a selected
        // enabled view and for a view with no states, which counts as disabled.
        StateListDrawable selector = DrawableUtils.newSelector(0xff000001, 0xff000002, -1, 0xff000004);
        selector.setState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled});
        assertEquals(0xff000001, ((ColorDrawable) selector.getCurrent()).getColor());
        selector.setState(new int[]{});
        assertEquals(0xff000004, ((ColorDrawable) selector.getCurrent()).getColor());
    }

    @Test
    public void stopWindowShowsTheLanguagesStopTextAndStaysOpen() {
        // Level 3 is the stop case; language code ja picks the RiskStringjp texts, and the window
        // does not close on its own even after ten minutes.
        CaptchaManager.getInstance().showRiskWindow(3, 0L, 150, "ja");
        CaptchaDiaLogActivity window = openedWindow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));

        assertEquals("[" + LayoutConstant.RiskStringjp.risk_title_text + ", " + LayoutConstant.RiskStringjp.risk_stop_game + "]",
                Await.texts(window.getWindow().getDecorView()).toString());
        assertFalse(window.isFinishing());
    }

    @Test
    public void languageCodesFindTheirTextsAndOthersGetEnglish() {
        // Language codes ko and in map to the kr and id tables, while an unknown code or null
        // falls back to English.
        assertEquals(LayoutConstant.RiskStringkr.risk_title_text, Tools.getLanguageString("ko").get("risk_title_text"));
        assertEquals(LayoutConstant.RiskStringid.risk_stop_game, Tools.getLanguageString("in").get("risk_stop_game"));
        assertEquals(LayoutConstant.RiskStringen.risk_please_try_later, Tools.getLanguageString("xx").get("risk_please_try_later"));
        assertEquals(LayoutConstant.RiskStringen.risk_operation_abnormal, Tools.getLanguageString(null).get("risk_operation_abnormal"));
        // Each listed code must give a table of exactly five texts, and its minutes text must take
        // a number through String.format.
        for (String language : new String[]{"cn", "jp", "tr", "ru", "pl", "pt", "kr", "it", "id", "fr", "es", "de", "en", "zh", "vi", "th", "ar"}) {
            Map<String, String> texts = Tools.getLanguageString(language);
            assertEquals(language, 5, texts.size());
            assertTrue(language, String.format(texts.get("risk_please_try_again_in_minutes"), 7L).contains("7"));
        }
    }

    @Test
    public void unflaggedAccountPasses() throws Exception {
        // An account the server never flagged passes with code 0 and riskLevel 0, and no window is
        // started.
        Decision decision = check("clean", "0");
        assertEquals("success", decision.outcome);
        assertEquals(0, decision.code);
        assertEquals(0, new JSONObject(decision.msg).getInt("riskLevel"));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void accountFlaggedForAWhileIsRejectedAndShownTheWindow() throws Exception {
        server.flag("cheater", 2, System.currentTimeMillis() + 150000);
        Decision decision = check("cheater", "0");

        assertEquals("reject", decision.outcome);
        assertEquals(2, decision.code);
        long countDown = new JSONObject(decision.msg).getLong("countDown");
        // The flag was set 150 s ahead, so the seconds left are 150 less the time the test has
        // taken; the range allows under ten seconds of that.
        assertTrue("" + countDown, countDown > 140 && countDown <= 150);
        Intent window = openedWindow().getIntent();
        assertEquals(2, window.getIntExtra("content_type", 0));
        // The window's intent carries the level, the same countdown as a Long, and the language
        // passed to check.
        assertEquals(countDown, window.getSerializableExtra("remainingTime"));
        assertEquals("en", window.getStringExtra("lanaguage"));
    }

    @Test
    public void accountFlaggedForGoodIsRejectedForeverWithoutWindowWhenHidden() throws Exception {
        // Flagged with no end and hide set to 1: level 3 is rejected forever and no window is
        // started.
        server.flag("banned", 3, Long.MAX_VALUE);
        Decision decision = check("banned", "1");
        assertEquals("rejectForever", decision.outcome);
        assertEquals(3, new JSONObject(decision.msg).getInt("riskLevel"));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void checkWithoutServerFailsWithJsonMessage() throws Exception {
        // With the server stopped the connection fails, the request thread reports onFailure and
        // the check ends in failed with a JSON message.
        server.stop();
        Decision decision = check("anyone", "0");
        assertEquals("failed", decision.outcome);
        assertTrue(new JSONObject(decision.msg).has("msg"));
    }

    @Test
    public void reportSendsEveryFieldAndHandsBackTheReply() throws Exception {
        String[] reply = new String[1];
        // Arguments map to gameId, account, opId, channelId, appVersion, configId, ip and
        // isForeign, as the expected record shows; appid and appkey come from init.
        CaptchaManager.getInstance().report("g1", "player", "op9", "ch3", "5", "cfg-7", "127.0.0.1", "1", new OnCaptchaCallback() {
            @Override public void onSuccess(String json) { reply[0] = json; }
            @Override public void onFailed(String msg) { reply[0] = "failed " + msg; }
        });
        Await.until(() -> reply[0] != null);

        assertEquals(0, new JSONObject(reply[0]).getInt("code"));
        assertEquals("{appid=the-app, appkey=the-key, gameId=g1, account=player, opId=op9, channelId=ch3, appVersion=5, "
                + "configId=cfg-7, ip=127.0.0.1, isForeign=1}", server.reports().get(0).toString());
    }
}
