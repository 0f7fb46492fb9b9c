/*
 * Pairs an Rgb triple with a Cmy value; both are reassignable.
 */
package com.elsadex.instaxb2b.ui.filter

data class Hue(var rgb: Rgb, var cmy: Cmy)
