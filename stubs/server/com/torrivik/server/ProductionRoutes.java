// Part of the company server's replacement (see CompanyServer): the routes of production: product
// check requests, the tanker loading wizard, tank order checks, water corrections and drumming up.
package com.torrivik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

class ProductionRoutes {

    /** Photo kind of the product check photos (constant.FotoSoort.PRODUCT_CONTROLE). */
    static final String PRODUCTCONTROLE = "PRODUCTCONTROLE";

    static void register(CompanyServer server) {
        // ---- product check request (lab) ----
        server.route("OphalenPartijenProductieOrder", call -> {
            JsonArray regels = new JsonArray();
            for (JsonObject order : server.all("orders", o -> o.get("OrderNummer").getAsString().equals(call.str("OrderNummer").trim()))) {
                JsonObject regel = new JsonObject();
                regel.addProperty("PartijNummer", order.get("PartijNummer").getAsString());
                regel.add("Aantal", order.get("Aantal"));
                regels.add(regel);
            }
            JsonObject reply = Call.ok();
            reply.add("PartijRegels", regels);
            return reply;
        });
        server.route("UploadProductControleFoto", call -> {
            orderRegel(server, call);
            CoreRoutes.savePhoto(server, call, "PartijNummer", PRODUCTCONTROLE).addProperty("OrderNummer", call.str("OrderNummer"));
            return Call.ok();
        });
        server.route("WegschrijvenAanvraagProductControleDoorLab", call -> {
            JsonObject order = orderRegel(server, call);
            int aantal = call.integer("AantalVaten");
            if (aantal < 1 || aantal > order.get("Aantal").getAsInt()) {
                throw new Call.Reject(1602, "Het aantal vaten moet tussen 1 en " + order.get("Aantal").getAsInt() + " liggen");
            }
            // An order line for the laboratory's product checks (OphalenProductControleDoorLab).
            JsonObject controle = order.deepCopy();
            controle.addProperty("Aantal", aantal);
            controle.addProperty("CommentaarProd", call.str("Commentaar"));
            controle.addProperty("AantalProductControleFotos", server.all("fotos", f -> PRODUCTCONTROLE.equals(f.get("SoortFoto").getAsString())
                    && call.str("OrderNummer").equals(text(f, "OrderNummer")) && call.str("PartijNummer").equals(text(f, "PartijNummer"))).size());
            controle.addProperty("GeplandeDatum", ExternRoutes.dag(0));
            controle.addProperty("AangevraagdDoor", call.user.get("UserName").getAsString());
            server.list("productControles").add(controle);
            return Call.ok();
        });

        // ---- tanker loading wizard ----
        server.route("OphalenTankAuto", call -> {
            JsonObject tankAuto = tankAuto(server, call.str("OrderNummer"));
            String order = tankAuto.get("OrderNummer").getAsString();
            JsonObject shown = tankAuto.deepCopy();
            shown.add("PresetConditieFilterFotosMachine", fotos(server, order, "FILTERDOEKMACHINE", null));
            shown.add("PresetConditieFilterFotosLaadArm", fotos(server, order, "FILTERDOEKLAADARM", null));
            shown.add("PresetCollectorFotos", fotos(server, order, "COLLECTOR", null));
            for (JsonElement zegel : shown.getAsJsonArray("Zegels")) presets(server, order, zegel.getAsJsonObject());
            for (JsonElement zegel : shown.getAsJsonArray("ReinigingsZegels")) presets(server, order, zegel.getAsJsonObject());
            JsonObject reply = Call.ok();
            reply.add("TankAuto", shown);
            return reply;
        });
        server.route("WegschrijvenTankAuto", call -> {
            JsonObject tankAuto = tankAuto(server, call.str("OrderNummer"));
            if (tankAuto.get("Geblokkeerd").getAsBoolean()) {
                throw new Call.Reject(1612, "Order " + call.str("OrderNummer") + " is geblokkeerd: " + tankAuto.get("BlokkadeReden").getAsString());
            }
            JsonObject saved = call.object("TankAuto");
            int voortgang = saved.get("VoortgangLaden").getAsInt();
            if (voortgang < tankAuto.get("VoortgangLaden").getAsInt() || voortgang > 8) {
                throw new Call.Reject(1611, "Ongeldige laadvoortgang " + voortgang);
            }
            for (String key : saved.keySet()) {
                if (!key.equals("OrderNummer") && !key.equals("staHACCPAntwoord") && !key.endsWith("Zegels")) tankAuto.add(key, saved.get(key));
            }
            // The seals without their photos, which go through UploadOrderFoto.
            JsonArray zegels = new JsonArray();
            for (JsonElement zegel : saved.getAsJsonArray("Zegels")) {
                JsonObject kept = new JsonObject();
                for (String key : new String[]{"ZegelNummer", "Ok", "DouaneZegel"}) kept.add(key, zegel.getAsJsonObject().get(key));
                zegels.add(kept);
            }
            tankAuto.add("Zegels", zegels);
            for (JsonElement zegel : saved.getAsJsonArray("ReinigingsZegels")) {
                for (JsonElement known : tankAuto.getAsJsonArray("ReinigingsZegels")) {
                    if (known.getAsJsonObject().get("ZegelNummer").equals(zegel.getAsJsonObject().get("ZegelNummer"))) {
                        known.getAsJsonObject().add("Ok", zegel.getAsJsonObject().get("Ok"));
                        if (zegel.getAsJsonObject().get("Ok").getAsInt() == 0) blokkeer(server, tankAuto, "Reinigingszegel " + text(known.getAsJsonObject(), "ZegelNummer") + " komt niet overeen met het certificaat");
                    }
                }
            }
            if (saved.has("staHACCPAntwoord") && saved.getAsJsonArray("staHACCPAntwoord").size() > 0) {
                tankAuto.add("staHACCPVraag", saved.get("staHACCPAntwoord"));
                boolean conform = true;
                for (JsonElement vraag : saved.getAsJsonArray("staHACCPAntwoord")) {
                    conform &= text(vraag.getAsJsonObject(), "sAntwoord").equals(text(vraag.getAsJsonObject(), "sJuisteAntwoord"));
                }
                tankAuto.addProperty("ConformHACCP", conform ? 1 : 0);
                if (!conform) blokkeer(server, tankAuto, "HACCP controle niet conform");
            }
            tankAuto.addProperty("GewijzigdDoor", call.user.get("UserName").getAsString());
            return Call.ok();
        });
        server.route("OphalenHACCPVragen", call -> {
            JsonObject reply = Call.ok();
            reply.add("staHACCPVraag", server.list("haccpVragen").deepCopy());
            return reply;
        });

        // ---- tank order check ----
        server.route("OphalenTankOrderVoorControle", call -> {
            // An order without a tank order gets an empty list, which the app reports.
            JsonObject tankOrder = server.find("tankOrders", "OrderNummer", call.str("OrderNummer").trim());
            JsonObject reply = Call.ok();
            if (tankOrder == null) {
                reply.add("TankOrderRegels", new JsonArray());
                return reply;
            }
            int colli = 0;
            for (JsonElement regel : tankOrder.getAsJsonArray("TankOrderRegels")) colli += regel.getAsJsonObject().get("Aantal").getAsInt();
            for (String key : tankOrder.keySet()) reply.add(key, tankOrder.get(key));
            reply.addProperty("TotaalAantalColli", colli);
            return reply;
        });
        server.route("WegschrijvenControleTankOrderRegel", call -> {
            for (JsonObject tankOrder : server.all("tankOrders", t -> true)) {
                for (JsonElement regel : tankOrder.getAsJsonArray("TankOrderRegels")) {
                    if (text(regel.getAsJsonObject(), "TepVolgNummer").equals(call.str("TepVolgNummer"))) {
                        regel.getAsJsonObject().addProperty("Gecontroleerd", call.bool("Gecontroleerd"));
                        regel.getAsJsonObject().addProperty("GecontroleerdDoor", call.user.get("UserName").getAsString());
                        return Call.ok();
                    }
                }
            }
            throw new Call.Reject(1621, "Tankorderregel " + call.str("TepVolgNummer") + " niet gevonden");
        });

        // ---- water corrections ----
        server.route("OphalenTankautoWaterToevoegen", call -> {
            JsonArray tankAutos = new JsonArray();
            for (JsonObject tankAuto : server.all("tankAutos", t -> ExternRoutes.dag(t.get("DagOffset").getAsInt()).equals(call.str("Datum"))
                    && (open(t, "WaterCorrectieLiter", "WaterCorrectieGedaan") || open(t, "WaterCorrectie2Liter", "WaterCorrectie2Gedaan")))) {
                tankAutos.add(tankAuto);
            }
            JsonObject reply = Call.ok();
            reply.add("TankAuto", tankAutos);
            return reply;
        });
        server.route("WegschrijvenTankautoWaterToevoegenProductie", call -> {
            JsonObject tankAuto = tankAuto(server, call.str("OrderNummer"));
            for (String correctie : new String[]{"WaterCorrectie", "WaterCorrectie2"}) {
                if (call.bool(correctie + "Gedaan") && tankAuto.get(correctie + "Liter").getAsInt() <= 0) {
                    throw new Call.Reject(1631, "Order " + call.str("OrderNummer") + " heeft geen " + (correctie.endsWith("2") ? "tweede " : "") + "watercorrectie");
                }
                if (call.bool(correctie + "Gedaan") && !tankAuto.get(correctie + "Gedaan").getAsBoolean()) {
                    tankAuto.addProperty(correctie + "Gedaan", true);
                    tankAuto.addProperty(correctie + "GedaanDoor", call.user.get("UserName").getAsString());
                }
            }
            return Call.ok();
        });

        // ---- drumming up ----
        server.route("OphalenOpdrummer", call -> {
            JsonObject opdrummer = opdrummer(server, call.str("PartijNummer"));
            JsonObject reply = Call.ok();
            reply.add("HoofdPartij", geteld(opdrummer));
            reply.add("Sluitvat", geteld(opdrummer.getAsJsonObject("Sluitvat")));
            return reply;
        });
        server.route("WegschrijvenGescandeBarcodeOpdrummer", call -> {
            JsonObject opdrummer = opdrummer(server, call.str("PartijNummer"));
            String barcode = call.str("Barcode").trim();
            if (vatVan(server, barcode) != null) throw new Call.Reject(1642, "Barcode " + barcode + " is al gescand");
            // A barrel's barcode is its batch number followed by a four-digit barrel number.
            String partij = barcode.length() > 4 ? barcode.substring(0, barcode.length() - 4) : "";
            JsonObject sluitvat = opdrummer.getAsJsonObject("Sluitvat");
            JsonObject naar = partij.equals(text(opdrummer, "PartijNummer")) ? opdrummer : partij.equals(text(sluitvat, "PartijNummer")) ? sluitvat : null;
            if (naar == null) throw new Call.Reject(2006, "Barcode " + barcode + " hoort niet bij partij " + text(opdrummer, "PartijNummer"));
            if (naar.getAsJsonArray("GescandeBarcodes").size() >= naar.get("Aantal").getAsInt()) {
                throw new Call.Reject(1643, "Alle vaten van partij " + partij + " zijn al gescand");
            }
            naar.getAsJsonArray("GescandeBarcodes").add(barcode);
            JsonObject reply = Call.ok();
            reply.addProperty("Sluitvat", naar == sluitvat);
            return reply;
        });
        server.route("WegschrijvenSluitvatGewicht", call -> {
            JsonObject sluitvat = opdrummer(server, call.str("PartijNummer")).getAsJsonObject("Sluitvat");
            if (sluitvat.getAsJsonArray("GescandeBarcodes").size() == 0) throw new Call.Reject(1644, "Er is nog geen sluitvat gescand");
            double gewicht;
            try {
                gewicht = Double.parseDouble(call.str("NettoGewicht").trim().replace(",", "."));
            } catch (NumberFormatException e) {
                gewicht = 0;
            }
            if (gewicht <= 0) throw new Call.Reject(1645, "Ongeldig nettogewicht " + call.str("NettoGewicht"));
            sluitvat.addProperty("NettoGewicht", gewicht);
            JsonObject reply = Call.ok();
            reply.addProperty("Sluitvat", false);
            return reply;
        });
        server.route("VerwijderenBarcodeOpdrummer", call -> {
            String barcode = call.str("Barcode").trim();
            JsonObject partij = vatVan(server, barcode);
            if (partij == null) throw new Call.Reject(2502, "Barcode " + barcode + " is onbekend");
            partij.getAsJsonArray("GescandeBarcodes").remove(new JsonPrimitive(barcode));
            return Call.ok();
        });
    }

