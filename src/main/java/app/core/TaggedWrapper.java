/*
 * Bundles several unrelated interface implementations into one class, where the final kind tag set
 * by each constructor picks the behavior and target holds the object that behavior works on. Every
 * method casts target to the type its kind expects, so calling a method meant for another kind
 * fails with a ClassCastException. The groups cover big-endian byte reading and skipping over an
 * InputStream, swipe and side-sheet view offsets, crash handling, copying a two-column cursor into
 * a map, and camera session callbacks that lock on or update the target's fields.
 */
package app.core;

import android.content.res.Resources;
import android.database.Cursor;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.c1_2;
import androidx.appcompat.widget.v1_2;
import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import f1.j2_2;
import f1.l2_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import camera.u1_2;

import app.metrics.k8_2;

import app.camera.e1_2;

import w6.x3_2;

public class TaggedWrapper implements v1_2, c1_2, z.d_2, j0.j_2, z2.c_2, z2.u_2, c3.j_2, com.bumptech.glide.manager.k_2, c7.f_2, g1.v_2, ya.n_2 {
	
	// Selects which of the merged implementations this instance serves.
	public final int kind;
	/**
	 * Never type-checked on assignment; its runtime type must match what the methods for this
	 * instance's kind cast it to.
	 */
	public Object target;
	
	/**
	 * Both callbacks do nothing for every kind.
	 */
	@Override
	public void c(int i) { }
	@Override
	public void e(int i) { }
	
	public TaggedWrapper(ViewGroup viewGroup) {
		kind = 11;
		// Keeps the group's overlay, not the group itself.
		this.target = viewGroup.getOverlay();
	}

	public TaggedWrapper(int suffix, Object target) {
		kind = suffix;
		this.target = target;
	}
	
	public TaggedWrapper(int suffix) {
		kind = suffix;
		// Kind 12 and any unlisted kind get an empty ArrayDeque, 16 gets a nested kind-14 wrapper,
		// and 22 leaves target null.
		switch (suffix) {
			case 12:
				this.target = new ArrayDeque();
				break;
			case 16:
				this.target = new TaggedWrapper();
				break;
			case 22:
				break;
			default:
				this.target = new ArrayDeque();
		}
	}

	public TaggedWrapper(SideSheetBehavior behavior) {
		kind = 25;
		this.target = behavior;
	}

	public TaggedWrapper(x3_2 wrapped) {
		kind = 23;
		com.bumptech.glide.c_2.i(wrapped);
		this.target = wrapped;
	}

	public TaggedWrapper() {
		kind = 14;
		this.target = new x2.e_2(this);
	}

	public TaggedWrapper(Field field) {
		kind = 28;
		// Fails early on a null field
		field.getClass();
		this.target = field;
	}

	public TaggedWrapper(TextView textView) {
		kind = 10;
		v.c_2.g(textView, "textView cannot be null");
		this.target = new s1.i_2(textView);
	}

	public TaggedWrapper(Window window) {
		kind = 8;
		// Picks l2_2 on API 30 and above and j2_2 below it.
		if (Build.VERSION.SDK_INT >= 30) {
			this.target = new l2_2(window);
		} else {
			this.target = new j2_2(window);
		}
	}

	@Override
	public final Class a() {
		// Pairs with t, which produces the ByteBuffer values this class reports.
		return ByteBuffer.class;
	}

	@Override
	public final void b(Object viewToSearch) {
		// Kind 3 ignores its input; every other kind treats target as an e1_2 and works under its
		// x_3 lock.
		switch (this.kind) {
			case 3:
				Void ign = (Void) viewToSearch;
				break;
			default:
				List output = (List) viewToSearch;
				Object captureSession;
				u1_2 sessionConfig;
				synchronized (((e1_2)this.target).x_3) {
					captureSession = ((e1_2)this.target);
					if (((e1_2)captureSession).Q) {
						return;
					}
					((e1_2)captureSession).R = true;
					sessionConfig = ((e1_2)captureSession).b0;
				}
				((e1_2)captureSession).Z.a(sessionConfig);
				synchronized (((e1_2)this.target).x_3) {
					captureSession = ((e1_2)this.target);
					((e1_2)captureSession).R = false;
					if (((e1_2)captureSession).Q) {
						((e1_2)captureSession).S.close();
						((e1_2)this.target).b0.d();
						((e1_2)captureSession).T.close();
						captureSession = ((e1_2)this.target);
						if (((e1_2)captureSession).W != null) {
							((e1_2)captureSession).W.a(null);
						}
					}
				}
		}
	}

