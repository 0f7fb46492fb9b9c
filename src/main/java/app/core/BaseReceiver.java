/*
 * Base for broadcast-driven day/night sources and for loader factories. Its two untyped fields,
 * receiver and host, hold different types depending on which constructor ran, and every method
 * casts them back. build() only works after the (Context, Class) constructor, since it reads
 * receiver as a Context and host as a Class. register() and unregisterReceiver() read host as a
 * WindowDelegate and receiver as the live BroadcastReceiver, so they fit the WindowDelegate
 * constructor, which leaves receiver null. Subclasses supply the filter, the state and refresh(),
 * which SystemEventReceiver calls on each matching broadcast.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import channels.Channel;
import channels.ChannelListener;
import checks.Args;
import content.Content;
import hooks.Hook;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import measurement.SourceWrapper;
import medialoaders.MediaLoader;
import modules.Module;
import plugins.Plugin;
import registry.HelperRegistry;
import sources.Source;
import streams.DataStream;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.io.File;
import java.io.IOException;

public abstract class BaseReceiver implements LoaderFactory {

    public Object receiver;
    public final Object host;

    /**
     * Mode 3 makes a Module, 4 a Plugin and any other value a Hook, and the helper becomes host
     * and is registered with context. These abstract factories run before a subclass constructor
     * body, so they must not rely on subclass fields.
     */
    public BaseReceiver(HelperRegistry context, int mode) {
        switch (mode) {
            case 3: {
                receiver = context;
                Module helper = createModule();
                host = helper;
                context.register(helper);
                break;
            }
            case 4: {
                receiver = context;
                Plugin helper = createPlugin();
                host = helper;
                context.register(helper);
                break;
            }
            default: {
                receiver = context;
                Hook helper = createHook();
                host = helper;
                context.register(helper);
                break;
            }
        }
    }

    public BaseReceiver(Source context) {
        this.receiver = context;
        this.host = new SourceWrapper(context);
    }

    public BaseReceiver(Context context, Class type) {
        this.receiver = context;
        this.host = type;
    }

    public BaseReceiver(WindowDelegate context) {
        this.host = context;
    }

    public BaseReceiver(Channel channel, ChannelListener listener) {
        Args.notNull(channel, "channel");
        this.receiver = channel;
        this.host = listener;
    }

    public abstract IntentFilter createFilter();

    public abstract int computeState();

    public abstract Hook createHook();
    public abstract Module createModule();
    public abstract Plugin createPlugin();

    public abstract void refresh();

    public abstract String decodeContent() throws FormatException, NotFoundException;

    public abstract void encode(DataStream output, Content data) throws IOException;
    public abstract void decode(DataStream input, Content data) throws IOException;

    public abstract BaseReceiver decodeWith(Content content, byte[] data) throws IOException;

    public abstract boolean isEligible(Content content);
    public abstract boolean isRecoverable(Content content);

    @Override
    public final Loader build(LoaderRegistry multiModelLoaderFactory) {
        Context ctx = (Context) receiver;
        LoaderRegistry factory = multiModelLoaderFactory;
        // The same class is the model type for both the File and the Uri loader lookups.
        Class fileClass = (Class) host;
        Class uriClass = fileClass;

        return new MediaLoader(
                ctx,
                factory.get(File.class, fileClass),
                factory.get(Uri.class, uriClass),
                fileClass
        );
    }

    /**
     * The earlier receiver is unregistered first, which leaves receiver null, so a fresh
     * SystemEventReceiver of kind 0 is created on each registration. A null filter or one with no
     * actions registers nothing but still drops the old receiver.
     */
    public final void register() {
        unregisterReceiver();
        IntentFilter filter = createFilter();
        if (filter != null && filter.countActions() != 0) {
            BroadcastReceiver br = (BroadcastReceiver) this.receiver;
            if (br == null) {
                this.receiver = new SystemEventReceiver(this, 0);
            }
            ((WindowDelegate) this.host).context.registerReceiver((BroadcastReceiver) this.receiver, filter);
        }
    }

    public final void unregisterReceiver() {
        BroadcastReceiver br = (BroadcastReceiver) this.receiver;
        if (br != null) {
            // Android throws IllegalArgumentException for a receiver that is not registered; it is
            // ignored so receiver is cleared either way.
            try {
                ((WindowDelegate) this.host).context.unregisterReceiver(br);
            } catch (IllegalArgumentException ignored) {}
            this.receiver = null;
        }
    }
}
