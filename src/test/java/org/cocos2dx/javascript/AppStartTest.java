/*
 * Robolectric tests of the app from launch to running game: the agreement dialog on the splash, a
 * later launch with the agreement stored, the values llwconfig.json puts into LLWConfig and
 * IDDefine, which lifecycle and network changes reach the game's scripts, and how LLWBridge and
 * LLWReflection handle events and modules this build does not bundle. Each test begins from
 * StartApp.newProcess.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.StartApp.idle;
import static org.cocos2dx.javascript.StartApp.launch;
import static org.cocos2dx.javascript.StartApp.scripts;
import static org.cocos2dx.javascript.StartApp.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brivonex.config.LLWConfig;
import com.brivonex.gamebridge.LLWBridge;
import com.brivonex.tobid.IDDefine;
import com.brivonex.utils.LLWReflection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import tobid.R;

/** The launch, the splash, the configuration, the main activity and the bridge. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Robolectric's application, shared with the activities the tests start, so preferences and
     * broadcasts set through it reach the app.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        StartApp.newProcess();
    }

    private Activity launcher() {
        // Starts the activity the manifest marks as launcher, as tapping the icon would.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
    }

    @Test
    public void disagreeingStoresNothingAndLeaves() {
        Activity splash = launcher();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted before the checks below.
        idle();
        assertFalse(app.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE).contains("userAgreementResult"));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void aLaterLaunchSkipsTheDialogAndTheAppStartsTheAdSdk() {
        // Stored the way alertUserAgreement stores an accepted agreement, so the next
        // LLWApplication.onCreate starts the ad SDK.
        app.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE).edit().putBoolean("userAgreementResult", true).commit();
        app.onCreate(); // the new process of a later launch
        Activity splash = launcher();
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        // One child in splash_container means idle let the splash ad load and attach.
        assertEquals("the splash ad loaded", 1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        // Back and Home do nothing on the splash
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aSplashThatFailsToLoadOpensTheGame() {
        // An empty splash id makes the splash fail to load, and the launch still ends on
        // AppActivity.
        IDDefine.setSPALASHID("");
        assertEquals(AppActivity.class, launch(false).get().getClass());
    }

    @Test
    public void theConfigurationComesFromLlwconfigJson() {
        // tobid is the only ad module and every other module list is empty, so SDKMgr's fan-out
        // reaches this one module.
        assertArrayEquals(new String[]{"tobid"}, LLWConfig.Ads);
        assertEquals(0, LLWConfig.Analytics.length + LLWConfig.Accounts.length + LLWConfig.Markets.length + LLWConfig.Others.length);
        assertEquals("ks.gdz", LLWConfig.CHANNELID);
        assertEquals(33079, LLWConfig.GAMEID);
        assertEquals("splash", IDDefine.SPALASHID);
        assertEquals("native", IDDefine.NativeID);
        assertEquals("45278", IDDefine.ADAPPID);
    }

    @Test
    public void pauseResumeAndTheNetworkReachTheGameOnlyAfterDoGetIdfa() {
        ActivityController<AppActivity> game = launch(false);
        game.pause().resume();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        assertTrue(scripts().isEmpty());

        // Event 11 puts its own reply at scripts index 0, which is why the checks below start at
        // 1.
        LLWBridge.gameEvent(11, "");
        game.pause();
        game.resume();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        setNetwork(-1);
        // Pause gives 19 and resume 20, then the three network changes give 2 for wifi, 1 for
        // mobile and 0 for none, as AppActivity's receiver maps them.
        assertEquals("onGameEvent(19,)", scripts().get(1));
        assertEquals("onGameEvent(20,)", scripts().get(2));
        assertEquals("onGameEvent(4,2)", scripts().get(3));
        assertEquals("onGameEvent(4,1)", scripts().get(4));
        assertEquals("onGameEvent(4,0)", scripts().get(5));
    }

    private void setNetwork(int type) {
        // A negative type means no network: a null active NetworkInfo, which the receiver reports
        // as "0".
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        // Sent through the application so the receiver AppActivity registered runs once idle
        // delivers it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void theBridgeDropsUnmappedIdsAndModulesThatAreNotBundled() {
        launch(false);
        // Event 9 and each listed id must neither reach the scripts nor log a message starting
        // with "gameevent error" under the ricardo tag.
        LLWBridge.gameEvent(9, "{}");
        // pay, login, share, reports, bind, permission, dialog, events, aliyun, welnoro, ttgame, mtresumer
        for (int id : new int[]{7, 8, 18, 23, 24, 25, 41, 48, 54, 55, 58, 59, 62, 63, 64, 66, 67, 70}) {
            LLWBridge.gameEvent(id, "{}");
        }
        idle();
        assertTrue(scripts().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("ricardo").stream().noneMatch(log -> log.msg.startsWith("gameevent error")));
    }

    @Test
    public void aPermissionResultReachesTheModules() {
        // LLWReflection logs "invoke tobid.onRequestPermissionsResult" only when that reflective
        // call fails, so the absence of that log shows the result reached tobid's ThirdSDK.
        launch(false).get().onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowLog.getLogsForTag("ricardo").stream()
                .noneMatch(log -> log.msg.startsWith("invoke tobid.onRequestPermissionsResult")));
    }

    @Test
    public void reflectionReachesABundledModuleAndSkipsOthers() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // tobid answers Back with false, so AppActivity falls back to the default key handling.
        assertEquals(false, LLWReflection.invoke("tobid", "onKeyDown",
                new Class[]{int.class, KeyEvent.class}, new Object[]{KeyEvent.KEYCODE_BACK, back}));
        // A module without a ThirdSDK class and a method the bundled one lacks both end in
        // LLWReflection's catch and give null.
        assertNull(LLWReflection.invoke("wechat", "doLogin"));
        assertNull(LLWReflection.invoke("tobid", "noSuchMethod"));
    }
}
