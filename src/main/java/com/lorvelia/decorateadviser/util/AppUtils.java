/*
 * Static helpers that read package and device details through the application context held by
 * TApplication, show confirmation dialogs and build a request query string. getChannelParams joins
 * the channel meta-data, version name, SDK level and device id into one string. It reads meta-data
 * through getMetaDataOrDefault, which turns the exceptions thrown by getMetaData into a default
 * value. showCallDialog passes a DialCallListener to showDialog, so a call is started only from
 * the positive button.
 */
package com.lorvelia.decorateadviser.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lorvelia.decorateadviser.application.TApplication;
import com.lorvelia.decorateadviser.custom.MessageDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * app工具类
 */
public class AppUtils {
    /**
     * 获取应用程序的版本
     */
    public static String getVersionName() {
        // The empty string is returned when the package lookup fails.
        String version = "";
        try {
            PackageInfo packageInfo = TApplication.getAppContext().getPackageManager().getPackageInfo(TApplication.getAppContext().getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获得sdk版本
     */
    public static int getSdkVersion() {
        int version = 0;
        try {
            // Build.VERSION.SDK holds the API level as text; if it cannot be parsed, 0 is
            // returned.
            version = Integer.valueOf(Build.VERSION.SDK);// SDK号
        } catch (NumberFormatException e) {
        }
        return version;
    }

    /**
     * 获得android id
     */
    public static String getAndroidId(Context context) {
        // Read from the secure settings through the caller's content resolver, not the application
        // context.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取元数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getMetaDataOrDefault(String key, String defaultValue) {
        // A key missing from the manifest meta-data makes getMetaData throw RuntimeException
        // rather than return null; that gives the default too.
        try {
            String s = getMetaData(key);
            return s != null ? s : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    private static String getMetaData(String key) {
        PackageManager pm = TApplication.getAppContext().getPackageManager();
        ApplicationInfo info;
        String msg = null;
        try {
            // Meta-data is filled in only when GET_META_DATA is passed; without that flag
            // info.metaData is null and every key would be reported missing.
            info = pm.getApplicationInfo(TApplication.getAppContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = null;
            if (info != null && info.metaData != null) {
                value = info.metaData.get(key);
            }
            // A missing key or an absent metaData bundle is signalled by this exception rather
            // than by a null return.
            if (value == null) {
                throw new RuntimeException("The name '" + key
                        + "' is not defined in the manifest file's meta data.");
            }
            // Non-string values are turned into text, so an integer entry of 5 comes back as "5".
            msg = value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapping the checked exception lets callers catch one RuntimeException, as
            // getMetaDataOrDefault does.
            throw new RuntimeException("Could not read the name in the manifest file.", e);
        }
        return msg;
    }

    /**
     * 提示对话框
     *
     * @param context
     * @param title
     * @param message
     * @param positive
     * @param negative
     * @param posiListener
     */
    public static void showDialog(Context context, String title, String message,
                                  String positive, String negative, DialogInterface.OnClickListener posiListener) {
        // The negative button is given no listener; only the positive button runs caller code.
        MessageDialog builder = new MessageDialog(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, posiListener);
        builder.setNegativeButton(negative, null);
        builder.show();
    }

    /**
     * 呼出电话
     *
     * @param context
     * @param phoneNumber
     */
    public static void showCallDialog(final Context context, final String phoneNumber) {
        // The title text is fixed; the number is shown as the message and also handed to
        // DialCallListener, which dials it when the positive button is pressed.
        showDialog(context, "土巴兔装修咨询热线", phoneNumber,
                "拨打", "取消", new DialCallListener(phoneNumber, context));
    }
    /**
     * <p>
     * 1：WIFI（或空参数）, 0：没有网络, 2: NET
     * </p>
     *
     * @param ctx
     * @return
     */
    public static int getNetworkType(Context ctx) {
        if (ctx == null) {
            return 1;
        }
        int netType = 0;
        ConnectivityManager connMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // if connect to wifi
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi is checked first, so a device connected to both Wi-Fi and mobile data gets 1.
        if (wifiInfo != null && wifiInfo.isConnected()) {
            netType = 1;
        } else {
            // mobile info
            NetworkInfo mobileNet = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Mobile data gives 2; with neither connected the result stays 0.
            if (mobileNet != null && mobileNet.isConnected()) {
                netType = 2;
            } // no network
            else {
                netType = 0;
            }
        }
        return netType;
    }

    /**
     * 获取渠道和版本数据
     *
     * @return
     */
    public static String getChannelParams(Context context) {
        // With channel "a b", version name "1.0" and SDK 19, the result starts
        // "channel=a+b&appversion=1.0&systemversion=19", followed by the fixed appostype=1, the
        // device id and the fixed fromnewapp=1.
        StringBuilder sb = new StringBuilder();
        sb.append("channel=");
        try {
            // Only the channel value is URL-encoded; the other values are appended as they are.
            // With no channel meta-data the channel is "other".
            sb.append(URLEncoder.encode(
                    getMetaDataOrDefault("UMENG_CHANNEL", "other"), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch is not expected; if it ran,
            // nothing would follow "channel=".
            e.printStackTrace();
        }
        sb.append("&appversion=").append(getVersionName());
        sb.append("&systemversion=").append(getSdkVersion());
        sb.append("&appostype=").append("1");
        // The device id is appended as returned, so a null id appears as the text "null".
        sb.append("&imei=").append(getImei(context));
        sb.append("&fromnewapp=").append("1");
        return sb.toString();
    }

    /**
     * 获取手机设备号
     */
    public static String getImei(Context context) {
        // The id is taken straight from the telephony service of the given context.
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * 获取应用的名称
     */
    public static String getAppName(Context context) {
        PackageInfo info = null;
        try {
            // The context is cast to Activity, so callers must pass an Activity; the package name
            // is read from its Application.
            info = context.getPackageManager().getPackageInfo(((
                    Activity) context).getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The label is the application's display name, loaded from its ApplicationInfo.
        return info.applicationInfo.loadLabel(context.getPackageManager()).toString();
    }
}
