// Part of the company server's replacement (see CompanyServer): one request and its reply.
package com.torrivik.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Call {

    /** Refuses a call with a response code and a text. */
    public static class Reject extends RuntimeException {
        final int code;

        public Reject(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    public final CompanyServer server;
    public final String route;
    public final JsonObject body;
    /** The user of the request's session, null without a valid one. */
    public final JsonObject user;
    public JsonObject reply;

    Call(CompanyServer server, String route, JsonObject body) {
        this.server = server;
        this.route = route;
        this.body = body;
        this.user = body.has("SessieID") ? server.sessions.get(body.get("SessieID").getAsString()) : null;
    }

    public boolean has(String key) {
        return body.has(key) && !body.get(key).isJsonNull();
    }

    /** A key as text; a missing key is refused. */
    public String str(String key) {
        if (!has(key)) throw new Reject(400, "Veld " + key + " ontbreekt");
        JsonElement value = body.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public int integer(String key) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            throw new Reject(400, "Veld " + key + " is geen getal");
        }
    }

    public boolean bool(String key) {
        return Boolean.parseBoolean(str(key)) || "1".equals(str(key));
    }

    public JsonObject object(String key) {
        if (!has(key) || !body.get(key).isJsonObject()) throw new Reject(400, "Veld " + key + " ontbreekt");
        return body.getAsJsonObject(key);
    }

    /** A successful reply, to which a route adds its fields. */
    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.addProperty("ResponseCode", 0);
        reply.addProperty("ResponseTekst", "");
        return reply;
    }

    public static JsonObject fail(int code, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", false);
        reply.addProperty("ResponseCode", code);
        reply.addProperty("ResponseTekst", text);
        return reply;
    }

    @Override
    public String toString() {
        return route + " " + body + " -> " + reply;
    }
}
