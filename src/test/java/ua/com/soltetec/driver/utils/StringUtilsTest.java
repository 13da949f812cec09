/*
 * JUnit tests that pin down StringUtils' null and whitespace rules for emptiness, its null-safe
 * equality, its email check and its UTF-8 stream reading.
 */
package ua.com.soltetec.driver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void emptyAndBlank() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // isEmpty counts only null and the zero-length string, so a lone space is not empty;
        // isBlank, below, also treats whitespace-only text as blank.
        assertFalse(StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isNullOrEmpty(null));
        assertTrue(StringUtils.isNotEmpty("a"));
        assertTrue(StringUtils.isBlank(null));
        assertTrue(StringUtils.isBlank(" \t\n"));
        assertFalse(StringUtils.isBlank(" x "));
    }

    @Test
    public void equalIsNullSafe() {
        assertTrue(StringUtils.equal(null, null));
        assertFalse(StringUtils.equal(null, "a"));
        assertFalse(StringUtils.equal("a", null));
        // new String makes a separate instance, so this passes only if equal compares contents and
        // not references.
        assertTrue(StringUtils.equal("a", new String("a")));
    }

    @Test
    public void emailCheckLetsEmptyThrough() {
        assertTrue(StringUtils.isValidEmail("driver@example.com"));
        // An empty address counts as valid, so a caller that needs an email must check for
        // emptiness itself.
        assertTrue(StringUtils.isValidEmail(""));
        assertFalse(StringUtils.isValidEmail("driver@"));
        assertFalse(StringUtils.isValidEmail("no at sign"));
    }

    @Test
    public void readStreamReadsUtf8() {
        // Cyrillic letters take two bytes each in UTF-8, so the round trip fails if readStream
        // decodes with another charset, and the newline must come back unchanged.
        String text = "Київ\n{\"a\": 1}";
        assertEquals(text, StringUtils.readStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
    }
}
