/*
 * Static two-way bridge between the Cocos2d-x JavaScript game and Java. gameEvent turns a numeric
 * id into a method name through LLWEventDefine and calls it by reflection on the LLWGameEvent
 * singleton. onGameEvent sends a call back into JavaScript on the GL thread. init must run first,
 * and it must receive a Cocos2dxActivity for onGameEvent to work.
 */
package com.brivonex.gamebridge;

import android.content.Context;

import com.brivonex.define.LLWEventDefine;
import com.brivonex.utils.LogUtil;

import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class LLWBridge {

    private static Context mContext;

    public static void gameEvent(int methodId){
        LLWBridge.gameEvent(methodId,"");
    }
    public static void gameEvent(int methodId,String params){
        String methodName = LLWEventDefine.getMethodName(methodId);
        // An id with no name is ignored silently.
        if(methodName!=null){
            try {
                Class<?> clazz = Class.forName("com.brivonex.gamebridge.LLWGameEvent");
                Object sdk = clazz.getMethod("getInstance").invoke(clazz);
                Method method = clazz.getMethod(methodName,Context.class,String.class);
                method.invoke(sdk, mContext, params);
            }catch (Exception e) {
                LogUtil.d("ricardo","gameevent error "+e);
                e.printStackTrace();
            }

        }
    }

    public static void onGameEvent(int method,String param){
        ((Cocos2dxActivity) mContext).runOnGLThread(new Runnable() {

            @Override
            public void run() {
                // param is pasted into JavaScript source as is, so a string needs its own quotes:
                // (2, "\"ok\"") evaluates onGameEvent(2,"ok").
                Cocos2dxJavascriptJavaBridge.evalString("onGameEvent("+method+","+param+")");
            }
        });
    }

    public static void init(Context ctx){
        mContext = ctx;
    }

    public static boolean updateCoin = false;
}
