/*
 * Shows the web page named by the launching intent's "url" extra in a WebView and exposes this
 * activity to that page's script under the name "android". From there the page can ask for stored
 * login data, start a rewarded video, or trigger game start and close. Each reply goes back by
 * loading a "javascript:" URL that calls a window function only when the page defines it. Login
 * data and the "bind" flag live in the "userInfo" preferences. SDKMgr is set up before the page
 * loads and is told of each resume and pause.
 */
package org.cocos2dx.javascript;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivonex.base.SDKMgr;
import com.brivonex.commonlib.LLWApi;
import com.brivonex.define.LLWEventDefine;
import com.brivonex.gamebridge.LLWBridge;
import com.brivonex.identity.ThirdSDK;
import com.brivonex.utils.LogUtil;

import org.cocos2d.demo.R;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends AppCompatActivity {
    /**
     * Assigned in initInfo; the bridge callbacks use it, so they work only after onCreate has run.
     */
    WebView webView;
    SharedPreferences sharedOnLineInfo;

    SharedPreferences sharedCheckInfo;

    String responseInfo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web);

        // SDKMgr gets onCreate, then init, and LLWBridge is initialised before the bind check
        // below, because that check sends its event through the bridge.
        SDKMgr.getInstance().onCreate(this);

        SDKMgr.getInstance().init(this);
        LLWBridge.init(this);

        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        // 获取SharedPreferences里的值
        boolean isLogin = preferences.getBoolean("bind", false); // 默认值为false

        // "bind" stays false until a gameLogin call finds stored login data, so until then every
        // creation raises the bind event.
        if (!isLogin) {
            LLWBridge.gameEvent(LLWEventDefine.DOBINDWECHAT, "");
        }

        initInfo();
    }

    private void initInfo() {
        webView = findViewById(R.id.webview);


        final String url = this.getIntent().getStringExtra("url");
        webView.loadUrl(url);

        // Lets the page call the @JavascriptInterface methods below, for example
        // android.gameLogin(id).
        webView.addJavascriptInterface(this, "android");

        WebSettings ws = webView.getSettings();
      /*WebSettings.setJavaScriptEnabled 这个方法是用来设置是否允许webview使用jscript 脚本的，

默认值为false，设置 true 允许使用script 脚本。*/
        ws.setJavaScriptEnabled(true);
        //html提供的 Web Storage：z让本地存储的值能够在下一次打开页面重新解析。
        ws.setDomStorageEnabled(true);
        ws.setAllowFileAccess(true);

    }

    /**
     * Builds the ad result as a JSON literal for the page, e.g. ecpm 12, orderid "A1", adid "x"
     * gives window.showVideoRet({"ecpm":12,"orderid":"A1","adid":"x"}); putOpt skips a null value,
     * so a null orderid or adid leaves that key out.
     */
    private void callJS(final int ecpm, final String orderid, final String adid) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject obj = new JSONObject();
                try{
                    obj.putOpt("ecpm",ecpm);
                    obj.putOpt("orderid",orderid);
                    obj.putOpt("adid",adid);
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                String callback = String.format("javascript:if(window.showVideoRet) {window.showVideoRet(%s);}", obj.toString());
                LogUtil.d("ricardo", "callback:" + callback);
                webView.loadUrl(callback);
            }
        });
    }

    /**
     * Replies through window.loginRet with fields copied from the stored "responseInfo" JSON,
     * tagged with the caller's callbackID as "loginid".
     */
    @JavascriptInterface
    public void gameLogin(final String callbackID){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject loginRet = new JSONObject();
                String responseInfo = getSharedPreferences("userInfo", MODE_PRIVATE).getString("responseInfo","");
                if (!responseInfo.isEmpty()) {
                    try {
                        JSONObject responseJson = new JSONObject(responseInfo);
                        // imei, oaid and idfa fall back to "" when missing, but getString on the
                        // later keys throws JSONException when a key is absent, and loginRet keeps
                        // only the fields added before that.
                        loginRet.putOpt("imei",responseJson.optString("imei",""));
                        loginRet.putOpt("oaid",responseJson.optString("oaid",""));
                        loginRet.putOpt("idfa",responseJson.optString("idfa",""));
                        loginRet.putOpt("openid",responseJson.getString("openid"));
                        loginRet.putOpt("nickname",responseJson.getString("nickname"));
                        loginRet.putOpt("headimgurl",responseJson.getString("headimgurl"));
                        // gameId and version are stored as strings and sent as numbers, e.g. "105"
                        // becomes 105.
                        loginRet.putOpt("gameId",Integer.parseInt(responseJson.getString("gameId")));
                        loginRet.putOpt("version",Integer.parseInt(responseJson.getString("version")));
                        loginRet.putOpt("channelId",responseJson.getString("channelId"));

                        loginRet.putOpt("loginid",callbackID);



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // "bind" is set whenever stored data exists, even if parsing above stopped
                    // partway.
                    SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
                    // 获取SharedPreferences的编辑器
                    SharedPreferences.Editor editor = preferences.edit();
                    // 添加键值对
                    editor.putBoolean("bind", true);
                    // 提交更改
                    editor.commit();
                } else {
                    // With no stored data the page still receives loginRet, as an empty object {}.
                    Toast.makeText(WebActivity.this,"请先登录微信",Toast.LENGTH_SHORT).show();
                }
                LogUtil.d("ricardo","run: "+loginRet.toString());
                String callback = String.format("javascript:if(window.loginRet) {window.loginRet(%s);}", loginRet);
                webView.loadUrl(callback);
            }
        });
    }

    /**
     * The ad SDK's onFinished runs the reply through callJS, which switches to the UI thread.
     */
    @JavascriptInterface
    public void showVideo(final String orderid){

        LogUtil.i("ricardo", "showvideo");
        SDKMgr.getInstance().showVideo(new LLWApi.LLWCallback() {
            @Override
            public void onFinished(int i, JSONObject jsonObject) {
                // The cast truncates, so 12.9 is sent as 12; a missing "ecpm" gives NaN from
                // optDouble, which casts to 0.
                double ecpm = jsonObject.optDouble("ecpm");
                String adid = jsonObject.optString("AdID");
                callJS((int)ecpm, orderid, adid); //通知客户端看广告完成了
            }

            @Override
            public void onError(String s) {

            }
        }, "");

    }

    /**
     * Hands the call back to the page's own window.initGame; closeGame below works the same way.
     */
    @JavascriptInterface
    public void initGame(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("ricardo","initGame:javascript:if(window.initGame) {window.initGame();}");
                webView.loadUrl("javascript:if(window.initGame) {window.initGame();}");
            }
        });
    }


    @JavascriptInterface
    public void closeGame(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("ricardo","closeGame:javascript:if(window.closeGame) {window.closeGame();}");
                webView.loadUrl("javascript:if(window.closeGame) {window.closeGame();}");
            }
        });
    }

    /**
     * finish() only schedules the close, so the updateCoin assignment after it still runs.
     */
    @JavascriptInterface
    public void closeGameCenter(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
                LLWBridge.updateCoin = true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points ThirdSDK at this activity each time it resumes, so it tracks whichever activity
        // resumed last.
        ThirdSDK.getInstance().setContext(this);

        SDKMgr.getInstance().onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();

        SDKMgr.getInstance().onPause(this);
    }
}
