/*
 * HttpUtils subclass that logs each request's URL and parameters and sets a one-minute timeout
 * before every send.
 */
package com.elvano.fengkong.util;

import android.util.Log;

import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.http.HttpHandler;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.util.LogUtils;

/**
*@Description  带请求日志输出的网络请求
*
*/
public class CaptchaHttp extends HttpUtils {

	/**
	 * 20000 goes to the HttpUtils constructor; send still calls configTimeout(60000) on every
	 * request.
	 */
	public CaptchaHttp(){
		super(20000); 
	}
	public CaptchaHttp(int connTimeout){
		super(connTimeout); 
	}
	
	/**
	 * 对发送请求进行设置超时时长，发送请求
	 */
	@Override
	public <T> HttpHandler<T> send (
            HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        // Logged before the null check, so missing params appear as "null" in this text.
        LogUtils.e(url+params);
		CaLog.d(url+params);
        if (params==null){
        	params = new RequestParams();
        }
        configTimeout(1 * 60 * 1000);
        Log.d("CaptchaHttp", "send: " + "地址:" + url+ "\n参数: " + params.toString());
        return super.send(method, url, params, callBack);
    }
}
