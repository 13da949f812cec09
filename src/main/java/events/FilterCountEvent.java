package events;

/**
 * The search radius or the filter mode changed.
 */
public class FilterCountEvent {
    public final int searchRadius;
    public final int filterMode;

    public FilterCountEvent(int searchRadius, int filterMode) {
        this.searchRadius = searchRadius;
        this.filterMode = filterMode;
    }
}
