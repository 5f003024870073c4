/*
 * Turns the JSON value under an android.util.JsonReader into plain Java objects by recursion.
 * parseAny consumes exactly one value and descends into objects and arrays. parseFrame first
 * checks that the value is an object. The shared codec field exposes an instance as a Codec.
 */
package app.json;

import android.util.JsonReader;
import android.util.JsonToken;

import app.encoding.Codec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads JSON values: objects as maps, arrays as lists, numbers as Long or Double. */
public final class JsonCodec implements Codec {
    public static final Codec codec = new JsonCodec();

    /** Reads the value a reader is positioned at. */
    public interface JsonDeserializer {
        Object parseJson(JsonReader jsonReader) throws IOException;
    }

    public static Object parseAny(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                // LinkedHashMap keeps fields in document order; a repeated name keeps the later
                // value.
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), parseAny(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(parseAny(reader));
                }
                reader.endArray();
                return list;
            }
            case NUMBER: {
                // The number is read as text so integers stay exact. "42" becomes Long 42, while
                // "4.2", "1e3" or an integer beyond the Long range fails parseLong and becomes a
                // Double.
                String number = reader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                // nextNull consumes the null token so the reader moves past it.
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }

    /** One stack frame: a JSON object of its fields. */
    public static Object parseFrame(JsonReader reader) throws IOException {
        // peek does not consume, so the reader is still on the object when parseAny starts.
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            throw new IllegalStateException("Frame is not an object: " + reader.peek());
        }
        return parseAny(reader);
    }
}
