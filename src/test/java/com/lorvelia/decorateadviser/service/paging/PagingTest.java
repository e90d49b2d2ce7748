/*
 * Tests ListPageLoader with a request function that sends nothing and only keeps each response
 * handler in pending, so a test answers a request by calling that handler itself. The outer
 * TFormResponse given to the loader records every response or error it receives in delivered,
 * which shows what the loader passes on after its own handling. page(allRows, items) builds a
 * TDataResult through Gson from the JSON shape the server answers with.
 */
package com.lorvelia.decorateadviser.service.paging;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.api.network.TDataResult;
import com.lorvelia.api.network.TFormResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PagingTest {
    private final List<TFormResponse<List<String>>> pending = new ArrayList<>();
    private final List<Object> delivered = new ArrayList<>();
    private final ListPageLoader<String> loader = new ListPageLoader<>(
            (page, refresh, response) -> pending.add(response), new TFormResponse<List<String>>() {
        @Override
        public void onCacheResponse(TDataResult<List<String>> response) {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            delivered.add(error);
        }

        @Override
        public void onResponse(TDataResult<List<String>> response) {
            delivered.add(response);
        }
    });

    /**
     * The TypeToken keeps the List<String> type of data, which a plain class literal would lose to
     * erasure.
     */
    private static TDataResult<List<String>> page(int allRows, String... items) {
        return new Gson().fromJson("{\"errorCode\":0,\"allRows\":" + allRows + ",\"data\":" + new Gson().toJson(items) + "}",
                new TypeToken<TDataResult<List<String>>>() {
                }.getType());
    }

    @Test
    public void aRefreshReplacesTheItemsAndTheEndComesAtAllRows() {
        loader.reload();
        TDataResult<List<String>> first = page(3, "a", "b");
        // Two items loaded out of allRows 3 means not all are loaded, and the same result object
        // must reach the outer handler.
        pending.get(0).onResponse(first);
        assertEquals(Arrays.asList("a", "b"), loader.getItems());
        assertFalse(loader.isAllLoaded(first));
        assertSame(first, delivered.get(0));

        // A second reload must replace the items, not append to them; one item with allRows 1
        // means the end is reached.
        loader.reload();
        TDataResult<List<String>> second = page(1, "c");
        pending.get(1).onResponse(second);
        assertEquals(Arrays.asList("c"), loader.getItems());
        assertTrue(loader.isAllLoaded(second));
    }

    @Test
    public void anErrorStepsThePageBack() {
        loader.reload();
        VolleyError error = new VolleyError("down");
        pending.get(0).onErrorResponse(error);
        // The failed request must leave the page counter at 0, and the error must still reach the
        // outer handler as the same object.
        assertEquals(0, loader.page);
        assertSame(error, delivered.get(0));
    }
}
