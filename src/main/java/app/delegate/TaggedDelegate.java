/*
 * Wraps one delegate object chosen at construction and exposes it through many unrelated callback,
 * loader, reader and writer interfaces, with kind recording which construction path set it. Most
 * methods cast delegate to the type they need without checking kind, so calling a method meant for
 * another role throws ClassCastException. Among the methods, only onSubMenuOpened, onMenuClosed,
 * createFetcher and toString branch on kind. Roles include field writing over a v_2 output that
 * links back to this adapter, unsigned reads over a ByteBuffer, an ImageReader wrapper whose
 * methods all synchronize on this instance, ContentInfo accessors, menu callback forwarding, and
 * analytics event forwarding.
 */
package app.delegate;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.Surface;
import android.view.Window;

import androidx.appcompat.widget.m_2;
import androidx.emoji2.text.k_2;

import header.MoveLongClickListener;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.gms.internal.clearcut.b1_2;
import com.google.android.gms.internal.clearcut.m1_2;
import com.google.android.gms.internal.clearcut.p_2;
import com.google.android.gms.internal.clearcut.v_2;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.m4_2;

import app.core.Utils;
import app.core.WindowDelegate;
import app.core.ImmutableList;

import content.ContentInfoWrapper;

import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;
import menu.TaggedRunnable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import camera.TaskRunnable;
import camera.ComplexColor;

import logging.LogSource;
import logging.LogUtil;

import quirks.RandomAccessWrapper;
import quirks.MultiMapCollection;

import app.camera.CameraImage;
import app.camera.ReaderImage;
import app.camera.ReaderListenerAdapter;

import imaging.FrameListener;
import imaging.ImmutableAsList;

import analytics.AnalyticsLog;
import analytics.AnalyticsService;
import analytics.EventDispatcher;
import analytics.EventLogger;

import executors.StringFormat;

import client.CommandId;

import connection.Executor2;

import futures.MenuClickListener;

import loader.AssetFetcherSource;
import loader.AssetLoader;
import loader.ContentUriLoader;
import loader.IndexedLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.UriFetcherSource;

import provider.StateFactory;

import receiver.BundleReceiver;

import api.ClientHandle;
import api.ConnectionStatus;

import holder.StateHolder;

import support.Component;

import report.ContentReport;

import sink.EventSink;

import eventlistener.EventCallback;

/**
 * Multi-purpose adapter; {@link #kind} selects which role the wrapped {@link #delegate} plays.
 */
