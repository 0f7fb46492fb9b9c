/*
 * Orders image entries by ascending mLayer, so sorting puts lower layers first.
 */
package com.elsadex.instaxb2b.ui.frame

import com.elsadex.instaxb2b.model.MultipleImageClass

class LayerComparator : Comparator<MultipleImageClass> {
    override fun compare(first: MultipleImageClass, second: MultipleImageClass): Int {
        return compareValues(first.mLayer, second.mLayer)
    }
}
