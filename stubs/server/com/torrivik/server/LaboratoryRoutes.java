// Part of the company server's replacement (see CompanyServer): the routes of the laboratory: order
// blocks, product checks, Brix, sample barrels and their status lines, aroma batches, damage
// control and sample jars with their crates, drawers and storage locations.
package com.torrivik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class LaboratoryRoutes {

    static final List<String> VAT_ACTIES = Arrays.asList("GOED_GEKEURD", "FOUT_VERVANGEN", "FOUT_NIET_VERVANGEN", "FOUT_VERZOEK_KLANT");
    /** MonsterpotLocatieScannen's Actie -> {type of the location named, type of what is scanned into it}. */
    static final String[][] POT_ACTIES = {null, {"krat", "pot"}, {"lade", "pot"}, {"opslag", "krat"}};

    static void register(CompanyServer server) {
        server.route("OphalenOrderBlokkadeStatus", call -> {
            JsonObject order = order(server, call);
            JsonObject reply = Call.ok();
            reply.add("Geblokkeerd", order.get("Geblokkeerd"));
            reply.add("BlokkadeReden", order.get("BlokkadeReden"));
            return reply;
        });
        server.route("OrderBlokkeren", call -> {
            JsonObject order = order(server, call);
            if (order.get("Geblokkeerd").getAsBoolean()) throw new Call.Reject(1402, "Order is al geblokkeerd");
            order.addProperty("Geblokkeerd", true);
            order.addProperty("BlokkadeReden", call.str("Reden"));
            return Call.ok();
        });
        server.route("OrderDeblokkeren", call -> {
            JsonObject order = order(server, call);
            if (!order.get("Geblokkeerd").getAsBoolean()) throw new Call.Reject(1403, "Order is niet geblokkeerd");
            order.addProperty("Geblokkeerd", false);
            order.addProperty("BlokkadeReden", "");
            return Call.ok();
        });

        // Product checks: the lines production asked for, not yet judged (of any day), with the
        // order's block state and the number of product check photos of the batch.
        server.route("OphalenProductControleDoorLab", call -> {
            JsonArray regels = new JsonArray();
            for (JsonObject regel : server.all("productControles", r -> !r.has("Keuring")
                    && (call.str("OrderNummer").isEmpty() || r.get("OrderNummer").getAsString().equals(call.str("OrderNummer"))))) {
                JsonObject shown = regel.deepCopy();
                JsonObject order = server.find("orders", "OrderNummer", regel.get("OrderNummer").getAsString());
                shown.addProperty("Geblokkeerd", order != null && order.get("Geblokkeerd").getAsBoolean());
                shown.addProperty("BlokkadeReden", order == null ? "" : order.get("BlokkadeReden").getAsString());
                shown.addProperty("AantalProductControleFotos", server.all("fotos", f -> f.has("PartijNummer")
                        && f.get("PartijNummer").getAsString().equals(regel.get("PartijNummer").getAsString())
                        && f.get("SoortFoto").getAsString().equalsIgnoreCase("ProductControle")).size());
                regels.add(shown);
            }
            JsonObject reply = Call.ok();
            reply.add("ProductieRegels", regels);
            return reply;
        });
        server.route("WegschrijvenVat", call -> {
            List<JsonObject> found = server.all("productControles", r -> !r.has("Keuring")
                    && r.get("OrderNummer").getAsString().equals(call.str("OrderNummer")) && r.get("PartijNummer").getAsString().equals(call.str("PartijNummer")));
            if (found.isEmpty()) throw new Call.Reject(1404, "Geen openstaande productcontrole voor deze order en partij");
            JsonObject regel = found.get(0);
            if (!VAT_ACTIES.contains(call.str("Actie"))) throw new Call.Reject(400, "Onbekende actie " + call.str("Actie"));
            int aantal = call.integer("AantalVaten");
            if (aantal < 1 || aantal > regel.get("Aantal").getAsInt()) throw new Call.Reject(1405, "Aantal vaten moet tussen 1 en " + regel.get("Aantal") + " liggen");
            regel.addProperty("Keuring", call.str("Actie"));
            regel.addProperty("AantalVaten", aantal);
            regel.addProperty("CommentaarLab", call.str("CommentaarLab"));
            regel.addProperty("GekeurdDoor", call.user.get("UserName").getAsString());
            return Call.ok();
        });

        // Corrected Brix of citrus juice from the measured Brix and the acidity (% citric acid).
        server.route("cBrixBerekenen", call -> {
            double brix = getal(call, "Brix");
            double zuur = getal(call, "Aciditeit");
            if (zuur <= 0) throw new Call.Reject(1701, "Aciditeit moet groter dan 0 zijn");
            double cBrix = brix + 0.012 + 0.193 * zuur - 0.0004 * zuur * zuur;
            JsonObject reply = Call.ok();
            reply.addProperty("cBrix", Math.round(cBrix * 100) / 100.0);
            reply.addProperty("Ratio", Math.round(cBrix / zuur * 100) / 100.0);
            return reply;
        });

        // Sample barrels: a barrel is still to be sampled while one of its linked orders is not.
        server.route("OphalenTeBemonsterenPartijen", call -> {
            JsonArray partijen = new JsonArray();
            for (JsonObject vat : server.all("monsterVaten", v -> opLocatie(v, call.str("Locatie")) && teBemonsteren(v))) {
                CompanyServer.tally(partijen, "PartijNummer", vat.get("PartijNummer"), "TeBemonsterenVaten");
            }
            JsonObject reply = Call.ok();
            reply.add("MonsterPartijen", partijen);
            return reply;
        });
        server.route("OphalenMonsterPartij", call -> {
            JsonObject partij = new JsonObject();
            partij.add("PartijNummer", ExternRoutes.partij(server, call.str("PartijNummer")).get("PartijNummer"));
            JsonArray vaten = new JsonArray();
            for (JsonObject vat : server.all("monsterVaten", v -> v.get("PartijNummer").equals(partij.get("PartijNummer")) && opLocatie(v, call.str("Locatie")))) {
                vaten.add(vat);
            }
            partij.add("MonsterVaten", vaten);
            JsonObject reply = Call.ok();
            reply.add("MonsterPartij", partij);
            reply.add("MonsterStatusLijst", server.list("monsterStatussen"));
            return reply;
        });
        // The app sends the whole barrel as it shows it; its status lines are written through
        // their own route, so the server keeps its own.
        server.route("WegschrijvenMonstervat", call -> {
            JsonObject nieuw = call.object("Vat");
            JsonObject vat = monsterVat(server, nieuw.get("MonstervatNummer").getAsString());
            if (nieuw.get("Verzegeld").getAsBoolean() && !nieuw.get("Gereed").getAsBoolean()) {
                throw new Call.Reject(1801, "Een vat dat niet gereed is kan niet verzegeld worden");
            }
            for (Map.Entry<String, JsonElement> veld : nieuw.entrySet()) {
                if (!veld.getKey().equals("MonstervatStatussen") && !veld.getKey().equals("PartijNummer")) vat.add(veld.getKey(), veld.getValue());
            }
            return Call.ok();
        });
        server.route("UploadMonstervatFoto", call -> {
            monsterVat(server, call.str("MonstervatNummer"));
            CoreRoutes.savePhoto(server, call, "MonstervatNummer", "MONSTERVAT");
            return Call.ok();
        });
        server.route("WegschrijvenMonstervatStatus", call -> {
            JsonObject vat = monsterVat(server, call.str("MonstervatNr"));
            JsonObject keuze = server.find("monsterStatussen", "Code", call.str("StatusCode"));
            if (keuze == null) throw new Call.Reject(1803, "Onbekende status " + call.str("StatusCode"));
            int regelnr = 0;
            for (JsonObject v : server.all("monsterVaten", v -> true)) {
                for (JsonElement s : v.getAsJsonArray("MonstervatStatussen")) regelnr = Math.max(regelnr, s.getAsJsonObject().get("MonstvatStatusNr").getAsInt());
            }
            JsonObject status = new JsonObject();
            status.addProperty("MonstvatStatusNr", regelnr + 1);
            status.add("StatusCode", keuze.get("Code"));
            status.add("StatusOmschrijving", keuze.get("Omschrijving"));
            status.addProperty("Datum", new SimpleDateFormat("yyyyMMdd").format(new Date()));
            status.addProperty("Tijd", new SimpleDateFormat("HHmm").format(new Date()));
            status.addProperty("Commentaar", call.str("Commentaar"));
            status.add("MonstervatFotos", new JsonArray());
            vat.getAsJsonArray("MonstervatStatussen").add(status);
            JsonObject reply = Call.ok();
            reply.addProperty("MonstervatStatusRegelnr", regelnr + 1);
            return reply;
        });
        server.route("UploadMonsterStatusFoto", call -> {
            JsonObject status = null;
            for (JsonObject v : server.all("monsterVaten", v -> true)) {
                for (JsonElement s : v.getAsJsonArray("MonstervatStatussen")) {
                    if (s.getAsJsonObject().get("MonstvatStatusNr").getAsString().equals(call.str("MonsterStatusRegelnr"))) status = s.getAsJsonObject();
                }
            }
            if (status == null) throw new Call.Reject(1804, "Statusregel " + call.str("MonsterStatusRegelnr") + " niet gevonden");
            JsonObject foto = CoreRoutes.savePhoto(server, call, "MonsterStatusRegelnr", "MONSTERSTATUS");
            status.getAsJsonArray("MonstervatFotos").add(CoreRoutes.metaData(server, foto));
            return Call.ok();
        });

        // Aroma batches of a day; what the batch is and where it lies come from the batch itself.
        server.route("AromaPartijen", call -> {
            JsonArray aromaPartijen = new JsonArray();
            for (JsonObject aroma : server.all("aromaPartijen", a -> ExternRoutes.dag(a.get("DagOffset").getAsInt()).equals(call.str("Datum")))) {
                JsonObject shown = aroma.deepCopy();
                JsonObject partij = ExternRoutes.partij(server, aroma.get("PartijNummer").getAsString());
                for (String veld : new String[]{"Merken", "Verpakking", "CelRijAantal", "Eigenaren"}) shown.add(veld, partij.get(veld));
                aromaPartijen.add(shown);
            }
            JsonObject reply = Call.ok();
            reply.add("AromaPartijen", aromaPartijen);
            return reply;
        });
        server.route("WegschrijvenAromaPartij", call -> {
            List<JsonObject> found = server.all("aromaPartijen", a -> a.get("OrderNummer").getAsString().equals(call.str("OrderNummer"))
                    && a.get("PartijNummer").getAsString().equals(call.str("PartijNummer")));
            if (found.isEmpty()) throw new Call.Reject(1901, "Aromapartij niet gevonden");
            int actie = call.integer("Actie");
            if (actie < 1 || actie > 4) throw new Call.Reject(400, "Onbekende actie " + actie);
            found.get(0).addProperty(actie % 2 == 1 ? "Voorbereid" : "Gecontroleerd", actie <= 2);
            return Call.ok();
        });

        // Damage control: the warehouse's damage reports to be processed that the lab has not
        // checked yet (status below 5), by damage cell; the lab scans each damaged barrel's label.
        server.route("OphalenOverzichtLocatiesMetSchade", call -> {
            JsonArray locaties = new JsonArray();
            for (JsonObject cel : server.all("schadeLocaties", c -> true)) {
                JsonArray meldingen = new JsonArray();
                int vaten = 0;
                for (JsonObject melding : teControleren(server, m -> m.get("Locatie").equals(cel.get("CelNr")))) {
                    JsonObject shown = melding.deepCopy();
                    shown.addProperty("Aantal", melding.getAsJsonArray("SchadeVaten").size());
                    shown.add("Cel", cel.get("Cel"));
                    JsonObject partij = ExternRoutes.partij(server, melding.get("PartijNummer").getAsString());
                    shown.add("ArtikelOmschrijving", partij.get("ArtikelOmschrijving"));
                    for (String veld : new String[]{"ProductType", "Verpakking"}) shown.add(veld, partij.get(veld));
                    shown.add("SchadeFotos", WarehouseRoutes.damagePhotos(server, melding));
                    meldingen.add(shown);
                    vaten += shown.get("Aantal").getAsInt();
                }
                if (meldingen.size() == 0) continue;
                JsonObject locatie = new JsonObject();
                locatie.add("CelNr", cel.get("CelNr"));
                locatie.add("Cel", cel.get("Cel"));
                locatie.addProperty("AantalVaten", vaten);
                locatie.addProperty("Verwerken", true);
                locatie.add("SchadeMelding", meldingen);
                locaties.add(locatie);
            }
            JsonObject reply = Call.ok();
            reply.add("LocatiesMetSchade", locaties);
            return reply;
        });
        // The report is the one whose damaged barrels are exactly those kept and disposed.
        server.route("WegschrijvenControleSchadeVatenDoorLab", call -> {
            JsonArray behouden = call.body.getAsJsonArray("Behouden");
            JsonArray afvoeren = call.body.getAsJsonArray("Afvoeren");
            JsonArray gescand = new JsonArray();
            gescand.addAll(behouden);
            gescand.addAll(afvoeren);
            List<JsonObject> found = teControleren(server, m -> zelfde(m.getAsJsonArray("SchadeVaten"), gescand));
            if (found.isEmpty()) throw new Call.Reject(2006, "De barcodes horen niet bij een schademelding die op het lab wacht");
            JsonObject melding = found.get(0);
            melding.add("Behouden", behouden);
            melding.add("Afvoeren", afvoeren);
            melding.addProperty("UitslagControle", behouden.size() + " behouden, " + afvoeren.size() + " afvoeren"
                    + (call.str("Commentaar").isEmpty() ? "" : ": " + call.str("Commentaar")));
            melding.addProperty("Status", 5);
            return Call.ok();
        });

        // Sample jars: checkout for an order, and jars into crates and drawers, crates into storage.
        server.route("MonsterpotOphalenVoorOrderNummer", call -> monsterpotjes(server, call.str("OrderNummer")));
        server.route("MonsterpotBijOrderScannen", call -> {
            JsonObject pot = pot(server, call.str("Barcode"));
            if (!pot.get("OrderNummer").getAsString().equals(call.str("OrderNummer"))) throw new Call.Reject(2006, "Monsterpot hoort niet bij deze order");
            pot.addProperty("Gescand", true);
            return monsterpotjes(server, call.str("OrderNummer"));
        });
        server.route("OphalenMonsterpotLocatieMiddelsBarcode", call -> {
            JsonObject locatie = call.str("Barcode").startsWith("MLOC") ? server.find("monsterpotLocaties", "Locatienummer", call.str("Barcode").substring(4)) : null;
            if (locatie == null) throw new Call.Reject(2502, "Onbekende locatiebarcode " + call.str("Barcode"));
            JsonObject reply = Call.ok();
            for (String veld : new String[]{"Locatienummer", "Locatie", "Type"}) reply.add(veld, locatie.get(veld));
            return reply;
        });
        server.route("OphalenMonsterpotLocaties", call -> {
            JsonArray locaties = new JsonArray();
            for (JsonObject locatie : server.all("monsterpotLocaties", l -> l.get("Type").getAsString().equals("opslag"))) locaties.add(locatie);
            JsonObject reply = Call.ok();
            reply.add("MonsterpotLocatie", locaties);
            return reply;
        });
        // Jars go into a crate or drawer named by its text, crates into a storage location named
        // by its number; each is recorded with the number of the location it is in.
        server.route("MonsterpotLocatieScannen", call -> {
            int actie = call.integer("Actie");
            if (actie < 1 || actie > 3) throw new Call.Reject(400, "Onbekende actie " + actie);
            String[] soort = POT_ACTIES[actie];
            JsonObject locatie = server.find("monsterpotLocaties", actie == 3 ? "Locatienummer" : "Locatie", call.str("Locatie"));
            if (locatie == null || !locatie.get("Type").getAsString().equals(soort[0])) throw new Call.Reject(2001, "Onbekende " + soort[0] + " " + call.str("Locatie"));
            JsonArray barcodes = call.body.getAsJsonArray("Barcodes");
            if (barcodes == null || barcodes.size() == 0) throw new Call.Reject(400, "Geen barcodes ontvangen");
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement barcode : barcodes) items.add(soort[1].equals("pot") ? pot(server, barcode.getAsString()) : krat(server, barcode.getAsString()));
            for (JsonObject item : items) item.add("InLocatie", locatie.get("Locatienummer"));
            return Call.ok();
        });
        server.route("UploadExterneMonsterFoto", call -> {
            if (server.find("monsterpotjes", "Monsterpotnr", call.str("ExternMonsternr").trim()) == null) {
                throw new Call.Reject(2502, "Onbekend monsternummer " + call.str("ExternMonsternr"));
            }
            CoreRoutes.savePhoto(server, call, "ExternMonsternr", "EXTERNMONSTER");
            return Call.ok();
        });
    }

    private static JsonObject order(CompanyServer server, Call call) {
        JsonObject order = server.find("orders", "OrderNummer", call.str("OrderNummer").trim());
        if (order == null) throw new Call.Reject(1401, "Order " + call.str("OrderNummer") + " niet gevonden");
        return order;
    }

    private static double getal(Call call, String key) {
        try {
            return Double.parseDouble(call.str(key).trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new Call.Reject(1702, "Vul bij " + key + " een getal in");
        }
    }

    /** An empty location ("Overig" in the app) takes the barrels of every location. */
    private static boolean opLocatie(JsonObject vat, String locatie) {
        return locatie.isEmpty() || vat.get("Locatie").getAsString().equals(locatie);
    }

    private static boolean teBemonsteren(JsonObject vat) {
        for (JsonElement order : vat.getAsJsonArray("MonsterOrders")) {
            if (!order.getAsJsonObject().get("Bemonsterd").getAsBoolean()) return true;
        }
        return false;
    }

    private static JsonObject monsterVat(CompanyServer server, String nummer) {
        JsonObject vat = server.find("monsterVaten", "MonstervatNummer", nummer);
        if (vat == null) throw new Call.Reject(1802, "Monstervat " + nummer + " niet gevonden");
        return vat;
    }

    private static List<JsonObject> teControleren(CompanyServer server, Predicate<JsonObject> test) {
        return server.all("schademeldingen", m -> m.get("Verwerken").getAsBoolean() && m.get("Status").getAsInt() < 5 && test.test(m));
    }

    /** The same barcodes, each as often. */
    private static boolean zelfde(JsonArray a, JsonArray b) {
        List<JsonElement> rest = new ArrayList<>();
        a.forEach(rest::add);
        for (JsonElement e : b) {
            if (!rest.remove(e)) return false;
        }
        return rest.isEmpty();
    }

    private static JsonObject krat(CompanyServer server, String naam) {
        JsonObject krat = server.find("monsterpotLocaties", "Locatie", naam);
        if (krat == null || !krat.get("Type").getAsString().equals("krat")) throw new Call.Reject(2502, "Onbekend krat " + naam);
        return krat;
    }

    /** The jar of a barcode MNST + its number. */
    private static JsonObject pot(CompanyServer server, String barcode) {
        JsonObject pot = barcode.startsWith("MNST") ? server.find("monsterpotjes", "Monsterpotnr", barcode.substring(4)) : null;
        if (pot == null) throw new Call.Reject(2502, "Onbekende monsterpot " + barcode);
        return pot;
    }

    private static JsonObject monsterpotjes(CompanyServer server, String orderNummer) {
        List<JsonObject> potjes = server.all("monsterpotjes", p -> p.get("OrderNummer").getAsString().equals(orderNummer.trim()));
        if (potjes.isEmpty()) throw new Call.Reject(1501, "Geen monsterpotjes voor order " + orderNummer);
        JsonArray lijst = new JsonArray();
        int gescand = 0;
        for (JsonObject pot : potjes) {
            lijst.add(pot);
            if (pot.get("Gescand").getAsBoolean()) gescand++;
        }
        JsonObject reply = Call.ok();
        reply.addProperty("AantalGescand", gescand);
        reply.addProperty("AantalTeScannen", potjes.size());
        reply.add("Monsterpotjes", lijst);
        return reply;
    }
}
