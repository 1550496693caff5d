/*
 * Holds the order lines of a checkout (bookings, sales items and gift voucher sales) behind a
 * swipeable list. It binds each row, and writes what the user types back into the matching
 * Chargeable. It also recomputes order totals into five TextViews owned by the activity. The list
 * `items` is the shared state: addItem, the row watchers and the delete handler all change it,
 * then call refresh or updateTotals. updateTotals first re-spreads any whole-order discount, then
 * sums tax, tips and refunds. In refund mode sale fields are locked, and only the refund amount,
 * refund quantity and refund tip fields drive the totals.
 */
package au.com.alrirex.activity.checkout;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import au.com.alrirex.R;
import au.com.alrirex.activity.schedule.AppointmentActivity;
import au.com.alrirex.activity.schedule.ScheduleActivity;
import au.com.alrirex.db.entity.Chargeable;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.TaxRate;
import au.com.alrirex.db.entity.SalesItem;
import au.com.alrirex.util.widget.TaxRateSpinner;

import com.daimajia.swipe.SwipeLayout;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import app.dao.GiftVoucherRedeemMgr;

import app.util.AppPreferences;
import app.util.StringUtil;
import app.util.AppConstants;
import app.util.EntityCache;
import app.util.DebugLog;
import app.util.TaxCalculator;

import java.util.ArrayList;
import java.util.List;

import app.ui.WidgetUtil;

public class CheckOutListAdapter extends BaseSwipeAdapter {

	private LayoutInflater inflater;
	/**
	 * The single ordered store for all rows; positions here are the adapter positions. getItems
	 * hands out this same list, not a copy.
	 */
	private final List<Chargeable> items = new ArrayList<>();
	private TextView totalView;
	private TextView subtotalView;
	private TextView taxView;
	private final CheckOutActivity activity;
	private TextView discountView;
	private TextView netView;
	/**
	 * Fixed at construction. It locks sale fields, shows refund fields, and makes updateTotals
	 * treat every fee as tax inclusive.
	 */
	private boolean refundMode;
	/**
	 * Only removeBooking sets this, and nothing shown resets it. Once set, every later addItem
	 * overwrites the item's fee with its catalogue price.
	 */
	private boolean forceReprice = false; // set true when order changed (item removed)

