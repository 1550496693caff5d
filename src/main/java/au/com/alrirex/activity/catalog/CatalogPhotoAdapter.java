/*
 * Feeds a GridView with Hairstyle photos, one CatalogImageView per item, each bound to its
 * Hairstyle. A LazyImageLoader fetches each image at a thumbnail size equal to one column's width,
 * and the constructor picks the loader's image type once from the first photo. Replacing the list
 * through setPhotos, or any notifyDataSetChanged call, clears the loader cache before the grid
 * redraws. For each cell, the animateOnLoad flag chooses between the parent grid's editing state
 * and a 500 ms fade-in.
 */
package au.com.alrirex.activity.catalog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Hairstyle;

import java.util.List;

import app.ui.LazyImageLoader;

public class CatalogPhotoAdapter extends BaseAdapter {
	
	CatalogImageView.CatalogImageListener context;
	List<Hairstyle> photos;
	LazyImageLoader imageLoader;
	private boolean animateOnLoad;
	private int columnWidth;

	
	public CatalogPhotoAdapter(CatalogImageView.CatalogImageListener context, List<Hairstyle> photos) {
		this.context = context;
		this.photos = photos;
		LazyImageLoader.ImageType type = LazyImageLoader.ImageType.ImageTypeCatalog;
		// Only the first item is checked. If its id is null, the whole list loads as customer
		// images for the catalog. Otherwise, and also for an empty list, the catalog type is kept.
		if (photos.size() > 0 && photos.get(0).getId() == null) {
			type = LazyImageLoader.ImageType.ImageTypeCustomerForCatalog;
		}
		imageLoader = new LazyImageLoader(type);
	}
	
	public void setPhotos(List<Hairstyle> photos) {
		this.photos = photos;
		notifyDataSetChanged();
	}
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hairstyle cp = photos.get(position);
        
        // Before the grid has been laid out, its width is 0, so the stored screen width is used
        // instead. For example, a width of 1200 with 4 columns gives 300 px thumbnails. The parent
        // must be a GridView or the cast on the next line fails.
        columnWidth = (parent.getWidth() == 0) ? BaseApplication.screenWidth : parent.getWidth();
        columnWidth /= ((GridView) parent).getNumColumns();
        
        CatalogImageView view;
        if (convertView == null) {
        	view = new CatalogImageView(context);
        	view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.MATCH_PARENT));
        } else {
        	view = (CatalogImageView) convertView;
        }
        view.setCatalogPhoto(cp);
        
        imageLoader.setThumbnailSize(columnWidth);
        imageLoader.loadImage(cp.getPhoto1() ,view);
        
        // When set, the cell goes to the parent's setChildEditing with true instead of fading in;
        // the parent must then be a CatalogPhotoGridView.
        if (animateOnLoad) {
        	((CatalogPhotoGridView) parent).setChildEditing(view, true);
        } else {
        	// The listener is cast to Context to load the animation, so it must also be an Android
        	// Context.
        	Animation fadeIn = AnimationUtils.loadAnimation((Context) context, R.anim.fade_in);
        	fadeIn.setDuration(500);
        	view.startAnimation(fadeIn);
        }
        return view;
    }
    
    @Override
    public void notifyDataSetChanged() {
    	// The cache is cleared before each refresh, so images for the new data are fetched again
    	// rather than served from memory.
    	imageLoader.clearCache();
    	super.notifyDataSetChanged();
    }

    public void setAnimateOnLoad(boolean value) {
        animateOnLoad = value;
    }

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the slot, not the Hairstyle, when the list
		// changes.
		return position;
	}
}
