/*
 * Unpacks the first, second and third slots of a MoveLongClickListener into typed fields; a slot
 * of the wrong type throws ClassCastException.
 */
package app.metrics;

public final class ConfigHolder {
    public final ImageConfig debug;
    public final OptionsConfig eventCallback;
    public final DecodeConfig handler;

    public ConfigHolder(MoveLongClickListener cc) {
        debug = (ImageConfig) cc.first;
        eventCallback = (OptionsConfig) cc.second;
        handler = (DecodeConfig) cc.third;
    }
}
