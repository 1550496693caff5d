/*
 * Shows one catalog photo as a square image and turns touches into callbacks. Every touch goes to
 * a GestureDetector. Its listener reports a confirmed single tap as onPhotoTap and a double tap as
 * onPhotoEdit, each with the photo last set through setCatalogPhoto. The listener given to the
 * constructor is also used as the view's Context.
 */
package au.com.alrirex.activity.catalog;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import au.com.alrirex.db.entity.Hairstyle;

import app.util.DebugLog;

import java.lang.reflect.Field;

/**
 * Custom Image View class
 *   - ImageView(Context)
 *   - event handling
 *   - Photo attached
 */
public class CatalogImageView extends ImageView {

	/**
	 * Implemented by the hosting activity; this view calls onPhotoTap and onPhotoEdit but never
	 * onRefresh.
	 */
	interface CatalogImageListener {
		public void onPhotoEdit(Hairstyle catalogPhoto);
		public void onPhotoTap(Hairstyle catalogPhoto);
		public void onRefresh();
	}

	private CatalogImageListener listener;
	private Hairstyle catalogPhoto;

	public Hairstyle getCatalogPhoto() {
		return catalogPhoto;
	}

	public void setCatalogPhoto(Hairstyle catalogPhoto) {
		this.catalogPhoto = catalogPhoto;
	}

    GestureDetector gestureDetector;
	public CatalogImageView(CatalogImageListener listener) {
		// The listener must also be a Context, such as an activity, or this cast throws
		// ClassCastException.
		super((Context)listener);
		this.listener = listener;
		gestureDetector = new GestureDetector(new GestureListener());
		// for square image view, make sure crop to padding is on
        try {
        	// Sets ImageView's private crop-to-padding field by reflection; if the field cannot be
        	// found or set, the exception is only printed and construction goes on.
        	Field fcrop = ImageView.class.getDeclaredField("mCropToPadding");
        	fcrop.setAccessible(true);
        	fcrop.set(this, true);
        } catch (Exception e) {
              e.printStackTrace();
        }
	}

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height is forced to the measured width, so a cell 240 px wide is measured 240 x 240
		// whatever height the parent offered.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()); // width = height
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) { // always return true
			// The detector only sees the rest of a gesture if the down event is consumed, so
			// returning false here would lose taps.
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// GestureDetector confirms a single tap only after the double-tap timeout passes with
			// no second tap, so a double tap does not also trigger onPhotoTap.
			DebugLog.logDebug("CatalogImageView", "image tapped");
			listener.onPhotoTap(getCatalogPhoto());
			return true;
		}

		// Double tap -> 	proceed edit
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			listener.onPhotoEdit(getCatalogPhoto());
			return true;
		}
	}
}
