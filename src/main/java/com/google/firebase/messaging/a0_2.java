/*
 * On call(), builds a b0_2 from the messaging instance, registrar, subscriber, context and
 * executor, together with a shared z_2 store. The store is cached process-wide only through a weak
 * reference in z_2.b. Repeated calls reuse it while something else still holds it; otherwise it is
 * rebuilt from the SharedPreferences file.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import common.Registrar;
import prefs.PreferencesStore;
import subscribers.Subscriber;

public final class a0_2 implements Callable {

    public final Context x;

    public final ScheduledExecutorService y;
    public final FirebaseMessaging O;
    public final Registrar P;
    public final Subscriber Q;


    public a0_2(Context context, Registrar registrar, Subscriber subscriber, FirebaseMessaging messaging, ScheduledThreadPoolExecutor executor) {
        this.x = context;
        this.y = executor;
        this.O = messaging;
        this.P = registrar;
        this.Q = subscriber;
    }

    @Override
    public final Object call() {
        Context context = this.x;
        ScheduledExecutorService executor = this.y;
        FirebaseMessaging messaging = this.O;
        Registrar registrar = this.P;
        Subscriber subscriber = this.Q;
        z_2 store;
        // Locking on the class makes the check-and-create step atomic, so concurrent calls end up
        // sharing one store instead of each building its own.
        synchronized (z_2.class) {
            // Reuse the cached store while it is still reachable.
            Reference storeReference = z_2.b;
            if (storeReference != null) {
                store = (z_2) storeReference.get();
            } else {
                store = null;
            }
            if (store == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                store = new z_2(sharedPreferences, executor);
                // Field a is loaded under the store's own monitor, and this happens before the
                // store is published through z_2.b.
                synchronized (store) {
                    store.a = PreferencesStore.load(sharedPreferences, executor);
                }
                // A weak reference lets the store be garbage-collected once nothing else holds it;
                // the next call then rebuilds it.
                z_2.b = new WeakReference<>(store);
            }
        }

        return new b0_2(messaging, registrar, store, subscriber, context, executor);
    }
}
