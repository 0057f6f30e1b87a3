package com.elvano.android.framework;

import com.elvano.android.framework.http.HttpHandler;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;

/**
 * Stand-in for the SDK framework library's HTTP client: each send runs a real request on a thread
 * of its own (HttpHandler). The system property "elvano.http.host" (for example
 * http://127.0.0.1:8080), when set, replaces the scheme and host of every URL, so that requests
 * reach a server on this machine.
 */
public class HttpUtils {
    public static final String HOST_PROPERTY = "elvano.http.host";

    private int timeout;

    public HttpUtils(int connTimeout) {
        this.timeout = connTimeout;
    }

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null && !host.isEmpty()) {
            url = url.replaceFirst("^[a-zA-Z]+://[^/]*", host);
        }
        HttpHandler<T> handler = new HttpHandler<>(method, url, params, callBack, timeout);
        new Thread(handler, "HttpUtils").start();
        return handler;
    }
}
