/*
 * Turns a captured HTTP transaction into event JSON. The top level holds url, method, status,
 * duration and protocol, plus nested objects for the response and, when present, the request. Each
 * message object carries headers, a Base64 body with its reported size, a debug value and a
 * truncation marker, each only when available.
 */
package telemetry.report;

import app.util2.JsonUtils;

import network.capture.HttpMessage;
import network.capture.HttpTransaction;

import android.util.Base64;

import org.json.JSONObject;


import payload.EventExtra;

public final class ProcessedPayload implements EventExtra {
    public final Object delegate;


    public ProcessedPayload(HttpTransaction transaction, int bodyMemSize) {
        JSONObject json = new JSONObject();
        this.delegate = json;
        JsonUtils.put("url", json, transaction.url);
        JsonUtils.put("method", (JSONObject) this.delegate, transaction.method);
        JsonUtils.put("statusCode", (JSONObject) this.delegate, transaction.statusCode);
        JsonUtils.put("duration", (JSONObject) this.delegate, transaction.duration);
        JsonUtils.put("source", (JSONObject) this.delegate, transaction.protocol);
        // The response is always serialized, so transaction.response must be non-null; the request
        // is optional.
        JsonUtils.put("response", (JSONObject) this.delegate, buildRequestJson(transaction.response, bodyMemSize));
        HttpMessage httpMessage = transaction.request;
        if (httpMessage != null) {
            JsonUtils.put("request", (JSONObject) this.delegate, buildRequestJson(httpMessage, bodyMemSize));
        }
    }

    public static JSONObject buildRequestJson(HttpMessage message, int maxBodySize) {
        JSONObject requestJson = new JSONObject();
        if (message.headers != null) {
            JsonUtils.put("headers", requestJson, new JSONObject(message.headers));
        }
        byte[] bArr = message.body;
        if (bArr != null) {
            JsonUtils.put("payload", requestJson, Base64.encodeToString(bArr, 2));
            // payloadSize comes from the message rather than from the encoded body's length.
            JsonUtils.put("payloadSize", requestJson, message.payloadSize);
        }
        int i = message.debug;
        if (i > 0) {
            JsonUtils.put("debug", requestJson, i);
        }
        boolean z = message.truncated;

        if (z) {
            // Records the size limit passed in; for example, truncatedAfter is 4096 when
            // bodyMemSize is 4096 and the message is flagged truncated.
            JsonUtils.put("truncatedAfter", requestJson, maxBodySize);
        }
        return requestJson;
    }



    @Override
    public final JSONObject toJson() {
        return (JSONObject) this.delegate;
    }

}
