/*
 * Checks that PolylineDecoder.decode turns the sample string of the encoded polyline format into
 * the three absolute coordinates that format lists for it.
 */
package ua.com.soltetec.driver.utils;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import ua.com.soltetec.driver.core.api.dto.LatLngDto;

public class PolylineDecoderTest {

    @Test
    public void decodesEncodedPolyline() {
        // The example polyline of the encoded polyline format.
        List<LatLngDto> points = PolylineDecoder.decode("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        // The 1e-9 tolerance is much finer than the format's five-decimal precision, so any
        // rounding error fails the test, as does returning the raw offset from the first point
        // instead of 40.7, -120.95.
        assertEquals(3, points.size());
        assertEquals(38.5, points.get(0).latitude, 1e-9);
        assertEquals(-120.2, points.get(0).longitude, 1e-9);
        assertEquals(40.7, points.get(1).latitude, 1e-9);
        assertEquals(-120.95, points.get(1).longitude, 1e-9);
        assertEquals(43.252, points.get(2).latitude, 1e-9);
        assertEquals(-126.453, points.get(2).longitude, 1e-9);
    }
}
