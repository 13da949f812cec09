/*
 * Gson adapter that writes and reads Date values as text in one fixed pattern with milliseconds,
 * in UTC unless another time zone is passed. Both directions share one SimpleDateFormat instance.
 */
package ua.com.soltetec.driver.core.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GsonUTCDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private final DateFormat format;

    public GsonUTCDateAdapter() {
        this(TimeZone.getTimeZone("UTC"));
    }

    public GsonUTCDateAdapter(TimeZone tz) {
        // The Z is a quoted literal, not a zone marker, so parsing uses the configured zone, and
        // text without the milliseconds or the trailing Z fails to parse.
        format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(tz);
    }

    /**
     * Both methods are synchronized because SimpleDateFormat keeps mutable state and is not
     * thread-safe.
     */
    @Override
    public synchronized Date deserialize(JsonElement element, Type type,
                                         JsonDeserializationContext deserializeContext) {
        try {
            return format.parse(element.getAsString());
        } catch (ParseException pe) {
            // Unparsable text returns null rather than failing deserialization.
            return null;
        }
    }

    @Override
    public synchronized JsonElement serialize(Date date, Type type,
                                              JsonSerializationContext serializeContext) {
        return new JsonPrimitive(format.format(date));
    }
}
