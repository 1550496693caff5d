// Stand-in for the SDK maker's Pythia monitoring kit (not served): a metric sent with a log line.
package com.fenvevo.pythia.kit;

import java.util.Map;

public interface Metric {

    String getName();

    Map<String, String> getLabels();
}
