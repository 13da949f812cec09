/*
 * Both values are plain ints fixed at construction; the constructor does not check their ranges.
 */
package events;

/**
 * The enabled filter count or the filter mode changed.
 */
public class FilterCountEvent {
    public final int enabledFilterCount;
    public final int filterMode;

    public FilterCountEvent(int enabledFilterCount, int filterMode) {
        this.enabledFilterCount = enabledFilterCount;
        this.filterMode = filterMode;
    }
}
