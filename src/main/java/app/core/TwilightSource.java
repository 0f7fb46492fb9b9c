/*
 * Reports a day/night state for a WindowDelegate from one of two sources: the power-save setting
 * (mode 0) or the sun's position at the last known location (mode 1). computeState() returns 2 for
 * night or power-save mode and 1 otherwise. Both constructors pass the owner to the BaseReceiver
 * constructor, so register() listens through it. Each matching broadcast then leads to refresh(),
 * which asks the owner to reapply day/night.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;

public final class TwilightSource extends BaseReceiver {
    public final int mode;
    public final WindowDelegate owner;
    public final Object payload;

    /**
     * Mode 1 keeps the DeviceConnector, whose state object caches the last night flag and its
     * expiry.
     */
    public TwilightSource(WindowDelegate owner, DeviceConnector conn) {
        super(owner);
        this.mode = 1;
        this.owner = owner;
        this.payload = conn;
    }

    public TwilightSource(WindowDelegate owner, Context context) {
        super(owner);
        this.mode = 0;
        this.owner = owner;
        this.payload = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    @Override
    public final IntentFilter createFilter() {
        switch (this.mode) {
            case 0:
                IntentFilter powerFilter = new IntentFilter();
                powerFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return powerFilter;

            // Clock ticks, clock changes and time-zone changes give computeState() a chance to
            // recompute once the cached result expires.
            default: // DeviceConnector case
                IntentFilter timeFilter = new IntentFilter();
                timeFilter.addAction("android.intent.action.TIME_SET");
                timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                timeFilter.addAction("android.intent.action.TIME_TICK");
                return timeFilter;
        }
    }

    @Override
    public final int computeState() {
        int state = this.mode;
        Object payload = this.payload;

        switch (state) {
            case 0:
                return ((PowerManager) payload).isPowerSaveMode() ? 2 : 1;

            default: // DeviceConnector case
                DeviceConnector conn = (DeviceConnector) payload;
                TwilightState ts = (TwilightState) conn.state;
                boolean isNight;

                // A cached result is reused until nextUpdate; both the cache and its expiry live
                // in conn.state.
                if (ts.nextUpdate > System.currentTimeMillis()) {
                    isNight = ts.isNight;
                } else {
                    // Each location source is queried only when the permission check for it
                    // returns 0. When both give a fix, the newer one by getTime() wins.
                    boolean hasCoarse = com.bumptech.glide.e_2.b((Context) conn.context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
                    Location loc = hasCoarse ? conn.lastKnownLocation("network") : null;
                    boolean hasFine = com.bumptech.glide.e_2.b((Context) conn.context, "android.permission.ACCESS_FINE_LOCATION") == 0;
                    Location fineLoc = hasFine ? conn.lastKnownLocation("gps") : null;

                    Location lastLoc = loc;
                    if (fineLoc != null && loc != null) {
                        lastLoc = fineLoc.getTime() > loc.getTime() ? fineLoc : loc;
                    } else if (fineLoc != null) {
                        lastLoc = fineLoc;
                    }

                    if (lastLoc != null) {
                        TwilightState updateTs = (TwilightState) conn.state;
                        long now = System.currentTimeMillis();
                        SunPositionCalculator calc = SunPositionCalculator.instance;

                        // One calculator is shared and created on first use. Each calculate() call
                        // overwrites its sunrise, sunset and state fields, so the values are
                        // copied out before the next call.
                        if (calc == null) {
                            SunPositionCalculator.instance = new SunPositionCalculator();
                            calc = SunPositionCalculator.instance;
                        }

                        long yesterday = now - 86400000L;
                        calc.calculate(yesterday, lastLoc.getLatitude(), lastLoc.getLongitude());
                        calc.calculate(now, lastLoc.getLatitude(), lastLoc.getLongitude());

                        boolean nightNow = calc.state == 1;
                        long sunriseToday = calc.sunrise;
                        long sunsetToday = calc.sunset;
                        long tomorrow = now + 86400000L;
                        // Tomorrow's sunrise is needed for the case where now is already past
                        // today's sunset.
                        calc.calculate(tomorrow, lastLoc.getLatitude(), lastLoc.getLongitude());
                        long sunriseTomorrow = calc.sunrise;

                        // If either sunrise or sunset is -1, the next check stays 12 hours out.
                        // Otherwise it is the next sunrise or sunset plus one minute. With sunrise
                        // 06:00, sunset 18:00 and now 10:00, the next update is 18:01; at 20:00 it
                        // is tomorrow's sunrise plus a minute.
                        long nextUpdate = now + 43200000L;
                        if (sunriseToday != -1L && sunsetToday != -1L) {
                            if (now <= sunsetToday) {
                                if (now > sunriseToday) {
                                    nextUpdate = sunsetToday + 0L;
                                } else {
                                    nextUpdate = sunriseToday + 0L;
                                }
                            } else {
                                nextUpdate = sunriseTomorrow + 0L;
                            }
                            nextUpdate += 60000L;
                        }

                        updateTs.isNight = nightNow;
                        updateTs.nextUpdate = nextUpdate;
                        TwilightState finalTs = (TwilightState) conn.state;
                        isNight = finalTs.isNight;
                    } else {
                        // Without a location, night runs from 22:00 to before 06:00 by the local
                        // hour of day. Nothing is cached, so each call repeats this check.
                        Log.i("TwilightManager", "Could not get last known location. This is probably because the app does not have any location permissions. Falling back to hardcoded sunrise/sunset values.");
                        int hour = Calendar.getInstance().get(11);
                        isNight = hour < 6 || hour >= 22;
                    }
                }
                return isNight ? 2 : 1;
        }
    }

    @Override
    public final void refresh() {
        int state = this.mode;
        WindowDelegate owner = this.owner;

        // Both modes react the same way, by asking the owner to reapply day/night.
        switch (state) {
            case 0:
                owner.applyDayNight(true, true);
                break;

            default:
                owner.applyDayNight(true, true);
                break;
        }
    }
}
