package com.fenvevo.merchant.reader.events

import android.app.Activity
import android.net.Uri

/** Posted on the reader bus when the merchant opens the auto-receipt privacy rules. */
class OpenPrivacyRulesEvent(val url: Uri, val activity: Activity)
