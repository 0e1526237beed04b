// Part of the company server's replacement (see CompanyServer): the routes of production.
package com.torrivik.server;

class ProductionRoutes {

    static void register(CompanyServer server) {
    }
}
