/*
 * Shows one web page inside a full-screen container. Callers build the launch intent with
 * getIntent, which stores the address as a string extra. On creation the activity parses that
 * string back into a Uri and hands it to ReaderWebViewFragment.
 */
package com.fenvevo.merchant.reader.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.fenvevo.merchant.reader.R

internal class ReaderWebViewActivity : Hilt_ReaderWebViewActivity() {

    override fun requiresAccessToken(): Boolean = false

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.sumup_fragment_container)
        title = null

        val uriStr = intent.getStringExtra(EXTRA_WEB_VIEW_URI)
        // Without the extra there is nothing to load, so the activity closes before any fragment
        // is added.
        if (uriStr == null) {
            finish()
            return
        }

        val uri = Uri.parse(uriStr)
        showFragment(ReaderWebViewFragment.newInstance(uri), false)
    }

    companion object {
        const val EXTRA_WEB_VIEW_URI = "web_view_uri"

        fun getIntent(context: Context, uri: Uri): Intent =
            Intent(context, ReaderWebViewActivity::class.java).apply {
                putExtra(EXTRA_WEB_VIEW_URI, uri.toString())
            }
    }
}
