package com.fenvevo.base.common.util

import java.util.Locale
import javax.inject.Inject

class LocaleUtils @Inject constructor() {

    fun currentLocale(): Locale = Locale.getDefault()
}
