/*
 * Holds loading state for one named module. The constructor records the package name, a version
 * code read from the context, the executor and the callback. It creates a primary provider and a
 * fallback provider through jb.f_2.b and sets moduleStatus from the static alias table.
 */
package app.metrics;

import android.content.Context;

import java.util.HashMap;

public final class DynamiteModuleLoader
{

    public static final AliasMap MODULE_ALIASES;
    public static CachedValue instance;
    public final c7.r_2 primaryProvider;
    public final c7.r_2 fallbackProvider;
    public final String packageName;
    public final String moduleName;
    public final String versionCode;
    public final int moduleStatus;
    public final jb.j_2 executor;
    public final EventListener callback;
    public final HashMap metadataCache;

    static
    {
        Object[] entries = {
                "optional-module-barcode", "com.google.android.gms.vision.barcode"
        };
        MODULE_ALIASES = (new AliasMap(entries));
    }

    public DynamiteModuleLoader(Context context, jb.j_2 executor,
                                ModuleCallback callback, String moduleName)
    {
        metadataCache = new HashMap();
        new HashMap();
        packageName = context.getPackageName();
        versionCode = jb.c_2.a(context);
        this.executor = executor;
        this.callback = callback;
        ResultCodeMapper.initialize();
        this.moduleName = moduleName;

        jb.f_2 taskFactory = jb.f_2.a();
        // The provider factory receives this while the constructor is still running, before
        // moduleStatus has been assigned.
        r2.a_2 providerFactory = new r2.a_2(3, this);
        primaryProvider = jb.f_2.b(providerFactory);
        taskFactory = jb.f_2.a();
        q6.r_2 taskCallable = new q6.r_2(executor, 1);
        fallbackProvider = jb.f_2.b(taskCallable);
        AliasMap aliases = MODULE_ALIASES;
        // A name the alias map does not contain gets -1. For a contained name, its mapped value is
        // passed to h6.d_2.d with false.
        if(aliases.containsKey(moduleName))
            moduleStatus = h6.d_2.d
                            (context, (String)aliases.get(moduleName), false);
        else
            moduleStatus = -1;
    }

}
