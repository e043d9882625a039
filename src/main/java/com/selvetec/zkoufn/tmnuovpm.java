/*
 * Forwards app lifecycle and event calls to the Umeng analytics SDK. init must run first, because
 * it keeps the context, reads the app key and channel from the manifest metadata and starts Umeng.
 * The hasUmeng flag it sets gates each later method, so nothing is sent until init succeeds.
 */
package com.selvetec.zkoufn;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.selvetec.mgvydxgsop.UmentSDKInterface;

import java.util.HashMap;
import java.util.Map;

public class tmnuovpm implements UmentSDKInterface{
    private Context context;
    /**
     * Stays false if init never runs or fails, so the other methods do nothing.
     */
    boolean hasUmeng=false;
    @Override
    public void init(Context context) {
        this.context=context;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String umengChannel =bundle.getString("UMENG_CHANNEL");
            String UMENG_APPKEY =bundle.getString("UMENG_APPKEY");
            System.out.println(umengChannel+"umd,"+UMENG_APPKEY);
            UMConfigure.init(context,UMENG_APPKEY,umengChannel, UMConfigure.DEVICE_TYPE_PHONE,null);

            hasUmeng=true;
        }catch (Throwable x){
            // Any failure lands here, including a missing metadata bundle, which throws on
            // getString, so the app keeps running without analytics.
            hasUmeng=false;
            x.printStackTrace();
        }
    }



    @Override
    public void onResume() {
        if(hasUmeng){MobclickAgent.onResume(context);  }

    }

    @Override
    public void onPause() {
        if(hasUmeng){MobclickAgent.onPause(context);}

    }

    @Override
    public void onEvent(String s) {
        if(hasUmeng){
            System.out.println(s);
            MobclickAgent.onEvent(context, s);}
    }

    @Override
    public void onEventValue(String s) {
        if(hasUmeng){
            System.out.println("onEnvntValue");
            System.out.println(s);
            Map<String,String> map_value = new HashMap<String,String>();
            // The event name is both key and value, so onEventValue("share") sends {share=share}
            // with a count of 1.
            map_value.put(s, s);
            MobclickAgent.onEventValue(context, s, map_value, 1);}
    }
}
