/*
 * Constants for the server endpoints and for the model and action values sent with each request.
 * Every URL here except URL_TO8TO is built from HOST, which is read once when the interface is
 * initialised.
 */
package com.lorvelia.api.common;

public interface TWebConfig {

    /**
     * The system property api.host points the app at another server, such as the API stand-in.
     */
    String HOST = System.getProperty("api.host", "http://mobileapi.homedecor.example");
    /**
     * Ends in '?' so createGetRequest can append query pairs directly.
     */
    String WebPage = HOST + "/smallapp.php?";
    String REQUST_URL = HOST + "/smallapp.php";
    String AD_REQUST_URL = HOST + "/index.php";
    String URL_LAW = HOST + "/smallapp.php?module=h5&action=serviceitem&appostype=1&version=2.5";
    String URL_ABOUT_US = HOST + "/index.php?model=h5&action=aboutus&version=2.5";
    String URL_TO8TO = "http://m.homedecor.example/tuiguang/company/zhuantivalue.html?ptag=3013210_1_12_271";

    public interface Model {
        String FIND = "zxgw";
        String AD = "ad";
        String GET = "get";
    }

    public interface Action {
        String GET = "get";
        String ACTIVITY = "activity";
        String CLICK = "click";
        String YUYUE = "yuyue";
    }
}
