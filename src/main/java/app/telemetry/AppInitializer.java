/*
 * Holds small unrelated helpers. `getValue` reports the app's minSdkVersion as text, `run`
 * replaces the scope's propagation context, and `createPolicy` builds a primary-kind policy. The
 * static helpers register two implementation/interface pairs, append four flags in order, and
 * append two strings to a builder.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.component.Dependency;
import app.component.Result;
import app.platform.ContextValue;
import app.runtime.Flags;

import com.onesignal.common.services.ServiceBuilder;

import io.sentry.IScope;
import io.sentry.PropagationContext;
import io.sentry.ScopeCallback;

public final class AppInitializer implements ConfigProvider, ContextValue.Callback, Dependency.Registrar, ScopeCallback
{
    @Override
    public String getValue(final Context context) {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            // Returns the declared minimum SDK level as decimal text, e.g. 21 becomes "21"; a
            // context without application info gives the empty string.
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }

    @Override
    public void onAvailable(Result result) {
    }

    public static String concatInto(final StringBuilder sb, final String s, final String s2) {
        sb.append(s);
        sb.append(s2);
        // Returns the builder's whole content, so any text already in sb is part of the result,
        // not just s and s2.
        return sb.toString();
    }

    public static void throwUnsupported(final int n, final int n2, final Class<?> clazz) {
        throw null;
    }

    public static void registerProviders(final ServiceBuilder serviceBuilder, final Class<?> clazz, final Class<?> clazz2, final Class<?> clazz3, final Class<?> clazz4) {
        // The pairs are (clazz, clazz2) and (clazz3, clazz4); each implementation is registered
        // first, then the type it provides is declared.
        serviceBuilder.register(clazz).provides(clazz2);
        serviceBuilder.register(clazz3).provides(clazz4);
    }

    public static void setFlags(final Flags flags, final boolean z, final boolean z2, final boolean z3, final boolean z4) {
        // Flags are appended in argument order, z first and z4 last.
        flags.append(z);
        flags.append(z2);
        flags.append(z3);
        flags.append(z4);
    }

    @Override
    public void run(final IScope scope) {
        // The replacement happens while holding the scope's propagation context lock, so it is
        // ordered against other code that locks the same object.
        scope.withPropagationContext(current -> {
            // Replaces the scope's propagation context with a fresh instance.
            final PropagationContext state = new PropagationContext();
            scope.setPropagationContext(state);
            if (state.getBaggage() != null) {
                final Object value = io.sentry.c_2.e;
            }
        });
    }

    @Override
    public Policy createPolicy(final PolicyRequest policyRequest) {
        // Ignores any previous policy in the request and builds a new one with the primary kind,
        // unlike `TelemetryRowMapper.createPolicy`, which keeps or adjusts the previous one.
        return TagPostsFragment.buildPolicy(policyRequest, ConfigProvider.Kind.Primary.INSTANCE);
    }
}
