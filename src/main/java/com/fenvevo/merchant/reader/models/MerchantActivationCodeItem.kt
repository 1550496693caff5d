/*
 * Immutable title and icon item, with a nullable subtitle that has no default and so must always
 * be passed.
 */
package com.fenvevo.merchant.reader.models

data class MerchantActivationCodeItem(
    val title: String,
    val subtitle: String?,
    val icon: Int
)
