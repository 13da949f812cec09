/*
 * Turns a string of variable-length character chunks into LatLngDto points. Each point reads a
 * latitude delta and then a longitude delta, adds them to running totals and scales them by 1e-5.
 */
package ua.com.soltetec.driver.utils;

import java.util.ArrayList;
import java.util.List;

public abstract class PolylineDecoder {
    // Decodes an encoded polyline string into points with 5-digit precision
    public static List<ua.com.soltetec.driver.core.api.dto.LatLngDto> decode(String $this$decode) {
        int curI;
        int lngCode;
        String encodedString = $this$decode ;
        int index = 0;
        int length = encodedString.length();
        List polyline = new ArrayList();
        int lat = 0;
        int lng = 0;
        while (index < length) {
            // result starts at 1 and each character loses 64 instead of 63. Continuation chunks
            // (code 31 or more) carry 31 extra and the last chunk is one short, and these cancel
            // with the starting 1, leaving the plain sum of 5-bit groups.
            int result = 1;
            int shift = 0;
            while (true) {
                curI = index + 1;
                int latCode = encodedString.charAt(index) - 64;
                result += latCode << shift;
                shift += 5;
                if (latCode < 31) {
                    break;
                }
                index = curI;
            }
            // The low bit holds the sign and ~ negates odd results: A gives result 2 and delta 1,
            // @ gives result 1 and delta -1, and ? gives 0. A string that ends inside a value
            // makes charAt throw StringIndexOutOfBoundsException.
            lat += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            result = 1;
            int lngShift = 0;
            while (true) {
                index = curI + 1;
                lngCode = encodedString.charAt(curI) - 64;
                result += lngCode << lngShift;
                lngShift += 5;
                if (lngCode < 31) {
                    break;
                }
                curI = index;
            }
            curI = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lng += curI;
            polyline.add(new ua.com.soltetec.driver.core.api.dto.LatLngDto(((double) lat) * 1.0E-5d, ((double) lng) * 1.0E-5d));
        }
        return polyline;
    }
}
