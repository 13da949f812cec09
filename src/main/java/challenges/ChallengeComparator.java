/*
 * compareValues puts earlier stop dates first and treats a null stop date as smaller than any
 * other.
 */
package challenges;

import challenge.Challenge;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders challenges by their stop date.
public final class ChallengeComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((Challenge)t).getStopDate(), ((Challenge)t1).getStopDate());
    }
}
