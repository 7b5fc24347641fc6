/*
 * Sends GET and POST requests through one shared Volley queue and turns each outcome into a call
 * on a VolleyResponseListener. Both methods build a StringRequest with the same pair of wrapped
 * callbacks and hand it to send, which creates the queue on first use. Volley delivers the
 * callbacks on the main thread.
 */
package com.tech.groups.volleymultipart;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.tech.groups.interfaces.VolleyResponseListener;

import java.util.Map;

/**
 * Volley string requests: the body goes to onResponse, a failure to onError.
 */
public class VolleyUtils {

    /**
     * Created once from the application context, so it does not hold on to the activity that made
     * the first request.
     */
    private static RequestQueue requestQueue;

    public static void GET_METHOD(Context context, String url, final VolleyResponseListener listener) {
        send(context, new StringRequest(Request.Method.GET, url, onResponse(listener), onError(listener)));
    }

    public static void POST_METHOD(Context context, String url, final Map<String, String> params, final VolleyResponseListener listener) {
        send(context, new StringRequest(Request.Method.POST, url, onResponse(listener), onError(listener)) {
            // Volley form-encodes the map returned here as the POST body.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    private static void send(Context context, StringRequest request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }

    private static Response.Listener<String> onResponse(final VolleyResponseListener listener) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        };
    }

    private static Response.ErrorListener onError(final VolleyResponseListener listener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = error.getMessage();
                // Some errors carry no message; in that case the error's toString, which names its
                // class, is passed instead.
                listener.onError(message == null || message.isEmpty() ? error.toString() : message);
            }
        };
    }
}
