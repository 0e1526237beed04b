// Part of the company server's replacement (see CompanyServer): the routes of the warehouse.
//
// Loading: "laadOrders" holds each load order with its transport units (TransportEenheden) and
// whether an unknown barrel needs an "X" barcode (RBScannenVerplicht); "laadPartijen" the batches
// to load per order and transport unit; "laadScans" every barrel barcode scanned onto an order and
// transport unit (Paklijst: scanned for the packing list rather than by the loading scanner). A
// barrel barcode is the six-digit batch number followed by a four-digit barrel number.
package com.torrivik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

class WarehouseRoutes {

    static void register(CompanyServer server) {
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
            for (JsonObject batch : server.all("laadPartijen", p -> p.get("OrderNummer").getAsString().equals(order)
                    && p.get("TransportEenheid").getAsInt() == call.integer("TransportEenheid"))) {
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
    }

    /** The load order, refused with 1501 when there is none of that number. */
    static JsonObject loadOrder(CompanyServer server, String number) {
        JsonObject order = server.find("laadOrders", "OrderNummer", number.trim());
        if (order == null) throw new Call.Reject(1501, "Order " + number + " kan niet gescand worden");
        return order;
    }

    /** The transport unit of a load order, refused with 1501 when the order has none of that number. */
    static JsonObject transportUnit(CompanyServer server, String order, int unit) {
        for (com.google.gson.JsonElement te : loadOrder(server, order).getAsJsonArray("TransportEenheden")) {
            if (te.getAsJsonObject().get("TransportEenheid").getAsInt() == unit) return te.getAsJsonObject();
        }
        throw new Call.Reject(1501, "Transporteenheid " + unit + " hoort niet bij order " + order);
    }

    /** The barrels scanned for a batch line of an order and transport unit, by the scanner or for the packing list. */
    static List<JsonObject> scans(CompanyServer server, JsonObject batch, boolean packingList) {
        return server.all("laadScans", s -> s.get("OrderNummer").getAsString().equals(batch.get("OrderNummer").getAsString())
                && s.get("TransportEenheid").getAsInt() == batch.get("TransportEenheid").getAsInt()
                && s.get("PartijNummer").getAsInt() == batch.get("PartijNummer").getAsInt()
                && s.get("Paklijst").getAsBoolean() == packingList);
    }
}
