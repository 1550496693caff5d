/*
 * Lists hairstyle catalog photos in a grid whose column count the user can change, and filters
 * them by ten attribute check boxes. It also lets the user rename the tag captions. All controls
 * sit in one panel, mMenuControl, which is part of the layout in landscape and a left sliding menu
 * in portrait. Each check box change builds a Hairstyle search template; refreshPhotoList passes
 * it to CatalogPhotoMgr.search and hands the result to the grid's adapter. A tap on a photo opens
 * a zoom dialog and a double tap opens the detail activity; onActivityResult then re-runs the
 * search and restores the saved scroll position.
 */
package au.com.alrirex.activity.catalog;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Hairstyle;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import app.dao.CatalogPhotoMgr;
import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.FontAwesomeDrawable;
import app.util.ImageUtil;
import app.util.StringUtil;

import java.io.File;
import java.util.List;

/**
 * Listens to the ten filter check boxes, to the CatalogImageView cells in the grid, and to
 * pinch-scale results from the grid.
 */
public class CatalogPhotoListActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, CatalogImageView.CatalogImageListener, CatalogPhotoGridView.OnScaleListener {

	// view items
	CheckBox mensCheckBox;
	CheckBox ladiesCheckBox;
	CheckBox shortCheckBox;
	CheckBox mediumCheckBox;
	CheckBox longCheckBox;
	CheckBox colorCheckBox;
	CheckBox permanentCheckBox;
	CheckBox straightCheckBox;
	CheckBox easyToSetCheckBox;
	CheckBox weddingCheckBox;

	/**
	 * Each tag has a TextView shown in normal mode and an EditText shown in edit mode;
	 * setTagEditMode loads both from the same preference.
	 */
	EditText tag1Edit;
	TextView tag1Label;
	EditText tag11Edit;
	TextView tag11Label;
	EditText tag12Edit;
	TextView tag12Label;

	EditText tag21Edit;
	TextView tag2Label;
	EditText tag2Edit;
	TextView tag21Label;
	EditText tag22Edit;
	TextView tag22Label;
	EditText tag23Edit;
	TextView tag23Label;

	EditText tag3Edit;
	TextView tag3Label;
	EditText tag31Edit;
	TextView tag31Label;
	EditText tag32Edit;
	TextView tag32Label;
	EditText tag33Edit;
	TextView tag33Label;
	EditText tag34Edit;
	TextView tag34Label;
	EditText tag35Edit;
	TextView tag35Label;

	Button registNewButton;

	/**
	 * Computed once when the class is initialised, so it reflects the orientation at that moment:
	 * 2 columns in landscape, 1 in portrait, plus the seek bar progress.
	 */
	private static final int baseColumns = (BaseApplication.isLandscape)? 2:1;
	/**
	 * Set in onPhotoEdit and read in onActivityResult to check whether the edited photo still
	 * matches the current filters.
	 */
	Integer pendingCatalogId; // id of catalog photo being edited
	/**
	 * Result of the last search; each search replaces the whole list before it is handed to the
	 * adapter.
	 */
	List<Hairstyle> catalogPhotos;

	ImageButton tagEditButton;
	ImageButton tagRevertButton;
	ImageButton tagSaveButton;

	// slide menu
	SeekBar mImageSizeSeekbar;
	/**
	 * Starts as the in-layout panel and is replaced by the sliding menu's view in portrait; every
	 * control lookup goes through it.
	 */
	View mMenuControl;

	/**
	 * Created and added to the layout in setupViews; its adapter is attached by the first
	 * refreshPhotoList call.
	 */
	CatalogPhotoGridView mPhotoGrid;
	// for search
	Hairstyle search;
	Dialog mMengenDialog; // for zoom view of hair style

	// scroll position restored after returning from the detail view
	int scrollPosition = 0;

	// suppresses onCheckedChanged while the check boxes are being cleared
	boolean ignoreCheckChanges = false;

