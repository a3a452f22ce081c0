/*
 * Opens a web game center on top of the game and checks the calls its page makes into WebActivity.
 * Each test starts a fresh app through StartApp, sends the game event that starts the center with
 * PAGE, pauses the game as a covering activity would, and builds the WebActivity that was started.
 * Answers to the page show up as the WebView's last loaded URL: a javascript: call that only runs
 * if the page defines that function. The last two tests close the center and resume the game to
 * check that control and ads go back to it.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.StartApp.adButton;
import static org.cocos2dx.javascript.StartApp.launch;
import static org.cocos2dx.javascript.StartApp.scripts;
import static org.cocos2dx.javascript.StartApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.brivonex.gamebridge.LLWBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The game center opened by the game, with the page's calls into WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
    private static final String PAGE = "https://example.com/center/index.html";
    private ActivityController<AppActivity> game;
    private WebActivity center;

    @Before
    public void openTheGameCenter() throws ReflectiveOperationException {
        // Clears the singletons and the FileProvider cache left by an earlier test in the same
        // class loader, so the launch starts as a new process would.
        StartApp.newProcess();
        game = launch(false);
        LLWBridge.gameEvent(68, PAGE);
        game.pause();
        // The event only asked Android to start an activity; start() resolves that intent and
        // takes the activity through resume, and the cast fails the test if it is not a
        // WebActivity.
        center = (WebActivity) start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
    }

    private String page() {
        // Calls into the page are loaded as javascript: URLs, so the last loaded URL is the latest
        // answer.
        return shadowOf((WebView) center.findViewById(org.cocos2d.demo.R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void thePageLoadsWithTheAndroidInterface() {
        assertEquals(PAGE, page());
        assertSame(center, shadowOf((WebView) center.findViewById(org.cocos2d.demo.R.id.webview)).getJavascriptInterface("android"));
    }

    @Test
    public void gameLoginAnswersFromTheSavedLoginInfo() {
        center.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("responseInfo", "{\"openid\":\"o1\",\"nickname\":\"Ann\","
                + "\"headimgurl\":\"https://example.com/a.png\",\"gameId\":\"33079\",\"version\":\"301001\",\"channelId\":\"ks.gdz\"}").commit();
        center.gameLogin("7");
        // The saved login holds gameId and version as strings, but the answer gives them as the
        // numbers 33079 and 301001. It escapes the slashes of headimgurl, adds empty imei, oaid
        // and idfa, and sets loginid to the argument "7".
        assertEquals("javascript:if(window.loginRet) {window.loginRet({\"imei\":\"\",\"oaid\":\"\",\"idfa\":\"\",\"openid\":\"o1\","
                + "\"nickname\":\"Ann\",\"headimgurl\":\"https:\\/\\/example.com\\/a.png\",\"gameId\":33079,\"version\":301001,"
                + "\"channelId\":\"ks.gdz\",\"loginid\":\"7\"});}", page());
        assertTrue(center.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("bind", false));
    }

    @Test
    public void gameLoginWithoutLoginInfoAsksToLogIn() {
        center.gameLogin("7");
        assertEquals("请先登录微信", ShadowToast.getTextOfLatestToast());
        // Without saved login info the page is still answered, with an empty object.
        assertEquals("javascript:if(window.loginRet) {window.loginRet({});}", page());
        assertFalse(center.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("bind", false));
    }

    @Test
    public void showVideoAnswersThePageAfterTheAd() {
        center.showVideo("order-42");
        AdEventsTest.watch(5);
        adButton(center).performClick();
        // The placeholders' AdInfo reports an eCPM of "1500.50", yet the page receives 1500;
        // orderid echoes the argument given to showVideo.
        assertEquals("javascript:if(window.showVideoRet) {window.showVideoRet("
                + "{\"ecpm\":1500,\"orderid\":\"order-42\",\"adid\":\"8662671372454078\"});}", page());
    }

    @Test
    public void initGameAndCloseGameCallThePage() {
        center.initGame();
        assertEquals("javascript:if(window.initGame) {window.initGame();}", page());
        center.closeGame();
        assertEquals("javascript:if(window.closeGame) {window.closeGame();}", page());
    }

    @Test
    public void closingTheGameCenterHandsTheGameBack() {
        center.closeGameCenter();
        assertTrue(center.isFinishing());
        game.resume();
        assertEquals("onGameEvent(31,)", scripts().get(scripts().size() - 1));
        AdEventsTest.watch(1);
        // The next ad is asked for after the center has finished; adButton finds it only if its
        // placeholder covers the game's activity rather than the center's.
        LLWBridge.gameEvent(2, "");
        assertNotNull("the next video shows on the game", adButton(game.get()));
    }

    @Test
    public void leavingTheGameCenterWithBackShowsTheNextAdOnTheGame() {
        center.onBackPressed();
        assertTrue(center.isFinishing());
        game.resume();
        AdEventsTest.watch(1);
        LLWBridge.gameEvent(2, "");
        assertNotNull(adButton(game.get()));
    }
}
