/*
 * Declares a string-keyed store of Android Bitmap images for implementations to fill in.
 */
package cache;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * 可以用于缓存图片的接口
 */
public interface ImageCache {

	boolean put(String key, Bitmap image);

	Bitmap get(String key);

	Bitmap remove(String key);

	Collection<String> keys();

}
