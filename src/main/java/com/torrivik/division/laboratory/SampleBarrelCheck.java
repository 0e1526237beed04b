package com.torrivik.division.laboratory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.models.MonsterPartij;
import com.torrivik.api.models.MonsterVat;
import com.torrivik.api.models.MonsterVatGekoppeldeOrder;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.ImageUtils;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.ToolBarHelper;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Hosts the sample barrel screens of one partij: the overview, a barrel's detail and a linked
 * order's detail. The fragments go back to the overview through onBackPressed and save through
 * saveMonsterBarrel.
 */
public class SampleBarrelCheck extends ApplicationActivity {

    private static final int INTENT_REQUEST_GET_IMAGES = 13;

    /**
     * Barrel number the next picked or taken photo belongs to. The overview rows set it before
     * they open the gallery or the camera.
     */
    public String currentMonsterBarrelInCaptureMode;

    MonsterPartij monsterPartij;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_sample_barrel_check);
        init();

        // SampleBarrelFetch passes the MonsterPartij JSON under "response".
        monsterPartij = IntentHelper.getResponse(getIntent(), MonsterPartij.class);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new SampleBarrelCheckOverview().setCallback(this))
                .commit();
    }

    public MonsterPartij getMonsterPartij() {
        return monsterPartij;
    }

    public void openDetailView(MonsterVat monsterVat) {
        showFragment(new SampleBarrelCheckDetail().setMonsterVat(monsterVat).setCallback(this));
    }

    public void openOrderDetailView(MonsterVat monsterVat, MonsterVatGekoppeldeOrder monsterOrder) {
        showFragment(new SampleBarrelOrderDetail().setCallback(this).setGekoppeldeOrder(monsterVat, monsterOrder));
    }

    /**
     * Kept on the back stack, so onBackPressed returns to the overview, which rebuilds itself.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void saveMonsterBarrel(MonsterVat monsterVat) {
        SharedInstance.getInstance().getAPI().wegschrijvenMonstervat(monsterVat);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // request code used by EasyImage for gallery picks
            if (requestCode == EasyImage.REQ_PICK_PICTURE_FROM_GALLERY) {
                EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                    }

                    @Override
                    public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                        for (File file : imageFiles) {
                            uploadPhoto(file);
                        }
                    }
                });
            } else if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                uploadPhoto(new File(PhotoHelper.tmpImageFile));
            }
        }
    }

    private void uploadPhoto(File imageFile) {
        SharedInstance.getInstance().getAPI().uploadMonstervatFoto(currentMonsterBarrelInCaptureMode, PhotoHelper.generatePhotoName(),
                PhotoHelper.encodePhoto(ImageUtils.compressImage(imageFile)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToolBarHelper.setTitle(ResourceHelper.getString(R.string.screen_title_sample_barrel_check));
        AnalyticsHelper.trackScreen(ResourceHelper.getString(R.string.screen_title_sample_barrel_check));
    }
}
