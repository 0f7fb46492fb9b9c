/*
 * Holds mode, highlight key and shadow key as mutable integers.
 */
package com.elsadex.instaxb2b.ui.filter

data class Hypertone(var mode: Int,
                     var highlightKey: Int,
                     var shadowKey: Int)