	/**
	 * The context must be a CheckOutActivity or the cast throws. The five views map as t=total,
	 * stv=subtotal, tv=tax, dcv=discount, nv=net, and only updateTotals writes them.
	 */
	CheckOutListAdapter(final Context context, final TextView t, final TextView stv, final TextView tv, final TextView dcv, final TextView nv,
	                    final boolean rmf) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		totalView = t;
		taxView = tv;
		activity = (CheckOutActivity) context;
		discountView = dcv;
		netView = nv;
		refundMode = rmf;
		subtotalView = stv;
	}

	@Override
	public int getSwipeLayoutResourceId(int i) {
		return R.id.swipe_layout;
	}

	@Override
	public View generateView(int i, ViewGroup vg) {
		return inflater.inflate(R.layout.check_out_list_record, vg, false);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public Chargeable getItem(int i) {
		return items.get(i);
	}

	/**
	 * A SalesItem whose goods id is already listed is merged into the existing row instead of
	 * added. The existing row gets count+1 and fee = count × catalogue price, and its discount is
	 * dropped. For example, count 2 at 5.00 becomes count 3 with fee 15.00, and the incoming
	 * object is discarded. Otherwise a missing tax rate is filled from the goods master (sales
	 * items) or the service default (bookings); vouchers keep whatever rate they carry.
	 */
	void addItem(final Chargeable item) {
		// for same sales item
		// init price
		Double rate = item.getTaxRate();
		double price = 0.0;
		if (item instanceof SalesItem) {
			DebugLog.logDebugFormat("CheckOutListAdapter", "tax rate %f", item.getTaxRate());
			for (Chargeable e : items) {
				if (e instanceof SalesItem && ((SalesItem) e).getGoodsId().equals(((SalesItem) item).getGoodsId())) {
					e.setUnitCount(e.getUnitCount() + 1);
					DebugLog.logDebugFormat("CheckOutListAdapter", "adding quantity %d", e.getUnitCount());
					e.setFeeAmount(e.getUnitCount() * ((SalesItem) e).getGoodsMaster().getPrice());
					e.setDiscount(null);
					refresh();
					return;
				}
			}
			if (rate == null) {
				rate = ((SalesItem) item).getGoodsMaster().getTaxRate().getRate();
				item.setTaxRate(rate);
			}
			price = ((SalesItem) item).getGoodsMaster().getPrice();
		} else if (item instanceof Booking) {
			if (rate == null) {
				rate = EntityCache.getServiceDefaultTaxRate().getRate();
				item.setTaxRate(rate);
			}
			price = ((Booking) item).getTotalServiceMenuPrice();
		} else if (item instanceof GiftVoucherSale) {
			price = ((GiftVoucherSale) item).getGiftVoucherMaster().getPrice();
		}
		// A fee already set on the item, such as one carried by a restored sale, is kept unless
		// forceReprice is on.
		if (item.getFeeAmount() == null || forceReprice) { // if force reprice then always update
			item.setFeeAmount(price);
		}
		if (item.getUnitCount() == null) {
			item.setUnitCount(1);
		}
		items.add(item);
		refresh();
	}

	/**
	 * Each addItem refreshes, so the totals and the list are recomputed once per element.
	 */
	void addItems(final List<? extends Chargeable> itemList) {
		for (Chargeable e : itemList) {
			addItem(e);
		}
	}

	public void clear() {
		items.clear();
		refresh();
	}

	// check if price and qty are filled. If no disc or tax is ok.
	boolean isComplete() {
		// Keeps scanning after a failure. The result is false if any line lacks a fee or count,
		// and an empty list gives true.
		boolean flg = true;
		for (Chargeable entity : items) {
			if (entity.getFeeAmount() == null || entity.getUnitCount() == null) {
				flg = false;
			}
		}
		return flg;
	}

	/**
	 * Rejects the order if any line has a negative fee, refund price, slot count or unit count, or
	 * a booking has a negative tip or refund tip. A null tip counts as 0, but the other values are
	 * unboxed directly, so they must be set before this is called.
	 */
	boolean isValid() {
		for (Chargeable entity : items) {
			if (entity.getFeeAmount() < 0 || entity.getRefundPrice() < 0) {
				DebugLog.logDebugFormat("CheckOutListAdapter", "price not valid : %f %f", entity.getFeeAmount(), entity.getRefundPrice());
				return false;
			}
			if (entity instanceof Booking) {
				if ((((Booking) entity).getTip() == null ? 0.0 : ((Booking) entity).getTip().doubleValue()) < 0.0 || ((Booking) entity).getRefundTip() < 0.0) {
					return false;
				}
			}

			if (entity.getSlotCount() < 0 || entity.getUnitCount() < 0) {
				DebugLog.logDebugFormat("CheckOutListAdapter", "quantity not valid : %d %d", entity.getSlotCount(), entity.getUnitCount());
				return false;
			}
		}
		return true;
	}

	/**
	 * Matches only bookings that have an id, so unsaved bookings cannot be removed here. Breaking
	 * right after remove is needed, because continuing the for-each over a changed ArrayList
	 * throws ConcurrentModificationException. Totals are not recomputed here.
	 */
	void removeBooking(final Booking b) {
		for (Chargeable e : items) {
			if (e instanceof Booking && ((Booking) e).getId() != null && ((Booking) e).getId().equals(b.getId())) {
				items.remove(e);
				forceReprice = true;
				break;
			}
		}
	}

	/**
	 * One instance per editable sale field. changedField tells refreshItem which field the user
	 * edited, and the other four are passed so refreshItem can rewrite the sibling fields.
	 */
	private class ItemTextWatcher implements TextWatcher {
		private final EditText changedField;
		private final EditText priceField;
		private final EditText quantityField;
		private final EditText discountValueField;
		private final EditText discountRateField;
		Chargeable item;
		String previousText;

		private ItemTextWatcher(final EditText cf, final EditText pf, final EditText qf, final EditText dvf, final EditText drf,
		                        final Chargeable i) {
			super();
			changedField = cf;
			priceField = pf;
			quantityField = qf;
			discountValueField = dvf;
			discountRateField = drf;
			item = i;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Snapshot used by afterTextChanged to ignore changes that leave the text as it was.
			previousText = s.toString();
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			return;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// This guard stops watcher loops. refreshItem calls setText on sibling fields, which
			// fires their watchers, but an unchanged string triggers nothing further.
			if (!previousText.equals(s.toString())) {
				DebugLog.logDebugFormat("CheckOutListAdapter", "item edittext changed %s to %s", previousText, s.toString());
				refreshItem(changedField, priceField, quantityField, discountValueField, discountRateField, item);
			}
		}
	}

	// views are recycled, so drop the watchers attached on a previous bind
	private void resetTextWatchers(final EditText... fields) {
		// Works only for watchers stored as the field's tag, as fillValues does. It must run
		// before fillValues sets text, or the previous row's watchers would write the new values
		// into the previous item.
		for (EditText field : fields) {
			field.setSelectAllOnFocus(true);
			if (field.getTag() != null && field.getTag() instanceof TextWatcher) {
				TextWatcher watcher = (TextWatcher) field.getTag();
				if (watcher != null) {
					field.removeTextChangedListener(watcher);
				}
			}
		}
	}

	/**
	 * Matches by exact double equality and selects the first cached rate found. If none matches,
	 * an unsaved TaxRate carrying just this rate is appended to the spinner. rate must be non-null
	 * because it is unboxed.
	 */
	private void selectTaxRate(final TaxRateSpinner spinner, final Double rate) {
		boolean showOtherFlg = true;
		for (TaxRate taxRate : EntityCache.getTaxRates()) {
			DebugLog.logDebugFormat("CheckOutListAdapter", "looking for taxRate %f %f", rate, taxRate.getRate());
			if (rate.doubleValue() == taxRate.getRate().doubleValue()) {
				spinner.selectTaxRateById(taxRate.getId());
				showOtherFlg = false;
				break;
			}
		}
		if (showOtherFlg) {
			TaxRate taxRate = new TaxRate();
			taxRate.setRate(rate);
			spinner.addTaxRate(taxRate);
		}
	}

	/**
	 * Applies the activity's whole-order discount to every line. The undiscounted price is rebuilt
	 * as fee + previous discount, so repeated calls do not stack. Percent mode: 40.00 at 10 gives
	 * 4.00 off, fee 36.00. Amount mode spends the entered amount over the lines in list order,
	 * capping each at its price. For example, 30 over lines of 20 and 25 gives discounts 20 and 10
	 * (fees 0 and 15), and any excess beyond the order total is dropped.
	 */
	private void applyDiscountAll() {

		// Individual mode, including when the activity has no discount type group, leaves each
		// line's own discount untouched.
		if (isDiscountIndividual()) {
			return; // individual then do nothing
		}

		double entered = activity.getDiscountValue();
		double totalDiscount = entered;
		double itemDiscount;

		DebugLog.logDebug("CheckOutListAdapter", "applyDiscountAll");

		for (Chargeable item : items) {
			double normalPrice = item.getFeeAmount() + (item.getDiscount() == null ? 0.0 : item.getDiscount());
			if (AppPreferences.getCheckoutTotalDiscountUnit() == AppConstants.discountUnitPercent) {
				itemDiscount = TaxCalculator.roundAmount(normalPrice * entered / 100.0);
			} else {
				// spread the entered amount over the items in order
				if (totalDiscount >= normalPrice) {
					// discount large or equal then set to 0 to avoid error(price minus)
					itemDiscount = normalPrice;
				} else {
					itemDiscount = totalDiscount;
				}
				totalDiscount -= itemDiscount;
			}
			item.setFeeAmount(normalPrice - itemDiscount);
			item.setDiscount(itemDiscount);
		}
	}

	/**
	 * Called with true by refresh, which rebinds every row. The watchers pass false, because
	 * rebinding would reset the field the user is typing in.
	 */
	void updateTotals(boolean updateViewFlg) {

		// reset discount
		applyDiscountAll();

		if (updateViewFlg) {
			notifyDataSetChanged();
		}
		DebugLog.logDebug("CheckOutListAdapter", "called setTotal");

		double total = 0.0;
		double tax = 0.0;
		double discount = 0.0;

		for (Chargeable item : items) {
			Double rate = item.getTaxRate();
			// The refund price is what accumulates into `discount`. itemTotal is fee + refund, the
			// line's value before the refund split, and a null fee gives 0 whatever the refund.
			Double itemDiscount = (item.getRefundPrice() == null ? 0.0 : item.getRefundPrice());
			Double itemTotal = (item.getFeeAmount() == null ? 0.0 : item.getFeeAmount() + itemDiscount);
			double itemTax = 0.0;

			DebugLog.logDebugFormat("CheckOutListAdapter", "taxRate == null : %b", rate == null);

			// Refund mode always takes tax out of the fee instead of adding it on top. Tax is
			// computed on the fee alone, not on the refunded part.
			if (AppPreferences.isTaxInclusiveFlg() || refundMode) {
				itemTax = TaxCalculator.calculateTaxInclusive(item.getFeeAmount(), rate);
			} else {
				itemTax = TaxCalculator.calculateTaxExclusive(item.getFeeAmount(), rate);
			}
			tax += itemTax;
			total += itemTotal;
			discount += itemDiscount;
			// Tips go into the total untaxed. A refund tip is added to both total and discount, so
			// the net figure excludes it.
			if (item instanceof Booking) {
				Booking b = (Booking) item;
				Double itemTip = (b.getTip());
				if (itemTip != null) {
					total += itemTip;
				}
				Double itemRefundTip = (b.getRefundTip());
				if (itemRefundTip != null) {
					total += itemRefundTip;
					discount += itemRefundTip;
				}
			}
		}

		// Inclusive or refund: the total is shown as summed and subtotal = total − tax. Exclusive:
		// the total shown is sum + tax, and subtotal is the bare sum. In refund mode, fee 60 with
		// refund 40 gives total 100, discount 40, net 60.
		totalView.setText(StringUtil.formatAmountWithCurrency((AppPreferences.isTaxInclusiveFlg() || refundMode ? total : total + tax), true));
		subtotalView.setText(StringUtil.formatAmount(AppPreferences.isTaxInclusiveFlg() || refundMode ? total - tax : total));

		discountView.setText(String.format("▼ %s", StringUtil.formatAmount(discount)));
		netView.setText(String.format(StringUtil.formatAmount(total - discount)));
		taxView.setText(StringUtil.formatAmount(tax));
	}

	private boolean isDiscountIndividual() {
		DebugLog.logDebugFormat("CheckOutListAdapter", "isDiscountTypeIndividual %b", (activity.discountTypeGroup == null));
		// A null group is treated as individual, matching applyDiscountAll's early return.
		return activity.discountTypeGroup == null || activity.discountTypeGroup.getCheckedButtonId() == R.id.discount_individual;
	}

	/**
	 * Runs on every bind of a possibly recycled row. The order matters: old watchers are detached,
	 * fields are cleared and filled from the item, and new watchers are attached last. That way
	 * the setText calls made while binding do not write back into the item.
	 */
	@Override
	public void fillValues(final int i, final View v) {
		WidgetUtil.applyViewStyles(v);

		v.setPadding(0, 15, 0, 15);

		TextView goods_name = (TextView) v.findViewById(R.id.goods_name);
		TextView customer_name = (TextView) v.findViewById(R.id.customer_name);
		EditText quantityView = (EditText) v.findViewById(R.id.quantity);
		EditText priceView = (EditText) v.findViewById(R.id.price);
		EditText discountValueView = (EditText) v.findViewById(R.id.discount_value);
		EditText discountRateView = (EditText) v.findViewById(R.id.discount_rate);
		EditText refundAmountView = (EditText) v.findViewById(R.id.refund_price);
		EditText refundQuantityView = (EditText) v.findViewById(R.id.refund_quantity);
		EditText refundTipView = (EditText) v.findViewById(R.id.tip_refund);
		EditText tipView = (EditText) v.findViewById(R.id.tip);

		resetTextWatchers(priceView, quantityView, discountValueView, discountRateView, tipView, refundQuantityView, refundAmountView,
				refundTipView);

		View layoutDiscount = (LinearLayout) v.findViewById(R.id.discount_rate_layout);
		layoutDiscount.setVisibility(isDiscountIndividual() ? View.VISIBLE : View.GONE);

		discountValueView.setEnabled(isDiscountIndividual());

		TaxRateSpinner spinner = (TaxRateSpinner) v.findViewById(R.id.tax_rate_spinner);
		View parent = (LinearLayout) spinner.getParent();

		parent.setVisibility(View.VISIBLE);
		// Cleared because a recycled row may still show another item's values; the discount fields
		// are refilled further down.
		discountValueView.setText("");
		discountRateView.setText("");
		tipView.setText("");

		WidgetUtil.setNumberInputType(priceView);
		WidgetUtil.setNumberInputType(discountRateView);
		WidgetUtil.setNumberInputType(discountValueView);
		WidgetUtil.setNumberInputType(tipView);

		final Chargeable item = items.get(i);

		// Refund rows cannot be swiped or repriced; only the refund amount, refund quantity and
		// refund tip fields stay editable.
		if (refundMode) {
			SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(R.id.swipe_layout);
			swipeLayout.setSwipeEnabled(false);

			priceView.setEnabled(false);
			quantityView.setEnabled(false);
			discountValueView.setEnabled(false);
			discountRateView.setEnabled(false);
			spinner.setEnabled(false);
			tipView.setEnabled(false);
		}

		// Voucher lines never show the refund price and quantity row.
		v.findViewById(R.id.refund_layout).setVisibility(refundMode && !(item instanceof GiftVoucherSale) ? View.VISIBLE : View.GONE);
		v.findViewById(R.id.tip_refund_layout).setVisibility(refundMode ? View.VISIBLE : View.GONE);
		v.findViewById(R.id.tax_layout).setVisibility(refundMode ? View.INVISIBLE : View.VISIBLE);
		v.findViewById(R.id.discount_layout).setVisibility(refundMode ? View.GONE : View.VISIBLE);

		// if service
		if (item instanceof Booking) {
			v.findViewById(R.id.ServiceLayout).setVisibility(View.VISIBLE);
			v.findViewById(R.id.GoodsLayout).setVisibility(View.GONE);

			Booking effectiveRecord = ((Booking) item);
			customer_name.setText(effectiveRecord.getCustomer().getName());

			TextView stylist = (TextView) v.findViewById(R.id.stylist);
			TextView stylistLabel = (TextView) v.findViewById(R.id.stylist_label);
			AppCompatCheckBox cb = (AppCompatCheckBox) v.findViewById(R.id.cb_direct);

			if (!effectiveRecord.isKennel()) {
				// appointment
				stylist.setText(effectiveRecord.getStylist().getName());
				stylistLabel.setText(activity.getString(R.string.stylist));
				stylist.setVisibility(View.VISIBLE);
				((TextView) v.findViewById(R.id.date)).setText(StringUtil.formatDateNoTime(effectiveRecord.getStartDateTime()));
				((TextView) v.findViewById(R.id.start)).setText(StringUtil.formatTime(effectiveRecord.getStartDateTime()));
				((TextView) v.findViewById(R.id.end)).setText(StringUtil.formatTime(effectiveRecord.getEndDateTime()));

				v.findViewById(R.id.appointment_time_layout).setVisibility(View.VISIBLE);
				v.findViewById(R.id.kennel_time_layout).setVisibility(View.GONE);
	        } else { // kennel booking
				stylistLabel.setText(activity.getString(R.string.kennel_pet_hotel));
				stylist.setVisibility(View.GONE);
				((TextView) v.findViewById(R.id.kennel_check_in)).setText(StringUtil.formatDateWithTime(effectiveRecord.getStartDateTime()));
				((TextView) v.findViewById(R.id.kennel_check_out)).setText(StringUtil.formatDateWithTime(effectiveRecord.getEndDateTime()));

				v.findViewById(R.id.appointment_time_layout).setVisibility(View.GONE);
				v.findViewById(R.id.kennel_time_layout).setVisibility(View.VISIBLE);
			}
			((TextView) v.findViewById(R.id.service_menu)).setText(effectiveRecord.getServiceMenuSummary(false));

			// Bookings have no editable quantity; INVISIBLE keeps the row's space while GONE
			// collapses the refund quantity.
			v.findViewById(R.id.layout_quantity).setVisibility(View.INVISIBLE);
			v.findViewById(R.id.layout_refund_quantity).setVisibility(View.GONE);
			v.findViewById(R.id.refund_dummy).setVisibility(View.GONE);

			// The tip row is hidden only when tips are disabled and the booking has no tip, so an
			// existing tip stays visible either way.
			if (!AppPreferences.isTipEnableFlg() && effectiveRecord.getTip() == null) {
				v.findViewById(R.id.tip_layout).setVisibility(View.GONE);
			} else {
				v.findViewById(R.id.tip_layout).setVisibility(View.VISIBLE);
				Double saleTip = (effectiveRecord.getTip() == null ? 0.0 : effectiveRecord.getTip());
				Double refundTip = (effectiveRecord.getRefundTip() == null ? 0.0 : effectiveRecord.getRefundTip());
				cb.setVisibility(refundMode ? View.GONE : View.VISIBLE);
				cb.setChecked(effectiveRecord.getTipType() == AppConstants.tipTypeDirect);
				cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
						((Booking) item).setTipType(isChecked ? AppConstants.tipTypeDirect : AppConstants.tipTypeIndirect);
					}
				});

				if (refundMode) {
					refundTipView.setText(StringUtil.formatAmount(refundTip));
					TextWatcher twatcher = new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
							return;
						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							return;
						}

						@Override
						public void afterTextChanged(Editable s) {
							// combined tip before the refund split
							Double orgTip = (((Booking) item).getTip() == null ? 0.0 : ((Booking) item).getTip());
							Double currentRfTip = (((Booking) item).getRefundTip() == null ? 0.0 : ((Booking) item).getRefundTip());
							// The sale tip plus the refund tip stays constant. Typing a refund
							// moves it out of the sale tip: tip 8, refund 0, type 3 gives
							// refundTip 3 and tip 5.
							Double total = orgTip + currentRfTip;

							Double rfAmount = StringUtil.parseAmountView(refundTipView);
							((Booking) item).setRefundTip(TaxCalculator.roundAmount(rfAmount));
							// recalc sale part
							((Booking) item).setTip(TaxCalculator.roundAmount(total - ((Booking) item).getRefundTip()));
							updateTotals(false);
						}
					};

					refundTipView.addTextChangedListener(twatcher);
					refundTipView.setTag(twatcher);
				}
				// Shows the combined tip, which is the amount before any refund split.
				tipView.setText(StringUtil.formatAmount(saleTip + refundTip));

				TextWatcher twatcher = new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						return;
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						return;
					}

					@Override
					public void afterTextChanged(Editable s) {
						((Booking) item).setTip(StringUtil.parseAmountView(tipView));
						updateTotals(false);
					}
				};

				tipView.addTextChangedListener(twatcher);
				tipView.setTag(twatcher);

			}

			// process tax rate selection
			selectTaxRate(spinner, item.getTaxRate());

			Button editBookingButton = (Button) v.findViewById(R.id.edit_booking_button);
			Button rebookButton = (Button) v.findViewById(R.id.rebook_button);

			// Only saved bookings (non-null id) can be opened for editing.
			editBookingButton.setVisibility(((Booking) item).getId() == null ? View.GONE : View.VISIBLE);
			editBookingButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Intent intent = new Intent();
					intent.putExtra("booking", (Booking) item);
					intent.putExtra("fromCheckoutFlg", true);
					intent.setClass(activity, AppointmentActivity.class);
					// Opened for a result with request code 6, passing the booking itself and a
					// from-checkout flag.
					activity.startActivityForResult(intent, 6);
				}
			});

			rebookButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Intent intent = new Intent();
					// Rebooking passes only the booking id, under the key "intent.rebook.base".
					intent.putExtra("intent.rebook.base", ((Booking) item).getId());
					intent.putExtra("rebookFlg", true);
					intent.setClass(activity, ScheduleActivity.class);
					activity.startActivity(intent);
				}
			});

			if (refundMode) {
				editBookingButton.setVisibility(View.GONE); // do not allow edit for refund
			}
			// Rebook follows edit, so it too is hidden for unsaved bookings and in refund mode.
			rebookButton.setVisibility(editBookingButton.getVisibility()); // set rebook button same as edit button

		} else if (item instanceof SalesItem) {
			v.findViewById(R.id.ServiceLayout).setVisibility(View.GONE);
			v.findViewById(R.id.GoodsLayout).setVisibility(View.VISIBLE);
			goods_name.setText(((SalesItem) item).getGoodsMaster().getName());

			v.findViewById(R.id.tip_layout).setVisibility(View.GONE);

			v.findViewById(R.id.layout_quantity).setVisibility(View.VISIBLE);

			// tax rate
			selectTaxRate(spinner, item.getTaxRate());

			if (refundMode) {
				// For sales items, the slot count holds the refunded quantity and the unit count
				// holds the quantity still sold.
				refundQuantityView.setText(item.getSlotCount().toString());
				TextWatcher twatcher = new TextWatcher() {
					String previousText;

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						previousText = s.toString();
						return;
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						return;
					}

					@Override
					public void afterTextChanged(Editable s) {
						if (!previousText.equals(s.toString())) {
							DebugLog.logDebugFormat("CheckOutListAdapter", "refund qty focus release : %s", refundQuantityView.getText());
							// Units plus slots stays constant: unit 3, slot 0, type 1 gives slot 1
							// and unit 2.
							Integer total = item.getUnitCount() + item.getSlotCount();
							item.setSlotCount(StringUtil.parseIntegerView(refundQuantityView));
							item.setUnitCount(total - item.getSlotCount());
							DebugLog.logDebugFormat("CheckOutListAdapter", "refund qty focus release : %s %d", refundQuantityView.getText(), item.getSlotCount());
							updateTotals(false);
						}
					}
				};
				refundQuantityView.addTextChangedListener(twatcher);
				refundQuantityView.setTag(twatcher);
			}

		} else {

			// Any line that is neither a Booking nor a SalesItem is cast to GiftVoucherSale, so
			// the list must hold only these three types.
			v.findViewById(R.id.ServiceLayout).setVisibility(View.GONE);
			v.findViewById(R.id.GoodsLayout).setVisibility(View.VISIBLE);
			goods_name.setText(((GiftVoucherSale) item).getGiftVoucherMaster().getName());
			v.findViewById(R.id.tip_layout).setVisibility(View.GONE);
			v.findViewById(R.id.layout_quantity).setVisibility(View.INVISIBLE);

			// Hiding the spinner's parent removes the tax selector for vouchers, though the
			// selection listener below is still attached.
			parent.setVisibility(View.GONE); // no tax rate
		}

		// show original price plus discount
		Double effectivePrice = item.getFeeAmount() + (item.getDiscount() == null || refundMode ? 0.0 : item.getDiscount()) + (item.getRefundPrice() == null ? 0.0 : item.getRefundPrice());

		// In refund mode the discount is left out but the refund price is added back. So fee 60
		// with refund 40 displays 100, while in sale mode fee 36 with discount 4 displays 40.
		priceView.setText(StringUtil.formatAmount(effectivePrice));
		// Displays units + slots, the quantity before any refund split; both must be non-null.
		quantityView.setText(StringUtil.integerToString(item.getUnitCount() + item.getSlotCount()));

		if (refundMode) {
			final EditText refundAmount = refundAmountView;
			refundAmountView.setText(StringUtil.formatAmount(item.getRefundPrice()));
			TextWatcher twatcher = new TextWatcher() {
				String previousText;

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					previousText = s.toString();
					return;
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					return;
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (!previousText.equals(s.toString())) {
						DebugLog.logDebugFormat("CheckOutListAdapter", "refund price focus release : %s", refundAmount.getText());
						// Same constant-sum rule as the refund quantity: fee 100, refund 0, type
						// 40 gives refund 40 and fee 60.
						Double total = item.getFeeAmount() + item.getRefundPrice();
						item.setRefundPrice(TaxCalculator.roundAmount(StringUtil.parseAmountView(refundAmount)));
						item.setFeeAmount(TaxCalculator.roundAmount(total - item.getRefundPrice()));
						DebugLog.logDebugFormat("CheckOutListAdapter", "refund price focus release : %s %f", refundAmount.getText(), item.getRefundPrice());
						updateTotals(false);
					}
				}
			};
			refundAmount.addTextChangedListener(twatcher);
			refundAmount.setTag(twatcher);
		}
		discountValueView.setText(StringUtil.formatTwoDecimals(item.getDiscount()));
		if (item.getDiscount() != null) {
			// The rate is derived against the displayed pre-discount price: discount 4 on 40 shows
			// 10.00.
			discountRateView.setText(StringUtil.formatTwoDecimals(item.getDiscount() / effectivePrice * 100.0));
		}

		// Each watcher gets its own field as changedField plus the shared four fields. The tag
		// stores it so the next bind can detach it.
		ItemTextWatcher priceWatcher = new ItemTextWatcher(priceView, priceView, quantityView, discountValueView, discountRateView, item);
		priceView.addTextChangedListener(priceWatcher);
		priceView.setTag(priceWatcher);
		ItemTextWatcher quantityWatcher = new ItemTextWatcher(quantityView, priceView, quantityView, discountValueView, discountRateView, item);
		quantityView.addTextChangedListener(quantityWatcher);
		quantityView.setTag(quantityWatcher);
		ItemTextWatcher discountValueWatcher = new ItemTextWatcher(discountValueView, priceView, quantityView, discountValueView, discountRateView, item);
		discountValueView.addTextChangedListener(discountValueWatcher);
		discountValueView.setTag(discountValueWatcher);
		ItemTextWatcher discountRateWatcher = new ItemTextWatcher(discountRateView, priceView, quantityView, discountValueView, discountRateView, item);
		discountRateView.addTextChangedListener(discountRateWatcher);
		discountRateView.setTag(discountRateWatcher);

		// Removes the line at the position captured when the row was bound. refresh rebinds every
		// row, so later positions are re-captured.
		v.findViewById(R.id.bottom).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// if voucher is redeemed when remove, show message and do not allow
				if (item instanceof GiftVoucherSale && ((GiftVoucherSale) item).getId() != null &&
						GiftVoucherRedeemMgr.findByVoucherId(((GiftVoucherSale) item).getId()).size() > 0) {
					activity.showError(activity.getString(R.string.msg_voucher_already_redeemed));
					return;
				}
				// Unlike removeBooking, this path does not set forceReprice.
				items.remove(i);
				Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left);
				animation.setDuration(500);
				v.startAnimation(animation);
				notifyDataSetChanged();
				refresh();

				// when the payer's booking is removed, switch the payer to another customer's booking
				if (item instanceof Booking && ((Booking) item).getCustomerId().equals(activity.payerId)) {
					String newPayerName = "";
					Integer newPayerId = null;

					// Picks the first remaining booking whose customer is not the current payer.
					// If there is none, the payer is cleared to an empty name and a null id.
					for (Chargeable record : items) {
						if (!(record instanceof Booking)) {
							continue;
						}
						Booking tipped = (Booking) record;
						if (!tipped.getCustomerId().equals(activity.payerId)) {
							newPayerName = tipped.getCustomer().getName();
							newPayerId = tipped.getCustomerId();
							break;
						}
					}
					activity.payer.setText(newPayerName);
					activity.payerId = newPayerId;
				}
			}
		});
		// A selection stores the chosen rate's value on the line and recomputes the totals without
		// rebinding.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				item.setTaxRate(((TaxRate) spinner.getItemAtPosition(position)).getRate());
				DebugLog.logDebugFormat("CheckOutListAdapter", "taxRate set to %f%%", item.getTaxRate());
				updateTotals(false);
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) {
			}
		});

	}

	// refresh when item changed
	void refresh() {
		// Passing true rebinds all rows, so shown prices pick up any re-spread order discount.
		updateTotals(true);
	}

	/**
	 * Parses all four fields, with blanks treated as 0, and recomputes price and discount
	 * according to the edited field. It stores fee = price − discount, the discount and the
	 * quantity, then rewrites the unfocused sibling fields. Example for a discount rate edit:
	 * price 40, rate 10 gives discount 4.00 and fee 36.00, and the value field then shows 4.00.
	 */
	private void refreshItem(EditText changed, EditText price, EditText quantity, EditText dv, EditText dr, final Chargeable item) {

		DebugLog.logDebug("CheckOutListAdapter", "refresh item");

		Integer q = StringUtil.parseIntegerView(quantity);
		Double p = StringUtil.parseAmountView(price);
		Double d = StringUtil.parseAmountView(dv);
		Double rate = StringUtil.parseAmountView(dr);
		q = (q == null ? Integer.valueOf(0) : q);
		p = (p == null ? Double.valueOf(0.0) : p);
		d = (d == null ? Double.valueOf(0.0) : d);
		rate = (rate == null ? Double.valueOf(0.0) : rate);

		if (changed.getId() == R.id.quantity) {
			if (item instanceof SalesItem) {
				// Only sales items are repriced from the catalogue on a quantity change: quantity
				// 3 at 5.00 gives 15.00. Other types keep the typed price.
				p = q * ((SalesItem) item).getGoodsMaster().getPrice();
				if (isDiscountIndividual()) {
					d = null;
				}
			}
		} else if (changed.getId() == R.id.price) {
			// In whole-order percent mode a price edit recomputes this line's discount from the
			// order percentage. In whole-order amount mode the typed discount is kept here, and
			// applyDiscountAll re-spreads it during updateTotals.
			if (!isDiscountIndividual()) {
				if (AppPreferences.getCheckoutTotalDiscountUnit() == AppConstants.discountUnitPercent) {
					// recalc discount when price changed
					d = TaxCalculator.roundAmount(p * activity.getDiscountValue() / 100.0);
				}
			} else {
				d = null; // individual discount is cleared when price changes
			}
		} else if (changed.getId() == R.id.discount_rate) {
			d = p * rate / 100.0;
		}

		p = TaxCalculator.roundAmount(p);
		d = TaxCalculator.roundAmount(d);

		// When the discount value field itself was edited, no branch above applies and the typed
		// discount is used as is.
		item.setFeeAmount(p - (d != null ? d : 0.0));
		item.setDiscount(d);
		item.setUnitCount(q);

		// if field is changed, update all
		if (changed.getId() != R.id.price && !price.hasFocus()) { // if focus, do not update
			price.setText(StringUtil.formatAmount(p));
		}

		if (d != null) {
			if (changed.getId() != R.id.discount_value && !dv.hasFocus()) {
				dv.setText(StringUtil.formatAmount(d));
			}
			if (changed.getId() != R.id.discount_rate && !dr.hasFocus()) {
				// The rate is recomputed from the rounded values, so price 40 with discount 4
				// shows 10.00.
				rate = d / p * 100.0;
				dr.setText(StringUtil.formatTwoDecimals(rate));
			}
		} else {
			// A cleared discount blanks both discount fields even if they have focus, except the
			// field the user just edited.
			if (changed.getId() != R.id.discount_value) {
				dv.setText("");
			}
			if (changed.getId() != R.id.discount_rate) {
				dr.setText("");
			}
		}
		updateTotals(false);
	}

	/**
	 * Returns the live list, so any change a caller makes shows up in the next refresh.
	 */
	public List<Chargeable> getItems() {
		return items;
	}
}
