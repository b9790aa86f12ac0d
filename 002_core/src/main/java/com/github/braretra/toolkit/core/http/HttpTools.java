/*
 * Holds one shared OkHttpClient and runs requests through it, either blocking or with a callback.
 * The request overloads default to GET, null params and null headers. They ask the HttpMethod
 * constant for a Request.Builder and pass the built request to excuteRequest, which turns IO
 * errors and non-2xx statuses into the unchecked HttpRequestException. Factory helpers create
 * request builders and JSON bodies that use the shared JSON media type.
 */
package com.github.braretra.toolkit.core.http;

import com.alibaba.fastjson.JSON;
import com.github.braretra.toolkit.core.base.ConditionTools;
import com.google.common.net.MediaType;

import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HttpTools {

    private static final Logger log = LoggerFactory.getLogger(HttpTools.class);


    /**
     * OkHttp's form of Guava's JSON_UTF_8 type, "application/json; charset=utf-8". HttpMethod uses
     * it for every body and newJsonRequestBody uses it too.
     */
    public static final okhttp3.MediaType MDEIA_TYPE_JSON_UTF_8 = okhttp3.MediaType.parse(
            MediaType.JSON_UTF_8.toString());

    /**
     * Every call in this class goes through this client. It has 5-second connect, read and write
     * timeouts and a network interceptor that logs request and response lines at BASIC level
     * through this class's logger at info.
     */
    private volatile static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(5000L, TimeUnit.MILLISECONDS)
            .readTimeout(5000L, TimeUnit.MILLISECONDS)
            .writeTimeout(5000L, TimeUnit.MILLISECONDS)
            .addNetworkInterceptor(new HttpLoggingInterceptor(log::info).setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build();

    /**
     * A builder derived from an OkHttp client shares that client's connection pool and dispatcher.
     * A client built from it can therefore change timeouts or interceptors and still reuse those
     * resources.
     */
    public static OkHttpClient.Builder newBuilder() {
        return httpClient.newBuilder();
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    public static Response request(String url) {
        return request(HttpMethod.GET, url, null);
    }

    public static Response request(HttpMethod httpMethod, String url) {
        return request(httpMethod, url, null);
    }

    public static Response request(HttpMethod httpMethod, String url,
                                   Map<String, Object> params) {
        return request(httpMethod, url, params, null);
    }

    public static Response request(HttpMethod httpMethod, String url,
                                   Map<String, Object> params,
                                   Map<String, String> headers) {
        // Checked here because assembleRequest is called on the method itself, and a null method
        // would otherwise fail with a bare NullPointerException.
        if (httpMethod == null) {
            throw new HttpRequestException("http method is null...");
        }
        Request.Builder httpRequestBuilder = httpMethod.assembleRequest(url, params, headers);
        return excuteRequest(httpRequestBuilder.build());
    }

    public static Request.Builder newRequestBuilder() {
        return new Request.Builder();
    }

    public static Request.Builder newRequestBuilder(String url) {
        return new Request.Builder().url(url);
    }

    public static Request.Builder newRequestBuilder(HttpUrl url) {
        return new Request.Builder().url(url);
    }

    public static Request.Builder newRequestBuilder(URL url) {
        return new Request.Builder().url(url);
    }

    public static RequestBody newJsonRequestBody(Object body) {
        ConditionTools.checkNotNull(body);
        // A String or a byte[] is sent unchanged, so it must already hold JSON. Any other object
        // is serialized by fastjson, so a map {a=1} becomes {"a":1}.
        if (body instanceof String) {
            return RequestBody.create(MDEIA_TYPE_JSON_UTF_8, (String) body);
        } else if (body instanceof byte[]) {
            return RequestBody.create(MDEIA_TYPE_JSON_UTF_8, (byte[]) body);
        } else {
            return RequestBody.create(MDEIA_TYPE_JSON_UTF_8, JSON.toJSONBytes(body));
        }
    }

    //-- process http

    public static Response excuteRequest(Request request) {
        if (httpClient == null) {
            throw new NullPointerException("may be you have not inited the httpClient...");
        }
        HttpUrl url = request.url();
        // Label used only in error messages: the host followed by the request path.
        String requestPath = url.host() + url.encodedPath();
        try {
            // On success the caller owns the returned Response and must close it. A non-2xx
            // response is closed here before the throw, so a 404 yields
            // "api.example.com/v1/users:404:Not Found".
            Response response = httpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new HttpRequestException(requestPath + ":" + response.code() + ":" + response.message());
            }
            return response;
        } catch (IOException e) {
            throw new HttpRequestException(requestPath, e);
        }
    }

    public static void excuteRequest(Request request, Callback callback) {
        if (httpClient == null) {
            throw new NullPointerException("may be you have not inited the httpClient...");
        }
        if (callback == null) {
            throw new NullPointerException("callback is null");
        }
        // Returns at once, and OkHttp runs the callback on its dispatcher thread. Unlike the
        // blocking variant, a non-2xx status reaches onResponse rather than raising an exception.
        httpClient.newCall(request).enqueue(callback);
    }

    /**
     * Typed name for a function that maps a ResponseBody to a result of type T.
     */
    public interface ResponseCallback<T> extends Function<ResponseBody, T> {

    }

    /**
     * Unchecked, so callers need not declare it. All constructors are private, so only HttpTools
     * code can create it, while any caller can still catch it.
     */
    public static class HttpRequestException extends RuntimeException {

        private HttpRequestException() {
            super();
        }

        private HttpRequestException(String message) {
            super(message);
        }

        private HttpRequestException(String message, Throwable cause) {
            super(message, cause);
        }

        private HttpRequestException(Throwable cause) {
            super(cause);
        }

        private HttpRequestException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
            super(message, cause, enableSuppression, writableStackTrace);
        }
    }
}
