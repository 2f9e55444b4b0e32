package com.ralnevio.v4.report;

import android.content.Context;
import android.text.TextUtils;

import com.ralnevio.report.ReportData;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.PayloadEncoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.InputStreamEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Re-sends stored report records, grouped into one JSON array per record type, to the cached
 * endpoint.
 */
public class HistoryReportRequest extends ReportRequest {
    public static final String TAG = "b";

    public String method;

    public String url;

    public HistoryReportRequest(List<ReportData> list, Context context) {
        super();
        this.url = "https://service.vendor.example/core/cached";
        this.method = "POST";
        // A null list leaves the request without an entity.
        if (list == null)
            return;

        String json = buildBody(list, context);
        try {
            HttpEntity entity = null;
            byte[] inputJson;
            int bytes_size;
            ByteArrayInputStream bais;
            PBLog.d(TAG, "HistoryFailedDataReportRequest before encrytMode json=" + json);
            // The whole JSON body goes through PayloadEncoder, and the result is sent with a
            // Content-Encoding of gzip. The entity length is the encoded byte count, not the JSON
            // length.
            inputJson = PayloadEncoder.encode(json.getBytes());
            PBLog.d(TAG, "HistoryFailedDataReportRequest before encrytMode inputJson=" + new String(inputJson));
            bytes_size = inputJson.length;
            bais = new ByteArrayInputStream(inputJson);

            entity = new InputStreamEntity(bais, bytes_size);

            setEntity(entity);
            addHeader("Content-Encoding", "gzip");
        } catch (UnsupportedEncodingException ex) {
            PBLog.i("UnsupportedEncodingException");
        } catch (IOException ex) {
            PBLog.i("IOException");
        }
    }

    /**
     * Records with empty JSON still create their type array, which then stays empty. A parse error
     * stops the loop, and the records already added are kept.
     */
    private String buildBody(List<ReportData> list, Context context) {
        JSONObject bodyObj = buildCommonJson(context);
        addHeader("DEVICE-KEY", bodyObj.optString("dkey"));
        try {
            for (ReportData entry : list) {
                JSONArray array = getOrCreateArray(bodyObj, entry);
                if (!TextUtils.isEmpty(entry.reportJsonData))
                    array.put(new JSONObject(entry.reportJsonData));
            }
        } catch (JSONException ex) {
            PBLog.e(TAG, "gen Json error", ex);
        }
        return bodyObj.toString();
    }

    /**
     * Returns the array stored under the record's type, creating and attaching one the first time
     * that type is seen.
     */
    private JSONArray getOrCreateArray(JSONObject bodyObj, ReportData entry)
            throws JSONException {
        JSONArray array = null;
        if (bodyObj.has(entry.type)) {
            array = bodyObj.getJSONArray(entry.type);
        } else {
            PBLog.d(TAG,
                    "Generate new Json Array name is = " + entry.type);
            array = new JSONArray();
            bodyObj.put(entry.type, array);
        }
        return array;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public String getUrl() {
        return url;
    }

}
