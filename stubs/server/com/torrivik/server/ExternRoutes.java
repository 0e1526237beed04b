// Part of the company server's replacement (see CompanyServer): the routes of extern and technical
// service, which the other parts share: batches and their location rows, override orders, the day's
// production orders and the production lines' maintenance.
package com.torrivik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

class ExternRoutes {

    /** The folders a batch's photos are kept in, shown even when empty. */
    static final String[] FOTO_MAPPEN = {"MERKEN", "FOTO", "SCHADE", "FOTOUITSLAG", "PRODUCTCONTROLE"};

    /** Production line route -> the state it lists. */
    static final Map<String, String> WERKZAAMHEDEN = new HashMap<>();
    /** Production line action -> {state it needs, state it leaves}. */
    static final Map<String, String[]> ACTIES = new HashMap<>();

    static {
        WERKZAAMHEDEN.put("OphalenGeplandeWerkzaamheden", "GEPLAND");
        WERKZAAMHEDEN.put("OphalenLopendeWerkzaamheden", "LOPEND");
        WERKZAAMHEDEN.put("OphalenTeReinigenWerkzaamheden", "TE_REINIGEN");
        WERKZAAMHEDEN.put("OphalenTeControlerenWerkzaamheden", "TE_CONTROLEREN");
        ACTIES.put("WERKZAAMHEIDSTART", new String[]{"GEPLAND", "LOPEND"});
        ACTIES.put("WERKZAAMHEIDKLAAR", new String[]{"LOPEND", "TE_REINIGEN"});
        ACTIES.put("REINIGENKLAAR", new String[]{"TE_REINIGEN", "TE_CONTROLEREN"});
        ACTIES.put("GECONTROLEERDLAB", new String[]{"TE_CONTROLEREN", "VRIJGEGEVEN"});
    }

