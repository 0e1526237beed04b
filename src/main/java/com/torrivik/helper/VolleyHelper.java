package com.torrivik.helper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * The one queue that sends the app's requests to the server, one at a time in the order queued,
 * so a list reloaded after a write shows the write.
 */
public class VolleyHelper {

    private static VolleyHelper instance;
    private final RequestQueue requestQueue;

    private VolleyHelper() {
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1);
        requestQueue.start();
    }

    public static VolleyHelper getInstance() {
        if (instance == null) instance = new VolleyHelper();
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        requestQueue.add(req);
    }

    public void cancelAll() {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }
}
