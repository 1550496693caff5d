package velvinix

import au.com.alrirex.db.entity.Booking

/** Orders tipped bookings by the column the tip list header names. */
class VelviNixComparator(
    private val key: VelviNixListFragment.SortKey,
    private val adapter: VelviNixListFragment.VelviNixDetailListAdapter
) : Comparator<Booking> {

    override fun compare(a: Booking, b: Booking): Int = when (key) {
        VelviNixListFragment.SortKey.DATE -> compareValues(a.payment?.paymentDateTime, b.payment?.paymentDateTime)
        VelviNixListFragment.SortKey.TIP -> compareValues(a.tip, b.tip)
        VelviNixListFragment.SortKey.CUSTOMER -> compareValues(a.customer?.name, b.customer?.name)
        VelviNixListFragment.SortKey.STYLIST -> compareValues(a.stylist?.name, b.stylist?.name)
        VelviNixListFragment.SortKey.DIRECT -> compareValues(a.tipType, b.tipType)
        VelviNixListFragment.SortKey.SETTLED -> compareValues(a.tipSettleDate, b.tipSettleDate)
    }
}
