/*
 * A single-method callback that takes one breadcrumb string per write.
 */
package s3;

/**
 * Takes one breadcrumb line built from an analytics event.
 */
public interface AnalyticsSink {
    void write(String breadcrumb);
}
