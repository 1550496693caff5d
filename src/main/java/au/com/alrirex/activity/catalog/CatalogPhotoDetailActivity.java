/*
 * Shows one catalog photo record as an image part and an information part, and lets the user view,
 * create, edit or delete it. In landscape the two parts sit side by side; otherwise they are two
 * swipeable tabs. The record arrives as the serializable "catalogPhoto" extra, and when that extra
 * is absent the screen opens in edit mode for a new record. The Edit, Save, Cancel and Delete
 * buttons drive both fragments and switch the button bar through setEditMode. Save and Delete end
 * the screen with a result code that tells the caller what changed.
 */
package au.com.alrirex.activity.catalog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Hairstyle;

import app.dao.CatalogPhotoMgr;
import app.util.AppConstants;
import app.util.DebugLog;
import app.util.StringUtil;

import java.io.File;

public class CatalogPhotoDetailActivity extends BaseActivity {

	private CatalogPhotoImageFragment imageFragment;
	private CatalogPhotoInfoFragment infoFragment;

	/**
	 * These are the result codes passed to setResult: 1 for created, 2 for updated and 3 for
	 * deleted.
	 */
	static int resultCreated = 1;
	static int resultUpdated = 2;
	static int resultDeleted = 3;

	Hairstyle catalogPhoto;
	Button buttonSave;
	Button buttonEdit;
	Button buttonDelete;
	Button buttonCancel;
	Button buttonReturnToCatalogList;

	/**
	 * The portrait pager hands out the two fragments built in setupViews, with page 0 as the image
	 * and page 1 as the information.
	 */
	class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return (position == 0) ? getString(R.string.image) : getString(R.string.information);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			return (position == 0) ? imageFragment : infoFragment;
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the adapter saves no fragment state of its own.
			return null;
		}
	}

	/**
	 * Edit and Return show only outside edit mode, and Save and Cancel only inside it. Delete
	 * shows only when editing an existing record. For a new record (catalogPhoto null) in edit
	 * mode, only Save and Cancel are visible.
	 */
	private void setEditMode(boolean editMode) {
		buttonEdit.setVisibility(editMode ? View.GONE : View.VISIBLE);
		buttonReturnToCatalogList.setVisibility(editMode ? View.GONE : View.VISIBLE);
		buttonDelete.setVisibility((editMode && catalogPhoto != null) ? View.VISIBLE : View.GONE);
		buttonSave.setVisibility(editMode? View.VISIBLE : View.GONE);
		buttonCancel.setVisibility(editMode ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void setupViews() {
		setTitle(R.string.catalog);
		setContentView(R.layout.catalog_photo_detail_main);

		catalogPhoto = (Hairstyle) getIntent().getSerializableExtra("catalogPhoto");

		imageFragment = new CatalogPhotoImageFragment();
		infoFragment = new CatalogPhotoInfoFragment();

		Bundle arg = new Bundle();
		// Only the image fragment receives the record, under the "catalogPhotoObj" argument.
		arg.putSerializable("catalogPhotoObj", catalogPhoto);
		imageFragment.setArguments(arg);

		// In landscape both fragments go into their own containers in one transaction; otherwise
		// the pager serves them as tabs.
		if (BaseApplication.isLandscape) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fragmentTransaction.replace(R.id.catalog_photo_image, imageFragment);
			fragmentTransaction.replace(R.id.catalog_photo_info, infoFragment);
			fragmentTransaction.commit();
			DebugLog.logDebug(logTag, "fragment transaction commint");
		} else {
			PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

			// setup view pager
			ViewPager view_pager = (ViewPager) findViewById(R.id.view_pager_main);
			PagerTabStrip ptStrip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
			ptStrip.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
			ptStrip.setDrawFullUnderline(true);
			view_pager.setAdapter(photoPagerAdapter);
		}
		buttonSave = (Button)findViewById(R.id.button_save);
		buttonEdit = (Button)findViewById(R.id.button_edit);
		buttonDelete = (Button)findViewById(R.id.button_delete);
		buttonCancel = (Button)findViewById(R.id.button_cancel);
		buttonReturnToCatalogList = (Button)findViewById(R.id.button_return_to_catalog_list);

		// This call must come after the button lookups above, since setEditMode uses every button
		// field. A missing record starts in edit mode and an existing one in view mode.
		setEditMode (catalogPhoto != null ? false : true);

		buttonEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setEditMode(true);
				imageFragment.setEditMode(true);
				infoFragment.setViewsEnabled(true);
			}
		});

		buttonSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving stops here if the trial limit check fails, or on the next lines if the
				// image fragment reports a failed save. In both cases nothing is written to the
				// database and the screen stays open.
				if(!isWithinTrialLimit(3)) return ;
				if (catalogPhoto == null) catalogPhoto = new Hairstyle();
				if (!imageFragment.saveChanges()) return ;
				infoFragment.saveViewsToPhoto();

				// A record with no id has never been stored, so it is inserted and keeps the
				// returned id; any other record is updated in place.
				if (catalogPhoto.getId() == null) {
					int id = CatalogPhotoMgr.insert(catalogPhoto);
					catalogPhoto.setId(id);
					setResult(resultCreated);
				} else {
					CatalogPhotoMgr.update(catalogPhoto);
					setResult(resultUpdated);
				}

				Toast.makeText(CatalogPhotoDetailActivity.this, R.string.msg_saved, Toast.LENGTH_SHORT).show();
				finish();
			}
		});

		buttonDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                
                // Each photo file whose name is set is removed from the catalog directory, for up
                // to three files. A failed file delete is only logged, and the database record is
                // deleted regardless.
                if (!StringUtil.isNullOrEmpty(catalogPhoto.getPhoto1())) {
                    DebugLog.logDebug(logTag, "deleting : " + catalogPhoto.getPhoto1());
                    File file = new File(AppConstants.catalogDir, catalogPhoto.getPhoto1());
                    if (!file.delete()) {
                        DebugLog.logError(logTag,"can not delete file : " + catalogPhoto.getPhoto1());
                    }
                }
                
                if (!StringUtil.isNullOrEmpty(catalogPhoto.getPhoto2())) {
                    DebugLog.logDebug(logTag, "deleting : " + catalogPhoto.getPhoto2());
                    File file = new File(AppConstants.catalogDir, catalogPhoto.getPhoto2());
                    if (!file.delete()) {
                        DebugLog.logError(logTag,"can not delete file : " + catalogPhoto.getPhoto2());
                    }
                }
                
                if (!StringUtil.isNullOrEmpty(catalogPhoto.getPhoto3())) {
                    DebugLog.logDebug(logTag, "deleting : " + catalogPhoto.getPhoto3());
                    File file = new File(AppConstants.catalogDir, catalogPhoto.getPhoto3());
                    if (!file.delete()) {
                        DebugLog.logError(logTag,"can not delete file : " + catalogPhoto.getPhoto3());
                    }
                }
				CatalogPhotoMgr.delete(catalogPhoto);
				Toast.makeText(CatalogPhotoDetailActivity.this, R.string.msg_deleted, Toast.LENGTH_SHORT).show();
				setResult(resultDeleted);
				finish();
			}
		});

		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling a new record just closes the screen. For an existing record, both
				// fragments reload the stored values and return to view mode without saving.
				if (catalogPhoto == null) {
					finish();
				} else {
					imageFragment.refreshPhotos();
					imageFragment.setEditMode(false);
					infoFragment.populateViews();
					infoFragment.setViewsEnabled(false);
					setEditMode(false);
				}
			}
		});

		buttonReturnToCatalogList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
