package ua.com.soltetec.driver.utils;

public class PairEncoder {

    private WordReplacer encoder;

    public PairEncoder(WordReplacer replacer) {
        this.encoder = replacer;
    }

    /**
     * Both addresses go through the same WordReplacer, and they are returned in argument order.
     */
    public Pair2 encodePair(String address1, String address2) {
        address1 = encoder.substituteWords(address1);
        address2 = encoder.substituteWords(address2);
        return new Pair2(address1, address2);
    }

    public class Pair2 {
        public final String first;
        public final String second;

        public Pair2(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }
}
