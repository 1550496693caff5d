/*
 * Loads image thumbnails into ImageViews off the UI thread and keeps decoded bitmaps in a
 * memory-bounded cache keyed by file name. loadImage first asks shouldLoad whether to go ahead,
 * then marks the view with an AsyncDrawable linking it to a new ImageLoadTask. The task checks the
 * cache first. On a miss it fetches the file from Dropbox when it is missing locally and an
 * account is linked, then decodes and caches it. On completion it shows the bitmap, or a camera
 * placeholder for goods and customer images. The ImageType chosen at construction fixes the
 * folder, thumbnail size and placeholder.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

import com.dropbox.core.DbxException;

import app.cloud.CloudClient;
import app.cloud.DropboxUtil;
import app.util.AppConstants;
import app.util.AppLog;
import app.util.FontAwesomeDrawable;
import app.util.ImageUtil;
import app.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

//Lazy image loader
public class LazyImageLoader{
    private LruCache<String, Bitmap> bitmapCache;
    private String imageFolder;
    
    private FontAwesomeDrawable placeholderDrawable;
    private int thumbnailSize;
    private ImageType imageType;
    public enum ImageType{
    	ImageTypeCatalog, ImageTypeGoodsMaster, ImageTypeCustomer, ImageTypeCustomerForCatalog
    }
    
    // constructor
    public LazyImageLoader(ImageType imageType){
    	// Leaves context null, which only the catalog types tolerate; the goods and customer types
    	// read resources from it.
    	this(imageType, null);
    }
    
    public LazyImageLoader(ImageType imageType, Context context){
        // The budget is one eighth of the heap limit in bytes, matching sizeOf, which counts each
        // bitmap's pixel bytes. Example: a 256 MB limit gives 32 MB, about 128 thumbnails of
        // 256×256 at 4 bytes per pixel.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        final int cacheSize = maxMemory/8;
        AppLog.logDebug("adapter", "maxMemory ="+cacheSize);
        bitmapCache = new LruCache<String, Bitmap>(cacheSize){
            @Override
            protected int sizeOf(String key, Bitmap bitmap){
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };

        // Catalog types leave thumbnailSize at 0 and have no placeholder unless setThumbnailSize
        // is called. ImageTypeCustomerForCatalog shares the customer folder.
        this.imageType = imageType;

        // image type
        if(imageType == ImageType.ImageTypeCatalog){
            imageFolder = AppConstants.catalogDir;
        }else if(imageType == ImageType.ImageTypeCustomerForCatalog){
            imageFolder = AppConstants.customerDir;
        }else if(imageType == ImageType.ImageTypeGoodsMaster){
            thumbnailSize = context.getResources().getDimensionPixelSize(R.dimen.goods_photo_thumbnail_size);
            imageFolder = AppConstants.goodsDir;
            placeholderDrawable = new FontAwesomeDrawable("fa-camera", (int) ((thumbnailSize / BaseApplication.scaleFactor) * 0.4), Color.GRAY, context);
        }else if(imageType == ImageType.ImageTypeCustomer){
            imageFolder = AppConstants.customerDir;
            thumbnailSize = context.getResources().getDimensionPixelSize(R.dimen.goods_photo_thumbnail_size);
            placeholderDrawable = new FontAwesomeDrawable("fa-camera", (int)(thumbnailSize / BaseApplication.scaleFactor), 18, Color.LTGRAY, context.getResources().getColor(R.color.cyan_50), context);
        }
    }
    // asynctask for image loading
    class ImageLoadTask extends AsyncTask<String, Void, Bitmap>{
        /**
         * shouldLoad reads this on the UI thread to spot a duplicate request. It is set only once
         * doInBackground starts, so a task still in the queue reports null.
         */
        public String imageName = null;
        /**
         * Weak, so a pending task does not keep a discarded view alive; the view may be gone by
         * the time the result arrives.
         */
        private final WeakReference<ImageView> imageViewRef;
        public ImageLoadTask(ImageView imageView){
            imageViewRef = new WeakReference<ImageView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            imageName = params[0];
            if(imageName == null) return null;
            // A cache hit skips both the download and the decode.
            bitmap = getCachedBitmap(imageName);
            File imageFile = new File(imageFolder, imageName);
            AppLog.logDebugFormat("LazyImageLoadUtil", "imageFile : %s", imageFile.getPath());
            if(bitmap == null){
                if (!imageFile.exists() && DropboxUtil.isAccountLinked()){
                    try {
                        // file does not exists in cache, search in DropBox
                        String imageSyncFolder = "/images/" + imageFile.getParentFile().getName() + "/" + imageFile.getName();
                        DropboxUtil.downloadFile(imageSyncFolder, new File(imageFolder), CloudClient.getClient());
                        AppLog.logDebugFormat("LazyImageLoadUtil", "file downloaded from imageSync : %s", imageSyncFolder);
                    } catch (DbxException | IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if(imageFile.exists()){
                    AppLog.logDebugFormat("LazyImageLoadUtil", "image NOT exists in cache : %s size %d", imageName, thumbnailSize);
                    // Decoded to fit a square of thumbnailSize and cached under the bare file
                    // name.
                    bitmap = ImageUtil.decodeFittedBitmap(imageFile.getPath(), thumbnailSize, thumbnailSize);
                    cacheBitmap(imageName, bitmap);
                }
            }
            return bitmap;
        }
        @Override
        protected void onPostExecute(Bitmap bitmap){
            // AsyncTask skips onPostExecute for a cancelled task, so a view whose request
            // shouldLoad replaced is not overwritten by this result.
            if(imageViewRef != null){
                ImageView imageView = imageViewRef.get();
                if(imageView != null){
                    // Clearing first also removes the AsyncDrawable marker, so findLoadTask no
                    // longer links this view to the task.
                    imageView.setImageDrawable(null);
                	imageView.setImageBitmap(null);
                    // GoodsMaster switches to FIT_XY for a bitmap and CENTER for the placeholder;
                    // other types keep the view's scale type. Catalog types show nothing when no
                    // bitmap was produced.
                    if(bitmap != null){
                        if(imageType == ImageType.ImageTypeGoodsMaster)
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        AppLog.logDebugFormat("LazyImageLoadUtil", "setting image size : %d, %d", imageView.getWidth(), imageView.getHeight());
                        imageView.setImageBitmap(bitmap);
                    }else{
                        // show empty space
                        if(imageType == ImageType.ImageTypeGoodsMaster || imageType == ImageType.ImageTypeCustomer) {
                            AppLog.logDebug("LazyImageLoadUtil", "setting empty image");
                            if(imageType == ImageType.ImageTypeGoodsMaster)
                                imageView.setScaleType(ImageView.ScaleType.CENTER);
                            imageView.setImageDrawable(placeholderDrawable);
                        }else {
                            AppLog.logDebug("LazyImageLoadUtil", "error : bitmap null for catalog");
                        }
                    }
                }
            }
        }
    }
    private ImageLoadTask findLoadTask( ImageView imageView){
        if( imageView != null){
            Drawable drawable = imageView.getDrawable();
            // The AsyncDrawable set by loadImage is the only link from a view back to its running
            // task; any other drawable means no task.
            if(drawable instanceof AsyncDrawable){
                AsyncDrawable asyncDrawable = (AsyncDrawable)drawable;
                return asyncDrawable.getTask();
            }
        }
        return null;
    }
    class AsyncDrawable extends BitmapDrawable{
        /**
         * Weak, so the view's drawable does not keep a finished task alive; getTask returns null
         * once the task is collected.
         */
        private WeakReference<ImageLoadTask> taskRef;

        public AsyncDrawable(Resources res, ImageLoadTask task){
            super(res, (Bitmap) null);
            taskRef = new WeakReference<ImageLoadTask>(task);
        }

        public ImageLoadTask getTask(){
            return taskRef.get();
        }
    }

    // set cache
    public void cacheBitmap(String imageName, Bitmap bitmap){
        if(imageName == null || bitmap == null) return;
        // An existing entry is kept, never replaced.
        if(getCachedBitmap(imageName) == null){
            bitmapCache.put(imageName, bitmap);
        }
    }
    // get cache
    public Bitmap getCachedBitmap(String imageName){
        if(StringUtil.isNullOrEmpty(imageName)) return null;
        return bitmapCache.get(imageName);
    }
    /**
     * Returns false only when the view's current task was started for the same name. Any other
     * task on the view is cancelled with interruption, and the new load may go ahead.
     */
    public boolean shouldLoad(String imageName, ImageView imageView){
        // check if image view already assigned concurrent task
        ImageLoadTask imageLoadTask = findLoadTask(imageView);
        if(imageLoadTask != null){ // there is another task on imageView
            String existingImageName = imageLoadTask.imageName;
            if(existingImageName != null && existingImageName.equals(imageName)){ // request duplicated for same photo
                return false;
            }else{ // cancel existing image load task
                imageLoadTask.cancel(true);
            }
        }
        return true;    
    }
    public void clearCache(){
    	AppLog.logDebugFormat("LazyImageLoadUtil", "clearing image cache size of %d", bitmapCache.size());
    	bitmapCache.evictAll();
        AppLog.logDebugFormat("LazyImageLoadUtil", "cache cleaned %d", bitmapCache.size());
    }

    public void loadImage(String itemImage, ImageView imageView) {
    	if(shouldLoad(itemImage, imageView)){
            ImageLoadTask imageLoadTask = new ImageLoadTask(imageView);
            // The marker is set before execute, so a later call for the same view can find this
            // task and skip or cancel it. With a null view the task still runs and only fills the
            // cache.
            if(imageView != null) imageView.setImageDrawable(new AsyncDrawable(imageView.getResources(), imageLoadTask));
            imageLoadTask.execute(itemImage);
        }
    }
    
    // member var setter 
    public void setThumbnailSize(int size){
    	// Affects only decodes done after this call; bitmaps already cached keep their size.
    	thumbnailSize = size;
    }
}
