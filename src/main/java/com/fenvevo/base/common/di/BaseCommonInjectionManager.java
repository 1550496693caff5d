package com.fenvevo.base.common.di;

import com.fenvevo.base.common.di.dagger.BaseCommonComponent;

/**
 * Holds the graph the base screens read; set when the SDK or the app builds its graph.
 */
public final class BaseCommonInjectionManager {

    public static BaseCommonComponent baseCommonComponent;

    private BaseCommonInjectionManager() {
    }

    public static void setBaseCommonComponent(BaseCommonComponent component) {
        baseCommonComponent = component;
    }
}
