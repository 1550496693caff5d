/*
 * Shows the up to three photos of one Hairstyle entry and lets the user replace or remove them. In
 * view mode, tapping a photo opens a zoom dialog; in edit mode, tapping a slot records it in
 * selectedViewId. The tap then either goes through PhotoPermissionHelper to the image picker and
 * on to a UCrop step, or opens PhotoSelectActivity. Both routes end in onActivityResult, which
 * decodes the image into the selected view, shows its trash icon and sets that slot's changed
 * flag. saveChanges later turns the flags and trash-icon visibility into JPEG files in the catalog
 * directory, deletes replaced files and updates the entity's photo names. Missing local files are
 * downloaded, and onFileDownloaded reloads them.
 */
package au.com.alrirex.activity.catalog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Hairstyle;

import app.base.BaseFragment;
import app.util.AppConstants;
import app.util.AppLog;
import app.util.DisplaySizeUtil;
import app.util.ImageSyncUtil;
import app.util.ImageUtil;
import app.util.StringUtil;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * CatalogPhotoDetailActivity page for image
 * used by detail activity
 *
 */
public class CatalogPhotoImageFragment extends BaseFragment implements ImageSyncUtil.SyncListener {

    /**
     * Per-slot changed flags, set by the trash button or a new selection. saveChanges reads them,
     * and setEditMode(false) clears them.
     */
    boolean photo1Changed = false;
    boolean photo2Changed = false;
    boolean photo3Changed = false;
    Hairstyle catalogPhoto;

    /**
     * Id of the photo view last tapped in edit mode; onActivityResult puts the returned image into
     * this view.
     */
    int selectedViewId;
    ImageView photoView1;
    TextView photoText1;
    ImageView trashIcon1;
    ImageView photoView2;
    TextView photoText2;
    ImageView trashIcon2;
    ImageView photoView3;
    TextView photoText3;
    ImageView trashIcon3;
    MaterialButtonToggleGroup imageModeToggle;

    ActivityResultLauncher<Intent> pickPhotoLauncher;

