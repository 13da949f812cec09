package ua.com.soltetec.driver.utils;

import java.util.HashMap;

public class WordReplacer {
    private HashMap replacements = new HashMap();

    /**
     * Each entry must contain "|" and is split into key and replacement. Later arrays overwrite
     * earlier ones on duplicate keys, so additionalReplacements win.
     */
    public WordReplacer(String[] regions, String[] cities, String[] streets, String[] additionalReplacements) {
        for (String str : regions) {
            String[] r = str.split("\\|");
            this.replacements.put(r[0].trim(), r[1].trim());
        }
        for (String str2 : cities) {
            String[] c = str2.split("\\|");
            this.replacements.put(c[0].trim(), c[1].trim());
        }
        for (String str3 : streets) {
            String[] s = str3.split("\\|");
            this.replacements.put(s[0].trim(), s[1].trim());
        }
        for (String str4 : additionalReplacements) {
            String[] a = str4.split("\\|");
            this.replacements.put(a[0].trim(), a[1].trim());
        }
    }

    // Replaces the first word of the text that has a known replacement.
    public String substituteWords(String text) {
        if (text != null) {
            int wordStart = -1;
            for (int i = 0; i < text.length(); i++) {
                // The last character never extends a word. A word reaching the end of text is
                // closed here and taken with substring(wordStart) so it keeps that character when
                // it is a letter.
                if (Character.isLetter(text.charAt(i)) && i != text.length() - 1) {
                    if (wordStart == -1) {
                        wordStart = i;
                    }
                } else if (wordStart != -1) {
                    // Only the lowercased word is looked up, so keys match only if stored in
                    // lowercase.
                    String substitute = (String) this.replacements.get((i == text.length() - 1 && Character.isLetter(text.charAt(i)) ? text.substring(wordStart) : text.substring(wordStart, i)).toLowerCase());
                    if (substitute != null) {
                        // Only the first matching word is replaced, and the rest of the text is
                        // kept as is.
                        return text.substring(0, wordStart) + substitute + (i == text.length() - 1 && Character.isLetter(text.charAt(i)) ? "" : text.substring(i));
                    }
                    wordStart = -1;
                }
            }
        }
        // Returns null unchanged, and the text unchanged when no word matches.
        return text;
    }
}
