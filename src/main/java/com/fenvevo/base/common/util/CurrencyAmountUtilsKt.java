/*
 * Conversions between decimal amounts and whole cents, scaling by 100 with rounding.
 */
package com.fenvevo.base.common.util;

import kotlin.math.MathKt;

public final class CurrencyAmountUtilsKt {
   public static final double formatToTwoDecimals(double $this$formatToTwoDecimals) {
      return (double)MathKt.roundToInt($this$formatToTwoDecimals * (double)100) / (double)100;
   }

   public static final long convertToCents(double $this$convertToCents) {
      // Rounding matters here: 19.99 * 100 can come out just below 1999, and truncating would give
      // 1998 instead of 1999.
      return MathKt.roundToLong($this$convertToCents * (double)100);
   }

   public static final double convertCentsToDoubleAmount(long $this$convertCentsToDoubleAmount) {
      return (double)$this$convertCentsToDoubleAmount / (double)100;
   }
}
