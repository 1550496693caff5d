/*
 * Builds a read-only summary of one customer taken from the parent CustomerInfoActivity: name,
 * first visit, referral count, visit count and average interval, sales totals, and the last and
 * next bookings. All work happens once in onCreateView. The customer's bookings are split at the
 * current time into past ones and one upcoming booking, and each later section reads from that
 * split plus the goods sales and referral queries. Pet fields are shown only while the pet feature
 * flag is on and are hidden when their booking is missing.
 */
package au.com.alrirex.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.SalesItem;

import app.dao.BookingMgr;
import app.dao.CustomerMgr;
import app.dao.GoodsSaleMgr;

import app.base.BaseFragment;

import app.util.DebugLog;
import app.util.FeatureFlags;
import app.util.PetSelectionUtil;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomerSummaryFragment extends BaseFragment{

    private Customer customer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        DebugLog.logDebug("CustomerSummaryDataFragment", "onCreateView");
        // get parent activity
        CustomerInfoActivity parent = (CustomerInfoActivity)getActivity();
        // Without a parent activity or its customer, nothing is inflated and the inherited
        // contentView is returned as it stands.
        if(parent == null)
            return contentView;

        customer = parent.customer;

        if(customer == null) // may not happen
            return contentView;

        // Locale for the date range texts; it falls back to the default when the configuration has
        // none.
        Locale locale = getResources().getConfiguration().locale;
        if(locale == null)
            locale = Locale.getDefault();

        contentView = inflater.inflate(R.layout.customer_summary_data, container, false);

        // pet
        View petGrp1 = contentView.findViewById(R.id.next_booking_pet);
        petGrp1.setVisibility(FeatureFlags.isPetEnabled() ? View.VISIBLE : View.GONE);

        petGrp1 = contentView.findViewById(R.id.last_visit_pet);
        petGrp1.setVisibility(FeatureFlags.isPetEnabled() ? View.VISIBLE : View.GONE);

        // set data
        TextView name = contentView.findViewById(R.id.name);
        // An alias, when present, is appended in brackets after the name.
        name.setText(StringUtil.isNullOrEmpty(customer.getAliasName())? customer.getName() : String.format("%s [%s]", customer.getName(), customer.getAliasName()));


        //summary
        TextView firstVisit = contentView.findViewById(R.id.first_Visit);
        List<Booking> visits = BookingMgr.getCustomerBookings(customer.getId(), false);

        Booking nextBooking = null;
        List<Booking> pastBookings = new ArrayList<>();

        Booking recentVisit = null;
        Booking lastVisit = null;
        Date firstDate = null;

        if(visits.size() > 0) {

            // A booking counts as past once its end time is before now; every other booking
            // overwrites nextBooking, so the last upcoming one in list order wins.
            for (Booking booking : visits) {
                if (new Date().after(booking.getEndDateTime()))
                    pastBookings.add(booking);
                else
                    nextBooking = booking;
            }

            // The code reads the list as newest first: index 0 of the past bookings becomes
            // lastVisit, the final past booking becomes recentVisit, and the final booking overall
            // gives the first visit date.
            if (pastBookings.size() > 0) {
                recentVisit = pastBookings.get(pastBookings.size() - 1);
                lastVisit = pastBookings.get(0);
            }

            firstDate = visits.get(visits.size() - 1).getStartDateTime();
            // A first visit in the past also shows how long ago it was; a first visit that is
            // still upcoming shows only its date.
            if(firstDate.before(new Date()))
                firstVisit.setText(String.format("%s\n( %s )", StringUtil.formatDateNoTime(firstDate), StringUtil.formatDateRange(firstDate, new Date(), locale)));
            else
                firstVisit.setText(StringUtil.formatDateNoTime(firstDate));

        }else
            firstVisit.setText(getString(R.string.not_available));

        TextView referral = contentView.findViewById(R.id.referral);
        // Counts the customers referred by this one; the map button passes the customer to
        // ReferralMapActivity under the customerEntity key.
        List<Customer> list = CustomerMgr.findByReferral(customer.getId());
        referral.setText(String.valueOf(list.size()));
        contentView.findViewById(R.id.referral_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReferralMapActivity.class);
                intent.putExtra("customerEntity", customer);
                startActivity(intent);
            }
        });

        TextView visitCount = contentView.findViewById(R.id.visit_count);
        visitCount.setText(String.valueOf(pastBookings.size()));

        TextView visitInterval = contentView.findViewById(R.id.visit_interval);
        // The average gap needs at least two past visits: the span between the start times of
        // lastVisit and recentVisit, divided by the number of gaps and truncated to whole days.
        // Example: past visits on days 60, 30 and 0 give 60 days over 2 gaps, which is 30 days,
        // shown as the range from today to 30 days ahead.
        if(pastBookings.size() >= 2) {
            Date mostRecent = recentVisit.getStartDateTime();
            Date first = lastVisit.getStartDateTime();

            long avg = (first.getTime() - mostRecent.getTime()) / (pastBookings.size() - 1);
            avg = avg / 1000 / 60 / 60 / 24;

            Calendar nextDate = Calendar.getInstance();
            nextDate.add(Calendar.DAY_OF_YEAR, (int) avg);

            visitInterval.setText(StringUtil.formatDateRange(new Date(), nextDate.getTime(), locale));
        }else
            visitInterval.setText(getString(R.string.not_available));

        // billing
        double fee = 0;
        double goods = 0;
        double tip = 0;

        // Fees and tips count only past bookings and skip null amounts; goods come from all sales
        // recorded for the customer.
        for(Booking booking : pastBookings) {
            if(booking.getFeeAmount() != null) fee += booking.getFeeAmount();
            if(booking.getTip() != null) tip += booking.getTip();
        }

        List<SalesItem> customerGoods = GoodsSaleMgr.findByCustomer(customer.getId());
        for(SalesItem gs : customerGoods) {
            goods += gs.getSales();
        }

        TextView totalSale = contentView.findViewById(R.id.total_sale);
        TextView feeTotal = contentView.findViewById(R.id.service_sale);
        TextView goodsTotal = contentView.findViewById(R.id.goods_sale);
        TextView tipTotal = contentView.findViewById(R.id.tip);

        double total = fee + goods + tip;
        totalSale.setText(StringUtil.formatAmountWithCurrency(total, true));
        feeTotal.setText(StringUtil.formatAmountWithCurrency(fee, true));
        goodsTotal.setText(StringUtil.formatAmountWithCurrency(goods, true));
        tipTotal.setText(StringUtil.formatAmountWithCurrency(tip, true));

        TextView avgSale = contentView.findViewById(R.id.average_sales);
        // The average sale is the total, goods included, over past visits; with no past visits it
        // shows not available instead of dividing by zero.
        avgSale.setText(pastBookings.size() == 0? getString(R.string.not_available) : StringUtil.formatAmountWithCurrency(total / pastBookings.size(), true));

        // last visit
        TextView visitDate = contentView.findViewById(R.id.last_visit_date);
        TextView visitPet = contentView.findViewById(R.id.last_visit_pet);
        TextView visitService = contentView.findViewById(R.id.last_visit_service);
        TextView visitFee = contentView.findViewById(R.id.last_visit_fee);

        visitPet.setVisibility(FeatureFlags.isPetEnabled() ? View.VISIBLE : View.GONE);

        // Without a last visit its detail rows are hidden, overriding the flag-based visibility
        // set just above.
        if(lastVisit != null) {
            visitDate.setText(StringUtil.formatDateNoTime(lastVisit.getStartDateTime()));
            visitPet.setText(PetSelectionUtil.joinPetNames(PetSelectionUtil.listCustomerPets(lastVisit)));
            visitService.setText(lastVisit.getServiceMenuSummary(true));
            visitFee.setText(StringUtil.formatAmountWithCurrency(lastVisit.getFeeAmount(), true));
        } else {
            visitDate.setText(getString(R.string.not_available));
            visitPet.setVisibility(View.GONE);
            visitService.setVisibility(View.GONE);
            visitFee.setVisibility(View.GONE);
        }


        // next visit
        TextView nextDate = contentView.findViewById(R.id.next_booking_date);
        TextView nextPet = contentView.findViewById(R.id.next_booking_pet);
        TextView nextService = contentView.findViewById(R.id.next_booking_service);

        nextPet.setVisibility(FeatureFlags.isPetEnabled() ? View.VISIBLE : View.GONE);

        // Same rule as the last visit: with no upcoming booking its pet and service rows are
        // hidden.
        if(nextBooking != null) {
            nextDate.setText(StringUtil.formatDateNoTime(nextBooking.getStartDateTime()));
            nextPet.setText(PetSelectionUtil.joinPetNames(PetSelectionUtil.listCustomerPets(nextBooking)));
            nextService.setText(nextBooking.getServiceMenuSummary(true));
        } else {
            nextDate.setText(getString(R.string.not_available));
            nextPet.setVisibility(View.GONE);
            nextService.setVisibility(View.GONE);
        }

        TextView stylist = contentView.findViewById(R.id.stylist);
        // The stylist comes from the next booking if it has one, otherwise from the last visit,
        // otherwise the no-name label.
        stylist.setText((nextBooking == null || nextBooking.getStylistId() == null) ?
                ((lastVisit == null || lastVisit.getStylistId() == null) ? getString(R.string.non_named) : lastVisit.getStylist().getName()) : nextBooking.getStylist().getName());

        TextView recentInterval = contentView.findViewById(R.id.recent_interval);
        // Only the arrow is shown unless both a last visit and a next booking exist; then the
        // arrow carries the range between their start dates.
        if(nextBooking == null || lastVisit == null)
            recentInterval.setText("▼");
        else
            recentInterval.setText(String.format("▼ [ %s ]", StringUtil.formatDateRange(lastVisit.getStartDateTime(), nextBooking.getStartDateTime(), locale)));

        return contentView;
    }
}
