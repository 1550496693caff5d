package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Tax on amounts. Rates are percentages. An inclusive amount (as stored) contains its tax:
 * tax = gross - gross / (1 + rate / 100); an exclusive amount gets rate / 100 of itself added on
 * top. Amounts are rounded to the price round-off setting, as the payment queries round them.
 */
public class TaxCalculator {

	public static int decimalPlaces() {
		try {
			return Integer.parseInt(AppPreferences.getPriceRoundoffCode());
		} catch (RuntimeException e) {
			return 2;
		}
	}

	public static Double roundAmount(Double amount) {
		if (amount == null) return null;
		return BigDecimal.valueOf(amount).setScale(decimalPlaces(), RoundingMode.HALF_UP).doubleValue();
	}

	public static double roundPrice(double amount) {
		return roundAmount(amount);
	}

	private static double rate(Double rate) {
		return rate == null ? 0D : rate;
	}

	// ---- tax contained in an inclusive amount

	public static Double calcIncludedTax(Double gross, Double rate) {
		if (gross == null) return 0D;
		double g = roundAmount(gross);
		return roundAmount(g - roundAmount(g / (1 + rate(rate) / 100)));
	}

	public static Double extractTax(Double gross, Double rate) {
		return calcIncludedTax(gross, rate);
	}

	public static Double taxAmount(Double gross, Double rate) {
		return calcIncludedTax(gross, rate);
	}

	public static Double calculateInclusiveTax(Double gross, Double rate) {
		return calcIncludedTax(gross, rate);
	}

	public static double calculateTaxInclusive(Double gross, Double rate) {
		return calcIncludedTax(gross, rate);
	}

	/** the tax part of a stored (inclusive) amount */
	public static Double calculateTotal(Double gross, Double rate) {
		return gross == null ? null : calcIncludedTax(gross, rate);
	}

	/** the net part of a stored (inclusive) amount: the amount less its tax */
	public static Double calculateTax(Double gross, Double rate) {
		return gross == null ? null : roundAmount(gross - calcIncludedTax(gross, rate));
	}

	// ---- tax added on top of an exclusive amount

	public static Double calcExcludedTax(Double net, Double rate) {
		if (net == null) return 0D;
		return roundAmount(net * rate(rate) / 100);
	}

	public static Double calculateExclusiveTax(Double net, Double rate) {
		return calcExcludedTax(net, rate);
	}

	public static double calculateTaxExclusive(Double net, Double rate) {
		return calcExcludedTax(net, rate);
	}

	// ---- converting exclusive amounts to stored (inclusive) ones and back

	public static Double addTax(Double net, Double rate) {
		return net == null ? null : roundAmount(net + calcExcludedTax(net, rate));
	}

	public static Double removeTax(Double gross, Double rate) {
		return gross == null ? null : roundAmount(gross / (1 + rate(rate) / 100));
	}
}
