package com.fenvevo.base.common.network

import android.net.Uri

import javax.inject.Inject

/**
 * Wrapper for Android [Uri] operations.
 */
public class UriWrapper @Inject constructor() {

    /**
     * Removes the query part of the url
     */
    public fun clearQuery(url: String): String {
        return Uri.parse(url)
            .buildUpon()
            .clearQuery()
            .build()
            .toString()
    }

    /**
     * Extracts the host from a url
     */
    public fun host(url: String): String? {
        return Uri.parse(url).host
    }
}
