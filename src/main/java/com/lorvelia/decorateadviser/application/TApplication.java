/*
 * Sets up process-wide networking when the app starts. onCreate stores the application as a static
 * context, then init does three things in turn. It creates the Volley request queue, appends an
 * app marker to the system http.agent, and fills the public parameters sent with requests.
 * WebViewConfigurer later copies the same http.agent into each WebView it configures.
 */
package com.lorvelia.decorateadviser.application;

import android.app.Application;
import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.lorvelia.api.network.TRequestQueueUtil;
import com.lorvelia.decorateadviser.util.AppUtils;

public class TApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init runs, so getAppContext already returns this application during
        // init.
        appContext = this;
        init();
    }

    private void init() {
        TRequestQueueUtil.setRequestQueue(Volley.newRequestQueue(getApplicationContext()));
        fixUserAgent();
        initPublicParams();
    }

    private void initPublicParams() {
        TRequestQueueUtil.getPublicParams().put("channel", AppUtils.getMetaDataOrDefault("UMENG_CHANNEL", "other"));
        TRequestQueueUtil.getPublicParams().put("appversion", AppUtils.getVersionName());
        TRequestQueueUtil.getPublicParams().put("systemversion", AppUtils.getSdkVersion() + "");
        // The value sent under the imei key is the Android ID.
        TRequestQueueUtil.getPublicParams().put("imei", AppUtils.getAndroidId(getApplicationContext()));
        TRequestQueueUtil.getPublicParams().put("appid", "32");
        TRequestQueueUtil.application = this;
    }

    private void fixUserAgent() {
        String userAgent = System.getProperty("http.agent", "");
        if (userAgent != null && userAgent.endsWith(")")) {
            // An agent ending in "(Linux; Android 9)" ends with "(Linux; Android 9; marker)"
            // afterwards. replace changes every closing parenthesis in the string, not only the
            // last one.
            userAgent = userAgent.replace(")", "; TO8TOAPP)");
            System.setProperty("http.agent", userAgent);
        }
    }

    //默认applicationContext,和Activity比使用场景更加有限,请小心使用.
    public static Context getAppContext() {
        return appContext;
    }

}