    View.OnClickListener photoClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            selectedViewId = v.getId();
            // Photo mode needs a permission first. On API 33 and above the "camera" request
            // (READ_MEDIA_IMAGES) is used, and below it the storage request. Both end in
            // launchImagePicker.
            if (imageModeToggle.getCheckedButtonId() == R.id.toggle_photo) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PhotoPermissionHelper.requestCameraPermission(CatalogPhotoImageFragment.this);
                } else {
                    PhotoPermissionHelper.requestStoragePermission(CatalogPhotoImageFragment.this);
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PhotoSelectActivity.class);
                // 101 : request code of PhotoSelectActivity
                startActivityForResult(intent, 101);
            }
        }
    };
    View.OnClickListener trashClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Assumes the trash icon sits in a FrameLayout whose first child is the slot's
            // ImageView.
            FrameLayout parent = (FrameLayout) v.getParent();
            ImageView iv = (ImageView) parent.getChildAt(0);
            iv.setImageResource(R.drawable.empty_catalog);
            // A hidden trash icon is how saveChanges tells that a slot has no photo.
            v.setVisibility(View.GONE);
            if (parent.getId() == R.id.FrameLayoutPhoto1) photo1Changed = true;
            if (parent.getId() == R.id.FrameLayoutPhoto2) photo2Changed = true;
            if (parent.getId() == R.id.FrameLayoutPhoto3) photo3Changed = true;
        }
    };


    private File getCropFile() {
        // One fixed file in the cache dir, so each crop overwrites the previous result.
        return new File(getActivity().getCacheDir(), "cropped");
    }

    // return file name (not full path)
    private String saveBitmapToFile(ImageView iv) {
        // Requires the view to currently show a BitmapDrawable, as set by onActivityResult.
        Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int photoNumber;
        // The slot number used in the file name comes from the view id; anything other than photo1
        // or photo2 counts as slot 3.
        if (iv.getId() == R.id.photo1) photoNumber = 1;
        else if (iv.getId() == R.id.photo2) photoNumber = 2;
        else photoNumber = 3;
        String fileName = ImageUtil.createImageFileName(photoNumber, ImageUtil.ImageFormat.JPG);
        File file = new File(AppConstants.catalogDir, fileName);
        OutputStream os = null;
        try {
            File dir = new File(AppConstants.catalogDir);
            if (!dir.exists()) {
                dir.mkdirs();
                AppLog.logDebug("CatalogPhotoImageFragment", dir.toString() + " create");
            }
            // When the file already exists, nothing is written or uploaded, but the name is still
            // returned.
            if (file.createNewFile()) {
                os = new FileOutputStream(file);
                if (bitmap != null)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
        } catch (IOException ex) {
            AppLog.logWarningThrowable("CatalogPhotoImageFragment", ex);
            // Only an IOException gives null, which callers treat as a failed save.
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable t) {
                }
                // The upload starts only when a stream was opened, that is, after a new file was
                // created.
                ImageSyncUtil.uploadImageInBackground(file, ImageSyncUtil.SyncTarget.SYNC_TARGET_CATALOG);
            }
        }
        return fileName;
    }

    private void setPhotoClickAction(ImageView iv, final String photoName) {
        // An empty name leaves the slot with no click action in view mode.
        if (StringUtil.isNullOrEmpty(photoName)) {
            iv.setOnClickListener(null);
        } else {
            iv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // show popup View
                    ImageUtil.showZoomDialog(getActivity(), new File(AppConstants.catalogDir, photoName)).show();
                }
            });
        }
    }

    // if file not available, download it when download is true
    private void loadPhoto(ImageView view, String photoName, boolean download) {
        if (!StringUtil.isNullOrEmpty(photoName)) {
            File photoFile = new File(AppConstants.catalogDir, photoName);
            if (photoFile.exists()) {
                AppLog.logDebug("CatalogPhotoImageFragment", "width frame : " + ((FrameLayout) photoView1.getParent()).getWidth() + " image : " + photoView1.getWidth() + " param : " + ((FrameLayout) photoView1.getParent()).getLayoutParams().width);
                // The bitmap is decoded to fit the frame's layout-param width and height rather
                // than the measured size of the view.
                view.setImageBitmap(ImageUtil.decodeFittedBitmap(photoFile.getPath(), ((FrameLayout) view.getParent()).getLayoutParams().width, ((FrameLayout) view.getParent()).getLayoutParams().height));
            } else if (download) {
                AppLog.logDebugFormat("CatalogPhotoImageFragment", "image file not exists : %s", photoFile.getName());
                // This fragment is the listener, so onFileDownloaded reloads the slot once the
                // file arrives.
                ImageSyncUtil.downloadImages(photoFile.getName(), ImageSyncUtil.SyncTarget.SYNC_TARGET_CATALOG, this);
            }
        } else {
            // With no name, the slot shows the empty placeholder. When the file is missing and
            // download is false, the view is left unchanged.
            view.setImageResource(R.drawable.empty_catalog);
        }
    }

    private void loadPhotoOrDownload(ImageView view, String photoName) {
        loadPhoto(view, photoName, true);
    }

    // startCrop is for select from library.  will start cropper
    private void startCrop(Uri uri) {
        // starting activity
        Uri outputUri = Uri.fromFile(getCropFile());
        // Forces a 3:4 crop; UCrop returns its result to this fragment's onActivityResult with
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, outputUri)
                .withAspectRatio(3, 4)
                .start(getActivity(), this);
    }

    // stores changed photos; returns false when the main photo is missing or can not be stored
    boolean saveChanges() {
        // Falls back to the activity's entry, for example when a new entry was still null at
        // attach time.
        if (catalogPhoto == null) catalogPhoto = ((CatalogPhotoDetailActivity) getActivity()).catalogPhoto;
        AppLog.logDebug("CatalogPhotoImageFragment", "visibility : " + Integer.toString(trashIcon1.getVisibility()));
        // Photo 1 is mandatory: a hidden trash icon means slot 1 is empty, so nothing is saved.
        if (trashIcon1.getVisibility() == View.GONE) {
            showMessageResource(R.string.msg_mandate_main_photo);
            return false;
        } else {
            if (photo1Changed) {
                AppLog.logDebug("CatalogPhotoImageFragment", "photo1 was changed");
                String newPhoto1 = null;
                if (trashIcon1.getVisibility() != View.GONE) {
                    newPhoto1 = saveBitmapToFile(photoView1);
                    if (newPhoto1 == null) {
                        showMessageResource(R.string.msg_can_not_set_selected_photo);
                        return false;
                    }
                }
                // Deletes the old main file only when its name differs from the newly saved one,
                // so a file is never removed right after being written under the same name.
                if (!StringUtil.isNullOrEmpty(catalogPhoto.getPhoto1()) && !catalogPhoto.getPhoto1().equals(newPhoto1)) {
                    AppLog.logDebug("CatalogPhotoImageFragment", "deleting : " + catalogPhoto.getPhoto1());
                    if (!(new File(AppConstants.catalogDir, catalogPhoto.getPhoto1()).delete())) {
                        AppLog.logError("CatalogPhotoImageFragment", "can not delete file : " + catalogPhoto.getPhoto1());
                    }
                }
                catalogPhoto.setPhoto1(newPhoto1);
            }
            if (photo2Changed) {
                // For slots 2 and 3, the old file is deleted first, then the slot is either
                // cleared or saved anew. Unlike slot 1, a null result from saveBitmapToFile is
                // stored without a message.
                if (!StringUtil.isNullOrEmpty(catalogPhoto.getPhoto2())) {
                    if (!(new File(AppConstants.catalogDir, catalogPhoto.getPhoto2()).delete())) {
                        AppLog.logError("CatalogPhotoImageFragment", "can not delete file : " + catalogPhoto.getPhoto2());
                    }
                }
                if (trashIcon2.getVisibility() == View.GONE) {
                    catalogPhoto.setPhoto2(null);
                } else {
                    catalogPhoto.setPhoto2(saveBitmapToFile(photoView2));
                }
            }
            if (photo3Changed) {
                if (!StringUtil.isNullOrEmpty(catalogPhoto.getPhoto3())) {
                    if (!(new File(AppConstants.catalogDir, catalogPhoto.getPhoto3()).delete())) {
                        AppLog.logError("CatalogPhotoImageFragment", "can not delete file : " + catalogPhoto.getPhoto3());
                    }
                }
                if (trashIcon3.getVisibility() == View.GONE) {
                    catalogPhoto.setPhoto3(null);
                } else {
                    catalogPhoto.setPhoto3(saveBitmapToFile(photoView3));
                }
            }
            // True means the entity's names are updated in memory only; persisting the entity is
            // left to the caller.
            return true;
        }
    }

    // re-load all images. this method will try to download if not exists
    void refreshPhotos() {
        // set image
        loadPhotoOrDownload(photoView1, catalogPhoto != null ? catalogPhoto.getPhoto1() : null);
        // A null entity shows placeholders in all three slots.
        loadPhotoOrDownload(photoView2, catalogPhoto != null ? catalogPhoto.getPhoto2() : null);
        loadPhotoOrDownload(photoView3, catalogPhoto != null ? catalogPhoto.getPhoto3() : null);
    }

    // enable edit mode (change photo)
    void setEditMode(boolean on) {
        photoText1.setVisibility(on ? View.VISIBLE : View.GONE);
        photoText2.setVisibility(on ? View.VISIBLE : View.GONE);
        photoText3.setVisibility(on ? View.VISIBLE : View.GONE);
        // Trash icons appear only in edit mode and only for slots with a stored name. A newly
        // picked image turns its icon on later, in onActivityResult.
        trashIcon1.setVisibility((catalogPhoto != null && on && !StringUtil.isNullOrEmpty(catalogPhoto.getPhoto1())) ? View.VISIBLE : View.GONE);
        trashIcon2.setVisibility((catalogPhoto != null && on && !StringUtil.isNullOrEmpty(catalogPhoto.getPhoto2())) ? View.VISIBLE : View.GONE);
        trashIcon3.setVisibility((catalogPhoto != null && on && !StringUtil.isNullOrEmpty(catalogPhoto.getPhoto3())) ? View.VISIBLE : View.GONE);
        imageModeToggle.setVisibility(on ? View.VISIBLE : View.GONE);
        if (on) {
            photoView1.setOnClickListener(photoClickListener);
            photoView2.setOnClickListener(photoClickListener);
            photoView3.setOnClickListener(photoClickListener);
        } else {
            // Leaving edit mode reads catalogPhoto, so it must be non-null here. onActivityCreated
            // calls this with false only when an entry exists.
            setPhotoClickAction(photoView1, catalogPhoto.getPhoto1());
            setPhotoClickAction(photoView2, catalogPhoto.getPhoto2());
            setPhotoClickAction(photoView3, catalogPhoto.getPhoto3());
            // Clearing the flags discards any unsaved picks or removals.
            photo1Changed = false;
            photo2Changed = false;
            photo3Changed = false;
        }
    }

    // callback for image download
    @Override
    public void onFileDownloaded(File photoFile) {
        // The downloaded name is compared with each slot's stored name; catalogPhoto must be set.
        if (photoFile != null && photoFile.getName() != null) {
            if (photoFile.getName().equals(catalogPhoto.getPhoto1())) {
                // download is false so a file that is still missing does not start another
                // download.
                loadPhoto(photoView1, photoFile.getName(), false);
            } else if (photoFile.getName().equals(catalogPhoto.getPhoto2())) {
                loadPhoto(photoView2, photoFile.getName(), false);
            } else if (photoFile.getName().equals(catalogPhoto.getPhoto3())) {
                loadPhoto(photoView3, photoFile.getName(), false);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppLog.logDebug("CatalogPhotoImageFragment", "onActivityCreated");
        // Looks for the entry first on the activity, then in the "catalogPhotoObj" argument.
        if (catalogPhoto == null) catalogPhoto = ((CatalogPhotoDetailActivity) getActivity()).catalogPhoto;
        if (catalogPhoto == null && getArguments() != null) {
            AppLog.logDebug("CatalogPhotoImageFragment", "get cp  from bundle");
            catalogPhoto = (Hairstyle) getArguments().getSerializable("catalogPhotoObj");
        }
        refreshPhotos();

        // With no existing entry, the fragment opens straight into edit mode.
        setEditMode(catalogPhoto == null);

        super.onActivityCreated(savedInstanceState);
    }

    // callback from photo select / crop
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == 101 || requestCode == UCrop.REQUEST_CROP)) {
            String path = null;

            // A crop result is read from the fixed crop file; a PhotoSelectActivity result carries
            // its path in the "imageFilePath" extra.
            if (requestCode == UCrop.REQUEST_CROP) path = getCropFile().getPath();
            else if (requestCode == 101)
                path = (String) data.getSerializableExtra("imageFilePath");
            if (StringUtil.isNullOrEmpty(path)) {
                showMessageResource(R.string.msg_can_not_set_selected_photo);
                return;
            }
            // selectedViewId is searched inside the inflated layout held in contentView from
            // onCreateView.
            ImageView iv = (ImageView) contentView.findViewById(selectedViewId);
            if (iv == null) {
                showMessageResource(R.string.msg_can_not_set_selected_photo);
                return;
            }
            Bitmap bmp = ImageUtil.decodeScaledBitmap(path, 640);
            if (bmp != null) {
                // need to rotate?
                // if bmp has been read properply from exif, width will be always smaller than height
                if (bmp.getWidth() > bmp.getHeight()) {
                    AppLog.logDebugFormat("CatalogPhotoImageFragment", "need rotation : width %d height %d", bmp.getWidth(), bmp.getHeight());
                    int rotation = ImageUtil.getExifRotation(new File(path));

                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    }
                }
                iv.setImageBitmap(bmp);
                // Marking the slot changed and showing its trash icon is what makes saveChanges
                // store this bitmap.
                if (selectedViewId == R.id.photo1) {
                    AppLog.logDebug("CatalogPhotoImageFragment", "enabling phot1ChangeFlg,,,,");
                    photo1Changed = true;
                    trashIcon1.setVisibility(View.VISIBLE);
                } else if (selectedViewId == R.id.photo2) {
                    photo2Changed = true;
                    trashIcon2.setVisibility(View.VISIBLE);
                } else if (selectedViewId == R.id.photo3) {
                    photo3Changed = true;
                    trashIcon3.setVisibility(View.VISIBLE);
                }
            } else {
                showMessageResource(R.string.msg_can_not_set_selected_photo);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (catalogPhoto == null) catalogPhoto = ((CatalogPhotoDetailActivity) context).catalogPhoto;
        // The launcher is registered during attach because registerForActivityResult must be
        // called before the fragment is started. Its result, the picked image's Uri, is sent to
        // the crop step.
        pickPhotoLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A result with no data, such as a cancelled pick, is ignored.
                        if (result.getData() != null) {
                            startCrop(result.getData().getData());
                        }
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.logDebug("CatalogPhotoImageFragment", "onCreateView");
        // Kept in contentView so onActivityResult can find the selected slot by id.
        contentView = inflater.inflate(R.layout.catalog_photo_detail_image_fragment, container, false);
        if (catalogPhoto == null) catalogPhoto = ((CatalogPhotoDetailActivity) getActivity()).catalogPhoto;

        DisplaySizeUtil.applyPhotoFrameSize(contentView);

        /// Image views
        photoView1 = (ImageView) contentView.findViewById(R.id.photo1);
        photoView2 = (ImageView) contentView.findViewById(R.id.photo2);
        photoView3 = (ImageView) contentView.findViewById(R.id.photo3);
        trashIcon1 = (ImageView) contentView.findViewById(R.id.trash_photo1);
        trashIcon2 = (ImageView) contentView.findViewById(R.id.trash_photo2);
        trashIcon3 = (ImageView) contentView.findViewById(R.id.trash_photo3);
        // One listener serves all three trash icons and tells the slots apart by the parent
        // frame's id.
        trashIcon1.setOnClickListener(trashClickListener);
        trashIcon2.setOnClickListener(trashClickListener);
        trashIcon3.setOnClickListener(trashClickListener);

        photoText1 = (TextView) contentView.findViewById(R.id.clickPhotoText1);
        photoText2 = (TextView) contentView.findViewById(R.id.clickPhotoText2);
        photoText3 = (TextView) contentView.findViewById(R.id.clickPhotoText3);

        imageModeToggle = (MaterialButtonToggleGroup) contentView.findViewById(R.id.image_mode_segment);

        return contentView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 1 and 2 come back to the helper, which either opens the picker or shows
        // the denial message.
        PhotoPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Camera and gallery both launch the same picker through pickPhotoLauncher.
     */
    void openCamera() {
        ImageUtil.launchImagePicker(pickPhotoLauncher);
    }

    void openGallery() {
        ImageUtil.launchImagePicker(pickPhotoLauncher);
    }

    void showStorageDenied() {
        ((BaseActivity) requireActivity()).showPermissionNeeded(
                getString(R.string.file), getString(R.string.photo)
        );
    }

    void showCameraDenied() {
        ((BaseActivity) requireActivity()).showPermissionNeeded(
                getString(R.string.photo), getString(R.string.photo)
        );
    }

    @Override
    public void onSyncComplete(boolean hasSelection) {
        // no action when selection changed
    }
}
