/*
 * Sends form or multipart POSTs through one shared OkHttpClient; each HttpUtls only carries a tag
 * that it puts on its requests. The URL passes through url() first, the JSON reply is checked for
 * result 200, and deliver posts the outcome to the main thread. Cancelling does not stop a call:
 * it puts the call in DROPPED, and deliver then skips the callback.
 */
package com.bradetro.cmzhiku.utils;

import android.os.Handler;
import android.os.Looper;

import com.bradetro.cmzhiku.manager.NetErrorException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具：表单/文件 POST，回调在主线程，result 不为 200 时回调 NetErrorException
 */
public class HttpUtls {

    /**
     * Shared by all instances, so the queued and running calls of every tag appear in calls().
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** 已取消的请求：请求照常发出，只是不再回调 */
    private static final Set<Call> DROPPED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Call, Boolean>()));
    private final Object mTag;

    private HttpUtls(Object tag) {
        mTag = tag;
    }

    public static HttpUtls getInstance(Object tag) {
        return new HttpUtls(tag);
    }

    /**
     * 设置了系统属性 cmzk.server 时，所有请求都发往该服务器（保留路径和参数）；否则一律走 https
     */
    public static String url(String url) {
        String server = System.getProperty("cmzk.server");
        HttpUrl u = HttpUrl.parse(url);
        // With no server set, or an unparseable url: a parsed URL only has its scheme changed to
        // https, keeping host, path and query, and an unparseable one is returned as given.
        if (server == null || server.isEmpty() || u == null)
            return u == null ? url : u.newBuilder().scheme("https").build().toString();
        String query = u.encodedQuery();
        // The server string is prepended as given, replacing scheme, host and port: path /a with
        // query b=1 becomes server + "/a?b=1".
        return server + u.encodedPath() + (query == null ? "" : "?" + query);
    }

    public void post(String url, Map<String, String> params, RealCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with null values are left out of the form rather than sent empty.
            if (entry.getValue() != null)
                builder.add(entry.getKey(), entry.getValue());
        }
        enqueue(url, builder.build(), callback);
    }

    public void post(String url, Map<String, String> params, List<File> files, RealCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null)
                builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // Every file goes in a part named "file" and is sent as application/octet-stream.
        for (File file : files) {
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        enqueue(url, builder.build(), callback);
    }

    private void enqueue(String url, RequestBody body, final RealCallback callback) {
        // The tag is mTag, which cancel(Object) compares by identity.
        Request request = new Request.Builder().url(url(url)).tag(mTag).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    JsonObject json = new JsonParser().parse(body).getAsJsonObject();
                    // A missing result field, or a body that is not a JSON object, throws and
                    // reaches the catch, where it is delivered as a failure.
                    if (json.get("result").getAsInt() == 200) {
                        deliver(call, callback, body, null);
                    } else {
                        // A missing or JSON null message gives a NetErrorException with a null
                        // message.
                        JsonElement message = json.get("message");
                        deliver(call, callback, null, new NetErrorException(
                                message == null || message.isJsonNull() ? null : message.getAsString()));
                    }
                } catch (Exception e) {
                    deliver(call, callback, null, e);
                } finally {
                    // Closes the response on every path, including after string() has already
                    // consumed the body.
                    response.close();
                }
            }
        });
    }

    private static void deliver(final Call call, final RealCallback callback, final String body, final Exception e) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // remove succeeds only once, so a dropped call loses just its one callback and
                // then leaves the set.
                if (DROPPED.remove(call))
                    return;
                if (e == null)
                    callback.onResponse(call, body);
                else
                    callback.onFailure(call, e);
            }
        });
    }

    /**
     * 取消该 tag 的请求（不再回调），返回是否有请求被取消
     */
    public boolean cancel(Object tag) {
        boolean canceled = false;
        for (Call call : calls()) {
            // add returns false for a call dropped earlier, so only newly dropped calls make the
            // result true; a null tag matches nothing, and the tag parameter is used rather than
            // mTag.
            if (tag != null && call.request().tag() == tag && DROPPED.add(call))
                canceled = true;
        }
        return canceled;
    }

    public boolean cancel(String url) {
        boolean canceled = false;
        // Rewritten through url() as enqueue does, so the target matches the URL actually sent.
        HttpUrl target = HttpUrl.parse(url(url));
        for (Call call : calls()) {
            if (call.request().url().equals(target) && DROPPED.add(call))
                canceled = true;
        }
        return canceled;
    }

    private static List<Call> calls() {
        // A snapshot of the dispatcher's waiting and running calls.
        List<Call> calls = new ArrayList<>(CLIENT.dispatcher().queuedCalls());
        calls.addAll(CLIENT.dispatcher().runningCalls());
        return calls;
    }

    public static class RealCallback {
        /**
         * No-op defaults: a subclass overrides only what it handles, and both run on the main
         * thread.
         */
        public void onResponse(Call call, String body) {
        }

        public void onFailure(Call call, Exception e) {
        }
    }
}
