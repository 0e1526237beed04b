// Part of the company server's replacement (see CompanyServer): the routes of the warehouse.
package com.torrivik.server;

class WarehouseRoutes {

    static void register(CompanyServer server) {
    }
}
