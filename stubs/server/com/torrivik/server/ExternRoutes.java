// Part of the company server's replacement (see CompanyServer): the routes of extern and technical service.
package com.torrivik.server;

class ExternRoutes {

    static void register(CompanyServer server) {
    }
}
