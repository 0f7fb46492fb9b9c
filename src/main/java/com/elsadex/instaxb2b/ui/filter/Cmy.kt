/*
 * Holds three Int components c, m and y as a mutable record.
 */
package com.elsadex.instaxb2b.ui.filter

data class Cmy(var c:Int, var m: Int, var y:Int){
}
