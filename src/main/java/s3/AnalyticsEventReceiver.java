/*
 * Hands an implementer the AnalyticsSink that takes its breadcrumb lines.
 */
package s3;

/**
 * Receives the sink that its analytics events are written to as breadcrumbs.
 */
public interface AnalyticsEventReceiver {
    void registerSink(AnalyticsSink sink);
}
