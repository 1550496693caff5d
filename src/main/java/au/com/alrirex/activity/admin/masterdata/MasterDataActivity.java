/*
 * Base activity for master data screens, pairing an edit fragment with a list fragment that the
 * subclass creates. When isLandscape, both fragments sit side by side in their own containers;
 * otherwise a two-page ViewPager shows edit on page 0 and list on page 1. Selecting an item sends
 * it to the edit fragment, and refresh reloads the list and moves to the list page. The fragments
 * survive recreation through the saved instance state under fixed keys.
 */
package au.com.alrirex.activity.admin.masterdata;

import android.os.Bundle;
import android.view.View;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.BaseEntity;

import app.util.DebugLog;

import app.ui.edit.MasterDataCallbacks;

import java.util.List;

public abstract class MasterDataActivity extends BaseActivity implements MasterDataCallbacks {
    /**
     * Shared list that the list fragments fill when they load entities.
     */
    public List<BaseEntity> items;
    protected BaseEntity selectedItem;
    protected MasterDataEditFragment editFragment;
    protected MasterDataListFragment listFragment;
    /**
     * Assigned only in pager mode; it stays null in two-pane mode.
     */
    private ViewPager viewPager;

    /**
     * Does nothing without a pager or when the pager is already on that page.
     */
    protected void selectPage(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    // pass selected item to edit screen and switch page
    @Override
    public void onItemSelected(BaseEntity item) {
        // The entity is loaded into the edit fragment first; in pager mode the view then switches
        // to the edit page.
        selectedItem = item;
        editFragment.showEntity(item);
        // switch to edit page
        selectPage(0);
    }

    protected abstract void initViews();

    @Override
    protected void setupViews(){
        // The layout is set before initViews so the subclass can find its views in it.
        setContentView(R.layout.master_data_main);
        initViews();
    }

    @Override
    protected void setupContent(Bundle savedInstanceState){
        super.setupContent(savedInstanceState);
        // On first creation the subclass fills editFragment and listFragment, which are then
        // either added to the two-pane containers or given to the pager adapter. On recreation
        // they are fetched back from the state into the containers they had, or, where those
        // belong to the other orientation, taken out and placed again as on first creation.
        boolean place = savedInstanceState == null;
        if (place){
            DebugLog.logDebug(logTag, "initializing fragments");
            createFragments();
        }else {
            editFragment =  (MasterDataEditFragment) getSupportFragmentManager().getFragment(savedInstanceState,"editFragment");
            listFragment =  (MasterDataListFragment) getSupportFragmentManager().getFragment(savedInstanceState,"listFragment");
            DebugLog.logDebugFormat(logTag, "restored fragment : %b %b", (editFragment == null), (listFragment == null));
            place = (listFragment.getId() == R.id.view_pager_main) == BaseApplication.isLandscape;
            if (place) {
                getSupportFragmentManager().beginTransaction().remove(editFragment).remove(listFragment).commitNow();
            }
        }
        if(BaseApplication.isLandscape) {
            findViewById(R.id.view_pager_main).setVisibility(View.GONE); // two panes: the pager's tab strip would lie over their tops
            if (place) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.master_data_edit, editFragment);
                ft.add(R.id.master_data_list, listFragment);
                ft.commit();
            }
        }else{
            // setup for viewpage: it finds restored pages again by their tags
            MasterDataPagerAdapter adapter = new MasterDataPagerAdapter(getSupportFragmentManager());
            viewPager = findViewById(R.id.view_pager_main);
            PagerTabStrip pagerTabStrip = findViewById(R.id.pager_tab_strip);
            pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
            pagerTabStrip.setDrawFullUnderline(true);
            viewPager.setAdapter(adapter);
        }
    }

    // create fragments propagated by derived class
    protected abstract void createFragments();

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        DebugLog.logDebugFormat(logTag, "check if fratmentManger Null : %b %b", (editFragment == null), (listFragment == null));
        // These keys must match the ones setupContent reads on recreation.
        getSupportFragmentManager().putFragment(outState, "editFragment", editFragment);
        getSupportFragmentManager().putFragment(outState, "listFragment", listFragment);
    }

    @Override
    public void refresh() {
        // Called after saves and reorders: reloads the list, then leaves the edit page in pager
        // mode.
        listFragment.refreshList();
        if ( viewPager != null && viewPager.getCurrentItem() == 0) {
            // switch to list
            viewPager.setCurrentItem(1);
        }
    }

    //-----Inner class-----//
    class MasterDataPagerAdapter extends FragmentPagerAdapter {

        public MasterDataPagerAdapter(FragmentManager fm) {
            // Only the fragment on the current page is moved to the resumed state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is the edit fragment and any other position is the list; getCount keeps this
            // to two pages.
            if (position == 0) {
                return editFragment;
            } else {
                return listFragment;
            }
        }


        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.edit);
            } else {
                return getString(R.string.list);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Parcelable saveState() {
            // Null means the adapter gives the pager no saved state of its own.
            return null;
        }
    }
}
