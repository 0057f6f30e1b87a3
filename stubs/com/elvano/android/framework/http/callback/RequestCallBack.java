package com.elvano.android.framework.http.callback;

/**
 * Stand-in for the SDK framework library's request callback: called on the main thread with the
 * reply's body, or with the failure and its message.
 */
public abstract class RequestCallBack<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(Exception error, String msg);
}
