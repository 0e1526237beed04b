/*
 * Settings screen with one checkbox for the "cameraLightState" preference. onCreate shows the
 * stored value, false if none is stored, and each change of the box writes the new value back.
 */
package com.torrivik.division.settings;

import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.helper.SharedPreferencesHelper;

public class Dashboard extends ApplicationActivity {

    @BindView(R.id.cameraLightOn) CheckBox cameraLightCheckbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_dashboard);

        init();

        cameraLightCheckbox.setChecked(SharedPreferencesHelper.getPreferenceBool("cameraLightState", false));
    }

    @OnCheckedChanged(R.id.cameraLightOn)
    public void cameraLightOn(boolean checked)
    {
        // Stores under the same key that onCreate reads.
        SharedPreferencesHelper.savePreferenceBool("cameraLightState", checked);
    }
}
