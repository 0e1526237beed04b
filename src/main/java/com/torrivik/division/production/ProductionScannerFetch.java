package com.torrivik.division.production;

import com.torrivik.division.warehouse.WarehouseScannerFetch;

/**
 * The warehouse scanner as opened from the production dashboard: today's orders are chosen from
 * the list or scanned, their transport units fetched and warehouse.WarehouseScanner opened with
 * "response" and "OrderNummer". Screen, layout, rows and bindings are those of
 * WarehouseScannerFetch (ButterKnife finds its binding through the superclass).
 */
public class ProductionScannerFetch extends WarehouseScannerFetch {
}
