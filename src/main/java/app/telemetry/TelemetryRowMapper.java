/*
 * Groups several independent adapters. `apply` turns transport-context rows into built context
 * records, and `createPolicy` shifts one bound of an existing policy. `getValue` probes the device
 * type, `getCurrentTimeMillis` reads uptime, and `run` attaches an app-info context to the scope
 * and pushes it to every scope observer. Static helpers cover checks, worker setup and state
 * names. No instance state is shared between them.
 */
package app.telemetry;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;
import android.util.JsonReader;

import app.config.Config;
import app.context.ContextRecord;
import app.context.TransportContext;
import app.jalderel.android.MainActivity;
import app.json.JsonCodec;
import app.platform.ContextValue;
import app.priority.Priorities;
import app.runtime.Worker;
import app.storage.CursorHelper;
import app.transport.Logger;
import app.transport.TimeProvider;
import app.util.Checks;
import app.worker.WorkerSpec.Options.WorkerConfig;

import io.sentry.IScope;
import io.sentry.IScopeObserver;
import io.sentry.ScopeCallback;
import io.sentry.protocol.Contexts;
import io.sentry.transport.ICurrentDateProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class TelemetryRowMapper implements ConfigProvider, TimeProvider, CursorHelper.CursorMapper, ContextValue.Callback, ICurrentDateProvider, ScopeCallback, JsonCodec.JsonDeserializer
{
    public static StringBuilder newStringBuilder(final String s, final String str) {
        // Both strings are checked before a new empty builder is returned; neither is appended to
        // it.
        Checks.check(s, str);
        return new StringBuilder();
    }

    public static void configureWorker(final int intAlign, final Worker worker, final int n, final WorkerConfig workerConfig) {
        // begin receives the alignment before update receives the count and config.
        worker.begin(intAlign);
        worker.update(n, workerConfig);
    }

    /**
     * Maps 1 to "BoundReached" and 2 to "Finished"; any other value, including 0, yields the
     * literal text "null", not a null reference.
     */
    public static String stateName(final int state) {
        if (state == 1) {
            return "BoundReached";
        }
        if (state != 2) {
            return "null";
        }
        return "Finished";
    }

    // Moves the start or end bound and rebuilds the policy when that bound changed.
    @Override
    public Policy createPolicy(final PolicyRequest policyRequest) {
        Policy policy = policyRequest.previous;
        if (policy == null) {
            // With no previous policy there is no bound to move, so a fresh one is built with the
            // secondary kind.
            policy = TagPostsFragment.buildPolicy(policyRequest, ConfigProvider.Kind.Secondary.INSTANCE);
        }
        else {
            final BoundInfo info = policyRequest.info;
            final boolean movingStart = policyRequest.movingStart;
            Policy.Bound previousBound = policy.start;
            Policy.Bound end = policy.end;
            final Policy.Bound moved;
            final Policy.Bound start;
            // After this branch, previousBound holds the old value of whichever bound moved, and
            // start/end hold the resulting pair. Moving the end, for example, leaves start
            // unchanged, sets previousBound to the old end and sets end to the picked bound.
            if (movingStart) {
                moved = TagPostsFragment.pickBound(policyRequest, info, previousBound);
                start = moved;
            }
            else {
                moved = TagPostsFragment.pickBound(policyRequest, info, end);
                start = previousBound;
                previousBound = end;
                end = moved;
            }
            // When the picked bound equals the old one, the previous policy is returned unchanged
            // and no rebuild happens.
            if (!Checks.equal(moved, previousBound)) {
                // Direction 1 always reverses. Direction 3 reverses only when start lies past end
                // by offset, e.g. start.offset 10 and end.offset 4. Any other direction keeps
                // normal order.
                final boolean reversed = policyRequest.direction() == 1 || (policyRequest.direction() == 3 && start.offset > end.offset);
                policy = TagPostsFragment.withPolicy(new Policy(start, end, reversed), policyRequest);
            }
        }
        return policy;
    }

    @Override
    public Object parseJson(final JsonReader jsonReader) throws IOException {
        return JsonCodec.parseAny(jsonReader);
    }

    /** Logs an error message under tag (the page list's load-state error). */
    public static void onError(final String tag, final String message) {
        logging.Logger.error(tag, message, null);
    }

    @Override
    public void onError(final Exception ex) {
    }

    @Override
    public Object apply(final Object o) {
        final Cursor cursor = (Cursor)o;
        final Logger logger = CursorHelper.logger;
        final ArrayList list = new ArrayList<>();
        while (cursor.moveToNext()) {
            final ContextRecord.Builder builder = TransportContext.builder();
            // Columns 1 to 3 hold backend name, priority value and Base64 text of the extras;
            // column 0 is not read. A null extras column stays null instead of being decoded.
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(Priorities.fromValue(cursor.getInt(2)));
            final String extras = cursor.getString(3);
            builder.extras = extras == null ? null : Base64.decode(extras, 0);
            list.add(builder.build());
        }
        return list;
    }

    @Override
    public long getCurrentTimeMillis() {
        final int state = io.sentry.android.core.b_2.x;
        // Uptime excludes deep sleep and ignores wall-clock changes, so these values are
        // meaningful only as differences between calls.
        return SystemClock.uptimeMillis();
    }

    @Override
    public String getValue(final Context context) {
        int n;
        // n gates the embedded-feature query, which runs only on SDK 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            n = 1;
        }
        else {
            n = 0;
        }
        // Features are checked in a fixed order, so a device reporting several gets the first
        // match; with none, the empty string is returned.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (n != 0 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    @Override
    public void run(final IScope scope) {
        final int marker = MainActivity.initMarker;
        Checks.requireNonNull(scope, "scope");
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("AMSClientID", Config.CLIENT_ID);
        hashMap.put("Code-Version", "1.1.10");
        final Contexts contexts = scope.getContexts();
        // The app-info map goes into the scope's contexts, and that same contexts object is then
        // handed to each registered observer.
        contexts.put("App Info", hashMap);
        for (final IScopeObserver observer : scope.getOptions().getScopeObservers()) {
            observer.setContexts(contexts);
        }
    }
}
