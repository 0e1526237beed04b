/*
 * Shows one sample barrel for checking and editing, and saves it through a SampleBarrelCheck
 * callback. The caller sets the barrel, partij number and callback with the chained setters before
 * the view is created. onViewCreated then binds the views and builds the form from the barrel, or
 * opens the dashboard when no barrel was set. Each editable field has a listener that writes its
 * text straight into the same MonsterVat instance, so that object always holds the current edits.
 * The save and done buttons hand that instance to the callback and then go back.
 */
package com.torrivik.division.laboratory;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torrivik.DashboardActivity;
import com.torrivik.R;
import com.torrivik.api.models.MonsterVat;
import com.torrivik.api.models.MonsterVatStatus;
import com.torrivik.division.laboratory.view.SampleBarrelStateRow;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.FormatHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.CollapsibleBlock;
import com.torrivik.lib.datepicker.DatePickerView;
import com.torrivik.lib.form.FormButton;
import com.torrivik.lib.form.FormInputField;
import com.torrivik.lib.form.FormNumberField;
import com.torrivik.lib.form.FormRowLabel;
import com.torrivik.lib.form.FormRowSimple;
import com.torrivik.lib.form.FormRowSpacer;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMButton;
import com.torrivik.lib.view.WMEditText;

public class SampleBarrelCheckDetail extends Fragment {

    @BindView(R.id.form)
    FormView form;
    @BindView(R.id.doneBtn)
    WMButton doneBtn;

    /**
     * The barrel being edited. Every input listener writes into this object and both buttons pass
     * it to the callback, so it must be set before onViewCreated runs.
     */
    MonsterVat monsterVat;
    DatePickerView houdbaarheidsDatum;
    DatePickerView productieDatum;
    FormInputField batchNummer;
    FormInputField brix;
    FormInputField ratio;
    FormNumberField drumNummer;

    ScannerEmbeddedView hiwaVatNummer;
    ScannerEmbeddedView zegelNummer;

    int partijNummer;

    /**
     * Receives the edited barrel and the back navigation. Nothing here checks it for null, so
     * setCallback must be called before the save or done button is tapped.
     */
    SampleBarrelCheck callback;

    public SampleBarrelCheckDetail() {
    }

    /**
     * Returns this so the setters can be chained when the fragment is created.
     */
    public SampleBarrelCheckDetail setMonsterVat(MonsterVat monsterVat) {
        this.monsterVat = monsterVat;
        return this;
    }

    public SampleBarrelCheckDetail setPartijnummer(int partijNummer) {
        this.partijNummer = partijNummer;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lab_sample_barrel_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Without a barrel there is nothing to show, so the user is sent to the dashboard instead
        // of getting an empty form.
        if (this.monsterVat != null) {
            initForm();
            // The label offers the opposite of the current state: a finished barrel shows not_done
            // and an open one shows done. finishBarrel reads this label back to decide which way
            // to switch.
            doneBtn.setText(ResourceHelper.getString(monsterVat.isGereed() ? R.string.not_done : R.string.done));
        } else {
            ActivityHelper.open(DashboardActivity.class, false);
        }
    }