	@Override
	public final boolean d(View viewToSearch) {
		if (((SwipeDismissBehavior)this.target).r(viewToSearch)) {
			WeakHashMap weakHashMap = f1.x0_2.a;
			boolean isRtl = f1.h0_2.d((View)viewToSearch) == 1;
			int swipeDirection = ((SwipeDismissBehavior)this.target).d;
			boolean dismissToLeft = false;
			// With direction 0, dismissToLeft equals isRtl; with direction 1, it is true only in a
			// non-RTL layout; any other direction gives false. Example: direction 0 and h0_2.d
			// returning 1 gives an offset of minus the width.
			if (swipeDirection != 0 ? !(swipeDirection != 1 || isRtl) : isRtl) {
				dismissToLeft = true;
			}
			int offset = viewToSearch.getWidth();
			if (dismissToLeft) {
				offset = -offset;
			}
			// Moves the view by its full width and hides it; when r rejects the view, nothing
			// changes and false is returned.
			viewToSearch.offsetLeftAndRight(offset);
			((View)viewToSearch).setAlpha(0.0f);
			((SwipeDismissBehavior)this.target).getClass();
			return true;
		}
		return false;
	}

	public final int getMaxOffset() {
		int offset = this.getOffset();
		// Clamped at zero, e.g. m=300, l=40, n=20 gives 240, while m=50 gives 0.
		return Math.max((int)0, (int)(offset - ((SideSheetBehavior)this.target).l - ((SideSheetBehavior)this.target).n));
	}

	public final int getOffset() {
		return ((SideSheetBehavior)this.target).m;
	}

	@Override
	public final int getUInt16() throws IOException {
		// Java evaluates operands left to right, so the first byte becomes the high byte: 0x12
		// then 0x34 yields 0x1234.
		return (this.getUInt8() << 8) + this.getUInt8();
	}

	@Override
	public final short getUInt8() throws IOException {
		int value = ((InputStream)this.target).read();
		// read returns 0 to 255 or -1, so callers never receive -1; end of stream becomes an
		// exception.
		if (value == -1)
			throw new DefaultImageHeaderParser$Reader$EndOfFileException();
		return (short)value;
	}

	public final void handleUncaughtException(y8.b0_2 settings, Thread uncaughtThread, Throwable thrown) {
		w8.n_2 reportManager = (w8.n_2)this.target;
		// Locking on the report manager makes concurrent uncaught exceptions go through it one at
		// a time.
		synchronized (reportManager) {
			String message = "Handling uncaught exception \"" + thrown + "\" from thread " + uncaughtThread.getName();
			if (Log.isLoggable((String)"FirebaseCrashlytics", (int)3)) {
				Log.d((String)"FirebaseCrashlytics", (String)message, (Throwable)null);
			}
			long timestamp = System.currentTimeMillis();
			c7.r_2 task = reportManager.e_3.J(new w8.k_2(reportManager, timestamp, thrown, uncaughtThread, settings));
			// Neither failure is rethrown: a timeout logs that settings could not be fetched, and
			// any other exception is logged with its stack.
			try {
				w8.y_2.a(task);
			}
			catch (TimeoutException timeoutException) {
				Log.e((String)"FirebaseCrashlytics", (String)"Cannot send reports. Timed out while fetching settings.", (Throwable)null);
			}
			catch (Exception exception) {
				Log.e((String)"FirebaseCrashlytics", (String)"Error handling uncaught exception", (Throwable)exception);
			}
		}
	}

	public final Object queryToMap() {
		Cursor cursor = ((i4_2)this.target).x.query(((i4_2)this.target).y, i4_2.U, null, null, null);
		// A null cursor returns before the try, so only non-null cursors reach the finally close,
		// including the zero-count return.
		if (cursor == null) {
			return Collections.emptyMap();
		}
		try {
			Map map;
			int count = cursor.getCount();
			if (count == 0) {
				Map emptyMap = Collections.emptyMap();
				return emptyMap;
			}
			// Up to 256 rows use i0.b_2 sized to the count; larger results use a HashMap with load
			// factor 1.0, so it does not resize while holding count entries. Column 0 is the key
			// and column 1 the value, and a repeated key keeps the last row's value.
			if (count <= 256) {
				map = new i0.b_2(count);
			} else {
				map = new HashMap<String, String>(count, 1.0f);
			}
			while (cursor.moveToNext()) {
				map.put(cursor.getString(0), cursor.getString(1));
			}
			Map result = map;
			return result;
		}
		finally {
			cursor.close();
		}
	}

	@Override
	public final z2.t_2 j(z2.z_2 multiFactory) {
		// Kind 15 builds from a Resources target; every other kind requires target to be another
		// TaggedWrapper.
		switch (this.kind) {
			case 15:
				return new z2.x_2((Resources)this.target, z2.c0_2.a);
			default:
				return new a3.a_2((TaggedWrapper)this.target);
		}
	}

	@Override
	public final Object k() {
		return new ya.m_2();
	}

	@Override
	public final Object r(j0.i_2 completer) {
		// R must still be null; a second completer fails this check.
		v.c_2.h("The result can only set once!", ((z.l_2)this.target).R == null);
		((z.l_2)this.target).R = completer;
		// Uses this object's toString, which adds the fragment only for kind 18.
		return "ListFuture[" + this + "]";
	}

