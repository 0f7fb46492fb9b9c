/*
 * A multi-purpose adapter: each instance holds one `delegate` whose real class is fixed by the
 * constructor used, and `type` records which role applies. Every interface method casts `delegate`
 * to the class it expects, so calling a method that does not match the construction fails with a
 * ClassCastException. The roles include a protobuf field writer, a consent map that round-trips
 * through a compact string, analytics deep-link and timing helpers, and a camera config builder
 * that enforces target defaults. The others are loader and fetcher factories, a migration
 * registry, and several callbacks that forward to the delegate.
 */
package app.info;

import a0.MultiMapCollection;

import af.SunPositionCalculator;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.a4_2;
import androidx.datastore.preferences.protobuf.e0_2;
import androidx.datastore.preferences.protobuf.h1_2;
import androidx.datastore.preferences.protobuf.o_2;

import c7.ConfigKey;
import c7.ConfigProvider;

import f1.OptionsSource;
import f1.LegacyStore;
import f1.ModernStore;
import f1.ProviderSource;

import i.MenuPresenter;
import i.MenuBuilder;

import j0.CaptureConfig;
import j0.MoveLongClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.UUID;

import camera.ScopedTask;
import camera.TaskPool;

import q9.AnalyticsSink;
import q9.ConsentStatus;

import s9.AnalyticsCore;
import s9.AnalyticsState;

import u9.ResultSink;

import app.camera.ConsentHandler;
import app.camera.MeteringHelper;
import app.camera.ViewHelper;

import v2.ModelHolder;

import w.ConfigBuilder;
import w.ConfigOption;
import w.ImmutableEntryList;
import w.MutableOptionSet;
import w.OptionSet;
import w.Settings;

import w6.AnalyticsRuntime;
import w6.ConsentType;
import w6.EventLogger;
import w6.EventRecorder;
import w6.Flags;
import w6.PersistedState;
import w6.Scheduler;

import y5.OnConnectionFailedListener;

import z2.ErrorCode;
import z2.ModelLoader;
import z2.ModelLoaderFactory;
import z2.ModelRegistry;
import z2.ImmutableList;
import z2.UriFetcherFactory;

public final class TypedWrapper implements MenuPresenter, z.FutureHolder, ConfigBuilder, MoveLongClickListener, m3.ResultCallback, ModelLoaderFactory, ModelRegistry, UriFetcherFactory, OnConnectionFailedListener, EventLogger, ConfigProvider, ResultSink {
    public static volatile TypedWrapper instance;

    public int type;

    public final Object delegate;

