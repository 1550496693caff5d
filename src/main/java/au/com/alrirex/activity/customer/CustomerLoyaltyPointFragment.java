/*
 * Shows and edits a customer's loyalty points and turns earned points into saved reward records.
 * onCreateView takes the Customer held by the parent CustomerInfoActivity, binds the point fields
 * and a reward history list, and wires an adjust dialog. Its Add and Remove buttons call the
 * static adjustPoint with a positive or negated amount, then call updateViews to refresh the text
 * and reload the list from the database. adjustPoint saves new LoyaltyReward rows through
 * LoyaltyRewardMgr and writes the new balance through CustomerMgr. The adapter lets each reward be
 * marked redeemed or reverted, which moves the stock of a goods reward by one.
 */
package au.com.alrirex.activity.customer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import au.com.alrirex.R;
import au.com.alrirex.activity.BaseActivity;
import au.com.alrirex.db.entity.Customer;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.db.entity.LoyaltyReward;
import au.com.alrirex.util.widget.MaterialIconButton;

import app.base.BaseFragment;

import app.dao.CustomerMgr;
import app.dao.GoodsMasterMgr;
import app.dao.LoyaltyRewardMgr;

import app.util.AppConstants;
import app.util.AppPreferences;
import app.util.DebugLog;
import app.util.StringUtil;