	@Override
	public final int read(byte[] prefix, int numBytes) throws IOException {
		int count = 0;
		int total = 0;
		// Short reads are accumulated until numBytes arrive or the stream ends, e.g. asking for 10
		// with 4 left returns 4.
		while (total < numBytes && (count = ((InputStream)this.target).read(prefix, total, numBytes - total)) != -1) {
			total += count;
		}
		// Throws only when nothing was read at end of stream; numBytes of 0 skips the loop and
		// returns 0.
		if (total == 0 && count == -1)
			throw new DefaultImageHeaderParser$Reader$EndOfFileException();
		return total;
	}

	@Override
	public final long skip(long byteCount) throws IOException {
		long count;
		if (byteCount < 0)
			return 0;
		long remaining = byteCount;
		while (remaining > 0) {
			count = ((InputStream)this.target).skip(remaining);
			// InputStream.skip may return 0 without being at the end, so one byte is read to tell
			// a stall from end of stream.
			if (count <= 0) {
				if (((InputStream)this.target).read() == -1)
					break;
				remaining -= 1;
			}
			else {
				remaining -= count;
			}
		}
		// Reports bytes actually skipped, so skipping 100 with 30 left returns 30.
		return byteCount - remaining;
	}

	@Override
	public final Object t(byte[] buffer) {
		// ByteBuffer.wrap shares the array, so later changes to buffer show through the returned
		// value.
		return ByteBuffer.wrap(buffer);
	}
	
	@Override
	public final String toString() {
		switch (this.kind) {
			case 18:
				return super.toString() + "{fragment=" + (com.bumptech.glide.manager.i_2)this.target + "}";
			default:
				return super.toString();
		}
	}

	@Override
	public final c7.r_2 u(Object ign) {
		Void nullInput = (Void)ign;
		AtomicReference atomicReference = (AtomicReference)target;
		// An empty reference yields r6.z_2.f with an ApiException built from Status.S instead of a
		// value.
		if (atomicReference.get() != null) {
			return r6.z_2.g((b6.c_2)atomicReference.get());
		}
		return r6.z_2.f(new ApiException(Status.S));
	}

	@Override
	public final void v(Throwable throwable) {
		// Only kind 3 reacts; other kinds ignore the failure.
		switch (this.kind) {
			case 3:
				w.y0_2 surfaceAndOutputsList = null;
				Object captureSession;
				if (throwable instanceof DeferrableSurface$SurfaceClosedException) {
					captureSession = (p.z_2)this.target;
					w.z_2 deferrableSurface = ((DeferrableSurface$SurfaceClosedException)throwable).x;
					w.e1_2 outputsAndOptionsList = ((p.z_2)captureSession).x_3;
					outputsAndOptionsList.getClass();
					// Finds the first entry whose b() list contains the closed surface, then posts
					// a task with that entry's first output on x.n_2.j().
					Iterator iterator = Collections.unmodifiableCollection(outputsAndOptionsList.c(new v.d0_2(2))).iterator();
					while (iterator.hasNext()) {
						w.y0_2 surfaceAndOutputsListIter = (w.y0_2)iterator.next();
						if (!surfaceAndOutputsListIter.b().contains(deferrableSurface)) continue;
						surfaceAndOutputsList = surfaceAndOutputsListIter;
						break;
					}
					if (surfaceAndOutputsList != null) {
						captureSession = (p.z_2)this.target;
						((p.z_2)captureSession).getClass();
						y.d_2 callbackExecutor = x.n_2.j();
						List sessionOutputsList = surfaceAndOutputsList.e;
						if (!sessionOutputsList.isEmpty()) {
							w.v0_2 firstOutput = (w.v0_2)sessionOutputsList.get(0);
							((p.z_2)captureSession).g("Posting surface closed", new Throwable());
							callbackExecutor.execute(new TaggedTask(firstOutput, 7, surfaceAndOutputsList));
						}
					}
					break;
				} else if (throwable instanceof CancellationException) {
					captureSession = (p.z_2)this.target;
					((p.z_2)captureSession).g("Unable to configure camera cancelled", null);
				} else {
					captureSession = (p.z_2)this.target;
					// When P is 4, s is called with state 4 and the failure before logging; only
					// CameraAccessException and TimeoutException are logged afterward.
					if (((p.z_2)captureSession).P == 4) {
						((p.z_2)captureSession).s(4, new v.e_2(4, throwable), true);
					}
					if (!(throwable instanceof CameraAccessException)) {
						if (throwable instanceof TimeoutException) {
							k8_2.b("Camera2CameraImpl", (String)("Unable to configure camera " + ((p.z_2)this.target).U.a + ", timeout!"));
						}
						break;
					}
					captureSession = (p.z_2)this.target;
					((p.z_2)captureSession).g("Unable to configure camera due to " + throwable.getMessage(), null);
				}
				break;
		}
	}
}
