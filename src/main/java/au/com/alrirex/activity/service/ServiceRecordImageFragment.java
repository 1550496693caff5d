/*
 * Shows a booking's three customer photos and two drawings, lets the user replace or clear them
 * while the service is not complete, and writes the changes to disk when saveAllImages is called.
 * Clicking a photo goes through ServiceRecordImagePermissions to the camera or an image picker;
 * either result is cropped to 3:4 by UCrop and then lands in onActivityResult, which keeps the
 * bitmap in memory. Drawings are edited in PainterActivity, and their bitmaps are shared through
 * static BaseApplication fields. The visibility of each slot's trash icon marks whether the slot
 * is in use, and the save methods read it to choose between delete, keep and write. Image files
 * missing on disk are requested from ImageSyncUtil, and onFileDownloaded shows them when they
 * arrive.
 */
package au.com.alrirex.activity.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.service.drawing.PainterActivity;
import au.com.alrirex.db.entity.Booking;

import app.base.BaseFragment;
import app.ui.WidgetUtil;
import app.util.AppConstants;
import app.util.DebugLog;
import app.util.DisplaySizeUtil;
import app.util.ImageSyncUtil;
import app.util.ImageUtil;
import app.util.StringUtil;

import contract.StartForResultContract;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Implements ImageSyncUtil.SyncListener so that downloads started by loadImage report back through
 * onFileDownloaded.
 */
public class ServiceRecordImageFragment extends BaseFragment implements ImageSyncUtil.SyncListener {

    /**
     * Taken from the host ServiceRecordActivity in onAttach, onCreateView and onActivityCreated.
     * Its photo and drawing file names are rewritten by the save methods.
     */
    private Booking booking;

    /**
     * Camera request code; it has to differ from 1 (the drawing screen) and from
     * UCrop.REQUEST_CROP, because onActivityResult branches on these codes.
     */
    private final int REQUEST_IMAGE_CAPTURE = 5015;

    // image click
    private int currentPhotoId;
    /**
     * View ids remembered across an activity launch, because the returned result does not say
     * which slot was clicked.
     */
    private int pendingDrawingId;

    // trash buttons
    private ImageView trashPhoto1;
    /**
     * Trash icon visibility is slot state: VISIBLE means the slot holds an image to keep, and GONE
     * makes savePhoto and saveDrawing delete the stored file.
     */
    private ImageView trashPhoto2;
    private ImageView trashPhoto3;
    private ImageView trashDrawing1;
    private ImageView trashDrawing2;

    // click image text
    private TextView clickPhotoText1;
    private TextView clickPhotoText2;
    private TextView clickPhotoText3;

    /**
     * A single zoom dialog shared by all slots; it is created again only when none is showing.
     */
    private Dialog dialog;

    private ImageView photo1View;
    private ImageView photo2View;
    private ImageView photo3View;
    private ImageView drawing1View;
    private ImageView drawing2View;

    /**
     * Placeholders, loaded lazily by the getters below and reused for every empty slot.
     */
    private Drawable emptyPhotoDrawable;
    private Drawable emptyDrawingDrawable;

    private MaterialButtonToggleGroup imageModeToggle;

    // temporary bitmaps for photos (kept in memory until save)
    private Bitmap photo1Bitmap;
    /**
     * A null bitmap means no new photo was taken for that slot since the screen was loaded, so
     * savePhoto keeps or deletes the existing file instead.
     */
    private Bitmap photo2Bitmap;
    private Bitmap photo3Bitmap;

    /**
     * Registered in onAttach and used by launchGalleryPicker and launchFilePicker.
     */
    ActivityResultLauncher<Intent> pickImageLauncher;

    /**
     * Crops to a 3:4 frame and writes the output to the fixed cache file from getCropFile. Passing
     * this fragment sends the result to onActivityResult under UCrop.REQUEST_CROP. Each crop
     * overwrites that same file, so only one crop can be pending at a time.
     */
    private void startCrop(Uri sourceUri) {
        UCrop.of(sourceUri, Uri.fromFile(getCropFile()))
                .withAspectRatio(3, 4)
                .start(getActivity(), this);
    }