    /**
     * Stores the delegate as given, with no copy or check; the caller must pair a type with a
     * delegate of the matching class.
     */
    public TypedWrapper(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    public TypedWrapper(EnumMap consents) {
        this.type = 22;
        // The consents are copied into a fresh EnumMap, so later changes to the caller's map do
        // not show through this wrapper.
        this.delegate = new EnumMap(ConsentType.class);
        ((EnumMap) this.delegate).putAll(consents);
    }

    public TypedWrapper(int type) {
        this.type = type;
        // Types 5, 6, 9, 11, 12 and 22 get a specific empty delegate; any other type gets a
        // HashSet. Type 6 also applies target defaults, so a new config already carries a target
        // class and a unique name.
        switch (type) {
            case 5:
                delegate = new LinkedHashSet();
                break;
            case 6:
                delegate = MutableOptionSet.create();
                applyTargetDefaults();
                break;
            case 9:
                // On API level 30 and above the modern store is used, otherwise the legacy one;
                // the constructor taking a ProviderSource makes the same split.
                if (Build.VERSION.SDK_INT >= 30) {
                    delegate = new ModernStore();
                } else {
                    delegate = new LegacyStore();
                }
                break;
            case 11:
                delegate = new HashMap();
                break;
            case 12:
                delegate = new HashMap();
                break;
            case 22:
                delegate = new EnumMap(ConsentType.class);
                break;
            default:
                delegate = new HashSet();
                break;
        }
    }

    public TypedWrapper(o_2 protoOutput) {
        super();
        this.type = 10;
        Charset charset = e0_2.a;
        if (protoOutput == null) {
            throw new NullPointerException("output");
        }
        delegate = protoOutput;
        // The output keeps a back-reference to this wrapper, which writeGroup hands to the schema
        // so nested fields are written through these same methods.
        protoOutput.c = this;
    }

    public TypedWrapper(Class cls) {
        this(26, (Object) cls);
    }

    public TypedWrapper(LinkedHashSet linkedHashSet) {
        super();
        this.type = 5;
        // The set is copied, so the wrapper does not share the caller's LinkedHashSet.
        this.delegate = new LinkedHashSet(linkedHashSet);
    }

    public TypedWrapper(MutableOptionSet config) {
        super();
        this.type = 6;
        // The given config is used directly and changed in place by applyTargetDefaults, so the
        // caller sees the inserted target class and name.
        this.delegate = config;
        applyTargetDefaults();
    }

    public TypedWrapper(ProviderSource providerSource) {
        this.type = 9;
        if (Build.VERSION.SDK_INT >= 30) {
            delegate = new ModernStore(providerSource);
        } else {
            delegate = new LegacyStore(providerSource);
        }
    }

    // Rejects a foreign target class, then stores the target class and a unique default target name.
    private void applyTargetDefaults() {
        MutableOptionSet config = (MutableOptionSet) this.delegate;
        ConfigOption targetClassOption = MultiMapCollection.TARGET_CLASS;
        Class cls = null;
        try {
            // A lookup that throws IllegalArgumentException counts as no value set, the same as a
            // null result.
            Object value = config.retrieve(targetClassOption);
            if (value != null) {
                cls = (Class) value;
            }
        } catch (IllegalArgumentException unused) {
        }
        if (cls != null && !cls.equals(MeteringHelper.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }
        ((MutableOptionSet) this.delegate).insert(MultiMapCollection.TARGET_CLASS, MeteringHelper.class);
        ConfigOption targetNameOption = MultiMapCollection.TARGET_NAME;
        Object targetName = null;
        try {
            Object value = ((MutableOptionSet) this.delegate).retrieve(targetNameOption);
            if (value != null) {
                targetName = value;
            }
        } catch (IllegalArgumentException unused) {
        }
        if (targetName == null) {
            // Only an absent name is replaced; the default looks like the helper's canonical class
            // name, a dash, and a random UUID, so two configs built without a name still differ.
            String defaultName = MeteringHelper.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((MutableOptionSet) this.delegate).insert(MultiMapCollection.TARGET_NAME, defaultName);
        }
    }

    // Parses "1" followed by one source code per consent type; anything else yields an empty map.
    public static TypedWrapper fromString(String bundleString) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        // A string that is too short or lacks the leading '1' gives a wrapper whose consent map is
        // empty, not one filled with UNSET.
        if (bundleString.length() < ConsentType.values().length || bundleString.charAt(0) != '1') {
            return new TypedWrapper(22);
        }
        int index = 1;
        for (ConsentType consentType : ConsentType.values()) {
            char code = bundleString.charAt(index);
            w6.ConsentSource source = w6.ConsentSource.UNSET;
            index++;
            w6.ConsentSource[] sources = w6.ConsentSource.values();
            int length = sources.length;
            int sourceIndex = 0;
            // Linear search over the source values for the one whose code equals this character;
            // no match leaves UNSET, so an unknown character never fails parsing.
            while (true) {
                if (sourceIndex >= length) {
                    source = w6.ConsentSource.UNSET;
                    break;
                }
                w6.ConsentSource candidate = sources[sourceIndex];
                if (candidate.code != code) {
                    sourceIndex++;
                } else {
                    source = candidate;
                    break;
                }
            }
            enumMap.put(consentType, source);
        }
        return new TypedWrapper(enumMap);
    }

    public final void writeGroup(int fieldNumber, h1_2 messageSchema, Object value) throws IOException {
        o_2 protoOutput = (o_2) this.delegate;
        androidx.datastore.preferences.protobuf.b_2 messageLite = (androidx.datastore.preferences.protobuf.b_2) value;
        // The group's fields are written by the schema between two calls carrying the same field
        // number with 3 and then 4, the start-group and end-group wire types in the protobuf
        // format.
        protoOutput.H0(fieldNumber, 3);
        messageSchema.i(messageLite, protoOutput.c);
        protoOutput.H0(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        o_2 protoOutput = (o_2) this.delegate;
        protoOutput.B0(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        o_2 protoOutput = (o_2) this.delegate;
        protoOutput.K0(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, h1_2 messageSchema, Object value) throws IOException {
        o_2 protoOutput = (o_2) this.delegate;
        protoOutput.D0(fieldNumber, (androidx.datastore.preferences.protobuf.b_2) value, messageSchema);
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        o_2 protoOutput = (o_2) this.delegate;
        // Enums go through the same call as writeInt32, so an enum number is written exactly like
        // an int32 value.
        protoOutput.B0(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        o_2 protoOutput = (o_2) this.delegate;
        protoOutput.z0(fieldNumber, value);
    }

    // Zigzag-encodes the signed value before writing it.
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        o_2 protoOutput = (o_2) this.delegate;
        // Example: 1 becomes 2 and -1 becomes (-1) ^ (-2) = 1, so small negative numbers stay
        // small.
        protoOutput.I0(fieldNumber, value >> 31 ^ (value << 1));
    }

    // Zigzag-encodes the signed value before writing it.
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ((o_2) this.delegate).K0(fieldNumber, (value >> 63) ^ (value << 1));
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((o_2) this.delegate).I0(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((o_2) this.delegate).K0(fieldNumber, value);
    }

    /**
     * Runs only on the scheduler's thread and does nothing when the runtime is disabled.
     */
    public final void recordDeepLink(Bundle bundle, String origin) {
        AnalyticsRuntime runtime = (AnalyticsRuntime) this.delegate;
        Scheduler scheduler = runtime.scheduler;
        AnalyticsRuntime.checkScheduler(scheduler);
        scheduler.checkOnThread();
        if (runtime.isDisabled()) {
            return;
        }
        String url = "";
        if (!bundle.isEmpty()) {
            // An empty bundle leaves url empty, and nothing is stored. Otherwise the path is the
            // origin, or "auto" when the origin is null or empty. Example: a null origin with a
            // bundle holding a="b" builds "auto?a=b".
            String path = true == (origin == null || origin.isEmpty()) ? "auto" : origin;
            Uri.Builder builder = new Uri.Builder();
            builder.path(path);
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            url = builder.build().toString();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PersistedState state = runtime.storage;
        AnalyticsRuntime.checkStorage(state);
        // Both the URL and the current wall-clock time are saved, and later time checks read that
        // saved time.
        state.deepLink.set(url);
        PersistedState timeState = runtime.storage;
        AnalyticsRuntime.checkStorage(timeState);
        runtime.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        timeState.deepLinkTime.set(currentTimeMillis);
    }

    public final void setConsentFromSetting(ConsentType consentType, int setting) {
        w6.ConsentSource source;
        w6.ConsentSource unset = w6.ConsentSource.UNSET;
        // Setting -20 or 0 maps to API, -10 to MANIFEST, and 30 to INITIALIZATION; any other
        // value, such as 10, is stored as UNSET rather than rejected.
        if (setting != -20) {
            if (setting != -10) {
                if (setting != 0) {
                    if (setting == 30) {
                        source = w6.ConsentSource.INITIALIZATION;
                    } else {
                        source = unset;
                    }
                } else {
                    source = w6.ConsentSource.API;
                }
            } else {
                source = w6.ConsentSource.MANIFEST;
            }
        } else {
            source = w6.ConsentSource.API;
        }
        ((EnumMap) this.delegate).put(consentType, source);
    }

    public final void setConsent(ConsentType consentType, w6.ConsentSource source) {
        ((EnumMap) this.delegate).put(consentType, source);
    }

    public final boolean hasLastUploadTime() {
        PersistedState state = ((AnalyticsRuntime) this.delegate).storage;
        AnalyticsRuntime.checkStorage(state);
        // Stored times of zero or below count as no time recorded.
        return state.deepLinkTime.get() > 0;
    }

    public final boolean isUploadIntervalElapsed() {
        if (!hasLastUploadTime()) {
            return false;
        }
        AnalyticsRuntime runtime = (AnalyticsRuntime) this.delegate;
        runtime.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        PersistedState state = runtime.storage;
        AnalyticsRuntime.checkStorage(state);
        // The interval must be strictly exceeded. Example: stored 1000, now 5000 and interval 3000
        // gives 4000 > 3000, so the result is true; with no stored time the method returns false
        // first.
        return currentTimeMillis - state.deepLinkTime.get() > runtime.config.getLong(null, Flags.UPLOAD_INTERVAL);
    }

    @Override
    public final void flushPending() {
        AnalyticsCore analyticsCore = (AnalyticsCore) this.delegate;
        AnalyticsState analyticsState = analyticsCore.state;
        // The sink's status is set to AUTO only when there is both an active state and a sink; the
        // state update afterwards runs in every case.
        if (analyticsState.active != null) {
            AnalyticsSink analyticsSink = analyticsState.sink;
            if (analyticsSink != null) {
                ((ConsentHandler) analyticsSink).setStatus(ConsentStatus.AUTO);
            }
        }
        AnalyticsState.update(analyticsCore.state, analyticsCore.target);
    }

    @Override
    public final void onSuccess(Object value) {
        // The Void result is cast and then ignored, so success has no effect here.
        Void result = (Void) value;
    }

    @Override
    public final void onConnectionFailure(v5.ConnectionStatus status) {
        // Status code 0 retries the service request with the client's scopes; any other code goes
        // to the failure listener, or is dropped when none is set.
        if (status.code == 0) {
            y5.GmsClient client = (y5.GmsClient) this.delegate;
            client.requestService(null, client.getScopes());
        } else {
            y5.FailureListener listener = ((y5.GmsClient) this.delegate).failureListener;
            if (listener != null) {
                listener.onConnectionFailed(status);
            }
        }
    }

    @Override
    public final Object buildRegistry() {
        a4_2 container = (a4_2) this.delegate;
        // The container's fields are passed in fixed order: the first four as worker pools, then
        // the model holder, the job listener and the object pool.
        return new v2.JobFactory((app.thread.WorkerPool) container.a, (app.thread.WorkerPool) container.b, (app.thread.WorkerPool) container.c, (app.thread.WorkerPool) container.d, (ModelHolder) container.e_3, (v2.JobListener) container.f, (e1.ObjectPool) container.g);
    }

    @Override
    public final MutableOptionSet getConfig() {
        return (MutableOptionSet) this.delegate;
    }

    @Override
    public final void logEventInternal(String origin, String eventName, Bundle bundle) {
        // Only an empty or null origin is accepted, and the event is logged under "auto" with the
        // current time. Any other origin throws, so this path rejects explicitly named origins.
        if (TextUtils.isEmpty(origin)) {
            EventRecorder recorder = (EventRecorder) this.delegate;
            ((SunPositionCalculator) recorder.clock()).getClass();
            recorder.logEvent("auto", eventName, bundle, true, true, System.currentTimeMillis());
            return;
        }
        ((AnalyticsRuntime) ((EventRecorder) this.delegate).runtime).getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    @Override
    public final Object fallbackValue(ConfigKey configKey) {
        // No key has a fallback; every lookup gets null.
        return null;
    }

    @Override
    public final boolean onMenuItemClick(MenuBuilder menuBuilder, MenuItem menuItem) {
        ActionMenuView actionMenuView = (ActionMenuView) this.delegate;
        // Returns false when no handler is set on the menu view; otherwise the handler's answer is
        // returned.
        return actionMenuView.p0 != null && ((jb.MenuItemHandler) actionMenuView.p0).handleItem(menuItem);
    }

    @Override
    public final ModelLoader buildLoader(ImmutableList immutableList) {
        // Type 14 needs an AssetManager delegate, 15 a Context and 16 Resources. Every other type
        // builds a UriLoader that calls back into createUriFetcher, so its delegate must be a
        // ContentResolver.
        switch (this.type) {
            case 14:
                return new z2.AssetUriLoader((AssetManager) this.delegate, this);
            case 15:
                return new ErrorCode((Context) this.delegate, 0);
            case 16:
                // The resource loader is given the registry's Uri-to-InputStream loader to
                // delegate to.
                return new z2.ResourceLoader((Resources) this.delegate, immutableList.build(Uri.class, InputStream.class));
            default:
                return new z2.UriLoader(this);
        }
    }

    public final void addMigrations(d2.Migration... migrations) {
        for (d2.Migration migration : migrations) {
            int startVersion = migration.startVersion;
            int endVersion = migration.endVersion;
            HashMap map = (HashMap) this.delegate;
            // Migrations are indexed by start version, then by end version in a sorted map.
            // Example: 1→2 and 1→3 share the inner map under key 1, keyed 2 and 3.
            TreeMap treeMap = (TreeMap) map.get(startVersion);
            if (treeMap == null) {
                treeMap = new TreeMap();
                map.put(startVersion, treeMap);
            }
            d2.Migration existing = (d2.Migration) treeMap.get(endVersion);
            if (existing != null) {
                // A second migration with the same start and end replaces the first, with only a
                // warning logged.
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            treeMap.put(endVersion, migration);
        }
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.o_2((ContentResolver) this.delegate, uri);
    }

    public final ProviderSource getExecutor() {
        return ((OptionsSource) this.delegate).build();
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 1);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        ActionMenuView actionMenuView = (ActionMenuView) this.delegate;
        MenuPresenter menuPresenter = actionMenuView.k0;
        if (menuPresenter != null) {
            menuPresenter.onMenuModeChange(menuBuilder);
        }
    }

    public final MeteringHelper buildConfig() {
        MutableOptionSet config = (MutableOptionSet) this.delegate;
        ConfigOption aspectRatioOption = ImmutableEntryList.TARGET_ASPECT_RATIO;
        config.getClass();
        Object aspectRatio = null;
        try {
            Object value = config.retrieve(aspectRatioOption);
            if (value != null) {
                aspectRatio = value;
            }
        } catch (IllegalArgumentException unused) {
        }
        // The resolution is looked up only when an aspect ratio is set, and setting both is
        // rejected. Lookups that throw count as unset, just as in applyTargetDefaults.
        if (aspectRatio != null) {
            MutableOptionSet sameConfig = (MutableOptionSet) this.delegate;
            ConfigOption resolutionOption = ImmutableEntryList.TARGET_RESOLUTION;
            sameConfig.getClass();
            Object resolution = null;
            try {
                Object value = sameConfig.retrieve(resolutionOption);
                if (value != null) {
                    resolution = value;
                }
            } catch (IllegalArgumentException unused) {
            }
            if (resolution != null) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
        }
        // Built from getSettings, so the helper sees the config as it is when this method runs.
        return new MeteringHelper(getSettings());
    }

    @Override
    public final Settings getSettings() {
        return new Settings(OptionSet.from((MutableOptionSet) this.delegate));
    }

    @Override
    public final Object setResult(CaptureConfig captureConfig) {
        z.FutureChain futureChain = (z.FutureChain) this.delegate;
        // A second call fails the state check, so the first result cannot be replaced.
        ViewHelper.checkState("The result can only set once!", futureChain.result == null);
        futureChain.result = captureConfig;
        return "FutureChain[" + futureChain + "]";
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        o_2 protoOutput = (o_2) this.delegate;
        protoOutput.t0(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, androidx.datastore.preferences.protobuf.i_2 bytes) throws IOException {
        o_2 protoOutput = (o_2) this.delegate;
        protoOutput.v0(fieldNumber, bytes);
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 22:
                // The output is "1" followed by one source code per consent type in enum order,
                // with missing entries written as UNSET. For n types the string has n + 1
                // characters, the layout fromString reads.
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    w6.ConsentSource source = (w6.ConsentSource) ((EnumMap) this.delegate).get(consentType);
                    if (source == null) {
                        source = w6.ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            default:
                // Types other than 22 use Object's default text.
                return super.toString();
        }
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        o_2 protoOutput = (o_2) this.delegate;
        protoOutput.getClass();
        // The raw 64 bits go through the same call as writeFixed64; raw conversion keeps NaN bit
        // patterns unchanged.
        protoOutput.z0(fieldNumber, Double.doubleToRawLongBits(value));
    }

    @Override
    public final void onFailure(Throwable error) {
        ScopedTask scopedTask = (ScopedTask) this.delegate;
        // The task is finished and returned to the pool before it is removed from the pool's task
        // list. The removal holds the pool's lock, so it does not race other users of that list.
        scopedTask.finish();
        TaskPool taskPool = scopedTask.pool;
        taskPool.release(scopedTask);
        synchronized (taskPool.lock) {
            taskPool.tasks.remove(scopedTask);
        }
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((o_2) this.delegate).x0(fieldNumber, value);
    }

    /**
     * Written with the same call as writeSFixed32; the signed and unsigned 32-bit fixed forms
     * share one bit layout.
     */
    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((o_2) this.delegate).x0(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((o_2) this.delegate).z0(fieldNumber, value);
    }

    public final void writeFloat(int fieldNumber, float value) throws IOException {
        o_2 protoOutput = (o_2) this.delegate;
        protoOutput.getClass();
        // The raw 32 float bits go through the same call as writeFixed32.
        protoOutput.x0(fieldNumber, Float.floatToRawIntBits(value));
    }
}