    static void register(CompanyServer server) {
        server.route("PartijInformatie", call -> {
            JsonObject partij = partij(server, call.str("PartijNummer"));
            JsonObject shown = partij.deepCopy();
            JsonArray mappen = new JsonArray();
            for (String soort : FOTO_MAPPEN) {
                JsonObject map = new JsonObject();
                map.addProperty("SoortFotoMap", soort);
                map.addProperty("AantalFotos", server.all("fotos", f -> f.has("PartijNummer") && f.get("PartijNummer").getAsString()
                        .equals(partij.get("PartijNummer").getAsString()) && f.get("SoortFoto").getAsString().equalsIgnoreCase(soort)).size());
                mappen.add(map);
            }
            shown.add("FotoMappen", mappen);
            JsonObject reply = Call.ok();
            reply.add("Partij", shown);
            return reply;
        });
        server.route("PartijLocatieKeuzelijst", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject locatie : server.all("locaties", l -> l.get("Overrijder").getAsBoolean() == call.bool("Overrijder"))) list.add(locatie);
            JsonObject reply = new JsonObject();
            reply.add("PartijLocatieKeuzelijst", list);
            return reply;
        });
        server.route("AanpassenPartijLocatieGegevens", call -> {
            int actie = call.integer("Actie");
            if (actie == 1) {
                JsonObject partij = server.find("partijen", "PlaVolgnr", call.str("PlaVolgnr"));
                if (partij == null) throw new Call.Reject(1102, "Onbekende partijlocatie " + call.str("PlaVolgnr"));
                JsonObject rij = new JsonObject();
                rij.addProperty("PlaRijnr", nextRijnr(server));
                partij.getAsJsonArray("CelRijAantal").add(placeRow(server, call, rij));
            } else {
                JsonObject[] found = row(server, call.str("PlaRijnrOud"));
                JsonArray rows = found[0].getAsJsonArray("CelRijAantal");
                if (actie == 3) {
                    rows.remove(found[1]);
                } else if (actie == 2) {
                    placeRow(server, call, found[1]);
                } else if (actie == 4) {
                    int aantal = call.integer("Aantal");
                    int had = found[1].get("Aantal").getAsInt();
                    if (aantal > had) throw new Call.Reject(1103, "Er staan maar " + had + " vaten op deze rij");
                    JsonObject moved = new JsonObject();
                    moved.addProperty("PlaRijnr", nextRijnr(server));
                    rows.add(placeRow(server, call, moved));
                    if (aantal == had) rows.remove(found[1]);
                    else found[1].addProperty("Aantal", had - aantal);
                } else {
                    throw new Call.Reject(400, "Onbekende actie " + actie);
                }
            }
            return Call.ok();
        });
        server.route("OphalenKeuzelijstOverrijdOrders", call -> {
            JsonArray orders = new JsonArray();
            for (JsonObject order : server.all("overrijdOrders", o -> o.get("VervoerDoorHiwa").getAsBoolean() == call.bool("VervoerDoorHiwa")
                    && !overgereden(o))) {
                orders.add(order);
            }
            JsonObject reply = Call.ok();
            reply.add("OverrijdOrders", orders);
            return reply;
        });
        server.route("OphalenOverrijdOrder", call -> {
            JsonObject order = server.find("overrijdOrders", "OrderNummer", call.str("OrderNummer"));
            if (order == null || !("0".equals(call.str("TransportEenheid")) || order.get("TransportEenheid").getAsString().equals(call.str("TransportEenheid")))) {
                throw new Call.Reject(1201, "Overrijdorder " + call.str("OrderNummer") + " niet gevonden");
            }
            JsonObject reply = Call.ok();
            reply.add("OverrijdOrder", order);
            return reply;
        });
        server.route("OverrijdOrderAfboeken", call -> {
            JsonObject order = server.find("overrijdOrders", "OrderNummer", call.str("OrderNummer"));
            if (order == null) throw new Call.Reject(1201, "Overrijdorder " + call.str("OrderNummer") + " niet gevonden");
            JsonObject regel = null;
            for (JsonElement element : order.getAsJsonArray("OverrijdPartijen")) {
                if (element.getAsJsonObject().get("PartijNummer").getAsString().equals(call.str("PartijNummer"))) regel = element.getAsJsonObject();
            }
            if (regel == null) throw new Call.Reject(1202, "Partij " + call.str("PartijNummer") + " hoort niet bij deze order");
            if (locatieVanCelRij(server, call.integer("SubLocatienr"), call.integer("CelRijnr")) == null) {
                throw new Call.Reject(1203, "Onbekende locatie");
            }
            int aantal = call.integer("Aantal");
            int over = regel.get("AantalOvergereden").getAsInt() + aantal;
            if (aantal <= 0 || over > regel.get("Aantal").getAsInt()) {
                throw new Call.Reject(1204, "Er kunnen nog " + (regel.get("Aantal").getAsInt() - regel.get("AantalOvergereden").getAsInt()) + " vaten overgereden worden");
            }
            regel.addProperty("AantalOvergereden", over);
            regel.addProperty("Opmerking", call.str("Opmerking"));
            return Call.ok();
        });
        server.route("AfdrukkenCmrOverrijdOrder", call -> {
            JsonObject order = call.integer("TelocNummer") == 0 ? null : server.find("overrijdOrders", "TelocNummer", call.str("TelocNummer"));
            if (order == null) throw new Call.Reject(1205, "Geen order met telocnummer " + call.str("TelocNummer"));
            order.addProperty("CmrAfgedrukt", order.has("CmrAfgedrukt") ? order.get("CmrAfgedrukt").getAsInt() + 1 : 1);
            return Call.ok();
        });
        server.route("ProductieOrders", call -> {
            String datum = call.str("Datum");
            JsonArray regels = new JsonArray();
            for (JsonObject order : server.all("orders", o -> dag(o.get("DagOffset").getAsInt()).equals(datum)
                    && (call.integer("Vervoerder") == 0 || o.get("Vervoerder").getAsInt() == call.integer("Vervoerder"))
                    && (!call.bool("AlleenAangemeld") || !o.get("AanmeldTijd").getAsString().isEmpty()))) {
                JsonObject regel = order.deepCopy();
                regel.addProperty("GeplandeDatum", datum);
                regels.add(regel);
            }
            JsonObject reply = Call.ok();
            reply.add("OrderRegels", regels);
            return reply;
        });
        for (Map.Entry<String, String> route : WERKZAAMHEDEN.entrySet()) {
            server.route(route.getKey(), call -> {
                JsonArray lijnen = new JsonArray();
                for (JsonObject lijn : server.all("productielijnen", l -> l.get("Status").getAsString().equals(route.getValue()))) lijnen.add(lijn);
                JsonObject reply = Call.ok();
                reply.add("Productielijnen", lijnen);
                return reply;
            });
        }
        server.route("WegschrijvenProductielijn", call -> {
            JsonObject lijn = server.find("productielijnen", "Nummer", call.str("Nummer"));
            String[] overgang = ACTIES.get(call.str("Actie"));
            if (lijn == null || overgang == null) throw new Call.Reject(1301, "Onbekende productielijn of actie");
            if (!lijn.get("Status").getAsString().equals(overgang[0])) {
                throw new Call.Reject(1302, "Productielijn " + lijn.get("Code").getAsString() + " staat niet op " + overgang[0]);
            }
            lijn.addProperty("Status", overgang[1]);
            lijn.addProperty("GewijzigdDoor", call.user.get("UserName").getAsString());
            return Call.ok();
        });
    }

    static JsonObject partij(CompanyServer server, String partijNummer) {
        JsonObject partij = server.find("partijen", "PartijNummer", partijNummer.trim());
        if (partij == null) throw new Call.Reject(1101, "Partij " + partijNummer + " niet gevonden");
        return partij;
    }

    /** {batch, row} of the location row with that number. */
    private static JsonObject[] row(CompanyServer server, String plaRijnr) {
        for (JsonElement partij : server.list("partijen")) {
            for (JsonElement row : partij.getAsJsonObject().getAsJsonArray("CelRijAantal")) {
                if (row.getAsJsonObject().get("PlaRijnr").getAsString().equals(plaRijnr)) {
                    return new JsonObject[]{partij.getAsJsonObject(), row.getAsJsonObject()};
                }
            }
        }
        throw new Call.Reject(1104, "Locatierij " + plaRijnr + " niet gevonden");
    }

    private static int nextRijnr(CompanyServer server) {
        int max = 0;
        for (JsonElement partij : server.list("partijen")) {
            for (JsonElement row : partij.getAsJsonObject().getAsJsonArray("CelRijAantal")) max = Math.max(max, row.getAsJsonObject().get("PlaRijnr").getAsInt());
        }
        return max + 1;
    }

    /** Fills a location row from the request: where, how many, position, remark, sample barrels. */
    private static JsonObject placeRow(CompanyServer server, Call call, JsonObject rij) {
        String[] celRij = locatieVanCelRij(server, call.integer("SubLocatienr"), call.integer("CelRijnr"));
        if (celRij == null) throw new Call.Reject(1105, "Onbekende locatie");
        int aantal = call.integer("Aantal");
        if (aantal <= 0) throw new Call.Reject(1106, "Aantal moet groter dan 0 zijn");
        rij.addProperty("SubLocatienr", call.integer("SubLocatienr"));
        rij.addProperty("Cel", celRij[0]);
        rij.addProperty("Rij", celRij[1]);
        rij.addProperty("CelRij", celRij[0] + celRij[1]);
        rij.addProperty("Aantal", aantal);
        rij.addProperty("RijLocatie", call.str("Positie"));
        rij.addProperty("Opmerking", call.str("Opmerking"));
        rij.addProperty("Monstervaten", call.bool("MonsterVaten"));
        return rij;
    }

    /** {cel, rij} of a cel row of a sub-location, or null. */
    private static String[] locatieVanCelRij(CompanyServer server, int subLocatienr, int celRijnr) {
        JsonObject locatie = server.find("locaties", "SubLocatienr", subLocatienr);
        if (locatie == null) return null;
        for (JsonElement cel : locatie.getAsJsonArray("CelGegevens")) {
            for (JsonElement rij : cel.getAsJsonObject().getAsJsonArray("CelRijGegevens")) {
                if (rij.getAsJsonObject().get("CelRijNr").getAsInt() == celRijnr) {
                    return new String[]{cel.getAsJsonObject().get("Cel").getAsString(), rij.getAsJsonObject().get("Rij").getAsString()};
                }
            }
        }
        return null;
    }

    private static boolean overgereden(JsonObject order) {
        for (JsonElement regel : order.getAsJsonArray("OverrijdPartijen")) {
            if (regel.getAsJsonObject().get("AantalOvergereden").getAsInt() < regel.getAsJsonObject().get("Aantal").getAsInt()) return false;
        }
        return true;
    }

    /** Today plus the given days, as yyyyMMdd. */
    static String dag(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }
}
