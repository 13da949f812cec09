/*
 * Runs two strings through a WordReplacer's substituteWords and returns both results in a Pair2,
 * which exposes each result under two field names.
 */
package ua.com.soltetec.driver.utils;

public class PairEncoder {

    private WordReplacer encoder;

    public PairEncoder(WordReplacer replacer) {
        this.encoder = replacer;
    }

    public Pair2 encodePair(String address1, String address2) {
        address1 = encoder.substituteWords(address1);
        address2 = encoder.substituteWords(address2);
        return new Pair2(address1, address2);
    }

    /**
     * Pair2 is an inner class rather than static, so each instance keeps a reference to its
     * enclosing PairEncoder.
     */
    public class Pair2 {
        public final String first;
        public final String second;
        // The same two lines under the names the address views read.
        public final String line1;
        public final String line2;

        public Pair2(String first, String second) {
            this.first = first;
            this.second = second;
            this.line1 = first;
            this.line2 = second;
        }
    }
}
