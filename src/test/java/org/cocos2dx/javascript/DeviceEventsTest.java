/*
 * Robolectric tests of the device and utility events the game's scripts send through
 * LLWBridge.gameEvent once AppActivity runs: device and game info, shared team info, clipboard,
 * vibration, links, opening other apps and a store page, and downloading and installing an APK.
 * install fakes packages through the shadow package manager, and started activities are read from
 * the shadow application, whose queue launchGame clears so each check sees only what an event
 * started.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.StartApp.idle;
import static org.cocos2dx.javascript.StartApp.launch;
import static org.cocos2dx.javascript.StartApp.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;

import com.brivonex.gamebridge.LLWBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The device and utility events, as the game's scripts call them on the running main activity. */
@RunWith(RobolectricTestRunner.class)
public class DeviceEventsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records the activities started from anywhere in the app.
     */
    private final ShadowApplication shadowApp = shadowOf(app);
    /**
     * Set by launchGame; the store-rating test reads activities started for a result from it.
     */
    private AppActivity game;

    @Before
    public void setUp() throws ReflectiveOperationException {
        StartApp.newProcess();
    }

    private void launchGame() {
        game = launch(false).get();
        // Drops what the launch itself started, so getNextStartedActivity returns only what an
        // event started.
        shadowApp.clearNextStartedActivities();
    }

    private void install(String pkg, long versionCode, boolean withLauncher) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // A settable version code lets the store-rating test place the version on either side of
        // its threshold.
        info.setLongVersionCode(versionCode);
        shadowOf(app.getPackageManager()).installPackage(info);
        // Only a package with a launcher activity can be opened by its launch intent; without one
        // it is merely installed.
        if (withLauncher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    @Test
    public void deviceInfoFallsBackToTheSavedUuidWhenTheDeviceGivesNoId() throws Exception {
        launchGame();
        // Sent twice to check the reply repeats; with no Android ID set, the saved UUID fills both
        // oaid and imei.
        LLWBridge.gameEvent(11, "");
        LLWBridge.gameEvent(11, "");
        String uuid = app.getSharedPreferences("commonlib", Context.MODE_PRIVATE).getString("uuid", "");
        // A random UUID's text form is 36 characters: 32 hex digits and 4 hyphens.
        assertEquals(36, uuid.length());
        // Strips the "onGameEvent(11," prefix and the closing parenthesis to leave the JSON
        // object.
        JSONObject info = new JSONObject(scripts().get(0).replaceAll("^onGameEvent\\(11,|\\)$", ""));
        assertEquals(uuid, info.getString("oaid"));
        assertEquals(uuid, info.getString("imei"));
        assertEquals(Build.VERSION.RELEASE, info.getString("os"));
        assertEquals(Build.MODEL, info.getString("phone"));
        assertEquals("the same UUID on the next call", scripts().get(0), scripts().get(1));
    }

    @Test
    public void deviceInfoUsesTheDevicesIdWhenItHasOneAndNamesHonorPhonesByBrand() throws Exception {
        // initOAID reads this Android ID, and the reply's imei field is expected to carry the same
        // value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ShadowBuild.setBrand("HONOR");
        launchGame();
        LLWBridge.gameEvent(11, "");
        JSONObject info = new JSONObject(scripts().get(0).replaceAll("^onGameEvent\\(11,|\\)$", ""));
        assertEquals("a1b2c3d4e5f60718", info.getString("oaid"));
        assertEquals("a1b2c3d4e5f60718", info.getString("imei"));
        // For the brand set above, the phone field joins brand and model with two spaces.
        assertEquals("HONOR  " + Build.MODEL, info.getString("phone"));
    }

    @Test
    public void gameInfoUserInfoAndTeamInfoReachTheGame() {
        launchGame();
        // Saved after launch under shareInfo; event 72 reads it, and the second 72 finds it
        // cleared.
        app.getSharedPreferences("shareInfo", Context.MODE_PRIVATE).edit().putString("teamId", "t1").putString("roomId", "r9").commit();
        LLWBridge.gameEvent(34, "");
        LLWBridge.gameEvent(29, "");
        LLWBridge.gameEvent(72, "");
        LLWBridge.gameEvent(72, "");
        // The game info reply has a newline before the closing parenthesis, so the expected text
        // keeps it.
        assertEquals("onGameEvent(18,{\"gameId\":33079,\"channelId\":\"ks.gdz\",\"version\":301001}\n)", scripts().get(0));
        assertEquals("onGameEvent(16,)", scripts().get(1));
        assertEquals("onGameEvent(33,{\"teamId\":\"t1\",\"roomId\":\"r9\"})", scripts().get(2));
        assertEquals("cleared after one read", "onGameEvent(33,{})", scripts().get(3));
    }

    @Test
    public void copyVibrateAndOpenALink() {
        launchGame();
        LLWBridge.gameEvent(40, "invite-code 8848");
        LLWBridge.gameEvent(14, "");
        // All three events run first and are checked after: the clipboard text, a 30 millisecond
        // vibration and a view intent for the url in the JSON.
        LLWBridge.gameEvent(43, "{\"url\":\"https://example.com/event\"}");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("invite-code 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(30, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        Intent link = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.com/event"), link.getData());
    }

    @Test
    public void douyinProfileOpensOnlyWhenDouyinIsInstalled() {
        launchGame();
        // Without the app installed, event 46 only shows a toast and starts nothing.
        LLWBridge.gameEvent(46, "");
        assertEquals("未安装此应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowApp.getNextStartedActivity());

        // Installed without a launcher activity: the profile opens through its URI, not the app's
        // launch intent.
        install("com.ss.android.ugc.aweme", 1, false);
        LLWBridge.gameEvent(46, "");
        assertEquals(Uri.parse("snssdk1128://user/profile/12345678901"), shadowApp.getNextStartedActivity().getData());
    }

    @Test
    public void storeRatingNeedsStoreVersion84000() {
        launchGame();
        // One below the needed store version, so no rating page starts.
        install("com.heytap.market", 83999, false);
        LLWBridge.gameEvent(71, "");
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        install("com.heytap.market", 84000, false);
        LLWBridge.gameEvent(71, "");
        // Started for a result on the game activity, aimed at the store package with this app's
        // package in the URI.
        Intent rating = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals("com.heytap.market", rating.getPackage());
        assertEquals(Uri.parse("oaps://mk/developer/comment?pkg=org.cocos2d.demo"), rating.getData());
    }

    @Test
    public void downloadOpensAnInstalledApp() {
        launchGame();
        // Installed and launchable, so event 60 opens the app instead of downloading it.
        install("com.example.other", 1, true);
        LLWBridge.gameEvent(60, "{\"title\":\"other.apk\",\"pkg\":\"com.example.other\",\"url\":\"https://example.com/other.apk\"}");
        assertEquals("com.example.other", shadowApp.getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void downloadInstallsACompleteApkThatIsAlreadyThereAndFetchesAPartialOneAgain() throws Exception {
        launchGame();
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "other.apk");
        // Half an archive on disk: the event must delete it and request the download again instead
        // of installing it.
        writeApk(apk, false);
        LLWBridge.gameEvent(60, "{\"title\":\"other.apk\",\"pkg\":\"com.example.other\",\"url\":\"https://example.com/other.apk\"}");
        assertNull("an interrupted download is not installed", shadowApp.getNextStartedActivity());
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
        assertFalse("and makes way for the new one", apk.exists());

        // A complete archive in the same place is installed without a new request.
        writeApk(apk, true);
        LLWBridge.gameEvent(60, "{\"title\":\"other.apk\",\"pkg\":\"com.example.other\",\"url\":\"https://example.com/other.apk\"}");
        assertInstallIntent(shadowApp.getNextStartedActivity());
    }

    /** An APK is a zip archive; an interrupted download stops before the archive's end. */
    private static void writeApk(File apk, boolean complete) throws IOException {
        // A ZIP ends with its central directory, so writing only the first half of these bytes
        // leaves an archive that cannot be opened.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[256]);
        }
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(bytes.toByteArray(), 0, complete ? bytes.size() : bytes.size() / 2);
        }
    }

    private void assertInstallIntent(Intent install) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets the APK through the app's FileProvider under the download path with
        // read permission granted, because newer Android refuses to share a plain file URI.
        assertEquals(Uri.parse("content://org.cocos2d.demo.fileprovider/download/other.apk"), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void downloadFetchesTheApkAndInstallsItWhenDone() {
        launchGame();
        LLWBridge.gameEvent(60, "{\"title\":\"other.apk\",\"pkg\":\"com.example.other\",\"url\":\"https://example.com/other.apk\"}");
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        // One DownloadManager request for the url from the JSON, and nothing installs before it
        // finishes.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(Uri.parse("https://example.com/other.apk"), shadowOf(request).getUri());
        assertNull("nothing to install yet", shadowApp.getNextStartedActivity());

        // Marks the recorded request successful, so the completion broadcast leads the app to
        // install the file.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertInstallIntent(shadowApp.getNextStartedActivity());

        // another app's download completes later
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        // The second completion starts nothing, so the installer opens once for this download.
        assertNull("the installer opens once", shadowApp.getNextStartedActivity());
    }

    @Test
    public void downloadRefusesANameThatLeavesTheDownloadsFolder() {
        launchGame();
        // A title with ".." would put the file outside the Downloads folder, so no request is made
        // and nothing starts.
        LLWBridge.gameEvent(60, "{\"title\":\"../other.apk\",\"pkg\":\"com.example.other\",\"url\":\"https://example.com/other.apk\"}");
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
        assertNull(shadowApp.getNextStartedActivity());
    }
}
