/*
 * Background thread that calls zza() on an AdvertisingIdClient when doneLatch is not counted down
 * within timeoutMs, or when the wait is interrupted, and records this in timedOut. Counting down
 * doneLatch in time makes run return without touching the client. The client is held weakly, so
 * the watchdog does not keep it alive and does nothing once it has been collected.
 */
package app.gservices;

// The target is play-services-ads-identifier's AdvertisingIdClient; zza() is its (obfuscated) finish(), which unbinds the service.
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
    public final WeakReference targetRef;
    public final long timeoutMs;
    public final CountDownLatch doneLatch;
    public boolean timedOut;

    public TimeoutWatchdog(AdvertisingIdClient target, long timeoutMs) {
        targetRef = new WeakReference(target);
        this.timeoutMs = timeoutMs;
        this.doneLatch = new CountDownLatch(1);
        this.timedOut = false;
        // start() comes last so the new thread sees every field already assigned.
        start();
    }

    @Override
    public final void run() {
        WeakReference tRef = targetRef;
        long timeoutVal = timeoutMs;
        try {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            CountDownLatch latch = doneLatch;
            // await returns false only when the timeout elapses before the latch reaches zero.
            boolean await = latch.await(timeoutVal, unit);
            if (!await) {
                Object wrapper = tRef.get();
                AdvertisingIdClient target = (AdvertisingIdClient) wrapper;
                if (target != null) {
                    target.zza();
                    timedOut = true;
                }
            }
            return;
        } catch(InterruptedException interrupted) {
            Object wref = tRef.get();
            AdvertisingIdClient target = (AdvertisingIdClient) wref;
            if (target != null) {
                target.zza();
                timedOut = true;
            }
            return;
        }
    }

}