import app.ui.AppAlertDialogBuilder;
import app.view.LoyaltyRewardDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomerLoyaltyPointFragment extends BaseFragment {

    /**
     * Same object as the parent activity's customer, so changes made by adjustPoint reach the
     * activity without a reload.
     */
    private Customer customer;

    TextView currentPoint;
    TextView lifetimePoint;
    TextView pointExpiry;
    TextView nextReward;
    TextView lastPointAcquireDate;
    /**
     * Created in onCreateView before the first updateViews call, which calls its reload and needs
     * it to be non-null.
     */
    RewardHistoryAdapter rewardAdapter;

    // apply point and create loyalty reward item accordingly
    public static List<LoyaltyReward> adjustPoint(Customer customer, int point) {

        // A zero offset changes nothing and returns null rather than an empty list; any other
        // offset saves the customer and returns the rewards created, possibly none.
        if(point == 0)
            return null;

        // pt is the running balance; when points are added it is cut down to what is left after
        // rewards, and when points are removed it is only clamped.
        int pt = customer.getCurrentPoint() + point;
        DebugLog.logDebugFormat("CustomerLoyaltyPointFragment", "adjust point original : %d offset: %d",
                customer.getCurrentPoint(), point);
        List<LoyaltyReward> lrList = new ArrayList<>();

        // Rewards are created only when points are added; a negative offset just lowers the
        // balance.
        if(point > 0) {
            if (AppPreferences.getLoyaltyRewardType() == AppConstants.loyaltyRewardDiscount
                    && AppPreferences.getLoyaltyDiscountReqPoint() > 0) {

                // Discount mode: each full block of the required points becomes one discount
                // reward. Example: balance 30, add 150, 100 required gives pt 180 and cnt 1, and
                // the modulo below leaves a balance of 80.
                int cnt = pt / AppPreferences.getLoyaltyDiscountReqPoint();

                for (int i = 0; i < cnt; i++) {
                    LoyaltyReward lr = new LoyaltyReward();
                    lr.setCustomerId(customer.getId());
                    lr.setPoint(AppPreferences.getLoyaltyDiscountReqPoint());
                    // The rate type stores the configured amount as a discount rate; any other
                    // type stores it as a fixed discount value.
                    if (AppPreferences.getLoyaltyDiscountType() == AppConstants.loyaltyDiscountTypeRate)
                        lr.setDiscountRate((double) AppPreferences.getLoyaltyDiscountAmount());
                    else
                        lr.setDiscountValue((double) AppPreferences.getLoyaltyDiscountAmount());
                    lr.setAcquireDate(new Date());
                    LoyaltyRewardMgr.save(lr);
                    lrList.add(lr);
                }

                pt = pt % AppPreferences.getLoyaltyDiscountReqPoint();
            } else {

                // Goods mode: each goods item with a loyalty point threshold is a reward, earned
                // when the balance passes that threshold.
                List<Goods> lrGoodsList = GoodsMasterMgr.findWithLoyaltyPoints();
                if (lrGoodsList != null && lrGoodsList.size() > 0) {

                    // The last goods entry's point is used as the length of one reward cycle, and
                    // the balance wraps after it so thresholds can be earned again; loop counts
                    // the full cycles in the new balance.
                    int max = lrGoodsList.get(lrGoodsList.size() - 1).getLoyaltyPoint();
                    int loop = pt / max;
                    DebugLog.logDebugFormat("CustomerLoyaltyPointFragment", "adjust point max : %d loop : %d", max, loop);

                    // Cycle j covers the range (start, end]. The first cycle starts above the old
                    // balance so thresholds already earned are not repeated, middle cycles cover
                    // (0, max], and the last cycle ends at the leftover. Example with thresholds
                    // 50 and 100, balance 30, add 150: pt 180, loop 1; cycle 0 is (30, 100] and
                    // gives 50 and 100, cycle 1 is (0, 80] and gives 50, so three rewards and a
                    // balance of 80. With no full cycle the single range is (old balance, new
                    // balance].
                    for (int j = 0; j <= loop; j++) {
                        int start;
                        int end;

                        if (j == 0) start = customer.getCurrentPoint();
                        else
                            start = 0;

                        if(j == loop) end = pt % max;
                        else
                            end = max;

                        for (Goods goods : lrGoodsList) {
                            int point2 = goods.getLoyaltyPoint();
                            DebugLog.logDebugFormat("CustomerLoyaltyPointFragment", "adjust point check if creating LR : start %d < req %d <= end %d ?", start, point2, end);
                            if (point2 > start && point2 <= end) {
                                DebugLog.logDebug("CustomerLoyaltyPointFragment", "adjust point creating lr");
                                LoyaltyReward lr = new LoyaltyReward();
                                lr.setCustomerId(customer.getId());
                                lr.setPoint(point2);
                                lr.setGoodsId(goods.getId());
                                lr.setAcquireDate(new Date());
                                LoyaltyRewardMgr.save(lr);
                                lrList.add(lr);
                            }
                        }
                    }

                    // Only the points above the last completed cycle are kept.
                    pt = pt % max;
                } else {
                    // With no reward goods found, the added points are not kept and the balance
                    // becomes zero.
                    pt = 0;
                }
            }
        }else {
            // Removal clamps at zero, so removing more than the balance empties it without going
            // negative.
            pt = Math.max(pt, 0);
        }

        customer.setCurrentPoint(pt);
        // The acquire date is refreshed on removals too, and updateViews counts the expiry from
        // it.
        customer.setLastPointAcquireDate(new Date());
        // Lifetime points move by the raw offset, not by what was kept, and are clamped at zero
        // like the balance.
        customer.setLifetimePoint(Math.max(customer.getLifetimePoint() + point, 0));

        CustomerMgr.update(customer);
        return lrList;
    }

    /**
     * Fills the point fields from the customer and reloads the reward list; runs after the views
     * are built and after every adjustment.
     */
    private void updateViews() {

        currentPoint.setText(StringUtil.integerToString(customer.getCurrentPoint()));

        Date expiry = null;
        // Expiry is shown only when an expiry period in months is set and the customer holds
        // points; it is the last acquire date plus that many calendar months.
        if(AppPreferences.getLoyaltyPointExpiry() > 0 && customer.getCurrentPoint() > 0) {
            Calendar expc = Calendar.getInstance();
            expc.setTime(customer.getLastPointAcquireDate());
            expc.add(Calendar.MONTH, AppPreferences.getLoyaltyPointExpiry());
            expiry = expc.getTime();
        }

        lifetimePoint.setText(StringUtil.integerToString(customer.getLifetimePoint()));
        pointExpiry.setText(expiry == null? getString(R.string.not_available) : StringUtil.formatDateNoTime(expiry));
        lastPointAcquireDate.setText(StringUtil.formatDateNoTime(customer.getLastPointAcquireDate()));

        String next = null;
        // Goods mode: the next reward is the first goods item, in the order findWithLoyaltyPoints
        // returns them, whose threshold is above the current balance; if none is above it, next
        // stays null and the field is cleared.
        if(AppPreferences.getLoyaltyRewardType() != AppConstants.loyaltyRewardDiscount) {
            List<Goods> lrGoodsList = GoodsMasterMgr.findWithLoyaltyPoints();
            for(Goods goods : lrGoodsList) {
                if(customer.getCurrentPoint() < goods.getLoyaltyPoint()) {
                    next = String.format(Locale.getDefault(), "%s (%d %s)", goods.getName(), goods.getLoyaltyPoint(), getString(R.string.point));
                    break;
                }
            }
        }else {
            // Discount mode shows the single configured reward: the amount as a percent or as
            // currency, then the points it needs.
            next = String.format(Locale.getDefault(), "%s %s (%d %s)",
                    AppPreferences.getLoyaltyDiscountType() == AppConstants.loyaltyDiscountTypeRate?
                            StringUtil.formatPercent((double) AppPreferences.getLoyaltyDiscountAmount()) : StringUtil.formatAmountWithCurrency((double) AppPreferences.getLoyaltyDiscountAmount(), true),
                    getString(R.string.discount),  AppPreferences.getLoyaltyDiscountReqPoint(), getString(R.string.point));
        }

        nextReward.setText(next);

        // Re-query so that rewards created by adjustPoint appear in the list.
        rewardAdapter.reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.logDebug("CustomerLoyaltyPointFragment", "onCreateView");
        // get parent activity
        CustomerInfoActivity parent = (CustomerInfoActivity)getActivity();
        // Without a parent activity or its customer, no layout is inflated and the inherited
        // contentView is returned as it stands.
        if(parent == null)
            return contentView;

        customer = parent.customer;

        if(customer == null) // may not happen
            return contentView;

        contentView = inflater.inflate(R.layout.customer_loyalty_point, container, false);

        currentPoint = contentView.findViewById(R.id.current_point);
        pointExpiry = contentView.findViewById(R.id.point_expiry);
        lifetimePoint = contentView.findViewById(R.id.lifetime_point);
        nextReward = contentView.findViewById(R.id.next_reward);
        lastPointAcquireDate = contentView.findViewById(R.id.last_point_acquire_date);

        MaterialIconButton adjustPoint = contentView.findViewById(R.id.adjust_point);
        // Adjusting is allowed only while the loyalty program is enabled in preferences.
        adjustPoint.setEnabled(AppPreferences.isUseLoyaltyProgram());
        adjustPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AppAlertDialogBuilder dlg = new AppAlertDialogBuilder(getActivity());
                View view = getActivity().getLayoutInflater().inflate(R.layout.loyalty_item_point, null);
                dlg.setView(view);
                final EditText pointEditText = view.findViewById(R.id.point);
                pointEditText.setText("");
                dlg.setTitle(R.string.adjust_point);
                dlg.setPositiveButton(R.string.add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty, unparsable or zero input is rejected with a message and leaves
                        // the points unchanged.
                        if (StringUtil.isEmptyView(pointEditText) || StringUtil.parseIntegerView(pointEditText) == null || StringUtil.parseIntegerView(pointEditText) ==0) {
                            showMessage(String.format(getString(R.string.msg_not_valid_common), getString(R.string.point)));
                            return;
                        }

                        // The returned rewards are not needed here because updateViews reloads the
                        // history from the database.
                        adjustPoint(customer, StringUtil.parseIntegerView(pointEditText));

                        updateViews();
                    }
                });

                // Cancel only closes the dialog.
                dlg.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

                dlg.setNeutralButton(R.string.remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (StringUtil.isEmptyView(pointEditText) || StringUtil.parseIntegerView(pointEditText) == null || StringUtil.parseIntegerView(pointEditText) ==0) {
                            showMessage(String.format(getString(R.string.msg_not_valid_common), getString(R.string.point)));
                            return;
                        }

                        // Same check as Add; the value is negated so that adjustPoint takes the
                        // removal path.
                        adjustPoint(customer, - StringUtil.parseIntegerView(pointEditText));

                        updateViews();
                    }
                });

                dlg.show();
            }
        });

        ListView listView = contentView.findViewById(R.id.reward_history);
        // The adapter must exist before updateViews, which calls its reload.
        rewardAdapter = new RewardHistoryAdapter(getActivity(), customer);
        listView.setAdapter(rewardAdapter);

        updateViews();

        return contentView;
    }

    /**
     * Lists every saved reward of the customer, lets each be marked redeemed or reverted, and
     * colours each row by its state.
     */
    private static class RewardHistoryAdapter  extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        List<LoyaltyReward> rewards;
        Customer customer;

        public RewardHistoryAdapter(Context context, Customer customer) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.customer = customer;
            // Loads the list at construction so getCount has data before the first layout.
            reload();
        }

        public void reload() {
            rewards = LoyaltyRewardMgr.findAllByCustomer(customer.getId());
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // Rewards without a database id report 0.
            LoyaltyReward lr = (LoyaltyReward) getItem(position);
            Integer id = lr.getId();
            return (id == null) ? 0 : id.longValue();

        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // Recycled row views are reused; only their contents and click listener are bound
            // again.
            if (view == null) {
                view = inflater.inflate(R.layout.loyalty_reward_list_record, parent, false);
            }

            final LoyaltyReward reward = rewards.get(position);

            TextView point = view.findViewById(R.id.point);
            TextView itemName = view.findViewById(R.id.item_name);
            TextView acquireDate = view.findViewById(R.id.acquire_date);
            TextView redeemDate = view.findViewById(R.id.redeem_date);

            MaterialIconButton markAsRedeemed = view.findViewById(R.id.mark_as_redeemed);
            markAsRedeemed.setEnabled(AppPreferences.isUseLoyaltyProgram());
            markAsRedeemed.setOnClickListener(new View.OnClickListener() {
                // Context must be a BaseActivity so that its fragment manager can host the dialog.
                private void showRewardMessage(LoyaltyReward reward, View view) {

                    LoyaltyRewardDialog d = LoyaltyRewardDialog.newForReward(reward, customer);
                    d.show(((BaseActivity) context).getSupportFragmentManager(), "rewardMessageSendFragment");
                }

                @Override
                public void onClick(final View v) {

                    AppAlertDialogBuilder dlg = new AppAlertDialogBuilder(context);

                    dlg.setTitle(R.string.confirmation);
                    // The prompt offers redeem for an available reward and revert otherwise; the
                    // OK handler branches on the same test.
                    dlg.setMessage(new StringBuilder().append(context.getString(reward.isAvailable() ? R.string.mark_as_redeemed : R.string.revert_redeemed)).append("?").toString());

                    //Ok button
                    dlg.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Rewards tied to goods move stock: redeeming takes one item out and
                            // reverting puts it back. Both isAvailable checks run before the
                            // redeem date is written, so the stock change and the date change
                            // follow the same branch.
                            if (reward.getGoodsId() != null) {
                                Goods goods = GoodsMasterMgr.findById(reward.getGoodsId());
                                if (reward.isAvailable())
                                    goods.setStock(goods.getStock() - 1);
                                else
                                    goods.setStock(goods.getStock() + 1);

                                GoodsMasterMgr.update(goods);
                            }
                            if (reward.isAvailable())
                                reward.setRedeemDate(new Date());
                            else reward.setRedeemDate(null);

                            LoyaltyRewardMgr.update(reward);

                            // The reward in the list was changed in place, so a redraw is enough
                            // without a reload.
                            notifyDataSetChanged();
                        }
                    });

                    // Send message button
                    if (reward.isAvailable())
                        dlg.setNegativeButton(R.string.send_message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });

                    //Cancel button
                    dlg.setNeutralButton(R.string.cancel, null);

                    // The send-message button gets its own listener after show(). Setting a
                    // listener directly on an AlertDialog button replaces the builder's handler,
                    // so a tap opens the reward message dialog and the confirmation does not close
                    // itself.
                    View button = dlg.show().getButton(DialogInterface.BUTTON_NEGATIVE);
                    DebugLog.logDebugFormat("LoyaltyRewardItemAdapter", "sendMessageButton null %b", (button == null));

                    if(button != null)
                        button.setOnClickListener(v1 -> showRewardMessage(reward, v1));
                }
            });

            point.setText(StringUtil.integerToString(reward.getPoint()));
            itemName.setText(reward.getRewardItemName());
            acquireDate.setText(StringUtil.formatDateNoTime(reward.getAcquireDate()));

            // Expired rewards show the expired label instead of a redeem date.
            redeemDate.setText(reward.isExpired()? context.getString(R.string.expired) : StringUtil.formatDateNoTime(reward.getRedeemDate()));

            // INVISIBLE keeps the button's space, so expired rows keep the same layout.
            markAsRedeemed.setVisibility(reward.isExpired() ? View.INVISIBLE:View.VISIBLE);

            // Expired rows are light gray, available ones white, and the rest lighter gray.
            view.setBackgroundColor( context.getResources().getColor( reward.isExpired() ? R.color.light_gray : reward.isAvailable() ? R.color.white : R.color.lighter_gray));
            return view;

        }

        @Override
        public int getCount() {
            return rewards.size();
        }

        @Override
        public Object getItem(int position) {
            return rewards.get(position);
        }
    }
}
