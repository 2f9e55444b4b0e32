package com.ralnevio.v4.report;

import android.content.Context;

import com.ralnevio.util.PBLog;
import com.ralnevio.util.PayloadCompressor;

import java.io.IOException;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a JSON batch to the applist endpoint. With null or empty input no entity is set, so the
 * request has no body.
 */
public class BatchReportRequest extends ReportRequest {
    public static final String TAG = "a";

    public String method;

    public String url;

    public boolean encrypt = true;

    public BatchReportRequest(String type, Context context, Object... array) {
        PBLog.d(TAG, "BatchReportRequest");
        this.method = "POST";
        this.url = "https://service.vendor.example/core/applist";

        if (array == null || array.length == 0) {
            return;
        }
        try {
            // If building the body or the entity fails, the entity stays unset and no error is
            // thrown.
            String body = buildBody(type, context, array);
            if (body == null)
                return;
            PBLog.i("applist:" + body.toString());
            StringEntity entity = new StringEntity(body, "UTF-8");
            setEntity(entity);
        } catch (IOException ex) {
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getMethod() {
        return method;
    }

    /**
     * 数组转json body
     */
    public String buildBody(String type, Context context, Object... array)
            throws IOException {
        // The body starts from the common parameters. The dkey value is also sent as the
        // DEVICE-KEY header, or as an empty string when it is absent.
        JSONObject bodyObject = buildCommonJson(context);
        addHeader("DEVICE-KEY", bodyObject.optString("dkey"));

        if (type == "AppList") {
            try {
                bodyObject.put("evt", "30");
            } catch (JSONException ex) {
                return null;
            }
        }

        JSONArray array_json = new JSONArray();
        for (int i = 0; i < array.length; i++) {
            JSONObject element_json = toJson(array[i]);

            array_json.put(element_json);
        }

        try {
            // AppList items are sent through PayloadCompressor as a single value, and evt is set
            // to 30. Other types are embedded as a plain JSON array under the type name.
            if (type == "AppList") {
                bodyObject.putOpt(type,
                        PayloadCompressor.compress(array_json.toString(), encrypt));
            } else {
                bodyObject.putOpt(type, array_json);
            }
        } catch (JSONException ex) {
            PBLog.e(TAG, "gen Json error", ex);
        }

        return bodyObject.toString();
    }

}
