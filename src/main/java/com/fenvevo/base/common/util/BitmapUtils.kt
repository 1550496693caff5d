/*
 * Wraps BitmapFactory.decodeStream in an injectable class so callers decode streams through a
 * replaceable dependency.
 */
package com.fenvevo.base.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream
import javax.inject.Inject

class BitmapUtils @Inject constructor() {
    fun decodeStream(inputStream: InputStream): Bitmap = BitmapFactory.decodeStream(inputStream)
}
