package com.fenvevo.base.common.util;

public interface ToolbarProvider {

  /**
   * Returns the {@link ToolbarConfiguration}
   */
  ToolbarConfiguration getToolbarConfiguration();

}
