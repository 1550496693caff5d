/*
 * Shows a category master-data screen sized to part of the screen, titled according to the
 * itemCategoryMode intent extra, and closed by its return button. Refresh also reloads the list
 * fragment.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;

public class ItemCategoryActivity extends MasterDataActivity {

	int mode;

	@Override
	protected void initViews() {
		// resize window
        if (!BaseApplication.isLandscape) {
            // In portrait the window is 80% of screen height and 95% of width. For example, a
            // 1000x1600 screen gives a window 950 wide and 1280 high.
            int height = (int) (BaseApplication.screenHeight * 0.8);
            int width = (int) (BaseApplication.screenWidth * 0.95);
            getWindow().setLayout(width, height);
        } else {
            LinearLayout edit = (LinearLayout) findViewById(R.id.master_data_edit);
            // In landscape both panes get zero width and weight 0.5, so they split the row evenly.
            // The window fills the height and takes 80% of screen width.
            edit.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f));
            LinearLayout list = (LinearLayout) findViewById(R.id.master_data_list);
            list.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f));
            int width = (int) (BaseApplication.screenWidth * 0.8);
            getWindow().setLayout(width, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        }
		// set title
		mode = getIntent().getIntExtra("itemCategoryMode", 1);
		// A missing extra counts as mode 1. Any mode other than 1, 2 or 3 leaves the title unset
		// here.
		if (mode == 1) {
			setTitle(R.string.goods_category);
		}else if (mode == 2) {
			setTitle(R.string.expense_category);
		}else if (mode == 3) {
			setTitle(R.string.service_menu_category);
		}
		// show "return" button
		Button returnButton = (Button) findViewById(R.id.dialog_return);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void createFragments() {
		editFragment = new ItemCategoryPresenter();
		listFragment = new ItemCategoryList();
	}
	
	@Override
	public void refresh() {
		super.refresh();
		listFragment.refreshList();
	}

}
