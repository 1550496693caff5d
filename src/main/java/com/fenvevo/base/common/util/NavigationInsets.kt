package com.fenvevo.base.common.util

/**
 * Navigation insets object. Holds information
 * about offsets caused by navigation bar
 * views occupying space in certain client screens.
 * @param bottomInPixels value offset in pixels
 */
data class NavigationInsets(val bottomInPixels: Int = 0)
