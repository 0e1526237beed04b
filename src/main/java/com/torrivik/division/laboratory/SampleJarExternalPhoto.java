/*
 * Lets the user take or pick photos of external samples and upload them against a scanned order
 * barcode. Each camera or gallery result is compressed into the images list. showMedia then
 * rebuilds the thumbnails, and prepareImagesForUpload encodes every image into the photosTaken
 * queue. submit starts the upload of the queue head. The uploadPhoto receiver handles each reply:
 * it counts successes and sends the next photo, or retries from a retry budget shared by the whole
 * batch. The screen finishes once the success count equals the number of images. canSubmit is
 * false while a batch runs, and it blocks both resubmitting and removing thumbnails.
 */
package com.torrivik.division.laboratory;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrivik.ApplicationActivity;
import com.torrivik.R;
import com.torrivik.api.response.Default;
import com.torrivik.helper.ActivityHelper;
import com.torrivik.helper.AnalyticsHelper;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.ImageUtils;
import com.torrivik.helper.IntentHelper;
import com.torrivik.helper.PhotoHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.ResponseCodeHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.helper.ToolBarHelper;
import com.torrivik.helper.TypeFaceHelper;
import com.torrivik.lib.scanner.ScannerEmbeddedView;
import com.torrivik.lib.view.WMTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class SampleJarExternalPhoto extends ApplicationActivity {
	@BindView(R.id.submitBtn)
	Button submitBtn;
	@BindView(R.id.camera_icon)
	WMTextView cameraIcon;
	@BindView(R.id.gallery_icon)
	WMTextView galleryIcon;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.selected_photos_container)
	ViewGroup mSelectedImagesContainer;
	@BindView(R.id.scan_order)
	ScannerEmbeddedView scanOrder;

	/**
	 * STATUS BOOLEANS
	 */
	boolean canSubmit = true;

	/**
	 * Counts successful upload replies. The progress bar and the finish check in uploadPhoto both
	 * compare against it.
	 */
	int photosUploaded = 0;
	/**
	 * Upload queue of encoded photos, in the same order as images. prepareImagesForUpload rebuilds
	 * it and uploadPhotoOneByOne removes its head.
	 */
	List<String> photosTaken = new ArrayList<>();
	/**
	 * One retry budget for the whole batch, not per photo, so a single failing photo can use all
	 * of it.
	 */
	int maxRetries = 0;
	/**
	 * The photo in flight. It is resent on a failed reply and goes back to the queue head once the
	 * budget is spent.
	 */
	String currentUploadingPhoto = "";
	/**
	 * Compressed image bytes. Their order matches the order of the thumbnail views in
	 * mSelectedImagesContainer, which the remove-by-index step relies on.
	 */
	ArrayList<byte[]> images = new ArrayList<>();

	private BroadcastReceiver globalBarcodeScanned = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver ignores the intent and rereads the scanner view, stripping the
			// four-character prefix; for example, "MNST123" becomes "123".
			if (scanOrder.getBarcode().startsWith("MNST")) {
				scanOrder.setBarcode(scanOrder.getBarcode().substring(4));
			}
		}
	};

	/**
	 * Request code for camera shots. onActivityResult checks it to reopen the camera after each
	 * accepted photo.
	 */
	private static final int INTENT_REQUEST_GET_IMAGES = 13;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sample_jar_external_photo);
		init();
		TypeFaceHelper.setMultipleFontAwesomeFont(Arrays.<View>asList(cameraIcon, galleryIcon));

		// Upload replies arrive as the local broadcast "uploadOrderPhoto" and are handled by
		// uploadPhoto.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				uploadPhoto,
				new IntentFilter("uploadOrderPhoto")
		);

		// Barcode broadcasts are received through the LocalBroadcastManager of the shared context,
		// not this activity's instance.
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).registerReceiver(
				globalBarcodeScanned,
				new IntentFilter("globalBarcodeScanned")
		);
	}

	@OnClick(R.id.submitBtn)
	public void submit(){
		if (canSubmit) {
			// Cleared before any work, so a second tap during an upload does nothing until a final
			// failure sets it back.
			canSubmit = false;
			if (photosTaken != null && photosTaken.size()  > 0) {
				// For example, two photos give a budget of six retries, shared by both uploads.
				maxRetries = photosTaken.size()*3; //At most 3 upload attempts per photo
				// The maximum is photos already uploaded plus those queued; for example, 1 + 2 =
				// 3, so each success moves the bar one step.
				progressBar.setMax(photosUploaded + photosTaken.size());
				progressBar.setProgress(photosUploaded);
				showUploadProgress();
				uploadPhotoOneByOne();
				disableSendButton();
			} else {
				canSubmit = true;
				SnackbarHelper.showErrorMessage("U dient minstens 1 foto mee te sturen!", SnackbarHelper.POSITION_TOP);
			}

		}
	}

	@OnClick(R.id.select_photo)
	public void selectPhotos() {
		// Gallery and camera only open while no image is held; the user must remove every
		// thumbnail before adding new ones.
		if ( images.size() == 0 ){
			EasyImage.openGallery(this, 0);
		}
	}

	private void disableSendButton() {
		submitBtn.setClickable(false);
		submitBtn.setBackgroundColor(Color.parseColor("#CECECE"));
	}

	private void enableSendButton(){
		submitBtn.setClickable(true);
		submitBtn.setBackgroundColor(ResourceHelper.getColor(R.color.white));
	}

	private void showUploadProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	private void hideUploadProgress() {
		progressBar.setVisibility(View.GONE);
	}

	private void updateUploadProgress(){
		progressBar.setProgress(photosUploaded);
	}

	/**
	 * This method uploads photos one by one
	 */
	private void uploadPhotoOneByOne(){
		// On an empty queue nothing is sent.
		if (photosTaken.size() > 0) {
			// The head is kept in currentUploadingPhoto so a failed reply can resend the same
			// data.
			currentUploadingPhoto = photosTaken.remove(0);
			// Each send, including retries, gets a fresh name from generatePhotoName and reads the
			// barcode at send time.
			SharedInstance.getInstance().getAPI().uploadExterneMonsterFoto(scanOrder.getBarcode(), PhotoHelper.generatePhotoName(), currentUploadingPhoto);
		}
	}

	@OnClick(R.id.make_photo)
	public void makePhotos() {
		if ( images.size() == 0 ) {
			PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGES);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled camera or gallery result adds nothing. This also ends the camera loop below.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == EasyImage.REQ_PICK_PICTURE_FROM_GALLERY) {

			EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
				@Override
				public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
					// showMedia runs once per picked file; each call rebuilds every thumbnail and
					// the whole upload queue.
					for (File file : imageFiles) {
						processPhoto(file);
						showMedia();
					}
				}

				@Override
				public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
				}
			});

		} else {

			// Any request code other than the gallery one is treated as a camera shot, read from
			// the file path held in PhotoHelper.tmpImageFile.
			processPhoto(new File(PhotoHelper.tmpImageFile));

			showMedia();

			// Reopening the camera after each accepted shot lets the user take a series;
			// cancelling stops it through the RESULT_OK check.
			if (requestCode == INTENT_REQUEST_GET_IMAGES) {
				PhotoHelper.openCamera(INTENT_REQUEST_GET_IMAGES);
			}
		}
	}

	private void processPhoto(File file){
		images.add(ImageUtils.compressImage(file));
	}

	/**
	 * Shows thumbnails of the selected images; tapping one removes it
	 */
	private void showMedia() {

		// The container is cleared and redrawn from images on every call.
		mSelectedImagesContainer.removeAllViews();

		// The container becomes visible with the first image; this method never hides it again.
		if ( images.size() >= 1 ) {
			mSelectedImagesContainer.setVisibility(View.VISIBLE);
		}

		// 100 dp converted to pixels; for example, at density 2.0 this gives 200 px.
		int widthInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
		int heigtInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

		for (byte[] blob : images) {
			final View imageHolder = LayoutInflater.from(this).inflate(R.layout.capture_photo_item, null);
			final ImageView thumbnail = imageHolder.findViewById(R.id.media_image);

			thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(blob, 0, blob.length));
			imageHolder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Thumbnails cannot be removed while a batch is uploading.
					if (!canSubmit) {
						return;
					}
					// The view's position among the container's children equals its index in
					// images, because the views were added in list order.
					images.remove(mSelectedImagesContainer.indexOfChild(imageHolder));
					mSelectedImagesContainer.removeView(imageHolder);
					// The queue is rebuilt so the removed photo is not uploaded.
					prepareImagesForUpload();
				}
			});

			mSelectedImagesContainer.addView(imageHolder);
			thumbnail.setLayoutParams(new FrameLayout.LayoutParams(widthInDp, heigtInDp));
		}

		prepareImagesForUpload();
	}

	private void prepareImagesForUpload(){
		// The queue is rebuilt from scratch by re-encoding every image, in images order.
		photosTaken.clear();
		for (byte[] blob : images){
			photosTaken.add(PhotoHelper.encodePhoto(blob));
		}
	}

	private BroadcastReceiver uploadPhoto = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			DialogHelper.hideProgressDialog();
			Default response = IntentHelper.getResponse(intent, Default.class);
			if (response.isSuccess()) {
				photosUploaded++;
				updateUploadProgress();
				// For example, with 3 images the third success gives 3 == 3, so the screen
				// finishes instead of sending another photo.
				if (images.size() == photosUploaded) {
					ActivityHelper.delayedFinish();
					SnackbarHelper.showSuccessMessage("Foto weggeschreven", SnackbarHelper.POSITION_TOP);
					hideUploadProgress();
				} else {
					// The in-flight photo is cleared before the next one is taken from the queue.
					currentUploadingPhoto = "";
					uploadPhotoOneByOne();
				}
			} else {
				// A failed reply resends the same photo while the shared budget lasts. Once the
				// budget is spent, the photo goes back to the queue, the response code is handled
				// and submit is enabled again.
				if (maxRetries > 0) {
					maxRetries--;
					//Try again with the same picture
					SharedInstance.getInstance().getAPI().uploadExterneMonsterFoto(scanOrder.getBarcode(), PhotoHelper.generatePhotoName(), currentUploadingPhoto);
				} else {
					// Putting the photo back at the head lets the next submit resend it first;
					// that submit recomputes the budget and the progress maximum.
					photosTaken.add(0, currentUploadingPhoto);
					ResponseCodeHelper.parseCode(response.getResponseCode());
					hideUploadProgress();
					enableSendButton();
					canSubmit = true;
				}
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		String title = "Foto externe monsters";
		ToolBarHelper.setTitle(title);
		AnalyticsHelper.trackScreen(title);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers are removed through the shared context's LocalBroadcastManager.
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(uploadPhoto);
		LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).unregisterReceiver(globalBarcodeScanned);
	}
}
