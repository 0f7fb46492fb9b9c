/*
 * Builds a component from a container in one of two ways, chosen by `type`. Type 0 treats the
 * payload as a platform-info source, reads the app Context from the container, and returns `name`
 * paired with a string picked by the source's kind: the target SDK, the minimum SDK, the device
 * form factor, or the installer package. Any other type treats the payload as a component spec and
 * runs its factory inside a named trace section. The payload's class must match the type, or the
 * cast throws.
 */
package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Trace;

import androidx.appcompat.widget.a4_2;

import com.google.firebase.FirebaseCommonRegistrar;

import q8.RandomAccessWrapper;

import app.camera.KindedComponent;

public final class PlatformInfoComponent implements RandomAccessWrapper {
    public final int type;
    public final String name;
    public final Object payload;

    /**
     * Argument order differs from field order: the second argument becomes `payload` and the third
     * becomes `name`.
     */
    public PlatformInfoComponent(int packageIndexFlags, Object hasher, String creator) {
        this.type = packageIndexFlags;
        this.name = creator;
        this.payload = hasher;
    }

    @Override
    public final Object createComponent(a4_2 componentContainer) {
        String value;
        Object result;
        String componentName = this.name;
        Object target = this.payload;
        int kind = this.type;
        switch (kind) {
            case 0:
                PlatformInfoSource platformInfoSource = (PlatformInfoSource) target;
                Context context = (Context) componentContainer.a(Context.class);
                // Kind 25 yields targetSdkVersion, 26 yields minSdkVersion, 27 yields a
                // form-factor label, and every other kind falls to the installer lookup.
                switch (((KindedComponent) platformInfoSource).kind) {
                    case 25:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A missing ApplicationInfo yields an empty string, not null, so the
                        // returned pair always holds a non-null value here.
                        value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    case 26:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        value = applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
                        break;
                    case 27:
                        // Features are tested in a fixed order, so a device reporting both
                        // television and watch gets "tv"; a device with none of the four gets "".
                        if (!context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            if (!context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                if (!context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                    if (!context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                        value = "";
                                        break;
                                    } else {
                                        value = "embedded";
                                        break;
                                    }
                                } else {
                                    value = "auto";
                                    break;
                                }
                            } else {
                                value = "watch";
                                break;
                            }
                        } else {
                            value = "tv";
                            break;
                        }
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // A null installer name becomes an empty string instead of being passed to
                        // the conversion call.
                        value = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                        break;
                }
                return new InfoPair(componentName, value);
            default:
                q8.ComponentSpec component = (q8.ComponentSpec) target;
                try {
                    // The section is closed in finally, so a throwing factory still ends it and
                    // later trace sections stay balanced.
                    Trace.beginSection(componentName);
                    result = component.factory.createComponent(componentContainer);
                    return result;
                } finally {
                    Trace.endSection();
                }
        }
    }
}
