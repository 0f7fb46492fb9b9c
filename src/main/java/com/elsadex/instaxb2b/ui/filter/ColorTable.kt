/*
 * Groups three gamma values, three Cmy balances, chroma, a read-only mode and a whiteKeep flag.
 */
package com.elsadex.instaxb2b.ui.filter

data class ColorTable (var shadowGamma: Int, var middleGamma: Int, var highlightGamma:Int, var shadowBalance: Cmy, var middleBalance:Cmy, var highlightBalance: Cmy,
                  var chroma:Int, val mode:Int, var whiteKeep: Boolean){

}