	/**
	 * Reloads every label and edit field from AppPreferences on each call. Calling it with false
	 * therefore also throws away unsaved edits. Edit mode swaps the save and revert buttons in for
	 * the edit button, and the edit fields in for the labels.
	 */
	private void setTagEditMode(boolean editMode) {
		// visibility of main controls
		tagSaveButton.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tagRevertButton.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tagEditButton.setVisibility((editMode)? View.GONE : View.VISIBLE);

		// text refresh
		tag1Label.setText(AppPreferences.getCatalogTag1());
		tag1Edit.setText(AppPreferences.getCatalogTag1());
		tag11Label.setText(AppPreferences.getCatalogTag11());
		tag11Edit.setText(AppPreferences.getCatalogTag11());
		tag12Label.setText(AppPreferences.getCatalogTag12());
		tag12Edit.setText(AppPreferences.getCatalogTag12());

		tag1Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag1Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tag11Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag11Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tag12Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag12Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);

		tag2Label.setText(AppPreferences.getCatalogTag2());
		tag2Edit.setText(AppPreferences.getCatalogTag2());
		tag21Label.setText(AppPreferences.getCatalogTag21());
		tag21Edit.setText(AppPreferences.getCatalogTag21());
		tag22Label.setText(AppPreferences.getCatalogTag22());
		tag22Edit.setText(AppPreferences.getCatalogTag22());
		tag23Label.setText(AppPreferences.getCatalogTag23());
		tag23Edit.setText(AppPreferences.getCatalogTag23());

