package com.fenvevo.base.common.util;

/**
 * Supplies the current NavigationInsets for callers that lay out around them.
 */
public interface InsetProvider {

    NavigationInsets getInsets();
}
