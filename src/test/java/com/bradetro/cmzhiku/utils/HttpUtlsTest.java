/*
 * Checks HttpUtls against the Backend server. An echo answer reaches a RealCallback on the main
 * looper as the body string, and a Fail answer arrives there as a NetErrorException carrying the
 * server's message, even though both URLs name other hosts. A request whose tag is cancelled is
 * still handled by the server but calls back nothing. With the cmzk.server property unset,
 * HttpUtls.url turns http into https.
 */
package com.bradetro.cmzhiku.utils;

import android.os.Looper;

import com.bradetro.cmzhiku.Harness;
import com.bradetro.cmzhiku.manager.NetErrorException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import okhttp3.Call;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HttpUtlsTest extends Harness {

    /**
     * Shared by every callback that record() makes; it holds body strings and exceptions in
     * arrival order.
     */
    private final List<Object> answers = new ArrayList<>();

    private HttpUtls.RealCallback record() {
        return new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String body) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                answers.add(body);
            }

            @Override
            public void onFailure(Call call, Exception e) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                answers.add(e);
            }
        };
    }

    @Test
    public void answersReachTheCallbacksOnTheMainThreadFromTheConfiguredServer() {
        List<String> seen = new ArrayList<>();
        // echo records each handled call in seen and returns the form parameters as info, so the
        // body carries them back as JSON.
        backend.on("echo", r -> {
            seen.add(r.str("word"));
            return r.params;
        });
        backend.on("refuse", r -> {
            // The one-argument Fail answers result 400 with this message, which the client is
            // expected to surface as the exception's message.
            throw new Backend.Fail("余额不足");
        });
        Map<String, String> params = new HashMap<>();
        params.put("word", "传媒");
        HttpUtls.getInstance(this).post("http://api.example/cmzk/frontAPI/echo", params, record());
        HttpUtls.getInstance(this).post("https://shop.example/cmzk/frontAPI/refuse", params, record());
        await("two answers", () -> answers.size() == 2);
        // The two posts are in flight together, so their answers may arrive in either order and
        // are told apart by type.
        String body = (String) (answers.get(0) instanceof String ? answers.get(0) : answers.get(1));
        Exception failure = (Exception) (answers.get(0) instanceof Exception ? answers.get(0) : answers.get(1));
        assertTrue(body.contains("\"word\":\"传媒\""));
        assertTrue(failure instanceof NetErrorException);
        assertEquals("余额不足", failure.getMessage());

        // a cancelled tag gets no callback, but its request still reaches the server
        Object screen = new Object();
        HttpUtls.getInstance(screen).post("http://api.service.example/cmzk/frontAPI/echo", params, record());
        assertTrue(HttpUtls.getInstance(screen).cancel(screen));
        // seen reaching 2 (the first echo plus this one) shows the cancelled request was still
        // handled; the 200 ms idle then gives any stray callback time to be delivered before the
        // count is checked.
        await("the cancelled request at the server", () -> seen.size() == 2);
        idleFor(200);
        assertEquals(2, answers.size());
    }

    @Test
    public void withoutAConfiguredServerEveryRequestGoesOverHttps() {
        String server = System.getProperty("cmzk.server");
        // The property is cleared here and restored in finally, so later tests keep the configured
        // server even when the assertion fails.
        System.clearProperty("cmzk.server");
        try {
            assertEquals("https://api.example/cmzk/frontAPI/login?a=1", HttpUtls.url("http://api.example/cmzk/frontAPI/login?a=1"));
        } finally {
            System.setProperty("cmzk.server", server);
        }
    }
}
