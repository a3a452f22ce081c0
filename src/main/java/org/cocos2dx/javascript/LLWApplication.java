package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import com.brivonex.base.SDKMgr;
import com.brivonex.game.Config;

public class LLWApplication extends Application {

    /**
     * Loads llwconfig.json into LLWConfig and the modules' IDDefine. The ad SDK is started here
     * only once the user has accepted the agreement; on the first launch SplashActivity starts it
     * when the user agrees.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Config is read first: appOnCreate takes the module lists from LLWConfig.
        Config.getInstance().getConfigJson(this);
        // False when nothing is saved yet, so on the first launch the SDK waits for the dialog.
        if (getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE).getBoolean("userAgreementResult", false)) {
            SDKMgr.getInstance().appOnCreate(this);
        }
    }
}
