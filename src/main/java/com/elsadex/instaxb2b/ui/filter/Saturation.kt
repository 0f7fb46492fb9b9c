/*
 * Pairs an Rgb triple with a Cmy value, the same shape as Hue.
 */
package com.elsadex.instaxb2b.ui.filter

data class Saturation(var rgb: Rgb,
                      var cmy: Cmy)
