package com.torrivik.helper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torrivik.R;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A POST of the params as a JSON object, whose JSON reply is parsed into the given class. The
 * params are copied when the request is built, so the caller may change its map afterwards. A
 * request that fails on the way closes the progress dialog and says so.
 */
public class GsonRequest<T> extends Request<T> {

    private static final Gson gson = new Gson();

    private final Class<T> clazz;
    private final Map<String, Object> params;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, ?> params, Response.Listener<T> listener) {
        this(method, url, clazz, params, listener, false);
    }

    /**
     * @param photo true for photo uploads and deletes, whose large bodies get more time and are
     *              never sent twice
     */
    public GsonRequest(int method, String url, Class<T> clazz, Map<String, ?> params, Response.Listener<T> listener, boolean photo) {
        super(method, url, error -> {
            DialogHelper.hideProgressDialog();
            SnackbarHelper.showErrorMessage(ResourceHelper.getString(R.string.error_something_wrong), SnackbarHelper.POSITION_BOTTOM);
        });
        this.clazz = clazz;
        this.params = new HashMap<>(params);
        this.listener = listener;
        setRetryPolicy(new DefaultRetryPolicy(photo ? 60000 : 20000, 0, 1));
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return gson.toJson(params).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
