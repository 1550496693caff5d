/*
 * Bitmap helpers for the app's photos. The decode methods first read only an image's bounds and
 * then choose a power-of-two inSampleSize so large files load at reduced size. Other helpers
 * capture a view into a bitmap, name new files by timestamp, read EXIF rotation and launch an
 * image picker. showZoomDialog fits a photo into the screen less a margin and decodes it through
 * decodeFittedBitmap.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

public class ImageUtil {
	
	private static final String TAG = "ImageUtil";
	
	public enum ImageFormat {
		PNG,
		JPG
	}
	
	// decode bitmap scaled to specified size(pixel)
	public static Bitmap decodeScaledBitmap(String pathName, int size) {
		// The bounds-only pass loads no pixels, and a width or height of 0 means the file could
		// not be read. The sample size doubles while the longer side divided by it is still more
		// than twice size. For example a 4000x3000 image with size 500 stops at 4, since 1000 is
		// not above 1000, and decodes at about 1000x750.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;

		if(imageHeight == 0 || imageWidth == 0) {
			DebugLog.logDebug(TAG,"imageHeight or Width 0");
			return null;
		}
		
		int targetSize = Math.max(imageHeight, imageWidth);
		int sampleSize = 1;
		if(targetSize > size) {
			DebugLog.logDebug(TAG,"outWH : "+imageWidth +" : "+imageHeight + " path : "+pathName + " exists : "+new File(pathName).exists());
			// sample size should be power of 2 (e.g. 1,2,4,8,16)
			while((float)targetSize / (float)sampleSize > (float) size * 2) { // * 2 = extra room of scaling
				sampleSize *= 2;
			}
		}
		
		BitmapFactory.Options options2 = new BitmapFactory.Options();
		DebugLog.logDebug(TAG,"scale : "+(float)size/(float)targetSize+ " sampleSize : "+sampleSize);
		options2.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, options2);
		DebugLog.logDebugFormat(TAG,"output image : w %d h %d", bitmap.getWidth(), bitmap.getHeight());
		return bitmap;
	}

	// decode bitmap scaled to specified size(pixel)
	public static Bitmap decodeFittedBitmap(String pathName, int width, int height) {
		// Builds a target box with the image's aspect ratio using integer division, then doubles
		// the sample size only while both sides stay above twice the box. For example a 4000x3000
		// image into 800x600 keeps width 800 and gets height 3000*800/4000 = 600. The sample size
		// then goes 1, 2, 4 and stops because 1000 is not above 1600, so the decode is about
		// 1000x750.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;

		if(imageHeight == 0 || imageWidth == 0) {
			DebugLog.logDebug(TAG,"imageHeight or Width 0");
			return null;
		}

		DebugLog.logDebug(TAG,"outWH : "+imageWidth +" : "+imageHeight + " path : "+pathName + " exists : "+new File(pathName).exists());

		// fit inside the width, height
		int widthResize = width;
		int heightResize = height;
		// if horizontal image, keep width, adjust height accordingly
		if (imageWidth > imageHeight) {
			heightResize = imageHeight * widthResize / imageWidth;
		} else { // if vertical image, keep height, adjust width accordingly
			widthResize = imageWidth * heightResize / imageHeight;
		}
		
		int sampleSize = 1;
		while((float)imageWidth / (float)sampleSize > (float)widthResize * 2 &&
			  (float)imageHeight / (float)sampleSize > (float)heightResize * 2) { // * 2 = extra room of scaling
			sampleSize *= 2;
		}
		
		
		BitmapFactory.Options options2 = new BitmapFactory.Options();
		DebugLog.logDebug(TAG,"width : "+imageWidth+" -> "+widthResize+" hight : "+imageHeight+" -> "+heightResize);
		DebugLog.logDebug(TAG,"scale W : "+(float)imageWidth / (float)widthResize + " scale H : "+(float)imageHeight / (float) heightResize + " sampleSize : "+sampleSize);
		options2.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(pathName, options2);
		
	}
	
	// capture view to bitmap
	public static Bitmap captureView(View view) {
		// The view must already be laid out, because a width or height of 0 makes createBitmap
		// throw.
		int height = view.getHeight();
		int width = view.getWidth();
		
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		view.draw(canvas);
		return image;
	}
	
	/**
	 * The name is the current time down to the millisecond, then "_" and i only when i is
	 * positive, then the extension, and any format other than PNG gives jpg. Two calls in the same
	 * millisecond with the same i produce the same name.
	 */
	public static String createImageFileName(int i, ImageFormat imageFormat) {
		String ext = "";
		if(imageFormat == ImageFormat.PNG) {
			ext = "png";
		} else {
			ext = "jpg";
		}

		DateFormatter dateFormatter = new DateFormatter("yyyyMMdd_HHmmss-SSS", Locale.US);

		String timeStamp = dateFormatter.format(new Date());
		
		StringBuffer imageFileName = new StringBuffer(timeStamp);
		if(i > 0) {
			imageFileName.append("_");
			imageFileName.append(i);
		}
		imageFileName.append(".");
		imageFileName.append(ext);
		
		return imageFileName.toString();
	}

	public static String createDefaultImageFileName(ImageFormat imageFormat) {
		// -1 leaves out the index suffix.
		return createImageFileName(-1, imageFormat);
	}

	// returns 0, 90, 180 or -90
	public static int getExifRotation(File file) {
		// Any orientation other than 3, 6 or 8 gives 0, including a missing tag (read as 0) and a
		// read error.
		int rotation = 0;
		try {
			androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(file.getPath());
			int orientation = exif.getAttributeInt("Orientation", 0);
			// 1 = horizontal, 6 = rotate 90(clock wise), 8 = rotate 270(clock wise), 3 = rotate 180
			DebugLog.logDebugFormat(TAG, "orientation %d", orientation);

			switch (orientation) {
				case 6: rotation = 90;
					break;
				case 3: rotation = 180;
					break;
				case 8: rotation = -90;
					break;
				default: rotation = 0;
					break;
			}
		} catch(IOException e) {
			e.printStackTrace();
		}
		return rotation;
	}

	public static void launchImagePicker(final ActivityResultLauncher<Intent> imagePickerLauncher) {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT)
			.setType("image/*")
			.addCategory(Intent.CATEGORY_OPENABLE);
		i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
		imagePickerLauncher.launch(i);
	}


	/**
	 * If the file does not exist the dialog is returned with no image and no tap-to-close
	 * listener; the caller shows it.
	 */
	public static Dialog showZoomDialog(Context context, final File photoFile) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.photo_zoom);
		final ImageView imageView = (ImageView) dialog.findViewById(R.id.photo1);

		// check file exist
		if (photoFile.exists()) {
			// get image size
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(photoFile.getPath(), options);
			int imageWidth = options.outWidth;
			int imageHeight = options.outHeight;
			DebugLog.logDebug(TAG, "org image w " + imageWidth + " h " + imageHeight);
			// set scale
			int scaleH = BaseApplication.screenHeight - (int) (50 * BaseApplication.scaleFactor);
			int scaleW = BaseApplication.screenWidth - (int) (50 * BaseApplication.scaleFactor);
			// set either w or h scale
			if (imageWidth * scaleH / imageHeight > scaleW) {
				scaleH = scaleW * imageHeight / imageWidth; // adjust height
			} else {
				scaleW = scaleH * imageWidth / imageHeight; // adjust width
			}
			DebugLog.logDebug(TAG, "image w " + scaleW + " h " + scaleH);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaleW, scaleH);
			imageView.setLayoutParams(params);
			// set image
			Bitmap zoomedImage = decodeFittedBitmap(photoFile.getAbsolutePath(), scaleW, scaleH);
			if (zoomedImage != null) {
				DebugLog.logDebug(TAG, "zoomed image w " + zoomedImage.getWidth() + " h " + zoomedImage.getHeight());
				imageView.setImageBitmap(zoomedImage);
			}
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		return dialog;
	}

}
