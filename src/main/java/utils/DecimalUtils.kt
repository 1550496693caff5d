/*
 * Null-tolerant BigDecimal helpers: conversion from numbers or US-formatted strings, plus
 * comparison and division that treat null as zero, with HALF_UP rounding throughout.
 */
package utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException
import java.text.ParsePosition
import java.util.Locale

private val ROUNDING_MODE = RoundingMode.HALF_UP

private val DECIMAL_FORMAT = NumberFormat.getInstance(Locale.US).apply {
    minimumFractionDigits = 2
    maximumFractionDigits = 2
    isGroupingUsed = true
}

/**
 * Numbers go through toString, so a Double 0.1 becomes exactly 0.1 rather than its binary
 * expansion. Blank strings give null, "1,234.5" gives 1234.5, and unparseable text throws
 * IllegalArgumentException.
 */
fun Any.toBigDecimal(): BigDecimal? = when (this) {
    is BigDecimal -> this
    is Number -> BigDecimal(toString())
    is String -> trim { it <= ' ' }
        .takeIf { it.isNotEmpty() }
        ?.let {
            try {
                val position = ParsePosition(0)
                val parsed = synchronized(DECIMAL_FORMAT) { DECIMAL_FORMAT.parse(it, position) }
                if (parsed == null || position.index != it.length) throw ParseException(it, position.index)
                BigDecimal(parsed.toString())
            } catch (e: ParseException) {
                throw IllegalArgumentException("$this is not a valid decimal value", e)
            }
        }

    else -> null
}

/**
 * Uses compareTo, so 1.0 and 1.00 are equal and null equals zero.
 */
fun BigDecimal?.isEqual(value: BigDecimal) = compare(value) == 0

fun BigDecimal?.compare(value: BigDecimal?): Int {
    val left = (this ?: BigDecimal.ZERO)
    val right = (value ?: BigDecimal.ZERO)
    return left.compareTo(right)
}

fun BigDecimal?.divideBigDecimal(value: BigDecimal?): BigDecimal {
    val left = prepare(this)
    val right = prepare(value)
    // Both operands are scaled to 10 places first, so the quotient keeps 10 places (1 / 3 gives
    // 0.3333333333); a null or zero divisor throws ArithmeticException.
    return left.divide(right, ROUNDING_MODE)
}

/**
 * Example: 10 divided by 3 with finalScale 2 gives 3.3333333333, then 3.33.
 */
fun BigDecimal?.divideScaled(value: BigDecimal?, finalScale: Int): BigDecimal = divideBigDecimal(value).setScale(finalScale, ROUNDING_MODE)

private fun prepare(decimal: BigDecimal?): BigDecimal = (decimal ?: BigDecimal.ZERO).setScale(10, ROUNDING_MODE)
