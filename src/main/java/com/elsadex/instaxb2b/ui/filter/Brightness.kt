/*
 * Pairs an Rgb value with a Cmy value as one mutable record.
 */
package com.elsadex.instaxb2b.ui.filter

data class Brightness(var rgb: Rgb, var cmy: Cmy){
}
