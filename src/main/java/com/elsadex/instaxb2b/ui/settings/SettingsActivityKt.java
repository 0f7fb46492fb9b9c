/*
 * Static helper that adds one to the stored print counter for a card size. It reads the current
 * value from the shared InstaxPreferences and writes back the sum.
 */
package com.elsadex.instaxb2b.ui.settings;

import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.storage.InstaxPreferences;

public final class SettingsActivityKt {
    /**
     * A null size, or any value without its own case, leaves every counter untouched.
     */
    public static final void incrementPrintCountInPreference(CardType cardSize) {
        if (cardSize != null) {
            switch (cardSize) {
                case MINI: {
                    InstaxPreferences shared = InstaxPreferences.Companion.getShared();
                    // For example, a stored mini count of 4 becomes 5; only the counter for the
                    // given size changes.
                    shared.setMiniPrintCount(shared.getMiniPrintCount() + 1);
                    break;
                }
                case WIDE: {
                    InstaxPreferences shared = InstaxPreferences.Companion.getShared();
                    shared.setWidePrintCount(shared.getWidePrintCount() + 1);
                    break;
                }
                case SQUARE: {
                    InstaxPreferences shared = InstaxPreferences.Companion.getShared();
                    shared.setSqPrintCount(shared.getSqPrintCount() + 1);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
