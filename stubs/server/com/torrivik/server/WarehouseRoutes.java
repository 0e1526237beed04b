// Part of the company server's replacement (see CompanyServer): the routes of the warehouse.
//
// Loading: "laadOrders" holds each load order with its transport units (TransportEenheden) and
// whether an unknown barrel needs an "X" barcode (RBScannenVerplicht); "laadPartijen" the batches
// to load per order and transport unit; "laadScans" every barrel barcode scanned onto an order and
// transport unit (Paklijst: scanned for the packing list rather than by the loading scanner);
// "onbekendeVaten" the unknown barrels reported with a photo. A barrel barcode is the six-digit
// batch number followed by a four-digit barrel number.
//
// Damage: "schademeldingen" holds the filed reports (SchadeMelding fields, with Status 1-8 as the
// damaged-barrel status shows it and AfgevoerdeVaten, the damage barrels carried off);
// "schadeOmschrijvingen", "schadeLocaties" and "oorzakenSchade" the choices of the report form;
// their photos are in "fotos" under SchadeNummer. "stickers" records replaced stickers,
// "schadeUitslagen" the check-out photo reports.
package com.torrivik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class WarehouseRoutes {

    static void register(CompanyServer server) {
        registerLoading(server);
        registerDamage(server);
        server.route("VervangenSticker", call -> {
            String oud = call.str("StickerOud").trim();
            String nieuw = call.str("StickerNieuw").trim();
            ExternRoutes.partij(server, oud);
            if (oud.equals(nieuw) || server.find("stickers", "StickerNieuw", nieuw) != null) {
                return Call.fail(2001, "Sticker " + nieuw + " is al in gebruik");
            }
            JsonObject sticker = new JsonObject();
            sticker.addProperty("StickerOud", oud);
            sticker.addProperty("StickerNieuw", nieuw);
            sticker.add("GemaaktDoor", call.user.get("VolledigeNaam"));
            server.list("stickers").add(sticker);
            return Call.ok();
        });
        server.route("WegschrijvenSchadeUitslag", call -> {
            String order = String.valueOf(call.integer("OrderNummer"));
            loadOrder(server, order);
            JsonArray fotos = new JsonArray();
            for (JsonObject foto : server.all("fotos", f -> f.has("OrderNummer") && f.get("OrderNummer").getAsString().equals(order)
                    && f.get("SoortFoto").getAsString().equals("FOTOUITSLAG"))) {
                fotos.add(foto.get("BestandsNaam"));
            }
            if (fotos.size() == 0) return Call.fail(1006, "Geen foto's ontvangen voor order " + order);
            JsonObject uitslag = new JsonObject();
            uitslag.addProperty("OrderNummer", order);
            uitslag.addProperty("Opmerking", call.str("Opmerking"));
            uitslag.add("Fotos", fotos);
            server.list("schadeUitslagen").add(uitslag);
            return Call.ok();
        });
    }

    private static void registerLoading(CompanyServer server) {
        server.route("OphalenTransportEenheden", call -> {
            JsonObject order = loadOrder(server, call.str("OrderNummer"));
            JsonObject reply = Call.ok();
            reply.add("TransportEenheden", order.get("TransportEenheden"));
            reply.add("RBScannenVerplicht", order.get("RBScannenVerplicht"));
            return reply;
        });
        server.route("OphalenTeScannenPartijen", call -> {
            String order = call.str("OrderNummer");
            transportUnit(server, order, call.integer("TransportEenheid"));
            JsonArray batches = new JsonArray();
            for (JsonObject batch : batches(server, order, call.integer("TransportEenheid"))) {
                JsonObject row = batch.deepCopy();
                JsonArray barcodes = new JsonArray();
                for (JsonObject scan : scans(server, batch, false)) barcodes.add(scan.get("Barcode"));
                row.addProperty("AantalGescand", barcodes.size());
                row.addProperty("KlaarMetScannenPartij", barcodes.size() >= batch.get("AantalTeScannen").getAsInt());
                row.add("GescandeBarcodes", barcodes);
                batches.add(row);
            }
            JsonObject reply = Call.ok();
            reply.add("TeScannenPartijen", batches);
            reply.addProperty("KlaarMetScannenGeheleOrder", server.all("laadPartijen", p -> p.get("OrderNummer").getAsString().equals(order)
                    && scans(server, p, false).size() < p.get("AantalTeScannen").getAsInt()).isEmpty());
            return reply;
        });
        server.route("WegschrijvenGescandeBarcode", call -> {
            String order = call.str("OrderNummer");
            int unit = call.integer("TransportEenheid");
            boolean packingList = call.bool("MaakPaklijst");
            String barcode = call.str("Barcode").trim();
            if (transportUnit(server, order, unit).get("Geboekt").getAsBoolean()) {
                return Call.fail(2005, "Transporteenheid " + unit + " van order " + order + " is al afgemeld");
            }
            if (!server.all("laadScans", s -> s.get("OrderNummer").getAsString().equals(order) && s.get("Barcode").getAsString().equals(barcode)
                    && s.get("Paklijst").getAsBoolean() == packingList).isEmpty()) {
                return Call.fail(2001, "Barcode " + barcode + " is al gescand");
            }
            String batchNumber = barcode.matches("\\d{10}") ? barcode.substring(0, 6) : "";
            if (server.find("laadPartijen", "PartijNummer", batchNumber) == null && server.find("partijen", "PartijNummer", batchNumber) == null) {
                return Call.fail(2502, "Barcode " + barcode + " is onbekend");
            }
            List<JsonObject> lines = server.all("laadPartijen", p -> p.get("OrderNummer").getAsString().equals(order)
                    && p.get("TransportEenheid").getAsInt() == unit && p.get("PartijNummer").getAsString().equals(batchNumber));
            if (lines.isEmpty()) return Call.fail(2006, "Partij " + batchNumber + " hoort niet bij deze transporteenheid");
            JsonObject line = lines.get(0);
            if (line.has("Geblokkeerd") && line.get("Geblokkeerd").getAsBoolean()) {
                return Call.fail(2003, "Partij " + batchNumber + " is geblokkeerd voor uitslag");
            }
            if (scans(server, line, packingList).size() >= line.get("AantalTeScannen").getAsInt()) {
                return Call.fail(2004, "Alle vaten van partij " + batchNumber + " zijn al gescand");
            }
            JsonObject scan = new JsonObject();
            scan.addProperty("OrderNummer", order);
            scan.addProperty("TransportEenheid", unit);
            scan.addProperty("PartijNummer", line.get("PartijNummer").getAsInt());
            scan.addProperty("Barcode", barcode);
            scan.addProperty("Paklijst", packingList);
            server.list("laadScans").add(scan);
            return Call.ok();
        });
        server.route("VerwijderenBarcodes", call -> {
            List<JsonObject> gone = new ArrayList<>();
            for (JsonElement barcode : barcodeList(call)) {
                List<JsonObject> found = server.all("laadScans", s -> !s.get("Paklijst").getAsBoolean() && s.get("Barcode").getAsString().equals(barcode.getAsString()));
                if (found.isEmpty()) return Call.fail(2502, "Barcode " + barcode.getAsString() + " is niet gescand");
                gone.addAll(found);
            }
            for (JsonObject scan : gone) server.list("laadScans").remove(scan);
            return Call.ok();
        });
        server.route("OphalenGescandePaklijst", call -> {
            String order = call.str("OrderNummer");
            int unit = call.integer("TransportEenheid");
            transportUnit(server, order, unit);
            JsonArray rows = new JsonArray();
            for (JsonObject batch : batches(server, order, unit)) {
                for (JsonObject scan : scans(server, batch, true)) {
                    CompanyServer.tally(rows, "Barcode", scan.get("Barcode"), "AantalGescand");
                }
            }
            JsonObject paklijst = new JsonObject();
            paklijst.add("GescandePaklijstBarcodes", rows);
            JsonObject reply = Call.ok();
            reply.add("GescandePaklijst", paklijst);
            return reply;
        });
        server.route("VerwijderenBarcode", call -> {
            String order = call.str("OrderNummer");
            List<JsonObject> gone = server.all("laadScans", s -> s.get("OrderNummer").getAsString().equals(order)
                    && s.get("TransportEenheid").getAsString().equals(call.str("TeNr")) && s.get("Barcode").getAsString().equals(call.str("Barcode"))
                    && s.get("Paklijst").getAsBoolean() == call.bool("Paklijst"));
            if (gone.isEmpty()) return Call.fail(2502, "Barcode " + call.str("Barcode") + " staat niet op order " + order);
            for (JsonObject scan : gone) server.list("laadScans").remove(scan);
            return Call.ok();
        });
        server.route("WegschrijvenOnbekendeBarcodeV2", call -> {
            String order = call.str("OrderNummer");
            String batchNumber = call.str("PartijNummer");
            String barcode = call.str("Barcode").trim();
            JsonObject loadOrder = loadOrder(server, order);
            if (server.all("laadPartijen", p -> p.get("OrderNummer").getAsString().equals(order) && p.get("PartijNummer").getAsString().equals(batchNumber)).isEmpty()) {
                return Call.fail(2006, "Partij " + batchNumber + " hoort niet bij order " + order);
            }
            if (loadOrder.get("RBScannenVerplicht").getAsBoolean() && !barcode.startsWith("X")) {
                return Call.fail(2502, "Een onbekend vat van order " + order + " heeft een X-barcode nodig");
            }
            List<JsonObject> fotos = server.all("fotos", f -> f.has("OrderNummer") && f.get("OrderNummer").getAsString().equals(order)
                    && f.get("SoortFoto").getAsString().equals("FOTO") && f.get("BestandsNaam").getAsString().startsWith(order + "-" + batchNumber + "_"));
            if (fotos.isEmpty()) return Call.fail(1006, "Geen foto ontvangen van het onbekende vat");
            JsonObject vat = new JsonObject();
            vat.addProperty("OrderNummer", order);
            vat.addProperty("PartijNummer", batchNumber);
            vat.addProperty("Barcode", barcode);
            vat.add("Foto", fotos.get(fotos.size() - 1).get("BestandsNaamPad"));
            server.list("onbekendeVaten").add(vat);
            return Call.ok();
        });
    }

    private static void registerDamage(CompanyServer server) {
        server.route("OphalenSchadeOmschrijvingen", call -> {
            JsonObject reply = Call.ok();
            reply.add("SchadeOmschrijving", server.list("schadeOmschrijvingen"));
            return reply;
        });
        server.route("OphalenSchadeLocaties", call -> {
            JsonArray locaties = new JsonArray();
            for (JsonObject locatie : forDivision(server, "schadeLocaties", call)) locaties.add(locatie);
            JsonObject reply = Call.ok();
            reply.add("SchadeLocaties", locaties);
            return reply;
        });
        server.route("OphalenOorzaakSchade", call -> {
            JsonArray oorzaken = new JsonArray();
            for (JsonObject oorzaak : forDivision(server, "oorzakenSchade", call)) oorzaken.add(oorzaak.get("OorzaakSchade"));
            JsonObject reply = Call.ok();
            reply.add("OorzaakSchade", oorzaken);
            return reply;
        });
        server.route("OphalenSchademeldingen", call -> {
            JsonArray meldingen = new JsonArray();
            for (JsonObject melding : server.all("schademeldingen", m -> matches(m, "Schadenr", call.str("SchadeNummer"))
                    && matches(m, "Ordernr", call.str("Ordernr")) && matches(m, "PartijNummer", call.str("PartijNummer")))) {
                JsonObject row = melding.deepCopy();
                row.add("SchadeFotos", damagePhotos(server, melding));
                meldingen.add(row);
            }
            JsonObject reply = Call.ok();
            reply.add("SchadeMelding", meldingen);
            return reply;
        });
        server.route("IndienenSchademelding", call -> {
            String batchNumber = call.str("PartijNummer").trim();
            ExternRoutes.partij(server, batchNumber);
            int rapport = call.integer("Rapport");
            if (rapport < 0 || rapport > 4) return Call.fail(400, "Onbekend proces " + rapport);
            String ordernr = call.str("Ordernr").trim();
            if ((rapport == 2 || rapport == 3) && !ordernr.matches("\\d{6}")) return Call.fail(400, "Ordernummer dient 6 cijfers lang te zijn");
            JsonArray labels = new JsonArray();
            boolean verwerken = false;
            for (String id : call.str("Label").split(";")) {
                JsonObject omschrijving = server.find("schadeOmschrijvingen", "Label", id.trim());
                if (omschrijving == null) return Call.fail(400, "Onbekend schadetype " + id);
                labels.add(omschrijving.get("OmsNl"));
                verwerken |= omschrijving.get("Verwerken").getAsBoolean();
            }
            if (server.find("oorzakenSchade", "OorzaakSchade", call.str("OorzaakSchade")) == null) {
                return Call.fail(400, "Onbekende oorzaak " + call.str("OorzaakSchade"));
            }
            int locatie = call.integer("Locatie");
            if ((verwerken || locatie != 0) && server.find("schadeLocaties", "CelNr", locatie) == null) return Call.fail(400, "Kies een schadelocatie");
            JsonArray vatNr = new JsonArray();
            JsonArray schadeVaten = new JsonArray();
            for (JsonElement set : call.body.has("GescandeVaten") && call.body.get("GescandeVaten").isJsonArray() ? call.body.getAsJsonArray("GescandeVaten") : new JsonArray()) {
                String[] pair = set.getAsString().split(";", 2);
                String batchOfBarrel = pair[0].startsWith("HW") && pair[0].length() >= 10 ? pair[0].substring(4, 10) : pair[0].substring(0, Math.min(6, pair[0].length()));
                if (!batchOfBarrel.equals(batchNumber)) return Call.fail(400, "Vat " + pair[0] + " hoort niet bij partij " + batchNumber);
                vatNr.add(pair[0]);
                if (pair.length > 1 && !pair[1].isEmpty()) schadeVaten.add(pair[1]);
            }
            if (vatNr.size() == 0) return Call.fail(400, "Scan minstens 1 vat");
            int schadenr = 5000;
            for (JsonElement m : server.list("schademeldingen")) schadenr = Math.max(schadenr, m.getAsJsonObject().get("Schadenr").getAsInt());
            JsonObject melding = new JsonObject();
            melding.addProperty("Schadenr", schadenr + 1);
            melding.addProperty("PartijNummer", Integer.parseInt(batchNumber));
            melding.addProperty("Ordernr", ordernr.isEmpty() ? 0 : Integer.parseInt(ordernr));
            melding.addProperty("Rapport", rapport);
            melding.addProperty("OorzaakSchade", call.str("OorzaakSchade"));
            melding.add("Label", labels);
            melding.addProperty("GemaaktDatum", new SimpleDateFormat("yyyyMMdd").format(new Date()));
            melding.add("GemaaktDoor", call.user.get("VolledigeNaam"));
            melding.addProperty("Locatie", locatie);
            melding.addProperty("Commentaar", call.str("Commentaar"));
            melding.add("VatNr", vatNr);
            melding.add("SchadeVaten", schadeVaten);
            melding.addProperty("Verwerken", verwerken);
            melding.addProperty("Status", 1);
            melding.addProperty("UitslagControle", "");
            melding.addProperty("AntwoordKlant", "");
            melding.add("AfgevoerdeVaten", new JsonArray());
            server.list("schademeldingen").add(melding);
            JsonObject reply = Call.ok();
            reply.addProperty("Schadenr", String.valueOf(schadenr + 1));
            return reply;
        });
        server.route("UploadSchadeFoto", call -> {
            if (server.find("schademeldingen", "Schadenr", call.str("SchadeNummer")) == null) {
                return Call.fail(1006, "Schademelding " + call.str("SchadeNummer") + " bestaat niet");
            }
            CoreRoutes.savePhoto(server, call, "SchadeNummer", call.str("SoortFoto"));
            return Call.ok();
        });
        server.route("VerwijderSchademelding", call -> {
            JsonObject melding = server.find("schademeldingen", "Schadenr", call.str("Schadenr"));
            if (melding == null) return Call.fail(2502, "Schademelding " + call.str("Schadenr") + " bestaat niet");
            server.list("schademeldingen").remove(melding);
            for (JsonObject foto : server.all("fotos", f -> f.has("SchadeNummer") && f.get("SchadeNummer").getAsString().equals(call.str("Schadenr")))) {
                server.list("fotos").remove(foto);
                server.photos.remove(foto.get("BestandsNaamPad").getAsString());
            }
            return Call.ok();
        });
        server.route("OphalenStatusSchadeVat", call -> {
            String barcode = call.str("Barcode").trim();
            List<JsonObject> found = server.all("schademeldingen", m -> m.getAsJsonArray("SchadeVaten").contains(new JsonPrimitive(barcode)));
            if (found.isEmpty()) return Call.fail(2502, "Schadevat " + barcode + " is onbekend");
            JsonObject melding = found.get(0);
            JsonObject status = melding.deepCopy();
            if (melding.getAsJsonArray("AfgevoerdeVaten").contains(new JsonPrimitive(barcode))) status.addProperty("Status", 8);
            status.add("SchadeFotos", damagePhotos(server, melding));
            status.addProperty("PartijNummer", melding.get("PartijNummer").getAsString());
            status.addProperty("OrderNummer", melding.get("Ordernr").getAsInt() == 0 ? "" : melding.get("Ordernr").getAsString());
            JsonObject cel = server.find("schadeLocaties", "CelNr", melding.get("Locatie").getAsInt());
            status.addProperty("Locatie", cel == null ? "" : cel.get("Cel").getAsString());
            JsonObject partij = server.find("partijen", "PartijNummer", melding.get("PartijNummer").getAsString());
            if (partij != null) {
                status.add("Omschrijving", partij.get("ArtikelOmschrijving"));
                for (String key : new String[]{"Merken", "ProductType", "Verpakking", "AantalAanwezig", "BioProduct"}) status.add(key, partij.get(key));
                List<String> kleuren = new ArrayList<>();
                for (JsonElement kleur : partij.has("KleurVaten") ? partij.getAsJsonArray("KleurVaten") : new JsonArray()) {
                    kleuren.add(kleur.getAsJsonObject().get("Kleur").getAsString());
                }
                status.addProperty("KleurVaten", String.join(", ", kleuren));
            }
            JsonObject reply = Call.ok();
            reply.add("SchadeVatStatus", status);
            return reply;
        });
        server.route("OphalenSchadeBarcodesVoorSchadeUitslag", call -> {
            JsonObject reply = Call.ok();
            reply.add("SchadeBarcodes", damagePairs(server));
            return reply;
        });
        server.route("WegschrijvenBarcodesSchadeNaarKats", call -> {
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement barcode : barcodeList(call)) {
                JsonObject found = null;
                for (JsonElement pair : damagePairs(server)) {
                    if (pair.getAsJsonObject().get("Barcode").equals(barcode) || pair.getAsJsonObject().get("SchadeBarcode").equals(barcode)) found = pair.getAsJsonObject();
                }
                if (found == null) return Call.fail(2502, "Barcode " + barcode.getAsString() + " staat niet klaar om af te voeren");
                chosen.add(found);
            }
            for (JsonObject pair : chosen) {
                server.find("schademeldingen", "Schadenr", pair.get("Schadenr").getAsInt()).getAsJsonArray("AfgevoerdeVaten").add(pair.get("SchadeBarcode"));
            }
            return Call.ok();
        });
    }

    /** The load order, refused with 1501 when there is none of that number. */
    static JsonObject loadOrder(CompanyServer server, String number) {
        JsonObject order = server.find("laadOrders", "OrderNummer", number.trim());
        if (order == null) throw new Call.Reject(1501, "Order " + number + " kan niet gescand worden");
        return order;
    }

    /** The transport unit of a load order, refused with 1501 when the order has none of that number. */
    static JsonObject transportUnit(CompanyServer server, String order, int unit) {
        for (JsonElement te : loadOrder(server, order).getAsJsonArray("TransportEenheden")) {
            if (te.getAsJsonObject().get("TransportEenheid").getAsInt() == unit) return te.getAsJsonObject();
        }
        throw new Call.Reject(1501, "Transporteenheid " + unit + " hoort niet bij order " + order);
    }

    static List<JsonObject> batches(CompanyServer server, String order, int unit) {
        return server.all("laadPartijen", p -> p.get("OrderNummer").getAsString().equals(order.trim()) && p.get("TransportEenheid").getAsInt() == unit);
    }

    /** The barrels scanned for a batch line of an order and transport unit, by the scanner or for the packing list. */
    static List<JsonObject> scans(CompanyServer server, JsonObject batch, boolean packingList) {
        return server.all("laadScans", s -> s.get("OrderNummer").getAsString().equals(batch.get("OrderNummer").getAsString())
                && s.get("TransportEenheid").getAsInt() == batch.get("TransportEenheid").getAsInt()
                && s.get("PartijNummer").getAsInt() == batch.get("PartijNummer").getAsInt()
                && s.get("Paklijst").getAsBoolean() == packingList);
    }

    /** A list of barcodes the app sends as a JSON array under Barcodes or GescandeBarcodes; an empty one is refused. */
    static JsonArray barcodeList(Call call) {
        String key = call.has("Barcodes") ? "Barcodes" : "GescandeBarcodes";
        if (!call.has(key) || !call.body.get(key).isJsonArray() || call.body.getAsJsonArray(key).size() == 0) {
            throw new Call.Reject(400, "Geen barcodes ontvangen");
        }
        return call.body.getAsJsonArray(key);
    }

    /** The choices of the damage form for the warehouse, production (IsProductie) or laboratory (bOptIsLab). */
    static List<JsonObject> forDivision(CompanyServer server, String collection, Call call) {
        return server.all(collection, o -> o.get("IsProductie").getAsBoolean() == call.bool("IsProductie")
                && o.get("IsLab").getAsBoolean() == call.bool("bOptIsLab"));
    }

    /** An empty filter lets every report through. */
    static boolean matches(JsonObject melding, String field, String value) {
        return value.trim().isEmpty() || melding.get(field).getAsString().equals(value.trim());
    }

    static JsonArray damagePhotos(CompanyServer server, JsonObject melding) {
        JsonArray fotos = new JsonArray();
        for (JsonObject foto : server.all("fotos", f -> f.has("SchadeNummer") && f.get("SchadeNummer").getAsString().equals(melding.get("Schadenr").getAsString()))) {
            fotos.add(CoreRoutes.metaData(server, foto));
        }
        return fotos;
    }

    /** Each barrel of a report with its damage barrel (Barcode, SchadeBarcode, Schadenr), while not carried off. */
    static JsonArray damagePairs(CompanyServer server) {
        JsonArray pairs = new JsonArray();
        for (JsonElement m : server.list("schademeldingen")) {
            JsonObject melding = m.getAsJsonObject();
            JsonArray schadeVaten = melding.getAsJsonArray("SchadeVaten");
            for (int i = 0; i < Math.min(melding.getAsJsonArray("VatNr").size(), schadeVaten.size()); i++) {
                if (melding.getAsJsonArray("AfgevoerdeVaten").contains(schadeVaten.get(i))) continue;
                JsonObject pair = new JsonObject();
                pair.add("Barcode", melding.getAsJsonArray("VatNr").get(i));
                pair.add("SchadeBarcode", schadeVaten.get(i));
                pair.add("Schadenr", melding.get("Schadenr"));
                pairs.add(pair);
            }
        }
        return pairs;
    }
}
