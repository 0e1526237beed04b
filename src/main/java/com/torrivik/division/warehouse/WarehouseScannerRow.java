/*
 * Shows one ScanPartij on the WarehouseScanner screen as a row with a label, the scanned count and
 * the count still to scan. The background reflects progress: the primary colour when
 * isKlaarMetScannenPartij() is true, orange once anything is scanned, grey otherwise. Tapping a
 * row with scanned barcodes opens a list dialog for choosing barcodes to remove, unless
 * warehouseScanner.currentTransportUnitIsGeboekt is set, in which case an error dialog appears
 * instead.
 */
package com.torrivik.division.warehouse;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrivik.R;
import com.torrivik.api.models.ScanPartij;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

public class WarehouseScannerRow extends LinearLayout {
    @BindView(R.id.root)
    View root;
    @BindView(R.id.partij)
    WMTextView partij;
    @BindView(R.id.subtotal)
    WMTextView subtotal;
    @BindView(R.id.total)
    WMTextView total;

    /**
     * Stored but not read here; the click handler uses the constructor parameter directly.
     */
    WarehouseScanner callback;

    public WarehouseScannerRow(Context context) {
        super(context);
    }

    public WarehouseScannerRow(WarehouseScanner warehouseScanner, ScanPartij scanPartij) {
        super(SharedInstance.getInstance().getContext());
        callback = warehouseScanner;
        inflate(SharedInstance.getInstance().getContext(), R.layout.warehouse_scanner_row, this);
        ButterKnife.bind(this);
        // Example: partij number 12 with isMonstervaten true and laadplek "A3" gives "Partij 12 MV
        // - A3"; an empty laadplek adds nothing.
        String text = "Partij " + scanPartij.getPartijNummer();

        if (scanPartij.isMonstervaten()) {
            text += " MV";
        }

        if (scanPartij.getLaadplek().length() > 0) {
            text += " - " + scanPartij.getLaadplek();
        }

        partij.setText(text);
        subtotal.setText(String.valueOf(scanPartij.getAantalGescand()));
        total.setText(String.valueOf(scanPartij.getAantalTeScannen()));


        // Order matters: a finished partij stays primary-coloured even though its scanned count is
        // above zero.
        if (scanPartij.isKlaarMetScannenPartij()) {
            root.setBackgroundColor(ResourceHelper.getColor(R.color.colorPrimary));
        } else if (scanPartij.getAantalGescand() > 0) {
            root.setBackgroundColor(ResourceHelper.getColor(android.R.color.holo_orange_dark));
        } else {
            root.setBackgroundColor(ResourceHelper.getColor(R.color.grey));
        }


        // Reads currentTransportUnitIsGeboekt at tap time, so it reflects the screen's state when
        // tapped, not when the row was built.
        root.setOnClickListener(v -> {

            if (!warehouseScanner.currentTransportUnitIsGeboekt) {
                // With zero barcodes scanned, a tap on an unbooked row does nothing.
                if (scanPartij.getAantalGescand() > 0) {
                    DialogHelper.showListManagerDialog(scanPartij.getGescandeBarcodes(), "Selecteer te verwijderen barcodes");
                }
            } else {
                DialogHelper.showSimpleDialog(ResourceHelper.getString(R.string.error_something_wrong), "Deze barcode kan niet worden verwijderd, de order is al afgemeld.", null);
            }

        });

    }
}
