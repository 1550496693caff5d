/*
 * Implements Performance with traces that record nothing. Each createTrace overload builds a new
 * do-nothing trace, and that trace returns at once from its start, stop, attribute and metric
 * calls. Callers can run the full trace lifecycle in any order and pay only for the object
 * allocation.
 */
package com.fenvevo.analyticskit;

import java.net.URL;

public class NoopPerformance implements Performance {

    @Override
    public void setDataCollectionEnabled(boolean enable) {
        // no-op
    }

    @Override
    public HTTPTrace createTrace(URL url, HTTPMethod httpMethod) {
        // Returns a new trace per call. The url and method are never read, so null arguments pass
        // without error.
        return new NoopHTTPTrace();
    }

    @Override
    public HTTPTrace createTrace(String url, HTTPMethod httpMethod) {
        // Works like the URL overload. The string is not parsed, so a malformed address does not
        // fail here.
        return new NoopHTTPTrace();
    }

    @Override
    public MetricTrace createTrace(String name) {
        // The name is ignored, so two traces with the same name are separate objects that share
        // nothing.
        return new NoopMetricTrace();
    }

    /**
     * No op implementation of MetricTrace
     */
    public static class NoopMetricTrace implements MetricTrace {
        @Override
        public void start() {
            // no-op
        }

        @Override
        public void stop() {
            // no-op
        }

        @Override
        public void setAttribute(String attribute, String value) {
            // no-op
        }

        @Override
        public void unsetAttribute(String attribute) {
            // no-op
        }

        @Override
        public void setMetric(String metricName, long value) {
            // no-op
        }

        @Override
        public void incrementMetric(String metricName, long value) {
            // no-op
        }
    }

    /**
     * No-op implementation of HTTPTrace
     */
    public static class NoopHTTPTrace implements HTTPTrace {
        /**
         * Start and stop keep no state, so calling stop without start, or start twice, has no
         * effect.
         */
        @Override
        public void start() {
            // no-op
        }

        @Override
        public void stop() {
            // no-op
        }

        @Override
        public void setRequestPayloadSize(long bytes) {
            // no-op
        }

        @Override
        public void setResponseContentType(String contentType) {
            // no-op
        }

        @Override
        public void setResponsePayloadSize(long bytes) {
            // no-op
        }

        @Override
        public void setResponseCode(int code) {
            // no-op
        }

        @Override
        public void setAttribute(String attribute, String value) {
            // no-op
        }

        @Override
        public void unsetAttribute(String attribute) {
            // no-op
        }
    }
}