    /** The order line of the request's OrderNummer and PartijNummer. */
    private static JsonObject orderRegel(CompanyServer server, Call call) {
        List<JsonObject> found = server.all("orders", o -> text(o, "OrderNummer").equals(call.str("OrderNummer").trim())
                && text(o, "PartijNummer").equals(call.str("PartijNummer").trim()));
        if (found.isEmpty()) throw new Call.Reject(1601, "Partij " + call.str("PartijNummer") + " hoort niet bij order " + call.str("OrderNummer"));
        return found.get(0);
    }

    private static JsonObject tankAuto(CompanyServer server, String orderNummer) {
        JsonObject tankAuto = server.find("tankAutos", "OrderNummer", orderNummer.trim());
        if (tankAuto == null) throw new Call.Reject(1610, "Geen tankauto gevonden voor order " + orderNummer);
        return tankAuto;
    }

    /** Blocks the tanker and its order lines. */
    private static void blokkeer(CompanyServer server, JsonObject tankAuto, String reden) {
        for (JsonObject object : server.all("orders", o -> o.get("OrderNummer").equals(tankAuto.get("OrderNummer")))) {
            object.addProperty("Geblokkeerd", true);
            object.addProperty("BlokkadeReden", reden);
        }
        tankAuto.addProperty("Geblokkeerd", true);
        tankAuto.addProperty("BlokkadeReden", reden);
    }

