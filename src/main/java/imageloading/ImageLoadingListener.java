/*
 * Callbacks for an image load, each given the image URI and target View; completion carries the
 * Bitmap and failure a FailReason.
 */
package imageloading;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface ImageLoadingListener {

    void onLoadingCancelled(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingStarted(String imageUri, View view);
}
