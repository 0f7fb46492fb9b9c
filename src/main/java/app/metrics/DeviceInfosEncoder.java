package app.metrics;

public final class DeviceInfosEncoder implements j9.c_2 {
    public static final DeviceInfosEncoder INSTANCE = new DeviceInfosEncoder();

    static {
        // The deviceInfos tag gets x = 1 and the errorInfo tag gets x = 2. The numbers follow the
        // order in which the names are chained.
        w.e1_2 deviceInfosBuilder = j9.b_2.a("deviceInfos");
        e.l_2 deviceInfosTag = new e.l_2(6);
        deviceInfosTag.x = 1;
        w.e1_2 errorInfoBuilder = e.e_2.n(deviceInfosTag, deviceInfosBuilder, "errorInfo");
        e.l_2 errorInfoTag = new e.l_2(6);
        errorInfoTag.x = 2;
        e.e_2.o(errorInfoTag, errorInfoBuilder);
    }

    @Override
    public final void a(Object object, Object context) {
        e.e_2.p(object);
        j9.d_2 objectEncoderContext = (j9.d_2) context;
        // No fields are written for this type; encoding always fails.
        throw null;
    }
}
