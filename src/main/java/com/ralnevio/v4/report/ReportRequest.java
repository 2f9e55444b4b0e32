package com.ralnevio.v4.report;

import android.content.Context;
import android.os.Bundle;

import com.ralnevio.report.JsonSerializer;
import com.ralnevio.util.PBLog;
import com.ralnevio.v4.request2.RequestBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base for report requests. It collects headers, an optional entity and timestamps for the
 * sender.
 */
public abstract class ReportRequest {
    public static final String TAG = "c";

    public HttpEntity entity;

    public HashMap<String, String> headers;

    public LinkedList<Long> timestamps;

    public ReportRequest() {
        headers = new HashMap<String, String>();
        timestamps = new LinkedList<Long>();
    }

    public abstract String getMethod();

    public abstract String getUrl();

    /**
     * A null value is encoded as an empty string. If encoding fails, the pair is dropped entirely
     * by returning "".
     */
    private String encodePair(String key, String value) {
        try {
            if (value == null)
                value = "";
            return URLEncoder.encode(key, "UTF-8") + "="
                    + URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return "";
        }
    }

    /**
     * Each pair is prefixed with "&", so the result is meant to be appended to a URL that already
     * has a query. Keys whose "key=" already appears anywhere in the URL are skipped, which avoids
     * duplicates.
     */
    public String buildQuery(Bundle params, String url) {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = params.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            String params_key = key.concat("=");
            if (url.indexOf(params_key) == -1) {
                String pair = encodePair(key, params.getString(key));
                builder.append("&").append(pair);
            }
        }

        return builder.toString();
    }

    /**
     * 生成一个json包含公共参数
     */
    public JSONObject buildCommonJson(Context context) {
        JSONObject body = new JSONObject();

        try {
            Bundle params = new Bundle();
            RequestBase.commonParams(params);

            Iterator<String> iterator = params.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = params.getString(key);

                body.put(key, value);
            }
        } catch (JSONException e) {
            PBLog.e(TAG, "build normal json params error", e);
        }

        return body;
    }

    public JSONObject toJson(Object obj) {
        JsonSerializer serializer = new JsonSerializer();

        return serializer.serialize(obj);
    }

    public void addHeader(String header, String value) {
        headers.put(header, value);
    }

    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }

    /**
     * Null is ignored. A null element inside the array would throw while being unboxed.
     */
    public void addTimestamps(Long... times) {
        if (times == null)
            return;
        for (long time : times) {
            timestamps.add(time);
        }
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    public Long[] getTimestamps() {
        Long[] array = new Long[timestamps.size()];
        for (int index = 0; index < timestamps.size(); index++) {
            array[index] = timestamps.get(index);
        }
        return array;
    }
}
