// Part of the company server's replacement (see CompanyServer): login, session, password, push
// messages and the photo routes every part shares.
package com.torrivik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;

class CoreRoutes {

    static void register(CompanyServer server) {
        server.openRoute("UserLogin", call -> {
            JsonObject user = server.find("users", "UserName", call.str("UserName"));
            if (user == null || !user.get("Password").getAsString().equals(call.str("Password"))) {
                return Call.fail(101, "Gebruikersnaam of wachtwoord onjuist");
            }
            String session = CompanyServer.newSessionId();
            server.sessions.put(session, user);
            user.addProperty("IMEI", call.str("IMEI"));
            JsonObject reply = Call.ok();
            reply.addProperty("SessieID", session);
            for (String key : new String[]{"PersoneelsID", "VolledigeNaam", "WachtwoordVernieuwen"}) reply.add(key, user.get(key));
            reply.add("Rollen", user.get("Rollen"));
            return reply;
        });
        server.route("IsSessieActief", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("Geldig", true);
            reply.add("WachtwoordVernieuwen", call.user.get("WachtwoordVernieuwen"));
            return reply;
        });
        server.route("UpdatePassword", call -> {
            call.user.addProperty("Password", call.str("Password"));
            call.user.addProperty("WachtwoordVernieuwen", false);
            return Call.ok();
        });
        server.route("UserLogout", call -> {
            server.sessions.remove(call.str("SessieID"));
            return Call.ok();
        });
        server.route("WegschrijvenPushID", call -> {
            call.user.addProperty("PushID", call.str("PushID"));
            return Call.ok();
        });
        server.route("OphalenPushBerichten", call -> {
            JsonObject reply = Call.ok();
            reply.add("PushBerichten", server.list("pushBerichten"));
            return reply;
        });
        server.route("ZoekPartijFotos", call -> {
            // Kinds match whatever their case, as PartijInformatie counts them: the app asks for "ProductControle" and files "PRODUCTCONTROLE".
            List<String> kinds = Arrays.asList(call.str("SoortFotos").toUpperCase().split(","));
            JsonArray fotos = new JsonArray();
            for (JsonObject foto : server.all("fotos", f -> f.has("PartijNummer")
                    && f.get("PartijNummer").getAsString().equals(call.str("PartijNummer"))
                    && kinds.contains(f.get("SoortFoto").getAsString().toUpperCase()))) {
                fotos.add(metaData(server, foto));
            }
            JsonObject reply = Call.ok();
            reply.add("Fotos", fotos);
            return reply;
        });
        server.route("DownloadFoto", call -> {
            byte[] bytes = server.photos.get(call.str("BestandsNaamPad"));
            if (bytes == null) return Call.fail(1005, "Foto niet gevonden");
            JsonObject foto = new JsonObject();
            foto.addProperty("Data", Base64.getEncoder().encodeToString(bytes));
            JsonObject reply = Call.ok();
            reply.add("Foto", foto);
            return reply;
        });
        server.route("UploadFoto", call -> {
            savePhoto(server, call, "PartijNummer", call.str("SoortFoto"));
            return Call.ok();
        });
        server.route("UploadOrderFoto", call -> {
            savePhoto(server, call, "OrderNummer", call.str("SoortFoto"));
            return Call.ok();
        });
        // The tanker screens name the photo to delete by its path.
        server.route("VerwijderFoto", call -> {
            List<JsonObject> gone = server.all("fotos", f -> f.has("OrderNummer") && f.get("OrderNummer").getAsString().equals(call.str("OrderNummer"))
                    && f.get("SoortFoto").getAsString().equals(call.str("SoortFoto"))
                    && (f.get("BestandsNaam").getAsString().equals(call.str("BestandsNaam")) || f.get("BestandsNaamPad").getAsString().equals(call.str("BestandsNaam"))));
            if (gone.isEmpty()) return Call.fail(1005, "Foto niet gevonden");
            for (JsonObject foto : gone) {
                server.list("fotos").remove(foto);
                server.photos.remove(foto.get("BestandsNaamPad").getAsString());
            }
            return Call.ok();
        });
    }

    /** The FotoMetaData of a photo record. */
    static JsonObject metaData(CompanyServer server, JsonObject foto) {
        JsonObject meta = new JsonObject();
        meta.add("SoortFoto", foto.get("SoortFoto"));
        meta.add("BestandsNaam", foto.get("BestandsNaam"));
        meta.add("BestandsNaamPad", foto.get("BestandsNaamPad"));
        byte[] bytes = server.photos.get(foto.get("BestandsNaamPad").getAsString());
        meta.addProperty("BestandsGrootte", bytes == null ? 0 : bytes.length);
        return meta;
    }

    /**
     * Keeps an uploaded photo and records it with the keys that tie it to a batch, order or
     * damage report; an upload without data is refused.
     */
    static JsonObject savePhoto(CompanyServer server, Call call, String owner, String kind) {
        if (!call.has("Data") || call.str("Data").isEmpty()) throw new Call.Reject(1006, "Geen foto ontvangen");
        String path = server.storePhoto(owner + "/" + call.str(owner) + "/" + kind, call.str("BestandsNaam"), call.str("Data"));
        JsonObject foto = new JsonObject();
        foto.addProperty(owner, call.str(owner));
        foto.addProperty("SoortFoto", kind);
        foto.addProperty("BestandsNaam", call.str("BestandsNaam"));
        foto.addProperty("BestandsNaamPad", path);
        server.list("fotos").add(foto);
        return foto;
    }
}
