/*
 * Conversions between decimal amounts and whole cents, scaling by 100 with rounding.
 */
package com.fenvevo.base.common.util;

import kotlin.math.MathKt;

public final class CurrencyAmountUtilsKt {
   public static final double formatToTwoDecimals(double amount) {
      return (double)MathKt.roundToInt(amount * 100) / 100;
   }

   public static final long convertToCents(double amount) {
      // Rounding matters here: 19.99 * 100 can come out just below 1999, and truncating would give
      // 1998 instead of 1999.
      return MathKt.roundToLong(amount * 100);
   }

   public static final double convertCentsToDoubleAmount(long cents) {
      return (double)cents / 100;
   }
}
