/*
 * Sorts MultipleImageClass items by mLayer, lowest first, with a null layer before any number;
 * other argument types, or null, fail the cast.
 */
package com.elsadex.instaxb2b.ui.frame

import com.elsadex.instaxb2b.model.MultipleImageClass
import java.util.Comparator

class OnCreateLayerComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Null-safe comparison of Int?
        return compareValues(
            (o1 as MultipleImageClass).mLayer,
            (o2 as MultipleImageClass).mLayer
        )
    }
}
