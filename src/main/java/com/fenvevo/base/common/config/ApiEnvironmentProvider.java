package com.fenvevo.base.common.config;

public interface ApiEnvironmentProvider {

    /**
     * Get dashboard url for the selected environment.
     *
     * @return dashboard url
     */
    String getDashboardUrl();

    /**
     * Get name of the selected environment.
     *
     * @return environment name
     */
    String getEnvironmentName();

}