    /** The FotoMetaData of an order's photos of a kind, of one file name when given. */
    private static JsonArray fotos(CompanyServer server, String orderNummer, String soort, String bestandsNaam) {
        JsonArray fotos = new JsonArray();
        for (JsonObject foto : server.all("fotos", f -> orderNummer.equals(text(f, "OrderNummer")) && soort.equals(text(f, "SoortFoto"))
                && (bestandsNaam == null || bestandsNaam.equals(text(f, "BestandsNaam"))))) {
            fotos.add(CoreRoutes.metaData(server, foto));
        }
        return fotos;
    }

    /** A seal's photos already on the server (named after the seal), or empty metadata. */
    private static void presets(CompanyServer server, String orderNummer, JsonObject zegel) {
        String[][] soorten = {{"PresetZegelFoto", "ZEGEL"}, {"PresetReinigingZegelFoto", "REINZEGEL"}};
        for (String[] soort : soorten) {
            JsonArray found = fotos(server, orderNummer, soort[1], text(zegel, "ZegelNummer") + ".jpg");
            JsonObject leeg = new JsonObject();
            for (String key : new String[]{"SoortFoto", "BestandsNaam", "BestandsNaamPad"}) leeg.addProperty(key, "");
            zegel.add(soort[0], found.size() > 0 ? found.get(found.size() - 1) : leeg);
        }
    }

