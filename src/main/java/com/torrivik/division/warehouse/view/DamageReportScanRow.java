package com.torrivik.division.warehouse.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.torrivik.R;
import com.torrivik.division.warehouse.DamageReport;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.view.WMTextView;

/**
 * One scanned set in DamageReport: the barrel barcode and, in PAIR mode, the damage barrel barcode
 * scanned after it. Tapping the row asks before DamageReport removes it.
 */
public class DamageReportScanRow extends LinearLayout {

    private String scanMode;
    private String oldBarcode;
    private String newBarcode = "";
    private WMTextView newBarcodeText;

    public DamageReportScanRow(Context context) {
        super(context);
    }

    public DamageReportScanRow(final DamageReport activity, String scanMode, String barcode) {
        super(SharedInstance.getInstance().getContext());
        this.scanMode = scanMode;
        this.oldBarcode = barcode;

        inflate(SharedInstance.getInstance().getContext(), R.layout.damage_report_scan_row, this);

        ((WMTextView) findViewById(R.id.oldBarcode)).setText(barcode);
        newBarcodeText = findViewById(R.id.newBarcode);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showQuestionDialog("Barcode verwijderen", "Weet je zeker dat je deze barcodes wilt verwijderen?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.deleteRow(DamageReportScanRow.this);
                    }
                });
            }
        });
    }

    /**
     * 1 means a PAIR set still waits for its damage barcode. A set in any other mode is complete
     * with its one barcode, so it counts as 2.
     */
    public int barcodeCount() {
        if (!scanMode.equals("PAIR")) {
            return 2;
        }
        return newBarcode.length() > 0 ? 2 : 1;
    }

    public void setBarcodeNew(String barcode) {
        newBarcode = barcode;
        newBarcodeText.setText(barcode);
    }

    public String getOldBarcode() {
        return oldBarcode;
    }

    public String getNewBarcode() {
        return newBarcode;
    }
}
