package com.elvano.android.framework.http.client;

/**
 * Stand-in for the SDK framework library's request type: only the HTTP method this project sends (the body is form-encoded).
 */
public class HttpRequest {
    public enum HttpMethod {
        POST
    }
}