    /**
     * Creates the input fields with the barrel's current values and their write-back listeners
     * first. It then adds the rows to the form in this order: read-only basic information, the
     * inputs, one row per existing status, the add-status button, and a collapsible block with
     * extra information.
     */
    private void initForm() {
        houdbaarheidsDatum = new DatePickerView(
                "Houdbaarheidsdatum",
                true,
                monsterVat.getHoudbaarheidsDatum(),
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reverses the order of the dash-separated parts before storing them, by
                        // putting each part in front of what was built so far. For example,
                        // "aa-bb-cccc" is stored as "ccccbbaa". Text without a dash is stored
                        // unchanged.
                        StringBuilder dateBuilder = new StringBuilder();

                        for (String el : s.toString().split("-")) {
                            dateBuilder.insert(0, el);
                        }

                        monsterVat.setHoudbaarheidsDatum(dateBuilder.toString());
                    }
                }
        );

        productieDatum = new DatePickerView(
                "Productie datum",
                false,
                monsterVat.getProductieDatum(),
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Uses the same part reversal as the expiry date, so "aa-bb-cccc" is
                        // stored as "ccccbbaa".
                        StringBuilder dateBuilder = new StringBuilder();

                        for (String el : s.toString().split("-")) {
                            dateBuilder.insert(0, el);
                        }

                        monsterVat.setProductieDatum(dateBuilder.toString());
                    }
                }
        );

        batchNummer = new FormInputField(
                "Batchnummer",
                String.valueOf(monsterVat.getBatchnummer()),
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Copies the field's full text into the barrel after every edit, so the
                        // barrel never lags behind what is on screen.
                        monsterVat.setBatchnummer(batchNummer.getText());
                    }
                }
        );

        drumNummer = new FormNumberField(
                "Drumnummer",
                monsterVat.getDrumnummer(),
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        monsterVat.setDrumnummer(drumNummer.getText());
                    }
                }
        );

        // The scanner views are not form field classes. Their inner result field is therefore
        // looked up by id, both to preset the stored value and to watch for changes.
        hiwaVatNummer = new ScannerEmbeddedView(SharedInstance.getInstance().getContext(), "HIWA Vatnummer");
        final WMEditText hiwaVatNummerBarcodeField = hiwaVatNummer.findViewById(R.id.scanner_result);

        hiwaVatNummerBarcodeField.setText(monsterVat.getHiwaVatnummer());

        hiwaVatNummerBarcodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the other inputs, the scanner fields write back in onTextChanged rather
                // than afterTextChanged. Either way, the barrel gets the field's full text after
                // each change.
                monsterVat.setHiwaVatnummer(hiwaVatNummerBarcodeField.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        zegelNummer = new ScannerEmbeddedView(SharedInstance.getInstance().getContext(), "Zegelnummer");
        final WMEditText sealBarcodeField = zegelNummer.findViewById(R.id.scanner_result);

        sealBarcodeField.setText(monsterVat.getZegelnummer());

        sealBarcodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Seal number write-back, done the same way as the HIWA barrel number.
                monsterVat.setZegelnummer(sealBarcodeField.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        brix = new FormInputField("Brix", monsterVat.getBrix(), new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                monsterVat.setBrix(brix.getText());
            }
        });

        ratio = new FormInputField("Ratio", monsterVat.getRatio(), new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                monsterVat.setRatio(ratio.getText());
            }
        });

        // form.init is called before any row is added to the form.
        form.init();
        form.addView(new FormRowLabel("Basis informatie:"));
        // The basic-information rows only display values read from the barrel. No listener writes
        // them back.
        form.addView(new FormRowSimple("Partijnummer", String.valueOf(monsterVat.getPartijNummer()), true));
        form.addView(new FormRowSimple("Monstervatnummer", String.valueOf(monsterVat.getMonstervatNummer()), true));
        form.addView(new FormRowSimple("Buitengezet", FormatHelper.boolToDutchBool(monsterVat.isBuitenGezet()), true));
        form.addView(new FormRowSimple("Binnengezet", FormatHelper.boolToDutchBool(monsterVat.isBinnenGezet()), true));
        form.addView(new FormRowSimple("Locatie", monsterVat.getLocatie(), true));
        form.addView(new FormRowSimple("Tijd buiten", monsterVat.getTijdBuiten(), true));
        form.addView(new FormRowSimple("Tijd buiten na bemonsteren", monsterVat.getTijdBuitenNaBemonsteren(), true));
        form.addView(new FormRowSimple("Opmerking", monsterVat.getOpmerkingen(), true));
        form.addView(new FormRowSpacer());
        form.addView(new FormRowLabel("Invoervelden:"));
        form.addView(hiwaVatNummer);
        form.addView(drumNummer);
        form.addView(batchNummer);
        form.addView(brix);
        form.addView(ratio);
        form.addView(productieDatum);
        form.addView(houdbaarheidsDatum);
        form.addView(zegelNummer);
        form.addView(new FormRowSpacer());
        form.addView(new FormRowLabel("Status:"));

        // Adds one status row for each status already on the barrel, and each row is given this
        // fragment.
        for (MonsterVatStatus barrelStatus : this.monsterVat.getMonstervatStatussen()) {
            form.addView(new SampleBarrelStateRow(barrelStatus, this));
        }

        form.addView(new FormButton("Nieuwe status toevoegen", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the status screen with the barrel serialized to JSON under the key
                // "response". The JSON includes any edits made here that are not yet saved.
                ActivityHelper.open(SampleBarrelStatusDetail.class, "response", new Gson().toJson(monsterVat));
            }
        }));

        form.addView(new FormRowSpacer());
        // Supplier, cell and row are grouped in a collapsible block, separate from the main rows.
        final CollapsibleBlock extraInformation = new CollapsibleBlock("Extra informatie");
        extraInformation.addView(new FormRowSimple("Leverancier", monsterVat.getLeverancier(), true));
        extraInformation.addView(new FormRowSimple("Cel", monsterVat.getCel(), true));
        extraInformation.addView(new FormRowSimple("Rij", monsterVat.getRij(), true));
        form.addView(extraInformation);
    }

    public SampleBarrelCheckDetail setCallback(SampleBarrelCheck sampleBarrelCheck) {
        this.callback = sampleBarrelCheck;
        return this;
    }

    /**
     * Saves the barrel as edited without changing its done state, then goes back through the
     * callback.
     */
    @OnClick(R.id.saveBtn)
    public void saveBarrel() {
        this.callback.saveMonsterBarrel(this.monsterVat);
        this.callback.onBackPressed();
    }

    @OnClick(R.id.doneBtn)
    public void finishBarrel() {
        // Works as a toggle. When the button shows done, the comparison is true and the barrel is
        // marked done; when it shows not_done, the comparison is false and the mark is cleared.
        // For example, an open barrel gets the done label in onViewCreated, so tapping the button
        // calls zetGereed(true).
        this.monsterVat.zetGereed(this.doneBtn.getText().toString().equals(ResourceHelper.getString(R.string.done)));
        // Saving happens before going back, so the callback receives the barrel with its new
        // state.
        this.callback.saveMonsterBarrel(this.monsterVat);
        this.callback.onBackPressed();
    }
}
