/*
 * Redraws the printer status bar (device name, Bluetooth icon, battery, film count and printing
 * icon) from a PrinterStatus snapshot given at construction. updateStatusBar hops to the UI
 * thread, where the static body looks up each view by id in the activity, applies tablet text
 * sizing, and splits on whether the snapshot is null. A non-null snapshot feeds
 * updateBatteryStatus, then updateFilmStatus (which ends in updateFilmRemainingIcons), then
 * updatePrintingStatus. A null one paints '?' placeholders and red disconnected icons. The
 * snapshot is final, so showing a newer status takes a new updater.
 */
package com.elsadex.instaxb2b.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.FormatUtil;
import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.printerservice.PrinterService;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.util.extensions.ViewExtension;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import app.printer3.PrinterStatus;

import java.util.regex.Pattern;

public final class StatusBarUpdater {

    /**
     * Source of the views, colors and strings, and of runOnUiThread.
     */
    private final Activity activity;

    /**
     * May be null. Null is the disconnected case that both the status bar body and
     * updateFilmRemainingIcons branch on.
     */
    private final PrinterStatus printerInfo;

    /**
     * Root searched for the film-count icon group and the empty-film text.
     */
    private final View layoutBtConnection;

    /**
     * Only activity and layoutBtConnection are null-checked; printerStatus is stored as given.
     */
    public StatusBarUpdater(Activity activity, PrinterStatus printerStatus, View layoutBtConnection) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(layoutBtConnection, "layoutBtConnection");
        this.activity = activity;
        this.printerInfo = printerStatus;
        this.layoutBtConnection = layoutBtConnection;
    }

    /**
     * Static bridge that lets StatusTextLayoutRunnable reach the private lambda body; kind 1
     * runnables call it.
     */
    public static void relayoutBatteryText(TextView view, ConstraintLayout layout) {
        updateStatusBar$lambda$3$lambda$1(view, layout);
    }

    /**
     * Bridge for kind 0 runnables; its body matches the battery one.
     */
    public static void relayoutDeviceName(TextView view, ConstraintLayout layout) {
        updateStatusBar$lambda$3$lambda$0(view, layout);
    }

    /**
     * Target of the runOnUiThread lambda. It touches views, so it must run on the UI thread.
     */
    public static void updateStatusBarOnUi(StatusBarUpdater updater) {
        updateStatusBar$lambda$3(updater);
    }

    /**
     * SQUARE and WIDE have their own icons; every other card type falls to the mini icon.
     */
    private final int getNotConnectedFilmResource(CardType cardType) {
        switch (cardType) {
            case SQUARE:
                return R.drawable.icon_sq_devicenotconnected;
            case WIDE:
                return R.drawable.icon_wide_devicenotconnected;
            default:
                return R.drawable.icon_mini_devicenotconnected;
        }
    }

    /**
     * Writes a percent label, text color and icon, then overwrites them with either the charging
     * state or an HTML form of the percent. Either view may be null, and each write to a missing
     * view is skipped.
     */
    private final void updateBatteryStatus(PrinterStatus printerStatus, TextView textView, ImageView imageView) {
        // The percent that PrinterInfoTask stores from the BATTERY_INFO reply (batteryLevel holds the
        // 1..3 power state).
        int batteryPercent = Math.min(100, printerStatus.statusBitsJ);
        // statusBitsJ is capped first, so a reading of 150 shows as 100%.
        if (textView != null) {
            textView.setText(batteryPercent + "%");
        }
        // Bands: 0 and anything up to 20 (negatives too) get red text and the red icon, 21 to 65
        // the half icon, and 66 to 100 the full icon. For example, 50 gives the half icon and 80
        // the full one.
        if (batteryPercent == 0) {
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.activity, R.color.textColorRed));
            }
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_battery_red);
            }
        } else if (batteryPercent <= 20) {
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.activity, R.color.textColorRed));
            }
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_battery_red);
            }
        } else if (batteryPercent <= 65) {
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.activity, R.color.statusBarTextColor));
            }
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_battery_half);
            }
        } else if (batteryPercent <= 100) {
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.activity, R.color.statusBarTextColor));
            }
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_battery);
            }
        } else {
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.activity, R.color.statusBarTextColor));
            }
            if (textView != null) {
                textView.setText(this.activity.getString(R.string.battery_percent_placeholder));
            }
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_battery_devicenotconnected);
            }
        }
        // Charging replaces the text and icon and returns early, so the percentage markup and the
        // under-20 warning below never apply while charging.
        // flagC, the status flag that nothing else reads (ResponseParser: flags bit 0).
        if (printerStatus.flagC) {
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(this.activity, R.color.statusBarTextColor));
            }
            if (textView != null) {
                textView.setText(this.activity.getString(R.string.battery_charging));
            }
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_battery_charging);
                return;
            }
            return;
        }
        // Replaces the plain label set above with a bold number.
        if (textView != null) {
            textView.setText(HtmlCompat.fromHtml("<font><b>" + batteryPercent + "</b>%</font>", 0));
        }
        if (textView != null) {
            ViewExtension.INSTANCE.show(textView);
        }
        // At 20 or below, the bold label is replaced again. The new label adds a percent sign in
        // statusBarTextColor and the under-20 warning string, so 15 shows a bold 15, the percent
        // sign, then the warning.
        if (batteryPercent <= 20) {
            int color = ContextCompat.getColor(this.activity, R.color.statusBarTextColor);
            if (textView != null) {
                textView.setText(HtmlCompat.fromHtml(FormatUtil.joinStyleNumber("<font><b>", batteryPercent, "</b><font color='", color, "'>%</font>  ").append(this.activity.getString(R.string.battery_percent_under20)).append(' ').toString(), 0));
            }
        }
    }

    /**
     * Shows or hides the film-count icon row, and tints each icon in it by comparing errorCount
     * with a countdown slot. Both layoutFilmCount and filmEmptyTextView must exist under
     * layoutBtConnection: a missing text view fails the checkNotNull calls, and a missing group
     * throws on its first use.
     */
    private final void updateFilmRemainingIcons(int errorCount, int filmIconColor) {
        ViewGroup viewGroup = (ViewGroup) this.layoutBtConnection.findViewById(R.id.layoutFilmCount);
        TextView textView = (TextView) this.layoutBtConnection.findViewById(R.id.filmEmptyTextView);
        LinearLayout linearLayout = (LinearLayout) viewGroup.findViewById(R.id.imgStateLayout);
        if (linearLayout != null) {
            ViewExtension.INSTANCE.show(linearLayout);
        }
        // The icon row is shown when disconnected or when the count is non-zero. A connected zero
        // count swaps the row for the empty-film text.
        if (this.printerInfo == null || errorCount != 0) {
            Intrinsics.checkNotNull(textView);
            ViewExtension.INSTANCE.hide(textView);
            ViewExtension.INSTANCE.show(viewGroup);
        } else {
            Intrinsics.checkNotNull(textView);
            ViewExtension.INSTANCE.show(textView);
            ViewExtension.INSTANCE.hide(viewGroup);
        }
        int childCount = viewGroup.getChildCount();
        // Icons are checked against a slot number that counts down from ten
        int slot = 10;
        // Only ImageView children use up a slot; other children are skipped without decrementing
        // it.
        for (int index = 0; index < childCount; index++) {
            View childAt = viewGroup.getChildAt(index);
            Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(index)");
            if (childAt instanceof ImageView) {
                // With ten icons and errorCount 3, slots 10 to 4 get tint 0 and slots 3, 2 and 1
                // get filmIconColor. A count of 10 or more colors all ten.
                if (errorCount < slot) {
                    ImageView imageView = childAt instanceof ImageView ? (ImageView) childAt : null;
                    if (imageView != null) {
                        ViewExtension.INSTANCE.setTintColor(imageView, 0);
                    }
                } else {
                    ImageView imageView2 = childAt instanceof ImageView ? (ImageView) childAt : null;
                    if (imageView2 != null) {
                        ViewExtension.INSTANCE.setTintColor(imageView2, filmIconColor);
                    }
                }
                slot--;
            }
        }
    }

    /**
     * Picks the text color, icon color and card-type film icon from the count, writes the count
     * label and icon, then refreshes the icon row with the same count, so label and icons agree.
     */
    private final void updateFilmStatus(final PrinterStatus printerStatus, ImageView imageView, TextView textView) {
        int textColor;
        int iconColor;
        int filmIcon;
        int errorCount = printerStatus.errorCount;
        // Counts 1 and 2 use red for both colors, like 0 in the outer else. Any other count,
        // negatives included, uses filmStatusTextColor and filmStatusColor.
        if (errorCount != 0) {
            if (errorCount == 1 || errorCount == 2) {
                textColor = ContextCompat.getColor(this.activity, R.color.textColorRed);
                iconColor = ContextCompat.getColor(this.activity, R.color.textColorRed);
                CardType connectedPrinterCardType = PrinterService.Printer.INSTANCE.getConnectedPrinterCardType();
                // Maps the connected card type to 1 for SQUARE, 2 for WIDE, 3 for other types and
                // 0 when there is none. Only 1 and 2 get their own drawables, so 0 and 3 both end
                // at icon_mini, as in the other two branches.
                filmIcon = connectedPrinterCardType != null ? connectedPrinterCardType == CardType.SQUARE ? 1 : connectedPrinterCardType == CardType.WIDE ? 2 : 3 : 0;
                if (filmIcon != 1) {
                    if (filmIcon == 2) {
                        filmIcon = R.drawable.icon_wide;
                    } else {
                        filmIcon = R.drawable.icon_mini;
                    }
                } else {
                    filmIcon = R.drawable.icon_sq;
                }
            } else {
                textColor = ContextCompat.getColor(this.activity, R.color.filmStatusTextColor);
                iconColor = ContextCompat.getColor(this.activity, R.color.filmStatusColor);
                CardType connectedPrinterCardType2 = PrinterService.Printer.INSTANCE.getConnectedPrinterCardType();
                filmIcon = connectedPrinterCardType2 != null ? connectedPrinterCardType2 == CardType.SQUARE ? 1 : connectedPrinterCardType2 == CardType.WIDE ? 2 : 3 : 0;
                if (filmIcon != 1) {
                    if (filmIcon == 2) {
                        filmIcon = R.drawable.icon_wide;
                    } else {
                        filmIcon = R.drawable.icon_mini;
                    }
                } else {
                    filmIcon = R.drawable.icon_sq;
                }
            }
        } else {
            textColor = ContextCompat.getColor(this.activity, R.color.textColorRed);
            iconColor = ContextCompat.getColor(this.activity, R.color.textColorRed);
            CardType connectedPrinterCardType3 = PrinterService.Printer.INSTANCE.getConnectedPrinterCardType();
            filmIcon = connectedPrinterCardType3 != null ? connectedPrinterCardType3 == CardType.SQUARE ? 1 : connectedPrinterCardType3 == CardType.WIDE ? 2 : 3 : 0;
            if (filmIcon != 1) {
                if (filmIcon == 2) {
                    filmIcon = R.drawable.icon_wide;
                } else {
                    filmIcon = R.drawable.icon_mini;
                }
            } else {
                filmIcon = R.drawable.icon_sq;
            }
        }
        int filmIconResource = filmIcon;
        int filmIconColor = iconColor;
        // Builds markup with the count bold in textColor, followed by the
        // film_remaining_placeholder string. The 0 flag given to fromHtml is
        // HtmlCompat.FROM_HTML_MODE_LEGACY.
        String str = FormatUtil.joinStyle("<font color='", textColor, "'><b>").append(printerStatus.errorCount).append("</b></font>").append(this.activity.getString(R.string.film_remaining_placeholder)).append("</font>").toString();
        if (textView != null) {
            textView.setText(HtmlCompat.fromHtml(str, 0));
        }
        if (imageView != null) {
            imageView.setImageResource(filmIconResource);
        }
        updateFilmRemainingIcons(printerStatus.errorCount, filmIconColor);
    }

    /**
     * Every lookup may return null when the current activity's layout lacks that id, so each write
     * below is guarded.
     */
    private static final void updateStatusBar$lambda$3(StatusBarUpdater statusBarUpdater) {
        Intrinsics.checkNotNullParameter(statusBarUpdater, "this$0");
        TextView batteryView = (TextView) statusBarUpdater.activity.findViewById(R.id.txtBatteryRemaining);
        TextView deviceNameView = (TextView) statusBarUpdater.activity.findViewById(R.id.txtDeviceName);
        TextView filmRemainingView = (TextView) statusBarUpdater.activity.findViewById(R.id.txtFilmRemaining);
        ImageView filmImageView = (ImageView) statusBarUpdater.activity.findViewById(R.id.imgFilm);
        ImageView bluetoothIconView = (ImageView) statusBarUpdater.activity.findViewById(R.id.imgIconBluetooth);
        ImageView batteryIconView = (ImageView) statusBarUpdater.activity.findViewById(R.id.imgIconBattery);
        ConstraintLayout constraintLayout = (ConstraintLayout) statusBarUpdater.activity.findViewById(R.id.textContainer);
        statusBarUpdater.activity.findViewById(R.id.countDropdownLayout);
        TextView countDropdownView = (TextView) statusBarUpdater.activity.findViewById(R.id.countDropdown);
        TextView printCountView = (TextView) statusBarUpdater.activity.findViewById(R.id.sheetsLabel);
        ImageView iconFilmPrint = (ImageView) statusBarUpdater.activity.findViewById(R.id.icon_film);
        // On tablets, uniform auto-sizing is set with a step of 2 in unit 1
        // (TypedValue.COMPLEX_UNIT_DIP): device name 19 to 30, battery 22 to 30, empty-film text
        // 22 to 26.
        if (ViewUtil.INSTANCE.isTablet(statusBarUpdater.activity)) {
            if (deviceNameView != null) {
                deviceNameView.setAutoSizeTextTypeUniformWithConfiguration(19, 30, 2, 1);
            }
            if (batteryView != null) {
                batteryView.setAutoSizeTextTypeUniformWithConfiguration(22, 30, 2, 1);
            }
            TextView filmEmptyView = (TextView) statusBarUpdater.activity.findViewById(R.id.filmEmptyTextView);
            if (filmEmptyView != null) {
                filmEmptyView.setAutoSizeTextTypeUniformWithConfiguration(22, 26, 2, 1);
            }
            // Posting defers a layout request on each text view and the container to a later
            // message-queue turn, after these settings are in place. The device name uses kind 0
            // and the battery kind 1.
            if (deviceNameView != null) {
                deviceNameView.post(new StatusTextLayoutRunnable(deviceNameView, constraintLayout, 0));
            }
            if (batteryView != null) {
                batteryView.post(new StatusTextLayoutRunnable(batteryView, constraintLayout, 1));
            }
        }
        if (statusBarUpdater.printerInfo != null) {
            PrinterService.Printer printer = PrinterService.Printer.INSTANCE;
            // With a snapshot but no connected device, the name and Bluetooth icon keep whatever
            // they showed before.
            if (printer.getConnectedDevice() != null) {
                kotlin.Pair<String, String> connectedDevice = printer.getConnectedDevice();
                String str = connectedDevice != null ? connectedDevice.getFirst() : null;
                if (deviceNameView != null) {
                    String deviceName = null;
                    // A null first element in the pair leaves the name view with null text.
                    if (str != null) {
                        // Strip the connection-type suffix from the device name
                        Pattern patternCompile = Pattern.compile("\\(ANDROID\\)|\\(BLE\\)");
                        Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
                        // For example, "Name(ANDROID)" becomes "Name"; only the parenthesised tag
                        // is removed, so any surrounding spaces stay.
                        deviceName = patternCompile.matcher(str).replaceAll("");
                        Intrinsics.checkNotNullExpressionValue(deviceName, "replaceAll(...)");
                    }
                    deviceNameView.setText(deviceName);
                }
                if (deviceNameView != null) {
                    deviceNameView.setTextColor(ContextCompat.getColor(statusBarUpdater.activity, R.color.statusBarTextColor));
                }
                if (bluetoothIconView != null) {
                    bluetoothIconView.setImageResource(R.drawable.icon_bluetooth);
                }
            }
            statusBarUpdater.updateBatteryStatus(statusBarUpdater.printerInfo, batteryView, batteryIconView);
            statusBarUpdater.updateFilmStatus(statusBarUpdater.printerInfo, filmImageView, filmRemainingView);
            // The printing icon comes from the shared service's live flag, not from the snapshot.
            statusBarUpdater.updatePrintingStatus(PrinterService.Companion.getShared().isPrintingInProgress(), iconFilmPrint);
            return;
        }
        // Disconnected path: red name text and Bluetooth icon, '?' for battery and film count, and
        // a film icon for the card type saved in preferences.
        if (deviceNameView != null) {
            deviceNameView.setText(statusBarUpdater.activity.getString(R.string.bt_device_not_connected));
        }
        if (deviceNameView != null) {
            deviceNameView.setTextColor(ContextCompat.getColor(statusBarUpdater.activity, R.color.textColorRed));
        }
        statusBarUpdater.activity.getString(R.string.bt_device_not_connected);
        if (batteryView != null) {
            batteryView.setTextColor(ContextCompat.getColor(statusBarUpdater.activity, R.color.statusBarTextColor));
        }
        if (bluetoothIconView != null) {
            bluetoothIconView.setImageResource(R.drawable.icon_bluetooth_red);
        }
        if (filmRemainingView != null) {
            filmRemainingView.setText(HtmlCompat.fromHtml("<font><b>?</b>" + statusBarUpdater.activity.getString(R.string.film_remaining_placeholder) + "</font>", 0));
        }
        // A count of 0 with a null snapshot keeps the icon row visible. With ten or fewer icons, 0
        // is below every slot, so all get tint 0 and the black color passed here is not applied.
        statusBarUpdater.updateFilmRemainingIcons(0, ContextCompat.getColor(statusBarUpdater.activity, R.color.filmStatusColorBlack));
        if (batteryView != null) {
            batteryView.setText(HtmlCompat.fromHtml("<font><b>?</b>%</font>", 0));
        }
        if (batteryIconView != null) {
            batteryIconView.setImageResource(R.drawable.icon_battery_devicenotconnected);
        }
        if (filmImageView != null) {
            filmImageView.setImageResource(statusBarUpdater.getNotConnectedFilmResource(InstaxPreferences.Companion.getShared().getSelectedCardType()));
        }
        // While disconnected, this is always the film icon, never the printing one.
        statusBarUpdater.updatePrintingStatus(false, iconFilmPrint);
    }

    /**
     * Requests layout on the text view and, when the lookup found it, on its container.
     */
    private static final void updateStatusBar$lambda$3$lambda$0(TextView textView, ConstraintLayout constraintLayout) {
        textView.requestLayout();
        if (constraintLayout != null) {
            constraintLayout.requestLayout();
        }
    }

    private static final void updateStatusBar$lambda$3$lambda$1(TextView textView, ConstraintLayout constraintLayout) {
        textView.requestLayout();
        if (constraintLayout != null) {
            constraintLayout.requestLayout();
        }
    }

    /**
     * Callable from a background thread. The redraw is queued onto the activity's UI thread, or
     * runs at once if already on it.
     */
    public final void updateStatusBar() {
        this.activity.runOnUiThread(() -> updateStatusBarOnUi(this));
    }

    /**
     * Chooses between the printing and film icons; a null view is ignored.
     */
    private final void updatePrintingStatus(boolean isPrintingInProgress, ImageView imageView) {
        if (isPrintingInProgress) {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_printing);
            }
        } else if (imageView != null) {
            imageView.setImageResource(R.drawable.icon_film);
        }
    }
}
