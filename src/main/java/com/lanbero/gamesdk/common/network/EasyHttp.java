/*
 * Builds a POST with a fluent PostRequest. post(activity) ties the request to an activity, api()
 * sets the path appended to AppSDKConfig.ServerUrl, and body() or json() sets the text. request()
 * must come last: it reads the URL on the calling thread, then sends and parses on a new thread
 * named "EasyHttp". It then posts onSucceed or onFail to the main looper. Each request gets its
 * own thread and its own connection.
 */
package com.lanbero.gamesdk.common.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.network.listener.OnHttpListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * POSTs to the game server on a worker thread and hands the parsed answer to the listener on the
 * main thread, while the activity the request is tied to lives.
 */
public final class EasyHttp {

    public static PostRequest post(Activity activity) {
        return new PostRequest(activity);
    }

    public static final class PostRequest {
        private final Activity activity;
        private IRequestApi api;
        private String body;
        /**
         * json() switches this to application/json, while body() alone keeps text/plain; either
         * way "; charset=utf-8" is appended.
         */
        private String contentType = "text/plain";

        PostRequest(Activity activity) {
            this.activity = activity;
        }

        public PostRequest api(IRequestApi api) {
            this.api = api;
            return this;
        }

        public PostRequest body(String body) {
            this.body = body;
            return this;
        }

        public PostRequest json(String json) {
            this.contentType = "application/json";
            return body(json);
        }

        public <T> void request(OnHttpListener<T> listener) {
            // The parse target comes from the listener's class, so it is fixed before the thread
            // starts.
            Type type = answerType(listener);
            Handler main = new Handler(Looper.getMainLooper());
            // The base URL and the path are joined with no separator, so one of them must supply
            // the slash. api must be set before this call.
            String url = AppSDK.getInstance().getAppSDKConfig().ServerUrl + api.getApi();
            new Thread(() -> {
                try {
                    // Every failure lands in the catch and goes to onFail, whether it comes from
                    // the network, a non-200 status or parsing.
                    T result = JSON.parseObject(send(url), type);
                    main.post(() -> {
                        // The activity is checked on the main thread when the answer is delivered,
                        // not when the request was sent.
                        if (alive()) {
                            listener.onSucceed(result);
                        }
                    });
                } catch (Exception e) {
                    main.post(() -> {
                        if (alive()) {
                            listener.onFail(e);
                        }
                    });
                }
            }, "EasyHttp").start();
        }

        /**
         * An answer that comes after the activity is destroyed is dropped.
         */
        private boolean alive() {
            // A null activity counts as alive, so requests made without one always deliver.
            return activity == null || !activity.isDestroyed();
        }

        private String send(String url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                // Connecting and reading each time out after 10 seconds.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    // A null body sends an empty POST.
                    out.write(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Only 200 is accepted; for example, a 500 becomes IOException "HTTP 500 from
                // <url>".
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code + " from " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    in.transferTo(text);
                    return text.toString(StandardCharsets.UTF_8);
                }
            } finally {
                // Runs on success and on failure alike, after the body has been read.
                connection.disconnect();
            }
        }

        /**
         * The listener's own type argument, e.g. HttpData&lt;LoginData&gt;.
         */
        private static Type answerType(OnHttpListener<?> listener) {
            // Only the interfaces the listener's own class declares are searched. An anonymous new
            // OnHttpListener<HttpData<LoginData>>() yields HttpData<LoginData>.
            for (Type type : listener.getClass().getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
            // Lambdas, raw implementations and subclasses that inherit the interface fall back to
            // Object.class, so their answer is not parsed into a specific type.
            return Object.class;
        }
    }
}
