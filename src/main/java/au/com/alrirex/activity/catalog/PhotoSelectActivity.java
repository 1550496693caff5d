/*
 * Lets the user pick one customer photo from a grid and returns its path as the activity result.
 * File names from BookingMgr become bare Hairstyle objects holding only photo1, so
 * CatalogPhotoAdapter can show them; a tap ends the activity with an imageFilePath extra under
 * AppConstants.customerDir.
 */
package au.com.alrirex.activity.catalog;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Hairstyle;

import app.dao.BookingMgr;
import app.util.AppConstants;
import app.util.DebugLog;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoSelectActivity extends BaseActivity implements CatalogImageView.CatalogImageListener {

	GridView photoGrid;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// In landscape the screen is shown as a dialog, sized in setupViews.
		if (BaseApplication.isLandscape) {
			applyDialogTheme();
		}
	}

	@Override
	protected void setupViews() {
		setTitle(R.string.customer_photo);
	   	// setup view
    	photoGrid = new GridView(this);
		photoGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Grid spacing is 5 and padding is 10, scaled by BaseApplication.scaleFactor.
		photoGrid.setNumColumns(BaseApplication.isLandscape?4:3);
		int margin = (int) (BaseApplication.scaleFactor * 5);
		photoGrid.setHorizontalSpacing(margin);
		photoGrid.setVerticalSpacing(margin);
		int padding = (int) (BaseApplication.scaleFactor * 10);
		photoGrid.setPadding(padding, padding, padding, padding);
		setContentView(photoGrid);

		if (BaseApplication.isLandscape) {
			// In landscape the window takes 65% of the screen width, for example 1920 px gives
			// 1248.
			int width = (int) (BaseApplication.screenWidth * 0.65);
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			getWindow().setLayout(width, height);
		}

        // get file name list
    	List<String> fileList = BookingMgr.getPhotoFileNames();
    	// finish() does not return, so the code below still runs on the empty list before the
    	// activity closes.
    	if (fileList.size() == 0) {
    		Toast.makeText(this, R.string.msg_no_photo_found, Toast.LENGTH_SHORT).show();
    		finish();
    	}

        // setup photo list
    	List<Hairstyle> photoList = new ArrayList<Hairstyle>();
    	for (String fileName: fileList){
    		DebugLog.logDebugFormat("PhotoSelectActivity", "cust photo %s", fileName);
    		// Null or empty names are skipped, so the grid may have fewer cells than fileList has
    		// names.
    		if (!StringUtil.isNullOrEmpty(fileName)) {
    			Hairstyle catalogPhoto = new Hairstyle();
    			catalogPhoto.setPhoto1(fileName);
    			photoList.add(catalogPhoto);
    		}
    	}
    	// Reverses the order BookingMgr returned, so its last name is shown first.
    	Collections.reverse(photoList);
    	CatalogPhotoAdapter adapter = new CatalogPhotoAdapter(this, photoList);

        // setup grid view
    	photoGrid.setAdapter(adapter);
	}

	@Override
	public void onPhotoEdit(Hairstyle catalogPhoto) {
		// do nothing
	}

	@Override
	public void onPhotoTap(Hairstyle catalogPhoto) {
		DebugLog.logDebugFormat("PhotoSelectActivity", "photo selected : path %s", catalogPhoto.getPhoto1());
    	Intent intent = new Intent();
    	// The returned path joins customerDir and the file name with "/".
    	intent.putExtra("imageFilePath", AppConstants.customerDir + "/" + catalogPhoto.getPhoto1());
    	setResult(RESULT_OK, intent);
    	finish();
	}

	@Override
	public void onRefresh() {
		// do nothing
	}

}