    private static boolean open(JsonObject tankAuto, String liter, String gedaan) {
        return tankAuto.get(liter).getAsInt() > 0 && !tankAuto.get(gedaan).getAsBoolean();
    }

    private static JsonObject opdrummer(CompanyServer server, String partijNummer) {
        JsonObject opdrummer = server.find("opdrummers", "PartijNummer", partijNummer.trim());
        if (opdrummer == null) throw new Call.Reject(1641, "Geen opdrumorder voor partij " + partijNummer);
        return opdrummer;
    }

    /** A batch of a drumming-up order with its number of scanned barrels. */
    private static JsonObject geteld(JsonObject partij) {
        JsonObject shown = new JsonObject();
        for (String key : new String[]{"PartijNummer", "Aantal", "GescandeBarcodes"}) shown.add(key, partij.get(key));
        shown.addProperty("AantalGescand", partij.getAsJsonArray("GescandeBarcodes").size());
        return shown;
    }

    /** The batch (main or closing barrel) of a drumming-up order that holds a scanned barcode, or null. */
    private static JsonObject vatVan(CompanyServer server, String barcode) {
        for (JsonObject opdrummer : server.all("opdrummers", o -> true)) {
            for (JsonObject partij : new JsonObject[]{opdrummer, opdrummer.getAsJsonObject("Sluitvat")}) {
                for (JsonElement gescand : partij.getAsJsonArray("GescandeBarcodes")) {
                    if (gescand.getAsString().equals(barcode)) return partij;
                }
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
