/*
 * Reads a raw resource by id and returns its whole content as a String via StringUtils.readStream.
 */
package ua.com.soltetec.driver.utils;

import android.content.Context;

import java.io.InputStream;

public abstract class RawResourceReader {

    public static String readRawResource(final Context context, int resourceId) {
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        return StringUtils.readStream(inputStream);
    }
}
