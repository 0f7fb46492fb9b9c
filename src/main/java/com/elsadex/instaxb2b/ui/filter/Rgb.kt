/*
 * Holds three integer channels; unlike sibling classes, these are read-only vals.
 */
package com.elsadex.instaxb2b.ui.filter

data class Rgb(val r: Int,
               val g: Int,
               val b: Int)
