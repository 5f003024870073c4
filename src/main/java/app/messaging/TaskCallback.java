/*
 * Each method casts `target` to the type it needs. `evaluate` inverts the full curve, `y = (x*b +
 * c)^a + f` at or above `e*d` and `y = x*d + g` below, undoing the offsets f and g first.
 * `runPendingWork` flushes a processor's scheduler. `onSuccess` starts a subscriber only while
 * auto-init is enabled, and `then` counts down a latch.
 */
package app.messaging;

import app.concurrent.Executors;
import app.listener.Listener;
import app.push.Subscriber;
import app.scheduling.Processor;
import app.sync.Synchronizer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class TaskCallback implements Handler, Synchronizer.Step, Listener, Continuation, OnSuccessListener
{
    public final Object target;

    public TaskCallback(final Object target) {
        this.target = target;
    }

    @Override
    public double evaluate(final double y) {
        final CurveParams params = (CurveParams)this.target;
        final double b = params.b;
        final double e = params.e;
        final double d = params.d;
        double x;
        if (y >= e * d) {
            // Example: a = 2, b = 1, c = 0, f = 1, y = 5 (at or above the threshold) gives sqrt(4)
            // = 2.
            x = (Math.pow(y - params.f, 1.0 / params.a) - params.c) / b;
        }
        else {
            // Below the threshold, g is subtracted before dividing: d = 2, g = 1, y = 3 gives 1.
            x = (y - params.g) / d;
        }
        return x;
    }

    @Override
    public Object runPendingWork() {
        ((Processor)this.target).scheduler.flush();
        return null;
    }

    @Override
    public void onSuccess(final Object o) {
        final FirebaseMessaging messaging = (FirebaseMessaging)this.target;
        final Subscriber subscriber = (Subscriber)o;
        final boolean enabled = messaging.isAutoInitEnabled();
        if (enabled) {
            subscriber.start();
        }
    }

    @Override
    public Object then(final Task task) {
        final CountDownLatch target = (CountDownLatch)this.target;
        final ExecutorService pool = Executors.pool;
        // The task is never inspected, so any waiter on the latch is released whether the task
        // succeeded or failed.
        target.countDown();
        return null;
    }
}
