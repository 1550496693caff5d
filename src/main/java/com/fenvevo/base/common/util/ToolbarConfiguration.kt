/*
 * Pairs a Toolbar with a flag saying whether navigation is managed by its owner.
 */
package com.fenvevo.base.common.util

import androidx.appcompat.widget.Toolbar

data class ToolbarConfiguration(val toolbar: Toolbar, val managesOwnNavigation: Boolean)