public final class TaggedDelegate
        implements MenuCallback, MenuClickListener,
        ImmutableAsList, ContentInfoWrapper, k_2,
        StateFactory, LoaderFactory, AssetFetcherSource, UriFetcherSource, MoveLongClickListener, Executor2,
        EventLogger, BundleReceiver {

    /**
     * Set once by each constructor; the kind-switching methods rely on it matching the delegate's
     * actual type, for example 2 for a WindowDelegate, 9 for a ContentInfo, and 14 or 15 for
     * createFetcher's asset and indexed branches.
     */
    public final int kind;
    /**
     * Held as Object and cast at each use, so its runtime type must suit whichever methods a
     * caller invokes.
     */
    public Object delegate;

    /**
     * Kind 0 starts with an empty HashMap as delegate.
     */
    public TaggedDelegate(Set set) {
        this.kind = 0;
        delegate = new HashMap<>();
        Iterator it = set.iterator();
        // Construction finishes only for an empty set; with any element, the next statements end
        // in an exception, since throw null raises NullPointerException.
        if (it.hasNext()) {
            Utils.rejectNonNull(it.next());
            throw null;
        }
    }

    public TaggedDelegate(LogSource logSource) {
        this.kind = 8;
        this.delegate = logSource;
    }

    /**
     * Rejects a null output with a NullPointerException whose message is "output" before anything
     * is stored.
     */
    public TaggedDelegate(v_2 output) {
        this.kind = 21;
        Charset charset = com.google.android.gms.internal.clearcut.i0_2.a;
        if (output != null) {
            this.delegate = output;
            // Stores this adapter back on the output, and writeGroup later passes that same field
            // to the schema, so nested messages are written through this adapter.
            output.f = this;
            return;
        }
        throw new NullPointerException("output");
    }

    public TaggedDelegate(final Context c) {
        this.kind = 11;
        // Keeps the application context rather than the argument, so a short-lived context passed
        // in is not retained.
        this.delegate = c.getApplicationContext();
    }

    public TaggedDelegate(ContentInfo contentInfoCompatSpec) {
        this.kind = 9;
        // getClass() on a null argument throws NullPointerException here, so kind 9 never holds a
        // null ContentInfo.
        contentInfoCompatSpec.getClass();
        this.delegate = contentInfoCompatSpec;
    }

    public TaggedDelegate(AnalyticsService service) {
        this.kind = 24;
        this.delegate = service;
    }

    public TaggedDelegate(ByteBuffer byteBuffer) {
        this.kind = 17;
        this.delegate = byteBuffer;
        // order() changes the caller's buffer itself, not a copy, so other users of the same
        // buffer also see big-endian order; the single-byte reads below assemble values byte by
        // byte and do not depend on it.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public final void writeDouble(int i, double d) {
        final v_2 output = (v_2) this.delegate;
        output.getClass();
        // Passes the raw IEEE 754 bit pattern, so NaN payloads are kept rather than folded into
        // one canonical NaN; writeFloat does the same with 32 bits.
        output.X(i, Double.doubleToRawLongBits(d));
    }

    public final void writeFloat(int i, float f) {
        final v_2 output = (v_2) this.delegate;
        output.getClass();
        output.e0(i, Float.floatToRawIntBits(f));
    }

    public final void writeBytes(int i, p_2 bytes) {
        ((v_2) this.delegate).H(i, bytes);
    }

    public final void writeMessage(int i, m1_2 schema, Object obj) {
        ((v_2) this.delegate).J(i, (b1_2) obj, schema);
    }

    public final void writeGroup(int i, m1_2 schema, Object obj) {
        v_2 output = (v_2) this.delegate;
        b1_2 message = (b1_2) obj;
        // The nested message is bracketed by the same 3 and 4 arguments that writeStartGroup and
        // writeEndGroup send, so a group written here matches one written with those two calls
        // around it.
        output.O(i, 3);
        schema.i(message, output.f);
        output.O(i, 4);
    }

    /**
     * True only when the identifier is null or empty and the log also reports level 3 as loggable;
     * a set identifier always gives false.
     */
    public final boolean isIdentifierMissing() {
        AnalyticsService service = (AnalyticsService) this.delegate;
        if (!TextUtils.isEmpty(service.identifier)) {
            return false;
        }
        AnalyticsLog log = service.log;
        // The log is checked before use because isLoggable is called on it right after.
        AnalyticsService.checkInitialized(log);
        return log.isLoggable(3);
    }

    public final void writeStartGroup(int i) {
        ((v_2) this.delegate).O(i, 3);
    }

    public final void writeBool(int i, boolean value) {
        ((v_2) this.delegate).P(i, value);
    }

    public final void writeEndGroup(int i) {
        ((v_2) this.delegate).O(i, 4);
    }

    public final void writeSInt32(int i, int i2) {
        // Example: -1 gives (-1 ^ -2) = 1, 1 gives (0 ^ 2) = 2, and -2 gives 3, so values of small
        // magnitude stay small whatever their sign.
        v_2 output = (v_2) this.delegate;
        // zigzag encoding
        output.Z(i, (i2 >> 31) ^ (i2 << 1));
    }

    public final void writeSInt64(int i, long j) {
        // Same mapping on 64 bits, with an arithmetic shift by 63 producing all ones for negatives
        // and zero otherwise.
        v_2 output = (v_2) this.delegate;
        // zigzag encoding
        output.G(i, (j >> 63) ^ (j << 1));
    }

    public final void writeUInt32(int i, int i2) {
        ((v_2) this.delegate).Z(i, i2);
    }

    public final void writeFixed32(int i, int i2) {
        ((v_2) this.delegate).e0(i, i2);
    }

    public final void writeFixed64(int i, long j) {
        ((v_2) this.delegate).X(i, j);
    }

    public final void writeInt64(int i, long j) {
        ((v_2) this.delegate).G(i, j);
    }

    public final void writeUInt64(int i, long j) {
        ((v_2) this.delegate).G(i, j);
    }

    public final void writeSFixed32(int i, int i2) {
        ((v_2) this.delegate).e0(i, i2);
    }

    public final void writeSFixed64(int i, long j) {
        ((v_2) this.delegate).X(i, j);
    }

    /**
     * Records the listener, wrapped in a c1_2, in the shared list first, then registers it
     * directly if sdk.h is set, falling back to the final g1_2 call when it is absent or the
     * direct call throws one of the caught exceptions.
     */
    public final void registerEventListener(EventCallback listener) {
        e1_2 sdk = (e1_2) this.delegate;
        c1_2 wrapper;
        // The duplicate check and the add happen under one lock on the list, so two threads
        // registering the same listener cannot both add it.
        synchronized (sdk.e) {
            for (int i2 = 0; i2 < sdk.e.size(); i2++) {
                // Duplicates are found by equals on the original listener, the first element of
                // each stored pair, not on its wrapper.
                if (listener.equals(((Pair) sdk.e.get(i2)).first)) {
                    Log.w(sdk.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new c1_2(listener);
            sdk.e.add(new Pair(listener, wrapper));
        }
        // The pair is already in the list at this point, so a later call with the same listener
        // returns early even if the attempt below fails.
        if (sdk.h != null) {
            try {
                sdk.h.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when sdk.h is null or the direct attempt threw, and never after a successful
        // direct registration, since that path returns.
        sdk.e(new g1_2(sdk, wrapper, 2));
    }

    @Override
    public final boolean onSubMenuOpened(MenuModel menuModel) {
        switch (this.kind) {
            // Forwards to the window callback if one exists, and reports the submenu as handled
            // with true even when none does.
            case 2: {
                Window.Callback callback = ((WindowDelegate) this.delegate).getWindowCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menuModel);
                }
                return true;
            }
            default:
                // Opening the menu held in the m_2's O field is not handled here and gives false.
                if (menuModel == ((m_2) this.delegate).O) {
                    return false;
                }
                ((SubMenuModel) menuModel).item.getClass();
                // Any other menu must be a SubMenuModel with a non-null item, or the cast and
                // getClass() above throw; the answer then comes from Q, or false when Q is null.
                MenuCallback menuCallback = ((m_2) this.delegate).Q;
                if (menuCallback != null) {
                    return menuCallback.onSubMenuOpened(menuModel);
                }
                return false;
        }
    }

    public final void writeInt32(int i, int i2) {
        ((v_2) this.delegate).W(i, i2);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        // TextUtils.isEmpty treats null and "" alike; such an event is dropped, with a warning
        // only when the dispatcher has a service.
        if (TextUtils.isEmpty(str)) {
            AnalyticsService service = ((EventDispatcher) this.delegate).service;
            if (service != null) {
                AnalyticsLog log = service.log;
                AnalyticsService.checkInitialized(log);
                log.warn.log(str2, "AppId not known when logging event");
                return;
            }
            return;
        }
        ((EventDispatcher) this.delegate).getScheduler().post(new TaggedRunnable(this, str, str2, bundle, 8));
    }

    public final void writeEnum(int i, int i2) {
        ((v_2) this.delegate).W(i, i2);
    }

    @Override
    public final void a(m4_2 callback) {
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
        // Each call builds a new pool with no core threads and at most one worker, so tasks run
        // one at a time; the queue is unbounded, and the idle worker ends after 15 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new TaskRunnable(this, callback, threadPoolExecutor, 5));
    }

    @Override
    public final void onResult(Object result) {
        // The cast throws ClassCastException for any non-null result, since no Void instance can
        // exist; null is accepted and nothing else happens.
        Void ignored = (Void) result;
    }

    @Override
    public final void onMenuClosed(MenuModel menuModel, boolean closeAll) {
        switch (this.kind) {
            case 2:
                ((WindowDelegate) this.delegate).closeMenu(menuModel);
                return;
            default:
                // A submenu closing closes its root menu first, so the whole menu chain goes away
                // before Q hears of it.
                if (menuModel instanceof SubMenuModel) {
                    menuModel.getRoot().close(false);
                }
                MenuCallback menuCallback = ((m_2) this.delegate).Q;
                if (menuCallback != null) {
                    menuCallback.onMenuClosed(menuModel, closeAll);
                }
                return;
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus status) {
        ((CommandId) this.delegate).onConnectionFailed(status);
    }

    @Override
    public final synchronized CameraImage acquireNextImage2() {
        Image imageAcquireNextImage;
        // Synchronized on this like every ImageReader method here, so acquisition cannot
        // interleave with close() or listener changes made through this adapter.
        try {
            imageAcquireNextImage = ((ImageReader) this.delegate).acquireNextImage();
        } catch (RuntimeException e4) {
            // Only a RuntimeException with exactly this message is turned into "no image"; any
            // other RuntimeException, or one with a null message, propagates.
            if (!"ImageReaderContext is not initialized".equals(e4.getMessage())) {
                throw e4;
            }
            imageAcquireNextImage = null;
        }
        // A null image, whether returned by the reader or from the caught case, yields null rather
        // than a wrapper.
        if (imageAcquireNextImage == null) {
            return null;
        }
        return new ReaderImage(imageAcquireNextImage);
    }

    @Override
    public final synchronized CameraImage acquireLatestImage2() {
        Image imageAcquireLatestImage;
        try {
            imageAcquireLatestImage = ((ImageReader) this.delegate).acquireLatestImage();
        } catch (RuntimeException e4) {
            if (!"ImageReaderContext is not initialized".equals(e4.getMessage())) {
                throw e4;
            }
            imageAcquireLatestImage = null;
        }
        if (imageAcquireLatestImage == null) {
            return null;
        }
        return new ReaderImage(imageAcquireLatestImage);
    }

    @Override
    public final synchronized int getImageFormat2() {
        return ((ImageReader) this.delegate).getImageFormat();
    }

    @Override
    public final synchronized int getMaxImages2() {
        return ((ImageReader) this.delegate).getMaxImages();
    }

    @Override
    public final synchronized int getWidth2() {
        return ((ImageReader) this.delegate).getWidth();
    }

    @Override
    public final synchronized int getHeight2() {
        return ((ImageReader) this.delegate).getHeight();
    }

    @Override
    public final synchronized Surface getSurface2() {
        return ((ImageReader) this.delegate).getSurface();
    }

    @Override
    public final synchronized void setImageListener(FrameListener listener, Executor executor) {
        // The adapter receives this wrapper, the caller's executor and the listener, and the
        // reader gets the handler from StringFormat.getHandler().
        ReaderListenerAdapter adapter = new ReaderListenerAdapter(this, executor, listener);
        ImageReader imageReader = (ImageReader) this.delegate;
        imageReader.setOnImageAvailableListener(adapter, StringFormat.getHandler());
    }

    @Override
    public final synchronized void clearImageListener() {
        ((ImageReader) this.delegate).setOnImageAvailableListener(null, null);
    }

    @Override
    public final synchronized void close() {
        ((ImageReader) this.delegate).close();
    }

    @Override
    public final Loader createFetcher(LoaderRegistry registry) {
        // Kinds 14 and 15 expect an AssetManager and an ImmutableList as delegate; every other
        // kind gets a content URI loader that uses this adapter as its fetcher source.
        switch (this.kind) {
            case 14:
                return new AssetLoader((AssetManager) this.delegate, this);
            case 15:
                return new IndexedLoader(1, (ImmutableList) this.delegate);
            default:
                return new ContentUriLoader(this);
        }
    }

    @Override
    public final Object createState() {
        // The delegate must be a ComplexColor whose first and second hold a ClientHandle and a
        // Component, or the casts throw.
        ComplexColor complexColor = (ComplexColor) this.delegate;
        return new StateHolder((ClientHandle) complexColor.first, (Component) complexColor.second);
    }

    @Override
    public final void onOpenFailed(Throwable th) {
        // Logs the throwable, and the method then never returns normally, because throw null
        // raises NullPointerException.
        LogUtil.error("ProcessingCaptureSession", "open session failed ", th);
        Utils.rejectNonNull(this.delegate);
        throw null;
    }

    @Override
    public final void logAppEvent(Bundle bundle) {
        ((EventSink) this.delegate).logEvent("clx", "_ae", bundle);
    }

    /**
     * Sets kind and delegate directly with no check that they match, which is how kinds such as 2,
     * 14 and other roles without their own constructor are made.
     */
    public TaggedDelegate(int i, Object d) {
        this.kind = i;
        this.delegate = d;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 9:
                return "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
            default:
                return super.toString();
        }
    }

    public final ContentReport build() {
        // Example: a null delegate gives str " content" and the message "Missing required
        // properties: content"; a non-null String gives an empty str and a ContentReport, while a
        // non-String delegate fails the cast.
        String str = (String) this.delegate == null ? " content" : "";
        if (str.isEmpty()) {
            return new ContentReport((String) this.delegate);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public TaggedDelegate(int i) {
        this.kind = i;
        // Kind 15 gets a new ImmutableList(16, this), matching createFetcher's kind 15 branch;
        // kinds 19 and 29 leave delegate null; any other value gets the object RandomAccessWrapper
        // returns for MultiMapCollection.
        if (i != 15) {
            if (i != 19) {
                if (i != 29) {
                    this.delegate = RandomAccessWrapper.get(MultiMapCollection.class);
                    return;
                }
                return;
            }
            this.delegate = null;
            return;
        }
        this.delegate = new ImmutableList(16, this);
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 0);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createContentFetcher(Uri uri) {
        // The delegate must be a ContentResolver here; createAssetFetcher, by contrast, does not
        // use delegate.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.delegate, uri, 1);
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public final ClipData getClip2() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public final int getFlags2() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public final int getSource2() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public final long skip(long j) {
        // Never moves past the limit: with 10 bytes remaining and a request of 25, the position
        // advances by 10 and 10 is returned. The int cast cannot overflow because the minimum is
        // at most remaining(), an int.
        int iMin = (int) Math.min(((ByteBuffer) this.delegate).remaining(), j);
        ByteBuffer byteBuffer = (ByteBuffer) this.delegate;
        ((Buffer) byteBuffer).position(byteBuffer.position() + iMin);
        return iMin;
    }

    @Override
    public final short getUInt8() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        if (((ByteBuffer) this.delegate).remaining() < 1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        // Masking with 255 gives the unsigned value, so the byte 0xFF becomes 255 instead of -1.
        return (short) (((ByteBuffer) this.delegate).get() & 255);
    }

    @Override
    public final int getUInt16() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        // The first byte read becomes the high byte: 0x12 then 0x34 give 0x1234. If only one byte
        // remains, that byte is consumed before the second read throws the end-of-file exception.
        int high = getUInt8() << 8;
        return getUInt8() | high;
    }

    @Override
    public final int read(byte[] buffer, int byteCount) {
        // Returns -1 when nothing can be copied, which also happens for a byteCount of 0;
        // otherwise it fills the array from index 0 and returns the count copied.
        int iMin = Math.min(byteCount, ((ByteBuffer) this.delegate).remaining());
        if (iMin == 0) {
            return -1;
        }
        ((ByteBuffer) this.delegate).get(buffer, 0, iMin);
        return iMin;
    }
}