		tag2Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag2Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tag21Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag21Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tag22Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag22Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tag23Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag23Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);

		tag3Label.setText(AppPreferences.getCatalogTag3());
		tag3Edit.setText(AppPreferences.getCatalogTag3());
		tag31Label.setText(AppPreferences.getCatalogTag31());
		tag31Edit.setText(AppPreferences.getCatalogTag31());
		tag32Label.setText(AppPreferences.getCatalogTag32());
		tag32Edit.setText(AppPreferences.getCatalogTag32());
		tag33Label.setText(AppPreferences.getCatalogTag33());
		tag33Edit.setText(AppPreferences.getCatalogTag33());
		tag34Label.setText(AppPreferences.getCatalogTag34());
		tag34Edit.setText(AppPreferences.getCatalogTag34());
		tag35Label.setText(AppPreferences.getCatalogTag35());
		tag35Edit.setText(AppPreferences.getCatalogTag35());

		tag3Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag3Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tag31Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag31Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tag32Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag32Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tag33Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag33Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tag34Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag34Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);
		tag35Label.setVisibility((editMode)? View.GONE : View.VISIBLE);
		tag35Edit.setVisibility((editMode)? View.VISIBLE : View.GONE);
	}

	private void clearCheckBoxes() {
		// Without this flag each setChecked below would call onCheckedChanged, rebuilding search
		// and refreshing the grid up to ten times.
		ignoreCheckChanges = true;
		mensCheckBox.setChecked(false);
		ladiesCheckBox.setChecked(false);
		shortCheckBox.setChecked(false);
		mediumCheckBox.setChecked(false);
		longCheckBox.setChecked(false);
		colorCheckBox.setChecked(false);
		permanentCheckBox.setChecked(false);
		straightCheckBox.setChecked(false);
		easyToSetCheckBox.setChecked(false);
		weddingCheckBox.setChecked(false);
		// Leaves search null, the same value it holds before any box is touched.
		search = null;
		ignoreCheckChanges = false;
	}

	/**
	 * Saves all thirteen tag captions or none.
	 */
	private void saveTags() {
		// check if all edit field contains content, or notify toast
		EditText[] edits = { tag1Edit, tag11Edit, tag12Edit, tag2Edit, tag21Edit, tag22Edit, tag23Edit, tag3Edit, tag31Edit,
				tag32Edit, tag33Edit, tag34Edit, tag35Edit};
		// Checks every field first, so one empty field shows the error and nothing is written.
		for (EditText edit : edits) {
			if (StringUtil.isEmptyView(edit)) {
				showErrorRes(R.string.msg_catalog_tag_category_mandate);
				return;
			}
		}
		// save
		AppPreferences.setCatalogTag1(tag1Edit.getText().toString());
		AppPreferences.setCatalogTag11(tag11Edit.getText().toString());
		AppPreferences.setCatalogTag12(tag12Edit.getText().toString());
		AppPreferences.setCatalogTag2(tag2Edit.getText().toString());
		AppPreferences.setCatalogTag21(tag21Edit.getText().toString());
		AppPreferences.setCatalogTag22(tag22Edit.getText().toString());
		AppPreferences.setCatalogTag23(tag23Edit.getText().toString());
		AppPreferences.setCatalogTag3(tag3Edit.getText().toString());
		AppPreferences.setCatalogTag31(tag31Edit.getText().toString());
		AppPreferences.setCatalogTag32(tag32Edit.getText().toString());
		AppPreferences.setCatalogTag33(tag33Edit.getText().toString());
		AppPreferences.setCatalogTag34(tag34Edit.getText().toString());
		AppPreferences.setCatalogTag35(tag35Edit.getText().toString());

		// Leaving edit mode reloads the labels from the values just saved.
		setTagEditMode(false);
	}

	/**
	 * Runs the search with the current template and shows the result in the grid; it is called
	 * after filter, size and clear changes and on onRefresh.
	 */
	public void refreshPhotoList() {
		catalogPhotos = CatalogPhotoMgr.search(search);
		// The first call creates the adapter with this activity as its context; later calls only
		// swap its photo list.
		if (mPhotoGrid.getAdapter() == null) {
			mPhotoGrid.setAdapter(new CatalogPhotoAdapter(this, catalogPhotos));
		} else {
			((CatalogPhotoAdapter) mPhotoGrid.getAdapter()).setPhotos(catalogPhotos);
		}
		DebugLog.logDebug(logTag, "Display Catalog Photo List");
	}

	@Override
	protected void setupViews() {
		setTitle(R.string.catalog);
		setContentView(R.layout.catalog_photo_list);

		// In landscape the control panel is part of catalog_photo_list; the portrait branch below
		// replaces this reference.
		mMenuControl = findViewById(R.id.catalog_list_control);
		// sliding menu
		if(!BaseApplication.isLandscape) {
			slidingMenu = new SlidingMenu(this);
			slidingMenu.setMode(SlidingMenu.LEFT);
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
			slidingMenu.setShadowDrawable(R.drawable.shadow);
			slidingMenu.setBehindWidthRes(R.dimen.slidingmenu_width_catalog);
			slidingMenu.setFadeDegree(0.35f);
			slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
			slidingMenu.setMenu(R.layout.catalog_list_control);
			slidingMenu.setSelectorEnabled(true);
			// From here on, findViewById on mMenuControl searches the sliding menu's layout.
			mMenuControl = slidingMenu.getMenu();
			slidingMenu.toggle();
		}

		// Every view below must exist in catalog_list_control, or the lookup returns null and the
		// next call throws.
		tagEditButton = (ImageButton) mMenuControl.findViewById(R.id.tag_edit);
		tagEditButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTagEditMode(true);
			}
		});

		tagRevertButton = (ImageButton) mMenuControl.findViewById(R.id.tag_revert);
		tagRevertButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reverting is just leaving edit mode, which reloads the saved captions over any
				// typed text.
				setTagEditMode(false);
			}
		});

		tagSaveButton = (ImageButton) mMenuControl.findViewById(R.id.tag_save);
		tagSaveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveTags();
			}
		});

		tag1Edit = (EditText) mMenuControl.findViewById(R.id.tag_1_edit);
		tag1Label = (TextView) mMenuControl.findViewById(R.id.tag_1);
		tag11Edit = (EditText) mMenuControl.findViewById(R.id.tag_1_1_edit);
		tag11Label = (TextView) mMenuControl.findViewById(R.id.tag_1_1);
		tag12Edit = (EditText) mMenuControl.findViewById(R.id.tag_1_2_edit);
		tag12Label = (TextView) mMenuControl.findViewById(R.id.tag_1_2);

		tag2Edit = (EditText) mMenuControl.findViewById(R.id.tag_2_edit);
		tag2Label = (TextView) mMenuControl.findViewById(R.id.tag_2);
		tag21Edit = (EditText) mMenuControl.findViewById(R.id.tag_2_1_edit);
		tag21Label = (TextView) mMenuControl.findViewById(R.id.tag_2_1);
		tag22Edit = (EditText) mMenuControl.findViewById(R.id.tag_2_2_edit);
		tag22Label = (TextView) mMenuControl.findViewById(R.id.tag_2_2);
		tag23Edit = (EditText) mMenuControl.findViewById(R.id.tag_2_3_edit);
		tag23Label = (TextView) mMenuControl.findViewById(R.id.tag_2_3);

		tag3Edit = (EditText) mMenuControl.findViewById(R.id.tag_3_edit);
		tag3Label = (TextView) mMenuControl.findViewById(R.id.tag_3);
		tag31Edit = (EditText) mMenuControl.findViewById(R.id.tag_3_1_edit);
		tag31Label = (TextView) mMenuControl.findViewById(R.id.tag_3_1);
		tag32Edit = (EditText) mMenuControl.findViewById(R.id.tag_3_2_edit);
		tag32Label = (TextView) mMenuControl.findViewById(R.id.tag_3_2);
		tag33Edit = (EditText) mMenuControl.findViewById(R.id.tag_3_3_edit);
		tag33Label = (TextView) mMenuControl.findViewById(R.id.tag_3_3);
		tag34Edit = (EditText) mMenuControl.findViewById(R.id.tag_3_4_edit);
		tag34Label = (TextView) mMenuControl.findViewById(R.id.tag_3_4);
		tag35Edit = (EditText) mMenuControl.findViewById(R.id.tag_3_5_edit);
		tag35Label = (TextView) mMenuControl.findViewById(R.id.tag_3_5);

		// init text
		setTagEditMode(false);

		// other check boxes
		mensCheckBox = (CheckBox) mMenuControl.findViewById(R.id.flg_mens);
		ladiesCheckBox = (CheckBox) mMenuControl.findViewById(R.id.flg_ladies);
		shortCheckBox = (CheckBox) mMenuControl.findViewById(R.id.flg_short);
		mediumCheckBox = (CheckBox) mMenuControl.findViewById(R.id.flg_medium);
		longCheckBox = (CheckBox) mMenuControl.findViewById(R.id.flg_long);
		colorCheckBox = (CheckBox) mMenuControl.findViewById(R.id.flg_color);
		permanentCheckBox = (CheckBox) mMenuControl.findViewById(R.id.flg_permanent);
		straightCheckBox = (CheckBox) mMenuControl.findViewById(R.id.flg_straight);
		easyToSetCheckBox = (CheckBox) mMenuControl.findViewById(R.id.flg_easy_to_set);
		weddingCheckBox = (CheckBox) mMenuControl.findViewById(R.id.flg_wedding);

		mensCheckBox.setOnCheckedChangeListener(this);
		ladiesCheckBox.setOnCheckedChangeListener(this);
		shortCheckBox.setOnCheckedChangeListener(this);
		mediumCheckBox.setOnCheckedChangeListener(this);
		longCheckBox.setOnCheckedChangeListener(this);
		colorCheckBox.setOnCheckedChangeListener(this);
		permanentCheckBox.setOnCheckedChangeListener(this);
		straightCheckBox.setOnCheckedChangeListener(this);
		easyToSetCheckBox.setOnCheckedChangeListener(this);
		weddingCheckBox.setOnCheckedChangeListener(this);

		// seek bar for image size
		mImageSizeSeekbar = (SeekBar) mMenuControl.findViewById(R.id.SeekBarImageSize);
		// No seek bar listener is attached yet, so setting progress and max here does not refresh
		// a grid that does not exist yet.
		mImageSizeSeekbar.setProgress(AppPreferences.getLastCatalogListColumnNum());
		int defaultSize = BaseApplication.isLandscape ? 100 : 70;
		// Fits images of defaultSize scaled dp across the screen, less one; for example 1080 px
		// wide at scale 3 in portrait gives 1080 / 210 = 5, so the max is 4.
		int maxColumns = (int) (BaseApplication.screenWidth / (defaultSize * BaseApplication.scaleFactor)) - 1;
		mImageSizeSeekbar.setMax(maxColumns);

		// grid layout
		FrameLayout mainLayout = (FrameLayout) findViewById(R.id.photo_main_layout);
		mPhotoGrid = new CatalogPhotoGridView(this);
		mainLayout.addView(mPhotoGrid);

		// Column count is baseColumns plus progress; progress 3 in landscape gives 5 columns.
		mPhotoGrid.setNumColumns(mImageSizeSeekbar.getProgress() + baseColumns);
		mPhotoGrid.setHorizontalSpacing(0);
		mPhotoGrid.setVerticalSpacing(0);
		refreshPhotoList();

		// button
		Button clearButton = (Button) mMenuControl.findViewById(R.id.button_clear);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the filters without per-box refreshes, then refreshes once from the top.
				clearCheckBoxes();
				scrollPosition = 0;
				refreshPhotoList();
			}
		});
		registNewButton = (Button) mMenuControl.findViewById(R.id.button_regist_new);
		FontAwesomeDrawable.setTopIcon(registNewButton, "fa-picture-o");
		registNewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns early when isWithinTrialLimit(3) is false, so no detail screen opens.
				if (!isWithinTrialLimit(3)) {
					return;
				}
				Intent catalogPhotoIntent = new Intent(CatalogPhotoListActivity.this, CatalogPhotoDetailActivity.class);
				// Uses request code 0, the same as editing, so onActivityResult handles new and
				// edited photos in one branch.
				startActivityForResult(catalogPhotoIntent, 0);
			}
		});

		// for slider size
		mImageSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				DebugLog.logDebug(logTag, Integer.toString(progress));
				// Applies every progress change right away, whether it comes from the user or from
				// onScaleFinished.
				mPhotoGrid.setNumColumns(baseColumns + progress);
				refreshPhotoList();
				// Saved so the next setupViews starts the seek bar at this value.
				AppPreferences.setLastCatalogListColumnNum(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.logDebug(logTag, "onActivityResult request: " + requestCode + " result: " + resultCode);
		// Other results, such as a cancel, still replace the list with catalogPhotos and restore
		// the scroll position.
		if (requestCode == 0) {
			DebugLog.logDebug(logTag, "onActivity Result Data UPDATED/CREATED/DELETED, search again,,,");
			// Filters are cleared so the new photo is listed even if it does not match them.
			if (resultCode == CatalogPhotoDetailActivity.resultCreated) {
				clearCheckBoxes();
				catalogPhotos = CatalogPhotoMgr.search(search);
			} else if (resultCode == CatalogPhotoDetailActivity.resultDeleted) {
				// Re-running the same search drops the deleted photo.
				catalogPhotos = CatalogPhotoMgr.search(search);
			} else if (resultCode == CatalogPhotoDetailActivity.resultUpdated) {
				// Checks whether the edited photo, found by pendingCatalogId, still passes the
				// current filters.
				boolean found = false;
				catalogPhotos = CatalogPhotoMgr.search(search);
				for (Hairstyle c: catalogPhotos) {
					if (c.getId().equals(pendingCatalogId)) {
						DebugLog.logDebug(logTag, "catalog found with same condition");
						found = true;
					}
				}
				// If the edit moved the photo out of the filtered set, the filters are cleared and
				// everything is listed so the photo stays visible.
				if (!found) {
					clearCheckBoxes();
					catalogPhotos = CatalogPhotoMgr.search(null);
				}
			}
			((CatalogPhotoAdapter) mPhotoGrid.getAdapter()).setPhotos(catalogPhotos);
			// Restores the offset saved in onPhotoEdit; it is 0 after a filter change or a clear.
			mPhotoGrid.setScrollY(scrollPosition);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		DebugLog.logDebug(logTag, "onCheckedChanged");

		// attribute check
		if (ignoreCheckChanges) {
			return;
		}
		// Builds the template from all ten boxes, not just the one that changed, so it always
		// mirrors the whole panel.
		search = new Hairstyle();
		search.setMens(mensCheckBox.isChecked());
		search.setLadies(ladiesCheckBox.isChecked());
		search.setShort(shortCheckBox.isChecked());
		search.setMedium(mediumCheckBox.isChecked());
		search.setLong(longCheckBox.isChecked());
		search.setColor(colorCheckBox.isChecked());
		search.setPermanent(permanentCheckBox.isChecked());
		search.setStraight(straightCheckBox.isChecked());
		search.setEasyToStyle(easyToSetCheckBox.isChecked());
		search.setWedding(weddingCheckBox.isChecked());

		// view
		scrollPosition = 0;
		// Scroll was reset just before this because the filtered list differs.
		refreshPhotoList();
	}

	@Override
	public void onPhotoEdit(Hairstyle catalogPhoto) {
		// remember the current scroll position
		scrollPosition = mPhotoGrid.getScrollY();
		DebugLog.logDebugFormat(logTag, "current scroll position %d", scrollPosition);

		// Remembered so the result handler can check whether the photo still passes the filters.
		pendingCatalogId = catalogPhoto.getId();
		Intent intent = new Intent(this, CatalogPhotoDetailActivity.class);
		intent.putExtra("catalogPhoto", catalogPhoto);
		startActivityForResult(intent, 0);
		// Closes the zoom dialog if one is open, since the detail screen now covers it.
		if (mMengenDialog != null) {
			mMengenDialog.dismiss();
		}
	}

	@Override
	public void onScaleFinished(float scaleFactor) {
		DebugLog.logDebug(logTag, "onScaleEnd : scale factor : " + scaleFactor);
		// Pinching in (factor below 1) adds a column and pinching out removes one, within 0 to
		// max. For example, progress 2 and factor 0.8 give progress 3, which runs
		// onProgressChanged. A factor of exactly 1 changes nothing.
		if (scaleFactor < 1.0f && mImageSizeSeekbar.getProgress() < mImageSizeSeekbar.getMax()) {
			mImageSizeSeekbar.setProgress(mImageSizeSeekbar.getProgress() + 1);
		} else if (scaleFactor > 1.0f && mImageSizeSeekbar.getProgress() != 0) {
			mImageSizeSeekbar.setProgress(mImageSizeSeekbar.getProgress() - 1);
		}

	}

	@Override
	public void onPhotoTap(Hairstyle catalogPhoto) {
		// Opens at most one zoom dialog at a time; taps while one is showing are ignored.
		if (mMengenDialog == null || !mMengenDialog.isShowing()) {
			// The image file is photo1 resolved inside AppConstants.catalogDir.
			mMengenDialog = ImageUtil.showZoomDialog(this, new File(AppConstants.catalogDir, catalogPhoto.getPhoto1()));
			mMengenDialog.show();
		}
	}

	@Override
	public void onRefresh() {
		// Re-runs the current search with the filters unchanged.
		refreshPhotoList();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
}