    private Drawable getEmptyDrawingDrawable() {
        if (emptyDrawingDrawable == null) {
            emptyDrawingDrawable = getResources().getDrawable(R.drawable.empty_drawing);
        }
        return emptyDrawingDrawable;
    }

    private Drawable getEmptyPhotoDrawable() {
        if (emptyPhotoDrawable == null) {
            emptyPhotoDrawable = getResources().getDrawable(R.drawable.empty_photo);
        }
        return emptyPhotoDrawable;
    }

    /**
     * Opens PainterActivity for a drawing slot, passing the booking and the number 1 or 2. Any
     * view other than drawing1 is treated as drawing 2.
     */
    private final View.OnClickListener drawingClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            pendingDrawingId = v.getId();
            Intent intent = new Intent();
            intent.putExtra("booking", booking);
            int drawingNo = (pendingDrawingId == R.id.drawing1) ? 1 : 2;
            intent.putExtra("drawingNo", drawingNo);
            intent.setClass(getActivity(), PainterActivity.class);
            // Request code 1 is matched by the drawing branch in onActivityResult.
            startActivityForResult(intent, 1);
        }
    };

    // click event for trash image button
    private final View.OnClickListener trashClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // Clears only the in-memory bitmap and the display. Stored files stay on disk until
            // saveAllImages sees the hidden trash icon and deletes them. For drawings, the shared
            // static bitmap is cleared as well.
            int imageId;
            if (view.getId() == R.id.trash_photo1) {
                imageId = R.drawable.empty_photo;
                photo1Bitmap = null;
            } else if (view.getId() == R.id.trash_photo2) {
                imageId = R.drawable.empty_photo;
                photo2Bitmap = null;
            } else if (view.getId() == R.id.trash_photo3) {
                imageId = R.drawable.empty_photo;
                photo3Bitmap = null;
            } else if (view.getId() == R.id.trash_drawing1) {
                imageId = R.drawable.empty_drawing;
                BaseApplication.drawing1Bitmap = null;
            } else if (view.getId() == R.id.trash_drawing2) {
                imageId = R.drawable.empty_drawing;
                BaseApplication.drawing2Bitmap = null;
            } else {
                imageId = R.drawable.empty_photo;
            }

            // Depends on the layout placing each trash icon inside a FrameLayout whose first child
            // is the slot's image.
            FrameLayout layout = (FrameLayout) view.getParent();
            ImageView image = (ImageView) layout.getChildAt(0);
            image.setImageResource(imageId);
            // Hiding the icon is what later tells the save methods that the slot is empty.
            view.setVisibility(View.GONE);
        }
    };

    /**
     * Builds the read-only click handler that opens a zoom dialog for a stored file. An empty or
     * null name returns null, so that slot gets no click handling of its own.
     */
    @Nullable
    private View.OnClickListener createImageClickListener(
            final String imageFileName, final boolean isCustomer) {

        DebugLog.logDebug("ServiceRecordImageFragment", "setUpImage :" + imageFileName);
        View.OnClickListener listener = null;

        if (!StringUtil.isNullOrEmpty(imageFileName)) {

            // Photos live under customerDir and drawings under drawingDir; the same split is used
            // when loading and saving.
            final File imageFile =
                    new File(isCustomer ? AppConstants.customerDir : AppConstants.drawingDir, imageFileName);
            // set image click listener
            listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // If a dialog is already showing, show is simply called on it again; otherwise
                    // a new dialog is built for this file.
                    if (dialog == null || !dialog.isShowing()) {
                        dialog = ImageUtil.showZoomDialog(getActivity(), imageFile);
                    }
                    dialog.show();
                }
            };
        }
        return listener;
    }

    /**
     * Edit-mode handler for photo slots: it chooses camera or picker from the toggle, then hands
     * off to the permission helper, which starts the chosen source.
     */
    private class PhotoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Remembered so that the crop result can find the ImageView and the bitmap field for
            // this slot.
            currentPhotoId = v.getId();
            DebugLog.logDebug("ServiceRecordImageFragment", "currentPhotoId : " + currentPhotoId);
            if (imageModeToggle.getCheckedButtonId() == R.id.mode_camera) {
                // check system feature support.
                PackageManager packageManager = getActivity().getPackageManager();
                // Either a back or a front camera is enough; the message is shown only when the
                // device has neither.
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                        && !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                    showMessageResource(R.string.msg_device_no_camera);
                    return;
                }
                ServiceRecordImagePermissions.requestCameraPermission(
                        ServiceRecordImageFragment.this);
            } else {
                // From API 33 (TIRAMISU), gallery access uses the READ_MEDIA_IMAGES permission;
                // earlier versions use READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ServiceRecordImagePermissions.requestMediaPermission(
                            ServiceRecordImageFragment.this);
                } else {
                    ServiceRecordImagePermissions.requestStoragePermission(
                            ServiceRecordImageFragment.this);
                }
            }
        }
    }

    /**
     * A result without data, such as a cancelled pick, is ignored. Otherwise the picked Uri goes
     * to the cropper.
     */
    private void onImagePicked(ActivityResult result) {
        if (result.getData() != null) {
            startCrop(result.getData().getData());
        }
    }

    /**
     * Saves one drawing slot. If the slot's trash icon is not visible, the stored file is deleted
     * and the booking's name is cleared, but only when the delete succeeds. Otherwise a non-null
     * bitmap is written as a new PNG, its name is recorded and it is queued for upload. A null
     * bitmap with a visible icon changes nothing.
     */
    private void saveDrawing(Bitmap drawingBitmap, int drawingId) {

        // Because && binds tighter than ||, this reads as (slot 1 and icon 1 not visible) or (slot
        // 2 and icon 2 not visible).
        if ((drawingId == 1) && trashDrawing1.getVisibility() != View.VISIBLE
                || ((drawingId == 2) && trashDrawing2.getVisibility() != View.VISIBLE)) {
            // image is not used
            DebugLog.logDebug("ServiceRecordImageFragment", "empty image :" + drawingId);

            File imageFile;
            if (drawingId == 1) {
                if (booking.getDrawing1() != null) {
                    imageFile = new File(AppConstants.drawingDir, booking.getDrawing1());
                    // If the delete fails, the name stays on the booking.
                    if (imageFile.delete()) {
                        booking.setDrawing1(null);
                    }
                }
            } else {
                if (booking.getDrawing2() != null) {
                    imageFile = new File(AppConstants.drawingDir, booking.getDrawing2());
                    if (imageFile.delete()) {
                        booking.setDrawing2(null);
                    }
                }
            }
            return;
        }

        if (drawingBitmap != null) {

            // Every save gets a fresh file name from ImageUtil for the drawing number.
            String fileName = ImageUtil.createImageFileName(drawingId, ImageUtil.ImageFormat.PNG);
            File imageFile = new File(AppConstants.drawingDir, fileName);
            OutputStream fileStream = null;
            try {
                fileStream = new FileOutputStream(imageFile);
                // PNG is lossless, so Android ignores the quality value 75 here.
                drawingBitmap.compress(Bitmap.CompressFormat.PNG, 75, fileStream);
            } catch (IOException e) {
                DebugLog.logException(e);
                if (drawingId == 1) {
                    booking.setDrawing1(null);
                } else if (drawingId == 2) {
                    booking.setDrawing2(null);
                }
                return;
            } finally {
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (Throwable ignore) {
                    }
                }
            }
            // The name is recorded only after the stream has been closed in the finally block.
            if (drawingId == 1) {
                booking.setDrawing1(imageFile.getName());
            } else if (drawingId == 2) {
                booking.setDrawing2(imageFile.getName());
            }

            DebugLog.logDebug("ServiceRecordImageFragment", "saved drawing NO: " + drawingId);

            // upload for cloud sync
            ImageSyncUtil.uploadImageInBackground(imageFile, ImageSyncUtil.SyncTarget.SYNC_TARGET_DRAWING);
        }
    }

    /**
     * Saves one photo slot in three cases. A hidden trash icon deletes the stored file and clears
     * its name. A visible icon with no new bitmap keeps the file. A new bitmap is written as a
     * JPEG under a fresh name, recorded, queued for upload, and then the previous file is deleted.
     * IOExceptions from creating or opening the file propagate before the booking is changed.
     */
    private void savePhoto(Bitmap photoBitmap, int photoId) throws IOException {

        // Only logs; the case checks below decide what happens with a null bitmap.
        if (photoBitmap == null) {
            DebugLog.logDebug("ServiceRecordImageFragment", "bitmap null : " + photoId);
        }

        // check original photo existence
        String photoFileName;
        int visibility;
        if (photoId == 1) {
            visibility = trashPhoto1.getVisibility();
            photoFileName = booking != null ? booking.getPhoto1() : null;
        } else if (photoId == 2) {
            visibility = trashPhoto2.getVisibility();
            photoFileName = booking != null ? booking.getPhoto2() : null;
        } else {
            visibility = trashPhoto3.getVisibility();
            photoFileName = booking != null ? booking.getPhoto3() : null;
        }

        // Slot cleared by the user (or shown without a trash icon): remove the old file and its
        // name.
        if ((booking != null) && (visibility == View.GONE)) {

            if (!StringUtil.isNullOrEmpty(photoFileName)) {
                new File(AppConstants.customerDir, photoFileName).delete();
                DebugLog.logDebug("ServiceRecordImageFragment", "delete file : " + photoFileName);

                if (photoId == 1) {
                    booking.setPhoto1(null);
                } else if (photoId == 2) {
                    booking.setPhoto2(null);
                } else {
                    booking.setPhoto3(null);
                }
            }

        } else if ((booking != null) && (visibility == View.VISIBLE) && (photoBitmap == null)) {
            // bitmap is null with original file. Keep as is.
            DebugLog.logDebug(
                    "ServiceRecordImageFragment", "keeping original file... : " + photoId);
        } else if ((photoBitmap != null)) {
            // write newly taken photo to app directory
            String destFileName = ImageUtil.createImageFileName(photoId, ImageUtil.ImageFormat.JPG);
            File destFile = new File(AppConstants.customerDir, destFileName);
            // createNewFile returns false when a file with this name already exists; the write is
            // then skipped, but the name below is still recorded.
            if (destFile.createNewFile()) {
                OutputStream fileStream = null;
                try {
                    fileStream = new FileOutputStream(destFile);
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream);
                } finally {
                    if (fileStream != null) {
                        try {
                            fileStream.close();
                        } catch (Throwable ignore) {
                        }
                    }
                }
                // logging
                long size = destFile.length();
                // Converts bytes to whole kilobytes by integer division, for example 204800 bytes
                // becomes 200.
                size = size / 1024;
                System.out.println(
                        "File Path : " + destFile.getPath() + ", File size : " + size + " KB");
            }

            if (photoId == 1) {
                booking.setPhoto1(destFile.getName());
            } else if (photoId == 2) {
                booking.setPhoto2(destFile.getName());
            } else {
                booking.setPhoto3(destFile.getName());
            }

            DebugLog.logDebug("ServiceRecordImageFragment", "copied newly taken photo... : " + photoId);

            // upload for cloud sync
            ImageSyncUtil.uploadImageInBackground(destFile, ImageSyncUtil.SyncTarget.SYNC_TARGET_CUSTOMER);

            // delete previous photo file
            if (booking != null && !StringUtil.isNullOrEmpty(photoFileName)) {
                File originalFile = new File(AppConstants.customerDir, photoFileName);
                originalFile.delete();
                DebugLog.logDebug("ServiceRecordImageFragment", "delete file : " + photoFileName);
            }
        }
    }

    // isCustomerImage = true : photo (customer) / false : drawing
    private void loadImage(
            ImageView imageView,
            ImageView trashView,
            String fileName,
            boolean isCustomerImage,
            boolean tryDownload) {

        if (!StringUtil.isNullOrEmpty(fileName)) {
            File imageFile =
                    new File(
                            isCustomerImage ? AppConstants.customerDir : AppConstants.drawingDir,
                            fileName);
            if (imageFile.exists()) {
                DebugLog.logDebug(
                        "ServiceRecordImageFragment",
                        "width frame : "
                                + ((FrameLayout) imageView.getParent()).getWidth()
                                + " image : "
                                + imageView.getWidth()
                                + " param : "
                                + ((FrameLayout) imageView.getParent()).getLayoutParams().width);
                // Uses the frame's layout params, which applyPhotoFrameSize sets in onCreateView,
                // rather than measured widths, which Android reports as 0 until layout has run.
                imageView.setImageBitmap(
                        ImageUtil.decodeFittedBitmap(
                                imageFile.getPath(),
                                ((FrameLayout) imageView.getParent()).getLayoutParams().width,
                                ((FrameLayout) imageView.getParent()).getLayoutParams().height));
                // Drawings are also decoded at full size into the shared static fields.
                // saveDrawing later writes these bitmaps back while the trash icon is visible.
                if (!isCustomerImage) {
                    if (imageView.getId() == R.id.drawing1) {
                        BaseApplication.drawing1Bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                    } else {
                        BaseApplication.drawing2Bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                    }
                }
                return;
            } else {
                // onFileDownloaded passes false here, so a file still missing after a download
                // does not trigger another download.
                if (tryDownload) {
                    DebugLog.logDebugFormat(
                            "ServiceRecordImageFragment", "image file not exists : %s", imageFile.getName());
                    ImageSyncUtil.downloadImages(
                            imageFile.getName(),
                            (isCustomerImage
                                    ? ImageSyncUtil.SyncTarget.SYNC_TARGET_CUSTOMER
                                    : ImageSyncUtil.SyncTarget.SYNC_TARGET_DRAWING),
                            this);
                }
            }
        }
        // Reached for an empty name, or for a missing file once any download has been started.
        imageView.setImageDrawable(
                isCustomerImage ? getEmptyPhotoDrawable() : getEmptyDrawingDrawable());
        trashView.setVisibility(View.GONE);
    }

    /**
     * Catches and logs per slot, so a failure on one photo does not stop the others from being
     * saved. FileNotFoundException is a subclass of IOException, so both branches log the same
     * way.
     */
    private void savePhotoLogged(Bitmap photoBitmap, int photoId) {
        try {
            savePhoto(photoBitmap, photoId);
        } catch (FileNotFoundException ex) {
            DebugLog.logWarningThrowable("ServiceRecordImageFragment", ex);
        } catch (IOException ex) {
            DebugLog.logWarningThrowable("ServiceRecordImageFragment", ex);
        }
    }

    /**
     * Writes all five slots back to disk and to the booking's file names, photos first and
     * drawings after. It needs the views created and booking set, because it reads trash icon
     * visibility and calls the booking's getters.
     */
    void saveAllImages() {
        savePhotoLogged(photo1Bitmap, 1);
        savePhotoLogged(photo2Bitmap, 2);
        savePhotoLogged(photo3Bitmap, 3);
        DebugLog.logDebug("ServiceRecordImageFragment", "Photo1/2/3 " + booking.getPhoto1() + " " + booking.getPhoto2()
                + " " + booking.getPhoto3());
        saveDrawing(BaseApplication.drawing1Bitmap, 1);
        saveDrawing(BaseApplication.drawing2Bitmap, 2);
    }

    /**
     * Switches between edit and read-only mode. Trash icons are reset from the booking's saved
     * names, shown only when editable and a name exists, and this visibility is what saveAllImages
     * reads later.
     */
    void setEditable(boolean editable) {

        int visibility = editable ? View.VISIBLE : View.GONE;
        clickPhotoText1.setVisibility(visibility);
        clickPhotoText2.setVisibility(visibility);
        clickPhotoText3.setVisibility(visibility);

        trashPhoto1.setVisibility((editable && !StringUtil.isNullOrEmpty(booking.getPhoto1())) ? View.VISIBLE : View.GONE);
        trashPhoto2.setVisibility((editable && !StringUtil.isNullOrEmpty(booking.getPhoto2())) ? View.VISIBLE : View.GONE);
        trashPhoto3.setVisibility((editable && !StringUtil.isNullOrEmpty(booking.getPhoto3())) ? View.VISIBLE : View.GONE);
        contentView
                .findViewById(R.id.clickDrawingText1)
                .setVisibility(visibility);
        contentView
                .findViewById(R.id.clickDrawingText2)
                .setVisibility(visibility);

        trashDrawing1.setVisibility((editable && !StringUtil.isNullOrEmpty(booking.getDrawing1())) ? View.VISIBLE : View.GONE);
        trashDrawing2.setVisibility((editable && !StringUtil.isNullOrEmpty(booking.getDrawing2())) ? View.VISIBLE : View.GONE);

        // make segment buttons visibility change
        imageModeToggle.setVisibility(visibility);

        // Edit mode gets a fresh PhotoClickListener. Read-only mode gets a zoom handler, or null
        // when the slot has no file.
        photo1View.setOnClickListener(editable ? new PhotoClickListener() : createImageClickListener(booking.getPhoto1(), true));
        photo2View.setOnClickListener(editable ? new PhotoClickListener() : createImageClickListener(booking.getPhoto2(), true));
        photo3View.setOnClickListener(editable ? new PhotoClickListener() : createImageClickListener(booking.getPhoto3(), true));
        drawing1View.setOnClickListener(editable ? drawingClickListener : createImageClickListener(booking.getDrawing1(), false));
        drawing2View.setOnClickListener(editable ? drawingClickListener : createImageClickListener(booking.getDrawing2(), false));
    }

    /**
     * The camera app writes the full image to the Uri from WidgetUtil.captureImageUri().
     * onActivityResult calls it again to find the image, so both calls must give the same Uri.
     */
    void launchCamera() {

        // request to open camera app
        Intent intentTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri capturedImageUri = WidgetUtil.captureImageUri();

        // request to store captured image in this uri
        intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
        startActivityForResult(intentTakePhoto, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Called when a background download finishes. The file name is matched against each slot's
     * name in the booking, and unmatched files are ignored. tryDownload is false so that a
     * still-missing file does not start another download.
     */
    @Override
    public void onFileDownloaded(final File imageFile) {

        if (imageFile.getName().equals(booking.getPhoto1())) {
            loadImage(photo1View, trashPhoto1, imageFile.getName(), true, false);
        } else if (imageFile.getName().equals(booking.getPhoto2())) {
            loadImage(photo2View, trashPhoto2, imageFile.getName(), true, false);
        } else if (imageFile.getName().equals(booking.getPhoto3())) {
            loadImage(photo3View, trashPhoto3, imageFile.getName(), true, false);
        } else if (imageFile.getName().equals(booking.getDrawing1())) {
            loadImage(drawing1View, trashDrawing1, imageFile.getName(), false, false);
        } else if (imageFile.getName().equals(booking.getDrawing2())) {
            loadImage(drawing2View, trashDrawing2, imageFile.getName(), false, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        DebugLog.logDebug("ServiceRecordImageFragment", "onActivityCreated");

        // The host must be a ServiceRecordActivity; when its booking is null, the "bookingObj"
        // argument is used instead.
        booking = ((ServiceRecordActivity) getActivity()).booking;

        if (booking == null) {
            DebugLog.logDebug("ServiceRecordImageFragment", "get booking from bundle");
            booking = (Booking) getArguments().getSerializable("bookingObj");
        }

        // load images
        loadImageFromBooking(
                photo1View, trashPhoto1, booking.getPhoto1(), true);
        loadImageFromBooking(
                photo2View, trashPhoto2, booking.getPhoto2(), true);
        loadImageFromBooking(
                photo3View, trashPhoto3, booking.getPhoto3(), true);
        loadImageFromBooking(
                drawing1View, trashDrawing1, booking.getDrawing1(), false);
        loadImageFromBooking(
                drawing2View, trashDrawing2, booking.getDrawing2(), false);

        // A completed service shows the images read-only.
        setEditable(!booking.isServiceComplete());

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles three returns: the UCrop result, the drawing screen (request code 1) and the camera
     * capture. The gallery picker does not come through here; it uses pickImageLauncher and
     * onImagePicked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result for camera and image picker
        if (requestCode == UCrop.REQUEST_CROP) {
            // selected or taken image
            DebugLog.logDebug("ServiceRecordImageFragment", "return from image select");
            if (resultCode == Activity.RESULT_OK) {

                // update image
                ImageView imageView = (ImageView) contentView.findViewById(currentPhotoId);
                // Decodes the shared crop file, passing 640 to ImageUtil.decodeScaledBitmap; a
                // null result shows a message and leaves the slot unchanged.
                Bitmap photoBitmap = ImageUtil.decodeScaledBitmap(getCropFile().getPath(), 640);

                if (photoBitmap == null) {
                    showMessageResource(R.string.msg_can_not_set_selected_photo);
                    return;
                }
                // A bitmap wider than tall is rotated by the crop file's EXIF angle. For example,
                // a 480x360 bitmap with an angle of 90 becomes 360x480.
                if (photoBitmap.getWidth() > photoBitmap.getHeight()) {
                    DebugLog.logDebugFormat(
                            "ServiceRecordImageFragment",
                            "need rotation : width %d height %d",
                            photoBitmap.getWidth(),
                            photoBitmap.getHeight());
                    // photo is taken in landscape mode
                    int rotation = ImageUtil.getExifRotation(getCropFile());
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        photoBitmap =
                                Bitmap.createBitmap(
                                        photoBitmap,
                                        0,
                                        0,
                                        photoBitmap.getWidth(),
                                        photoBitmap.getHeight(),
                                        matrix,
                                        true);
                    }
                }
                imageView.setImageBitmap(photoBitmap);

                // The kept bitmap is what savePhoto writes later, and showing the trash icon marks
                // the slot as in use.
                if (currentPhotoId == R.id.photo1) {
                    photo1Bitmap = photoBitmap;
                    contentView.findViewById(R.id.trash_photo1).setVisibility(View.VISIBLE);
                } else if (currentPhotoId == R.id.photo2) {
                    photo2Bitmap = photoBitmap;
                    contentView.findViewById(R.id.trash_photo2).setVisibility(View.VISIBLE);
                } else if (currentPhotoId == R.id.photo3) {
                    photo3Bitmap = photoBitmap;
                    contentView.findViewById(R.id.trash_photo3).setVisibility(View.VISIBLE);
                }

            } else if (resultCode == UCrop.RESULT_ERROR) {
                // On a crop error, UCrop's error message is shown as a toast.
                Throwable cropError = UCrop.getError(data);
                Toast.makeText(getActivity(), cropError.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 1) {

            // returned from drawing screen
            if (resultCode == Activity.RESULT_OK) {

                // update image
                if (pendingDrawingId == R.id.drawing1) {
                    // Shows whatever BaseApplication.drawing1Bitmap holds when the drawing screen
                    // returns.
                    this.drawing1View.setImageBitmap(BaseApplication.drawing1Bitmap);
                    trashDrawing1.setVisibility(View.VISIBLE);
                } else if (pendingDrawingId == R.id.drawing2) {
                    this.drawing2View.setImageBitmap(BaseApplication.drawing2Bitmap);
                    trashDrawing2.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // Crops the captured image from the same Uri that launchCamera passed to the camera
            // app.
            startCrop(WidgetUtil.captureImageUri());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // set booking if not set yet
        if (booking == null) {
            booking = ((ServiceRecordActivity) context).booking;
        }
        // registerForActivityResult must be called before the fragment is created, which is why it
        // is done in onAttach.
        pickImageLauncher = registerForActivityResult(
                new StartForResultContract(),
                this::onImagePicked
        );
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DebugLog.logDebug("ServiceRecordImageFragment", "onCreateView");
        contentView =
                inflater.inflate(
                        R.layout.service_record_image_fragment, container, false);

        // Replaces any booking set in onAttach with the host activity's current booking.
        booking = ((ServiceRecordActivity) getActivity()).booking;

        // set frameLayout params for keeping image width/height ratio for display
        DisplaySizeUtil.applyPhotoFrameSize(contentView);

        photo1View = (ImageView) contentView.findViewById(R.id.photo1);
        photo2View = (ImageView) contentView.findViewById(R.id.photo2);
        photo3View = (ImageView) contentView.findViewById(R.id.photo3);
        drawing1View = (ImageView) contentView.findViewById(R.id.drawing1);
        drawing2View = (ImageView) contentView.findViewById(R.id.drawing2);

        trashPhoto1 = (ImageView) contentView.findViewById(R.id.trash_photo1);
        trashPhoto2 = (ImageView) contentView.findViewById(R.id.trash_photo2);
        trashPhoto3 = (ImageView) contentView.findViewById(R.id.trash_photo3);
        trashDrawing1 =
                (ImageView) contentView.findViewById(R.id.trash_drawing1);
        trashDrawing2 =
                (ImageView) contentView.findViewById(R.id.trash_drawing2);
        trashPhoto1.setOnClickListener(trashClickListener);
        trashPhoto2.setOnClickListener(trashClickListener);
        trashPhoto3.setOnClickListener(trashClickListener);
        trashDrawing1.setOnClickListener(trashClickListener);
        trashDrawing2.setOnClickListener(trashClickListener);

        imageModeToggle =
                (MaterialButtonToggleGroup)
                        contentView.findViewById(R.id.image_mode_segment);
        // Checked before the listener is added, so this initial selection does not call
        // onButtonChecked, and the hint texts keep their layout values.
        imageModeToggle.check(R.id.mode_camera);

        clickPhotoText1 =
                (TextView) contentView.findViewById(R.id.clickPhotoText1);
        clickPhotoText2 =
                (TextView) contentView.findViewById(R.id.clickPhotoText2);
        clickPhotoText3 =
                (TextView) contentView.findViewById(R.id.clickPhotoText3);
        imageModeToggle.addOnButtonCheckedListener(
                new MaterialButtonToggleGroup.OnButtonCheckedListener() {

                    @Override
                    public void onButtonChecked(
                            MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {

                        // The group also reports the button being unchecked; only the newly
                        // checked button changes the hints.
                        if (isChecked) {
                            if (checkedId == R.id.mode_camera) {
                                clickPhotoText1.setText(R.string.take_photo_text);
                                clickPhotoText2.setText(R.string.take_photo_text);
                                clickPhotoText3.setText(R.string.take_photo_text);
                            } else {
                                clickPhotoText1.setText(R.string.select_photo_text);
                                clickPhotoText2.setText(R.string.select_photo_text);
                                clickPhotoText3.setText(R.string.select_photo_text);
                            }
                        }
                    }
                });

        return contentView;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the helper, which matches its own request codes to launch or explain.
        ServiceRecordImagePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Sync completion needs no UI update on this screen.
     */
    @Override
    public void onSyncComplete(boolean visible) {}

    // --- Permission helper delegates (called from ServiceRecordImagePermissions) ---

    void showCameraOptions() {
        ((au.com.alrirex.activity.BaseActivity) requireActivity())
                .showPermissionNeeded(getString(R.string.camera), getString(R.string.photo));
    }

    /**
     * Gallery and file pickers open the same picker; they differ only in which permission led to
     * them.
     */
    void launchGalleryPicker() {
        ImageUtil.launchImagePicker(pickImageLauncher);
    }

    void launchFilePicker() {
        ImageUtil.launchImagePicker(pickImageLauncher);
    }

    void showFileOptions() {
        ((au.com.alrirex.activity.BaseActivity) requireActivity())
                .showPermissionNeeded(getString(R.string.file), getString(R.string.photo));
    }

    void showPhotoOptions() {
        ((au.com.alrirex.activity.BaseActivity) requireActivity())
                .showPermissionNeeded(getString(R.string.photo), getString(R.string.photo));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * One fixed file in the app's cache directory, used both as the crop output and as the source
     * decoded in onActivityResult.
     */
    private File getCropFile() {
        return new File(getActivity().getCacheDir(), "cropped");
    }

    // isCustomer = true : photo (customer) / false : drawing
    private void loadImageFromBooking(ImageView image, ImageView trash, String fileName, boolean isCustomer) {
        loadImage(image, trash, fileName, isCustomer, true);
    }
}
