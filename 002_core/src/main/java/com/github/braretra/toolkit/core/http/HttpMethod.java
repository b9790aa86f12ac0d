/*
 * Builds an OkHttp Request.Builder from a URL, a parameter map and a header map, with one constant
 * per HTTP verb. Each constant calls the shared base assembleRequest, which validates the URL,
 * adds a default scheme and copies headers. GET moves the parameters into the query string, while
 * POST, PUT and DELETE send them as a UTF-8 JSON body serialized by fastjson. HttpTools.request
 * picks the constant and runs the builder it returns.
 */
package com.github.braretra.toolkit.core.http;

import com.alibaba.fastjson.JSON;
import com.github.braretra.toolkit.core.base.ConditionTools;
import com.google.common.escape.Escaper;
import com.google.common.net.UrlEscapers;

import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum HttpMethod {
    GET {
        @Override
        public Request.Builder assembleRequest(String url, Map<String, Object> params, Map<String, String> headers) {
            ConditionTools.checkArgumentNotBlank(url);
            url = checkSchema(url);
            StringBuilder urlBuilder = new StringBuilder(url);
            if (!url.contains("?")) {
                urlBuilder.append("?");
            }
            if (null != params && params.size() > 0) {
                // Joined in the map's iteration order using toString(), so {a=1, b=2} gives
                // "a=1&b=2"; keys and values are form-encoded, so "a b&c" is sent as "a+b%26c". A
                // null key or value throws NullPointerException.
                Escaper escaper = UrlEscapers.urlFormParameterEscaper();
                String paramStr = params.entrySet().stream()
                        .map(entry -> escaper.escape(entry.getKey()) + "=" + escaper.escape(entry.getValue().toString()))
                        .collect(Collectors.joining("&"));
                if (urlBuilder.charAt(urlBuilder.length() - 1) != '?') {
                    urlBuilder.append("&");
                }
                urlBuilder.append(paramStr);
            }
            // The base method checks the finished URL again, and get() then sets the method.
            return super.assembleRequest(urlBuilder.toString(), params, headers).get();
        }
    },
    POST {
        @Override
        public Request.Builder assembleRequest(String url, Map<String, Object> params, Map<String, String> headers) {
            Request.Builder builder = super.assembleRequest(url, params, headers);
            // The params go only into the body and never into the URL, so {a=1} is sent as
            // {"a":1}.
            RequestBody body = RequestBody.create(HttpTools.MDEIA_TYPE_JSON_UTF_8, JSON.toJSONString(params));
            return builder.post(body);
        }
    },
    PUT {
        @Override
        public Request.Builder assembleRequest(String url, Map<String, Object> params, Map<String, String> headers) {
            Request.Builder builder = super.assembleRequest(url, params, headers);
            RequestBody body = RequestBody.create(HttpTools.MDEIA_TYPE_JSON_UTF_8, JSON.toJSONString(params));
            return builder.put(body);
        }
    },
    DELETE {
        @Override
        public Request.Builder assembleRequest(String url, Map<String, Object> params, Map<String, String> headers) {
            Request.Builder builder = super.assembleRequest(url, params, headers);
            RequestBody body = RequestBody.create(HttpTools.MDEIA_TYPE_JSON_UTF_8, JSON.toJSONString(params));
            return builder.delete(body);
        }
    };
    private static final Logger log = LoggerFactory.getLogger(HttpMethod.class);

    /**
     * Rejects a blank URL, then sets each header with header(), which replaces any earlier value
     * under the same name.
     */
    public Request.Builder assembleRequest(String url,
                                           Map<String, Object> params,
                                           Map<String, String> headers) {
        ConditionTools.checkArgumentNotBlank(url);
        url = checkSchema(url);
        Request.Builder requestBuilder = HttpTools.newRequestBuilder(url);
        if (null != headers && headers.size() > 0) {
            headers.forEach(requestBuilder::header);
        }
        return requestBuilder;
    }

    public String checkSchema(String url) {
        if (!url.startsWith("http")) {
            log.warn("url 没有schema.添加默认http schema");
            url = "http://" + url;
        }
        return url;
    }

}
