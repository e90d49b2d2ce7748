/*
 * Static holder for one shared Volley RequestQueue and app-wide request params. add creates and
 * starts the queue from application on first use, and stop tears it down so the next add makes a
 * fresh one. application must be assigned before add, getCacheSize or showReLoginDialog is called.
 */
package com.lorvelia.api.network;

import android.app.Application;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TRequestQueueUtil {

    private static RequestQueue requestQueue;

    public static Application application;

    /**
     * Shared by all callers; the getter returns this live map, so values put through
     * setPublicParams are seen everywhere.
     */
    private static Map<String, String> publicParams = new HashMap<>();

    public static Map<String, String> getPublicParams() {
        return publicParams;
    }

    public static void setPublicParams(String name, String value) {
        publicParams.put(name, value);
    }

    private TRequestQueueUtil() {
    }


    public static Request add(Request request) {
        if (requestQueue == null) {
            // Volley.newRequestQueue already starts the queue; setRequestQueue starts it again,
            // and Volley's start first stops any running dispatchers.
            setRequestQueue(Volley.newRequestQueue(application));
        }
        return requestQueue.add(request);
    }


    public static void stop() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    public static void cancelAll(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public static long getCacheSize() {
        // Volley's Cache reports no size: the queue's DiskBasedCache keeps one file an entry in the
        // "volley" folder of the cache directory.
        long size = 0;
        File[] entries = new File(application.getCacheDir(), "volley").listFiles();
        // listFiles returns null when the folder does not exist yet, which counts as an empty
        // cache.
        if (entries != null) {
            for (File entry : entries) {
                size += entry.length();
            }
        }
        return size;
    }

    public static boolean hasRequestQueue() {
        if (requestQueue != null)
            return true;
        else
            return false;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static void setRequestQueue(RequestQueue requestQueue) {
        // The check reads the parameter, which shadows the field. stop then stops and clears
        // whatever queue the field holds before the new one is stored and started.
        if (requestQueue != null) {
            stop();
        }
        TRequestQueueUtil.requestQueue = requestQueue;
        requestQueue.start();
    }

    public static void showReLoginDialog( String msg) {
        Intent intent = new Intent();
        // Only broadcasts action relogin with the message in extra msg; showing a dialog is left
        // to a registered receiver.
        intent.setAction("relogin");
        intent.putExtra("msg", msg);
        application.sendBroadcast(intent);
    }

}
