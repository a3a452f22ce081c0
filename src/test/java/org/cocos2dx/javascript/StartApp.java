package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.brivonex.gamebridge.LLWBridge;
import com.brivonex.gamebridge.LLWGameEvent;
import com.windmill.sdk.WindMillAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import tobid.R;

/**
 * Starts the app under Robolectric (its host here) as Android does on a first launch: the
 * launcher activity, the agreement accepted, the storage permission answered, the splash ad
 * closed; it prints each screen it reaches and fails if AppActivity is not reached.
 * The other tests start the app the same way, through launch().
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void firstLaunchReachesTheGame() throws ReflectiveOperationException {
        // The singletons are reset first, or the ad SDK and the bridge would keep state from an
        // earlier test.
        newProcess();
        ActivityController<AppActivity> game = launch(true);
        assertTrue("the agreement was saved", game.get().getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE)
                .getBoolean("userAgreementResult", false));
        // The splash ad reports each step to the log under the tag "tavi".
        List<String> splash = ShadowLog.getLogsForTag("tavi").stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue("the splash ad showed", splash.stream().anyMatch(msg -> msg.contains("onSplashAdSuccessPresent")));
        assertTrue("and closed", splash.stream().anyMatch(msg -> msg.contains("onSplashClosed")));
    }

    /** From the launcher to the game's activity, printing each screen; answers the agreement. */
    static ActivityController<AppActivity> launch(boolean print) {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent resolves to the launcher activity, which is built and resumed.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        say(print, "launcher: " + splash.getClass().getName());
        // Only a dialog that is still showing is the agreement. With none, the permission step is
        // skipped as well.
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            say(print, "dialog: user agreement, answered with " + agreement.getButton(DialogInterface.BUTTON_POSITIVE).getText());
            agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The main looper is run so that the work posted by the click runs before the
            // permission request is read.
            idle();
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            say(print, "permission asked: " + String.join(",", request.requestedPermissions) + ", granted");
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Ad loads are posted to the main thread, so they run only here.
        idle();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        say(print, "splash ad shown: " + (container.getChildCount() > 0));
        // Moves the paused main looper's clock on 5 seconds so that the splash's delayed steps
        // run. The splash has to finish within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("the splash finished", splash.isFinishing());
        @SuppressWarnings("unchecked")
        ActivityController<AppActivity> game = (ActivityController<AppActivity>) start(next);
        say(print, "main activity: " + game.get().getClass().getName());
        // The cast above is unchecked, so this check is the one that fails if another activity was
        // started.
        assertEquals(AppActivity.class, game.get().getClass());
        return game;
    }

    /** Builds the activity that Android resolves for this intent, through create and resume. */
    static ActivityController<? extends Activity> start(Intent intent) {
        // The intent is resolved as Android would do it, so the activity built is the one that the
        // manifest names.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> activity = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, and makes it visible.
            return Robolectric.buildActivity(activity, intent).setup();
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * Robolectric keeps one class loader for many tests; a launch there starts a new process, so
     * the singletons that would not outlive it start again.
     */
    static void newProcess() throws ReflectiveOperationException {
        // With these static fields set to null, the next getter builds a new instance. For
        // WindMillAd this means it is not started until startWithAppId is called again.
        for (Field field : new Field[]{LLWGameEvent.class.getDeclaredField("_instance"),
                WindMillAd.class.getDeclaredField("sharedAds")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        LLWBridge.updateCoin = false;
        // FileProvider keeps the roots it read, and Robolectric moves the app's folders each test
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The button on the ad placeholder that covers the activity, or null when none does. */
    static Button adButton(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of the content view is the one on top. getChildAt gives null when the
        // content view is empty, and then so does this method.
        View top = content.getChildAt(content.getChildCount() - 1);
        // Index 1 is the button, added after the text in WMStandIn.placeholder.
        return top instanceof FrameLayout && ((FrameLayout) top).getChildAt(1) instanceof Button
                ? (Button) ((FrameLayout) top).getChildAt(1) : null;
    }

    static void idle() {
        // Runs only what is due now; posts delayed past the current clock stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached the engine's evalString, in order. */
    static List<String> scripts() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    private static void say(boolean print, String line) {
        if (print) {
            System.out.println("[start] " + line);
        }
    }
}
