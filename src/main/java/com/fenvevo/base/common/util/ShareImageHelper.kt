/*
 * Shares a bitmap through the Android share chooser. shareImage writes it as "<filename>.jpg" in
 * the app cache directory, looks that file up again, turns it into a FileProvider content URI, and
 * starts an ACTION_SEND chooser. If writing fails with an IOException, or no readable file with
 * that name is found, nothing is started and the call returns quietly. Before the chooser opens,
 * read access to the URI is granted to every activity that resolves the chooser intent.
 */
package com.fenvevo.base.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ShareImageHelper @Inject constructor(
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    suspend fun shareImage(context: Context, bitmap: Bitmap, filename: String, text: String) {
        // Only an IOException makes this false, and then the lookup and the chooser are skipped;
        // any other exception reaches the caller.
        if (savePhoto(context, filename, bitmap)) {
            loadPhoto(context, filename)?.apply {
                val uri = getUriFromFile(context, this)
                val intent = buildImageIntent(uri, text)
                openSharingChooser(context, intent, uri)
            }
        }
    }

    private fun savePhoto(context: Context, filename: String, bitmap: Bitmap): Boolean {
        return try {
            // This runs on the caller's dispatcher, because savePhoto does not switch context;
            // only loadPhoto moves to the io dispatcher.
            writeJpgFile(context, filename, bitmap)
            true
        } catch (e: IOException) {
            false // We just return false, no need to throw an exception up the stack.
        }
    }

    private suspend fun loadPhoto(context: Context, filename: String): File? =
        withContext(coroutinesDispatcherProvider.io) {
            // listFiles returns null if the cache directory can't be listed, and the lookup then
            // falls through to null.
            context.cacheDir.listFiles()?.forEach {
                if (it.canRead() && it.name == "$filename.jpg") {
                    // This returns the first readable file whose name is exactly filename plus
                    // ".jpg", using a labeled return out of the withContext lambda.
                    return@withContext it
                }
            }
            return@withContext null
        }

    private fun writeJpgFile(context: Context, filename: String, bitmap: Bitmap) {
        val file = File(context.cacheDir, "$filename.jpg")

        // use closes the stream even if compress throws, and result holds compress's boolean.
        val result = FileOutputStream(file).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, outputStream)
        }
        // A false from compress becomes an IOException, so savePhoto reports it as false like any
        // other write failure.
        if (!result) {
            throw IOException("Couldn't save bitmap")
        }
    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside the
     * paths configured for this authority.
     */
    private fun getUriFromFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(
            context,
            context.getString(R.string.sumup_picture_provider_authority),
            file,
        )

    private fun buildImageIntent(uri: Uri, text: String): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "image/jpg"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, text)
            // This lets the receiving app read the content URI carried in EXTRA_STREAM.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    private fun openSharingChooser(context: Context, intent: Intent, uri: Uri) {
        val sharingIntent = Intent.createChooser(intent, null)
        // Grants must happen before startActivity so that the resolved targets can open the URI.
        filterApps(context, uri, sharingIntent)
        context.startActivity(sharingIntent)
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun filterApps(context: Context, uri: Uri, intent: Intent) {
        // This keeps only activities that accept CATEGORY_DEFAULT, which matches what the chooser
        // can launch.
        val flags = PackageManager.MATCH_DEFAULT_ONLY
        val resInfoList = context.packageManager.queryIntentActivities(intent, flags)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION,
            )
        }
    }

    companion object {
        /**
         * JPEG compression quality on Bitmap.compress's 0–100 scale.
         */
        private const val IMAGE_QUALITY = 90
    }
}
