/*
 * Each method casts the single `target` field to the type it needs, so a given instance answers
 * only the calls that match what it was built with; any other call fails with a
 * ClassCastException. `evaluate(double)` inverts a two-piece curve from `CurveParams`. `then`
 * turns a registration task's Bundle into a registration id or an IOException. `onAvailable`
 * publishes a native component into a holder. `apply` records one drop per cursor row, and `run`
 * clears the scope's transaction when it is the listener's. No state is shared between the methods
 * beyond `target`.
 */
package app.messaging;

import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import app.component.Dependency;
import app.component.Result;
import app.crash.NativeComponent;
import app.crash.NativeHolder;
import app.logging.Logs;
import app.metrics.RetryPolicy;
import app.push.RegistrationClient;
import app.storage.CursorHelper;
import app.transport.Logger;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.t0_2;
import io.sentry.util.LazyEvaluator;

import java.io.IOException;

public final class FunctionWrapper implements Handler, CursorHelper.CursorMapper, Dependency.Registrar, Continuation, LazyEvaluator.Evaluator<Object>, ScopeCallback
{
    public final Object target;

    public FunctionWrapper(final Object target) {
        this.target = target;
    }

    @Override
    public final double evaluate(final double y) {
        final CurveParams params = (CurveParams)this.target;
        final double b = params.b;
        final double e = params.e;
        final double d = params.d;
        double x;
        // The power branch applies from the threshold e * d upward, and the linear branch below
        // it. With d = 2 and e = 0.5, the threshold is 1.0 and y = 0.5 gives 0.25.
        if (y >= e * d) {
            // Inverts `y = (x*b + c)^a`: take the a-th root, subtract c, then divide by b. For a =
            // 2, b = 1, c = 0, y = 4 gives x = 2. Unlike `TaskCallback.evaluate`, no offset f is
            // removed first.
            x = (Math.pow(y, 1.0 / params.a) - params.c) / b;
        }
        else {
            x = y / d;
        }
        return x;
    }

    @Override
    public final Object then(final Task task) throws Exception {
        ((RegistrationClient)this.target).getClass();
        // `getResult(IOException.class)` rethrows a task failure of that type directly, so an I/O
        // failure of the task reaches the caller unchanged.
        final BaseBundle result = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (result == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Keys are tried in order: registration_id, then unregistered, then error. The first
        // non-null string is returned, so an unregister response yields its own value as the
        // result.
        String string = result.getString("registration_id");
        if (string == null) {
            string = result.getString("unregistered");
            if (string == null) {
                final String error = result.getString("error");
                // "RST" is mapped to the distinct INSTANCE_ID_RESET message; any other error
                // string becomes the exception message as is.
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                // A bundle with none of the three keys is logged with a stack trace and reported
                // as service unavailable, the same as a null bundle.
                Logs.warn("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return string;
    }

    @Override
    public final void onAvailable(final Result result) {
        final NativeHolder nativeHolder = (NativeHolder)this.target;
        nativeHolder.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", (Throwable)null);
        }
        // Stores the component in the holder's reference, where later readers of that reference
        // can pick it up.
        nativeHolder.ref.set((NativeComponent)result.get());
    }

    @Override
    public final Object apply(final Object o) {
        final CursorHelper helper = (CursorHelper)this.target;
        final Cursor cursor = (Cursor)o;
        final Logger logger = CursorHelper.logger;
        helper.getClass();
        while (cursor.moveToNext()) {
            // Column 0 is read as the int id and column 1 as a string; each row yields one drop
            // with reason MAX_RETRIES_REACHED.
            helper.recordDrop(cursor.getInt(0), RetryPolicy.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final Object evaluate() {
        return ((t0_2)this.target).J();
    }

    @Override
    public final void run(final IScope scope) {
        final io.sentry.android.core.internal.gestures.d_2 listener = (io.sentry.android.core.internal.gestures.d_2)this.target;
        listener.getClass();
        scope.withTransaction(transaction -> {
            // The comparison runs under the scope's transaction lock, so the transaction is cleared
            // only if it still matches at that moment.
            if (transaction == listener.e) {
                scope.clearTransaction();
            }
        });
    }
}
