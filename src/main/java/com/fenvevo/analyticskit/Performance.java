package com.fenvevo.analyticskit;

import java.net.URL;

public interface Performance {

    void setDataCollectionEnabled(boolean enable);

    HTTPTrace createTrace(URL url, HTTPMethod httpMethod);

    HTTPTrace createTrace(String url, HTTPMethod httpMethod);

    MetricTrace createTrace(String name);

    enum HTTPMethod { GET, POST, PUT, DELETE, PATCH, HEAD, OPTIONS }

    interface MetricTrace {
        void start();

        void stop();

        void setAttribute(String attribute, String value);

        void unsetAttribute(String attribute);

        void setMetric(String metricName, long value);

        void incrementMetric(String metricName, long value);
    }

    interface HTTPTrace {
        void start();

        void stop();

        void setRequestPayloadSize(long bytes);

        void setResponseContentType(String contentType);

        void setResponsePayloadSize(long bytes);

        void setResponseCode(int code);

        void setAttribute(String attribute, String value);

        void unsetAttribute(String attribute);
    }
}
