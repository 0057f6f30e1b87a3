/*
 * Always writes the parameters form-encoded as the request body; a status outside 200 to 299 or an
 * I/O error becomes onFailure with the exception's message, and onSuccess gets the UTF-8 body cast
 * to T unchecked.
 */
package com.elvano.android.framework.http;

import android.os.Handler;
import android.os.Looper;

import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the SDK framework library's request handle: runs one HTTP request with
 * HttpURLConnection on its own thread and hands the reply, or the failure, to the callback on the
 * main thread.
 */
public class HttpHandler<T> implements Runnable {
    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final RequestCallBack<T> callBack;
    private final int timeout;

    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack, int timeout) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.callBack = callBack;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            final String body = request();
            main.post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    callBack.onSuccess((T) body);
                }
            });
        } catch (final IOException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(e, String.valueOf(e.getMessage()));
                }
            });
        }
    }

    private String request() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(method.name());
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(params.toFormString().getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
