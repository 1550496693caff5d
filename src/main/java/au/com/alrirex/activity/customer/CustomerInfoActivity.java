/*
 * Shows one customer's details, or an empty form for a new customer, as tabbed pages plus an
 * action-bar button for booking. onPreCreate reads the customer from the launching intent and
 * reloads it from storage by id. setupViews creates every page fragment, then builds the pager
 * adapter, which reads those fragment fields. In landscape the basic-info fragment sits in its own
 * container; in portrait it becomes the first pager page. The booking button and its click handler
 * use the customer field set in onPreCreate.
 */
package au.com.alrirex.activity.customer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.FontAwesomeDrawable;

import au.com.alrirex.BaseApplication;
import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.activity.schedule.ScheduleActivity;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.util.widget.MaterialIconButton;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfoActivity extends BaseActivity{
    // customer entity can be null if customer registeration
    Customer customer;
    // flag for opened from booking
    boolean fromBooking = false;

    // fragments for pager view
    CustomerInfoFragment basicInfoFragment;
    CustomerHistoryFragment serviceHistoryFragment;
    PurchasedGoodsFragment purchasedGoodsFragment;
    RedeemedGiftVoucherFragment giftVoucherFragment;
    CustomerLoyaltyPointFragment loyaltyFragment;
    CustomerConsentFormFragment consentFormFragment;
    PetInfoFragment petFragment;

    // button on action bar
    MaterialIconButton bookingButton;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();

        // get extra data
        Intent intent = getIntent();
        // A null extra means a new customer is being registered. The title, the booking button and
        // the pager setup all branch on this.
        customer = (Customer) intent.getSerializableExtra("customerEntity");
        fromBooking = intent.getBooleanExtra("fromBooking", false);

        DebugLog.logDebug("CustomerInfoActivity", "fromBooking : " + fromBooking);

        // set title
        if (customer == null) {
            setTitle(R.string.new_customer);
        } else {
            setTitle(R.string.customer_detail);
            // A passed customer with no id is kept as given. Otherwise the passed object is
            // replaced by the record loaded through CustomerMgr.
            if (customer.getId() != null) {
                customer = CustomerMgr.findById(customer.getId());
            }
        }

        DebugLog.logDebug("CustomerInfoActivity", "new customer register : " + (customer == null));
    }

    @Override
    protected void setupViews() {
        // When this flag is set, nothing is inflated and every fragment and button field stays
        // null.
        if (FeatureFlags.isViewSetupSkipped()) {
            return;
        }

        setContentView(R.layout.customer_info_main);

        // All fragments must be assigned before the adapter is built below. Its constructor copies
        // these fields into its list, so a later assignment would leave null pages.
        basicInfoFragment = new CustomerInfoFragment();
        serviceHistoryFragment = new CustomerHistoryFragment();
        purchasedGoodsFragment = new PurchasedGoodsFragment();
        giftVoucherFragment = new RedeemedGiftVoucherFragment();
        loyaltyFragment = new CustomerLoyaltyPointFragment();
        petFragment  = new PetInfoFragment();
        consentFormFragment  = new CustomerConsentFormFragment();

        // set up basic info fragment
        FragmentManager fm =
                getSupportFragmentManager();
        // Exactly one placement of the basic info is used. Landscape puts it in a fixed container.
        // Portrait hides that container, and the adapter adds the fragment as page 0 instead.
        if (BaseApplication.isLandscape) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.customer_basic_info, basicInfoFragment);
            ft.commit();
        } else { // basic info is shown as a pager page instead
            findViewById(R.id.customer_register).setVisibility(View.GONE);
        }
        // set up pages
        CustomerPagerAdapter pagerAdapter = new CustomerPagerAdapter(fm);
        ViewPager viewPager = findViewById(R.id.view_pager_main);
        PagerTabStrip pts = findViewById(R.id.pager_tab_strip);
        pts.setTabIndicatorColor(getResources().getColor(R.color.orange_a400));
        pts.setDrawFullUnderline(true);
        viewPager.setAdapter(pagerAdapter);

        // The pet flag is checked first because petPosition returns -1 when no pet page was added.
        // The consent page is always added, so its position is never -1. Example: portrait with
        // pets gives basic 0, pet 1, history 2, loyalty 3, goods 4, consent 5, voucher 6.
        if (FeatureFlags.isPetEnabled() && getIntent().getBooleanExtra("openPet", false)) {
            viewPager.setCurrentItem(pagerAdapter.petPosition());
        } else if (getIntent().getBooleanExtra("openConsentForm", false)) {
            viewPager.setCurrentItem(pagerAdapter.consentFormPosition());
        }

        // add booking button to action bar
        ActionBar actionBar = getSupportActionBar();

        bookingButton = new MaterialIconButton(this);
        bookingButton.setText(getString(R.string.booking));
        // The icon size is 22 in landscape and 18 otherwise.
        bookingButton.setIcon(new FontAwesomeDrawable("fa-plus", BaseApplication.isLandscape? 22 : 18, -1, this));
        bookingButton.setBackgroundColor(getResources().getColor(R.color.button_info));

        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Margins are scaled, then truncated by the int cast. A scaleFactor of 1.5 gives 7 for top
        // and bottom and 22 for right.
        lp.topMargin = (int)(5 *BaseApplication.scaleFactor);
        lp.bottomMargin = (int)(5 *BaseApplication.scaleFactor);
        lp.rightMargin = (int)(15 * BaseApplication.scaleFactor);
        actionBar.setCustomView(bookingButton, lp);
        actionBar.setDisplayShowCustomEnabled(true);

        bookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                // rebook based on the customer's first booking, if there is one
                Integer bookingId;
                // The button is hidden when customer is null, so a click normally has a customer
                // here.
                List<Booking> bookingList = BookingMgr.getCustomerBookings(customer.getId(), false);

                intent.putExtra("rebookFlg", true);
                if (bookingList.size() > 0) {
                    // The rebook base is whichever booking BookingMgr returns first.
                    bookingId = bookingList.get(0).getId();
                } else {
                    // no booking yet: pass the customer itself
                    bookingId = -2;
                    intent.putExtra("customerEntity", customer);
                }

                intent.putExtra("intent.rebook.base", bookingId);
                intent.setClass(CustomerInfoActivity.this, ScheduleActivity.class);
                startActivity(intent);
            }
        });

        if (customer == null) {
            bookingButton.setVisibility(View.GONE);
        }

    }

    /**
     * Only delegates to the superclass; no result is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds two parallel lists, where index i of fragments and index i of titles describe the same
     * page. Any new page must be appended to both lists at the same relative position.
     */
    class CustomerPagerAdapter extends FragmentPagerAdapter {

        List<BaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        CustomerPagerAdapter (FragmentManager fm) {
            // The value 1 is FragmentPagerAdapter's resume-only-current-fragment behaviour, so
            // only the visible page is resumed.
            super(fm, 1);

            if (!BaseApplication.isLandscape) {
                fragments.add(basicInfoFragment);
                titles.add(getString(R.string.customer_basic_info));
            }

            if (FeatureFlags.isPetEnabled()) {
                fragments.add(petFragment);
                titles.add(getString(R.string.pet));
            }

            fragments.add(serviceHistoryFragment);
            fragments.add(loyaltyFragment);
            fragments.add(purchasedGoodsFragment);
            fragments.add(consentFormFragment);
            fragments.add(giftVoucherFragment);

            titles.add(getString(R.string.service_history));
            titles.add(getString(R.string.loyalty_program));
            titles.add(getString(R.string.purchased_goods));
            titles.add(getString(R.string.consent_form));
            titles.add(getString(R.string.gift_voucher));
        }

        public int consentFormPosition() {
            // Positions are found by title text, so this relies on page titles being distinct. It
            // returns -1 if the title is absent.
            return titles.indexOf(getString(R.string.consent_form));
        }

        public int petPosition() {
            return titles.indexOf(getString(R.string.pet));
        }

        @Override
        public int getCount() {
            // The count is 5 to 7, depending on orientation and the pet flag.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
