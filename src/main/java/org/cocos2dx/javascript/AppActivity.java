/*
 * Runs the Cocos game screen and ties it to the bundled modules. onCreate binds LLWBridge to this
 * activity, lays four empty containers over the game view for the banner and native ad slots, then
 * starts the modules through SDKMgr. Every later lifecycle step, activity result, new intent,
 * permission result and key press is passed on to SDKMgr, and a connectivity receiver reports the
 * network state to the game. A return from the game center binds the modules to this activity
 * again.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivonex.base.SDKMgr;
import com.brivonex.define.LLWEventDefine;
import com.brivonex.gamebridge.LLWBridge;
import com.brivonex.gamebridge.LLWGameEvent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: gives the bridge and the ad containers to the game events, and forwards
 * the lifecycle to the modules through SDKMgr.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Registered in onCreate and unregistered in onDestroy, so it reports only while this activity
     * exists.
     */
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state is read fresh on each broadcast rather than from the intent; a null result
            // or an unconnected network gives "0", and any connected type other than wifi gives
            // "1".
            NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // 0: no network, 1: mobile, 2: wifi
            String state = info == null || !info.isConnected() ? "0"
                    : info.getType() == ConnectivityManager.TYPE_WIFI ? "2" : "1";
            LLWGameEvent.getInstance().onNetChanged(state);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LLWBridge.init(this);

        // A container for each ad slot, laid over the game view
        LLWGameEvent.getInstance().initBanner(addContainer(Gravity.BOTTOM));
        LLWGameEvent.getInstance().initBanner2(addContainer(Gravity.TOP));
        // Both native slots get their own container, centred one on top of the other.
        LLWGameEvent.getInstance().initNative(addContainer(Gravity.CENTER));
        LLWGameEvent.getInstance().initNative2(addContainer(Gravity.CENTER));

        // onCreate is forwarded before init, the same order onResume uses after the game center
        // closes.
        SDKMgr.getInstance().onCreate(this);
        SDKMgr.getInstance().init(this);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private ViewGroup addContainer(int gravity) {
        FrameLayout container = new FrameLayout(this);
        // addContentView stacks the container above the game's own view; full width with
        // WRAP_CONTENT height keeps it an empty strip at its gravity until an ad fills it.
        addContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return container;
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKMgr.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The game center took the bridge; it is this activity's again
        LLWBridge.init(this);
        // Cleared before the re-init so a later resume does not repeat it.
        if (LLWBridge.updateCoin) {
            // Back from the game center: the modules show their ads on this activity again
            LLWBridge.updateCoin = false;
            SDKMgr.getInstance().onCreate(this);
            SDKMgr.getInstance().init(this);
            // The game hears the close only after the modules are bound to this activity again.
            LLWBridge.onGameEvent(LLWEventDefine.ONCLOSEGAMECENTER, "");
        }
        SDKMgr.getInstance().onResume(this);
        LLWGameEvent.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKMgr.getInstance().onPause(this);
        LLWGameEvent.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no network change reaches the game while the modules tear down.
        unregisterReceiver(netReceiver);
        SDKMgr.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKMgr.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKMgr.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKMgr.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A module that returns true consumes the key, which stops the default handling such as
        // Back closing the activity.
        if (SDKMgr.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
