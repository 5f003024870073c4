/*
 * `parseJson` reads one thread object into a `ThreadInfo`, requiring name, importance and frames
 * and skipping unknown keys. `apply` runs a join query and maps its rows through
 * `TelemetryRowMapper`, returning each transport context that has at least one event. `run` tags
 * the scope with the client id and code version. The remaining members are hashing and string
 * helpers, and `evaluate` returns null.
 */
package app.telemetry;

import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;

import app.config.Config;
import app.encoding.Codec;
import app.jalderel.android.MainActivity;
import app.json.JsonCodec;
import app.report.FrameList;
import app.report.ThreadInfo;
import app.storage.CursorHelper;
import app.transport.Logger;
import app.util.Checks;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.util.LazyEvaluator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ThreadInfoAdapter implements ScopeCallback, CursorHelper.CursorMapper, JsonCodec.JsonDeserializer, LazyEvaluator.Evaluator<Object>
{
    @Override
    public Object evaluate() {
        return null;
    }

    @Override
    public void run(final IScope scope) {
        final int marker = MainActivity.initMarker;
        Checks.requireNonNull(scope, "scope");
        scope.setTag("AMSClientID", Config.CLIENT_ID);
        // These are the same two values that `TelemetryRowMapper.run` stores as a context map, set
        // here as separate tags.
        scope.setTag("Code-Version", "1.1.10");
    }

    public static String concatStrings(final String str, final String str2) {
        return str + str2;
    }

    public static int hashBoolean(final boolean value, final int hash, final int multiplier) {
        // Adds the value's hash and then multiplies. Example: hash 1, multiplier 31 and true
        // (`Boolean.hashCode` is 1231) gives (1 + 1231) * 31 = 38192.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashFloat(final float value, final int hash, final int multiplier) {
        // `Float.hashCode` works on the float's bit pattern, so 0.0f and -0.0f give different
        // results.
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /**
     * Appends s, s2, the decimal text of i and s3, in that order; the caller reads the result from
     * sb.
     */
    public static void appendFields(final StringBuilder sb, final String s, final String s2, final int i, final String s3) {
        sb.append(s);
        sb.append(s2);
        sb.append(i);
        sb.append(s3);
    }

    @Override
    public Object parseJson(final JsonReader jsonReader) throws IOException {
        final Codec codec = JsonCodec.codec;
        jsonReader.beginObject();
        String name = null;
        Integer importance = null;
        FrameList frames = null;
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            // A null key fails here with a NullPointerException before the switch is reached.
            nextName.getClass();
            switch (nextName) {
                case "name": {
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                }
                case "importance": {
                    importance = jsonReader.nextInt();
                    continue;
                }
                case "frames": {
                    final ArrayList list = new ArrayList<>();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        // Array elements are parsed as frames one by one, so the list keeps the
                        // JSON order.
                        list.add(JsonCodec.parseFrame(jsonReader));
                    }
                    jsonReader.endArray();
                    frames = new FrameList<>(list);
                    continue;
                }
                default: {
                    // Unknown keys are skipped along with their whole value, including nested
                    // objects or arrays, so extra fields do not break parsing.
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        jsonReader.endObject();
        // Names of missing fields are collected in order so one exception lists them all; missing
        // name and frames gives "Missing required properties: name frames".
        String missing = "";
        if (name == null) {
            missing = " name";
        }
        if (importance == null) {
            missing = concatStrings(missing, " importance");
        }
        if (frames == null) {
            missing = concatStrings(missing, " frames");
        }
        if (missing.isEmpty()) {
            // Unboxing importance is only reached after the null check above.
            return new ThreadInfo(name, (int)importance, frames);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    private List loadContexts(final SQLiteDatabase sqLiteDatabase) {
        final Logger logger = CursorHelper.logger;
        // The join with events plus distinct returns each context that at least one event
        // references, once. The column order matches what `TelemetryRowMapper.apply` reads: 1
        // name, 2 priority, 3 extras.
        return (List) CursorHelper.withCursor(sqLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new TelemetryRowMapper());
    }

    @Override
    public Object apply(final Object o) {
        return this.loadContexts((SQLiteDatabase)o);
    }
}
