/*
 * Camera stand-in (test side; the phone's camera can't be had under Robolectric). It is given to CameraX through
 * CameraX's own configuration point (ProcessCameraProvider.configureInstance with a CameraXConfig), so the app's
 * CameraX code (bind Preview + ImageCapture, takePicture to a file) runs unchanged. It stands for a phone with a back
 * camera ("0") and a front camera ("1"), sensor mounted at 90/270 degrees, no flash unit. Each still capture the app
 * submits yields one real JPEG: a colour gradient of the capture stream's size, handed to ImageCapture's own pipeline
 * through its image reader, which then writes the file and calls the app back. A camera opens when use cases attach;
 * its preview streams (each frame's result goes to the session's capture callbacks, as PreviewView waits for) once
 * every surface of the session is there: under Robolectric PreviewView's SurfaceView gets its surface from the
 * PreviewSurface shadow below (name it in the test's @Config(shadows = ...)). Call install() before the app asks
 * for the camera and uninstall() after.
 */
package stubs.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageReaderProxyProvider;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.utils.CameraOrientationUtil;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.MutableLiveData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class CameraStandIn {

    /** The size of every stream the stand-in offers (4:3, landscape as sensors are). */
    public static final Size SENSOR_SIZE = new Size(1600, 1200);

    /** The JPEG image readers ImageCapture made, the last one first in line for the next capture. */
    private static volatile Reader lastReader;
    /** Captures taken so far. */
    public static volatile int captures;
    /** The cameras' frame clock. */
    private static final ScheduledExecutorService FRAMES = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "camera stand-in frames");
        thread.setDaemon(true);
        return thread;
    });
    /** Use cases bound to a stand-in camera now (Preview, ImageCapture, ...). */
    public static volatile int inSession;

    private CameraStandIn() {
    }

    /** Makes CameraX use the stand-in camera. */
    public static void install() throws Exception {
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS);
        captures = 0;
        inSession = 0;
        Map<String, CameraInternal> cameras = new LinkedHashMap<>();
        cameras.put("0", camera("0", CameraSelector.LENS_FACING_BACK, 90));
        cameras.put("1", camera("1", CameraSelector.LENS_FACING_FRONT, 270));
        CameraFactory factory = fake(CameraFactory.class, Map.of(
                "getCamera", a -> cameras.get((String) a[0]),
                "getAvailableCameraIds", a -> new LinkedHashSet<>(cameras.keySet()),
                "getCameraCoordinator", a -> fake(CameraCoordinator.class, Map.of())));
        CameraDeviceSurfaceManager surfaces = fake(CameraDeviceSurfaceManager.class, Map.of(
                "transformSurfaceConfig", a -> SurfaceConfig.create(SurfaceConfig.ConfigType.PRIV,
                        SurfaceConfig.ConfigSize.PREVIEW),
                "getSuggestedStreamSpecs", a -> {
                    Map<UseCaseConfig<?>, StreamSpec> specs = new HashMap<>();
                    for (Object config : ((Map<?, ?>) a[3]).keySet()) {
                        specs.put((UseCaseConfig<?>) config, StreamSpec.builder(SENSOR_SIZE).build());
                    }
                    return new SurfaceStreamSpecQueryResult(specs, Map.of(), Integer.MAX_VALUE);
                }));
        ImageReaderProxyProvider readers = (width, height, format, maxImages, usage) ->
                lastReader = new Reader(width, height, format);
        ProcessCameraProvider.configureInstance(new CameraXConfig.Builder()
                .setCameraFactoryProvider((context, threads, selector, timeout, config, calculator) -> factory)
                .setDeviceSurfaceManagerProvider((context, manager, ids) -> surfaces)
                .setUseCaseConfigFactoryProvider(context -> withReaders(new Camera2UseCaseConfigFactory(context), readers))
                .build());
    }

    /** Lets CameraX go (the next install may configure it anew). */
    public static void uninstall() throws Exception {
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS);
        lastReader = null;
    }

    /** The use case defaults of Camera2, where ImageCapture reads its images from the stand-in's readers. */
    private static UseCaseConfigFactory withReaders(UseCaseConfigFactory camera2, ImageReaderProxyProvider readers) {
        return (type, mode) -> {
            if (type != UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                return camera2.getConfig(type, mode);
            }
            MutableOptionsBundle options = MutableOptionsBundle.from(camera2.getConfig(type, mode));
            options.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readers);
            return OptionsBundle.from(options);
        };
    }

    private static CameraInternal camera(String id, int lensFacing, int sensorDegrees) {
        LiveDataObservable<CameraInternal.State> state = new LiveDataObservable<>();
        state.postValue(CameraInternal.State.CLOSED);
        List<UseCase> session = Collections.synchronizedList(new ArrayList<>());
        List<Size> sizes = List.of(SENSOR_SIZE);
        CameraInfoInternal info = fake(CameraInfoInternal.class, Map.ofEntries(
                Map.entry("getCameraId", a -> id),
                Map.entry("getLensFacing", a -> lensFacing),
                Map.entry("getSensorRotationDegrees", a -> a == null ? sensorDegrees
                        : CameraOrientationUtil.getRelativeImageRotation(CameraOrientationUtil
                        .surfaceRotationToDegrees((Integer) a[0]), sensorDegrees,
                        lensFacing == CameraSelector.LENS_FACING_BACK)),
                Map.entry("getImplementationType", a -> "androidx.camera.fake"),
                Map.entry("getCameraState", a -> new MutableLiveData<>()),
                Map.entry("getTorchState", a -> new MutableLiveData<>(0)),
                Map.entry("getCameraQuirks", a -> new Quirks(List.of())),
                Map.entry("getEncoderProfilesProvider", a -> EncoderProfilesProvider.EMPTY),
                Map.entry("getTimebase", a -> Timebase.UPTIME),
                Map.entry("getSupportedOutputFormats", a -> Set.of(ImageFormat.JPEG, ImageFormat.PRIVATE,
                        ImageFormat.YUV_420_888)),
                Map.entry("getSupportedResolutions", a -> sizes),
                Map.entry("getSupportedDynamicRanges", a -> Set.of(DynamicRange.SDR)),
                Map.entry("getSensorRect", a -> new Rect(0, 0, SENSOR_SIZE.getWidth(), SENSOR_SIZE.getHeight())),
                Map.entry("addSessionCaptureCallback", a -> {
                    nextFrame(session, (Executor) a[0], (CameraCaptureCallback) a[1]);
                    return null;
                })));
        int[] flashMode = {2};
        CameraControlInternal control = fake(CameraControlInternal.class, Map.of(
                "getFlashMode", a -> flashMode[0],
                "setFlashMode", a -> flashMode[0] = (Integer) a[0],
                "getSessionConfig", a -> SessionConfig.defaultEmptySessionConfig(),
                "getInteropConfig", a -> OptionsBundle.emptyBundle(),
                "submitStillCaptureRequests", a -> {
                    List<Void> done = new ArrayList<>();
                    for (Object config : (List<?>) a[0]) {
                        capture((CaptureConfig) config);
                        done.add(null);
                    }
                    return Futures.immediateFuture(done);
                }));
        return fake(CameraInternal.class, Map.of(
                "getCameraInfoInternal", a -> info,
                "getCameraControlInternal", a -> control,
                "getCameraState", a -> state,
                "attachUseCases", a -> {
                    for (Object useCase : (Collection<?>) a[0]) {
                        ((UseCase) useCase).onSessionStart();
                        ((UseCase) useCase).onCameraControlReady();
                        session.add((UseCase) useCase);
                        inSession++;
                    }
                    state.postValue(CameraInternal.State.OPEN);
                    return null;
                },
                "detachUseCases", a -> {
                    for (Object useCase : (Collection<?>) a[0]) {
                        ((UseCase) useCase).onSessionStop();
                        if (session.remove(useCase)) inSession--;
                    }
                    if (session.isEmpty()) state.postValue(CameraInternal.State.CLOSED);
                    return null;
                },
                "open", a -> {
                    state.postValue(CameraInternal.State.OPEN);
                    return null;
                },
                "close", a -> {
                    state.postValue(CameraInternal.State.CLOSED);
                    return null;
                }));
    }

    /** One still capture: the capture callbacks in a camera's order, and a JPEG for the capture's reader. */
    private static void capture(CaptureConfig config) {
        captures++;
        for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
            callback.onCaptureStarted(config.getId());
        }
        Reader reader = lastReader;
        reader.deliver(new Jpeg(reader.width, reader.height));
        for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
            callback.onCaptureCompleted(config.getId(), CameraCaptureResult.EmptyCameraCaptureResult.create());
        }
    }

    /**
     * The preview's next frame, as a camera streaming at 30 fps gives it: its result reaches the callback once every
     * surface of the session (which changes when the app sets the preview anew) is there; none once the camera closed.
     */
    private static void nextFrame(List<UseCase> session, Executor executor, CameraCaptureCallback callback) {
        boolean ready = true;
        synchronized (session) {
            if (session.isEmpty()) return;
            for (UseCase useCase : session) {
                for (DeferrableSurface surface : useCase.getSessionConfig().getSurfaces()) {
                    try {
                        ready &= surface.getSurface().isDone() && surface.getSurface().get() != null;
                    } catch (Exception notThere) {
                        ready = false;
                    }
                }
            }
        }
        if (ready) {
            executor.execute(() -> callback.onCaptureCompleted(0, CameraCaptureResult.EmptyCameraCaptureResult.create()));
        } else {
            FRAMES.schedule(() -> nextFrame(session, executor, callback), 33, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The display's part, which Robolectric lacks: a SurfaceView whose holder has a valid Surface and reports it made
     * at the size asked for, so PreviewView answers CameraX's SurfaceRequest with it as on a phone.
     */
    @Implements(SurfaceView.class)
    public static class PreviewSurface extends ShadowSurfaceView {
        private final SurfaceHolder holder = new FakeSurfaceHolder() {
            /** Robolectric's surfaces have no native buffer, so they say they are not valid: this one, as a display's, is. */
            private final Surface surface = new Surface(new SurfaceTexture(0)) {
                @Override public boolean isValid() {
                    return true;
                }
            };

            @Override public Surface getSurface() {
                return surface;
            }
            @Override public void setFixedSize(int width, int height) {
                for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
                    callback.surfaceCreated(this);
                    callback.surfaceChanged(this, PixelFormat.OPAQUE, width, height);
                }
            }
        };

        @Implementation @Override protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** The image reader ImageCapture captures into. */
    private static final class Reader implements ImageReaderProxy {
        final int width;
        final int height;
        final int format;
        final Surface surface = new Surface(new SurfaceTexture(0));
        final ArrayDeque<ImageProxy> images = new ArrayDeque<>();
        OnImageAvailableListener listener;
        Executor executor;

        Reader(int width, int height, int format) {
            this.width = width;
            this.height = height;
            this.format = format;
        }

        synchronized void deliver(ImageProxy image) {
            images.add(image);
            if (listener != null) {
                OnImageAvailableListener l = listener;
                executor.execute(() -> l.onImageAvailable(this));
            }
        }

        @Override public synchronized ImageProxy acquireLatestImage() {
            ImageProxy last = null;
            while (!images.isEmpty()) {
                if (last != null) last.close();
                last = images.poll();
            }
            return last;
        }
        @Override public synchronized ImageProxy acquireNextImage() {
            return images.poll();
        }
        @Override public void close() {
            surface.release();
        }
        @Override public int getHeight() {
            return height;
        }
        @Override public int getWidth() {
            return width;
        }
        @Override public int getImageFormat() {
            return format;
        }
        @Override public int getMaxImages() {
            return 4;
        }
        @Override public Surface getSurface() {
            return surface;
        }
        @Override public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener,
                Executor executor) {
            this.listener = listener;
            this.executor = executor;
        }
        @Override public synchronized void clearOnImageAvailableListener() {
            listener = null;
        }
    }

    /** A JPEG frame: a diagonal gradient from orange to blue, as a real scene gives varied pixels. */
    private static final class Jpeg implements ImageProxy {
        private final int width;
        private final int height;
        private final ByteBuffer bytes;
        private final ImageInfo info = ImmutableImageInfo.create(TagBundle.emptyBundle(),
                TimeUnit.MILLISECONDS.toNanos(SystemClock.uptimeMillis()), 0, new Matrix(), 0);
        private Rect crop;

        Jpeg(int width, int height) {
            this.width = width;
            this.height = height;
            Bitmap scene = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setShader(new LinearGradient(0, 0, width, height, 0xFFFF8800, 0xFF0044FF, Shader.TileMode.CLAMP));
            new Canvas(scene).drawRect(0, 0, width, height, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
            bytes = ByteBuffer.wrap(out.toByteArray());
            crop = new Rect(0, 0, width, height);
        }

        @Override public void close() {
        }
        @Override public Rect getCropRect() {
            return crop;
        }
        @Override public void setCropRect(Rect rect) {
            crop = rect == null ? new Rect(0, 0, width, height) : rect;
        }
        @Override public int getFormat() {
            return ImageFormat.JPEG;
        }
        @Override public int getHeight() {
            return height;
        }
        @Override public int getWidth() {
            return width;
        }
        @Override public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] {new PlaneProxy() {
                @Override public int getRowStride() {
                    return 0;
                }
                @Override public int getPixelStride() {
                    return 0;
                }
                @Override public ByteBuffer getBuffer() {
                    return bytes.duplicate();
                }
            }};
        }
        @Override public ImageInfo getImageInfo() {
            return info;
        }
        @Override public android.media.Image getImage() {
            return null;
        }
    }

    /**
     * An object of a CameraX camera interface: the named answers, the interface's own default methods, and for
     * the rest what a camera that lacks the feature answers (false, 0, empty, or a future already done).
     */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Map<String, Function<Object[], Object>> answers) {
        InvocationHandler handler = (proxy, method, args) -> {
            Function<Object[], Object> answer = answers.get(method.getName());
            if (answer != null) return answer.apply(args);
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return type.getSimpleName() + " stand-in";
                default: break;
            }
            if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == List.class) return Collections.emptyList();
            if (r == Set.class) return Collections.emptySet();
            if (r == Map.class) return Collections.emptyMap();
            if (r.getName().equals("com.google.common.util.concurrent.ListenableFuture")) {
                return Futures.immediateFuture(null);
            }
            return null;
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
