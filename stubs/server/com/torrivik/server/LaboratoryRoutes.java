// Part of the company server's replacement (see CompanyServer): the routes of the laboratory.
package com.torrivik.server;

class LaboratoryRoutes {

    static void register(CompanyServer server) {
    }
}
