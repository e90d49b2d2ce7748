/*
 * Checks the request layer under Robolectric. It covers how TComm builds GET urls and POST bodies
 * with the public parameters, and how TFormRequest turns JSON bodies into TDataResult or errors.
 * It also covers the relogin broadcast, type discovery in TReflectResponse and TFindAPI's cache of
 * the first find page. Parsing tests call parseNetworkResponse directly on a canned 200 response,
 * while the cache test goes through ApiStandIn and polls with Api.waitFor. Recorder is the shared
 * listener that keeps every callback for the assertions.
 */
package com.lorvelia.api.network;

import android.content.Intent;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvelia.api.TFindAPI;
import com.lorvelia.api.common.TComm;
import com.lorvelia.api.common.TWebConfig;
import com.lorvelia.api.entity.find.TFindEntity;
import com.lorvelia.api.entity.index.TIndexNumEntity;
import com.lorvelia.decorateadviser.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** Records what a request hands its listener. */
    static class Recorder<T> implements TFormResponse<T> {
        /**
         * Each cached delivery is kept in order, so tests can check both whether one arrived and
         * what it held.
         */
        final List<TDataResult<T>> cached = new ArrayList<>();
        final List<TDataResult<T>> answers = new ArrayList<>();
        /**
         * Only the latest error is kept.
         */
        VolleyError error;

        @Override
        public void onCacheResponse(TDataResult<T> response) {
            cached.add(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            this.error = error;
        }

        @Override
        public void onResponse(TDataResult<T> response) {
            answers.add(response);
        }
    }

    /**
     * Feeds body as a UTF-8 JSON 200 response straight into the request's parser, skipping the
     * network entirely; the final false marks it as not a 304.
     */
    private static <T> Response<TDataResult<T>> parse(TFormRequest<T> request, String body) {
        return request.parseNetworkResponse(new NetworkResponse(200, body.getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "application/json; charset=utf-8"), false));
    }

    /**
     * Builds a POST with action yuyue and module zxgw (createParams takes the action first, as the
     * url test below shows), parsed through an explicit TypeToken for TDataResult of
     * TIndexNumEntity.
     */
    private static TFormRequest<TIndexNumEntity> countRequest() {
        return TComm.createRequest(TComm.createParams("yuyue", "zxgw"), new Recorder<>(),
                new com.google.gson.reflect.TypeToken<TDataResult<TIndexNumEntity>>() {
                }.getType());
    }

    @Test
    public void requestsPutModuleAndActionFirstAndCarryThePublicParameters() throws Exception {
        // Set before any request is built; the POST at the end of this test also carries
        // channel=shop.
        TRequestQueueUtil.setPublicParams("channel", "shop");
        Map<String, String> params = TComm.createParams("click", "ad");
        // Module is put again although createParams already holds it, to show the url writes
        // module and action only once, at the front.
        params.put("module", "ad");
        params.put("adid", "7");
        String url = TComm.createGetRequest(params, new Recorder<Integer>(), Integer.class).getUrl();
        assertTrue(url, url.startsWith(TWebConfig.WebPage + "module=ad&action=click&"));
        // The url must also hold model=ad among the other parameters, each enclosed by & on both
        // sides.
        assertTrue(url, url.contains("&adid=7&") && url.contains("&channel=shop&") && url.contains("&model=ad&"));
        // From the first click& onward no action= may appear, so the action is not written a
        // second time.
        assertFalse(url, url.substring(url.indexOf("click&")).contains("action="));

        // The overload with an explicit base url joins it with ? and still puts module and action
        // first.
        String adUrl = TComm.createGetRequest(TWebConfig.AD_REQUST_URL, params, new Recorder<Integer>(), Integer.class).getUrl();
        assertTrue(adUrl, adUrl.startsWith(TWebConfig.AD_REQUST_URL + "?module=ad&action=click&"));
        // Building a url removes module and action from the caller's map, so the map is changed by
        // the call.
        assertFalse(params.containsKey("module") || params.containsKey("action"));

        // A POST sends action, page and the public parameters in the body, while its url stays
        // exactly REQUST_URL.
        Map<String, String> form = TComm.createParams("activity", "zxgw");
        form.put("page", "2");
        TFormRequest<Integer> post = TComm.createRequest(form, new Recorder<Integer>(), Integer.class);
        String body = new String(post.getBody(), StandardCharsets.UTF_8);
        assertEquals(Request.Method.POST, post.getMethod());
        assertEquals(TWebConfig.REQUST_URL, post.getUrl());
        assertTrue(body, body.contains("page=2") && body.contains("action=activity") && body.contains("channel=shop"));
    }

    @Test
    public void answersBecomeResultsOrErrorsWithTheServersMessage() {
        // errorCode 0 yields a result whose data is filled: month reads 42.
        Response<TDataResult<TIndexNumEntity>> ok = parse(countRequest(), "{\"errorCode\":0,\"data\":{\"month\":42}}");
        assertEquals(42, ok.result.getData().getMonth());

        // A non-zero code becomes a TRequestError whose message is errorMsg and whose errorResult
        // keeps code 3.
        Response<TDataResult<TIndexNumEntity>> failed = parse(countRequest(), "{\"errorCode\":3,\"errorMsg\":\"维护中\"}");
        assertTrue(failed.error instanceof TRequestError);
        assertEquals("维护中", failed.error.getMessage());
        assertEquals(3, ((TRequestError) failed.error).errorResult.getErrorCode());

        // With no errorCode field at all the answer is refused as a ParseError, not read as
        // success.
        assertTrue(parse(countRequest(), "{\"data\":{\"month\":42}}").error instanceof ParseError);
    }

    @Test
    public void code10008BroadcastsRelogin() {
        // Code 10008 still fails the request; here data carries the text that the broadcast passes
        // on as msg.
        Response<TDataResult<TIndexNumEntity>> relogin = parse(countRequest(), "{\"errorCode\":10008,\"data\":\"请重新登录\"}");
        assertTrue(relogin.error instanceof TRequestError);
        // Robolectric records sent broadcasts; the last one must be the relogin that this parse
        // just sent.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals("relogin", last.getAction());
        assertEquals("请重新登录", last.getStringExtra("msg"));
    }

    @Test
    public void reflectResponseParsesToItsTypeArgument() {
        // Declared as an anonymous subclass, so its type argument is recorded in the class and can
        // be found at runtime.
        TReflectResponse<TIndexNumEntity> response = new TReflectResponse<TIndexNumEntity>() {
            @Override
            public void onCacheResponse(TDataResult<TIndexNumEntity> result) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(TDataResult<TIndexNumEntity> result) {
            }
        };
        ParameterizedType type = (ParameterizedType) response.getType();
        assertEquals(TDataResult.class, type.getRawType());
        assertEquals(TIndexNumEntity.class, type.getActualTypeArguments()[0]);
        // No Type is passed to this request, so parsing month 7 correctly shows the type came from
        // the listener.
        TFormRequest<TIndexNumEntity> request = new TFormRequest<>(TWebConfig.REQUST_URL, null, response);
        assertEquals(7, parse(request, "{\"errorCode\":0,\"data\":{\"month\":7}}").result.getData().getMonth());
    }

    @Test
    public void onlyTheFirstFindPageIsCachedAndDeliveredNextTime() throws Exception {
        // Starts or resets ApiStandIn on the sample data, which the counts below assume: 60
        // activities in all.
        Api.standIn();
        TFindAPI api = new TFindAPI();
        Recorder<List<TFindEntity>> first = new Recorder<>();
        api.getFindList(1, 50, first);
        Api.waitFor(() -> first.answers.size() == 1);
        // Nothing is stored before the first call, so only the network answer arrives.
        assertTrue(first.cached.isEmpty());
        Recorder<List<TFindEntity>> again = new Recorder<>();
        api.getFindList(1, 50, again);
        Api.waitFor(() -> again.answers.size() == 1);
        // A repeat of page 1 also gets the stored copy, with all 50 rows and allRows 60.
        assertEquals(1, again.cached.size());
        assertEquals(50, again.cached.get(0).getData().size());
        assertEquals(60, again.cached.get(0).getAllRows());

        Recorder<List<TFindEntity>> page2 = new Recorder<>();
        api.getFindList(2, 50, page2);
        Api.waitFor(() -> page2.answers.size() == 1);
        Recorder<List<TFindEntity>> page2Again = new Recorder<>();
        api.getFindList(2, 50, page2Again);
        Api.waitFor(() -> page2Again.answers.size() == 1);
        // Page 2 holds the remaining 60 - 50 = 10 rows, and even a repeat of it gets no cached
        // delivery.
        assertEquals(10, page2Again.answers.get(0).getData().size());
        assertTrue(page2Again.cached.isEmpty());
    }
}
