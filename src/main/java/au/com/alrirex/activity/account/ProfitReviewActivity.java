/*
 * Puts a VelviNixFragment into the profit1 container. When BaseApplication.isLandscape is set,
 * it adds a second VelviNixFragment with "key.compare.flg" true into profit2. Both go through the
 * one FragmentTransaction kept in fragmentTransaction.
 */
package au.com.alrirex.activity.account;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.util.DebugLog;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;

import velvinix.VelviNixFragment;

/*
 * Profit review screen
 * 
 */
public class ProfitReviewActivity extends BaseActivity {

    VelviNixFragment tabletDetailFragment;
    FragmentTransaction fragmentTransaction;

    @Override
    protected void setupViews() {
        // view setting
        setTitle(R.string.profit);
        setContentView(R.layout.profit_review_main);
        // fragment transaction
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        DebugLog.logDebug(logTag, "test onCreate : " + fragmentTransaction.isEmpty());
        // main frag
        VelviNixFragment mainFragment = new VelviNixFragment();
        fragmentTransaction.replace(R.id.profit1, mainFragment);
        //detail frag
        DebugLog.logDebug(logTag, "isTablet : " + BaseApplication.isLandscape);
        // The second fragment is built whenever the flag is on, but it is placed only if the
        // current layout has a profit2 view; layouts without one show the single fragment.
        if (BaseApplication.isLandscape) {
            // set tablet detail
            tabletDetailFragment = new VelviNixFragment();
            // tablet mode (comparison)
            final Bundle args = new Bundle();
            // The flag is passed as a fragment argument under "key.compare.flg"; the first
            // fragment gets no arguments at all.
            args.putBoolean("key.compare.flg", true);
            tabletDetailFragment.setArguments(args);
            // add to layout
            if (findViewById(R.id.profit2) != null) {
                fragmentTransaction.replace(R.id.profit2, tabletDetailFragment);
            }
        }
        // commit frag
        fragmentTransaction.commit();

    }
}
