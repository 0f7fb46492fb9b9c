/*
 * Bundles three Cmy values named density, cmy and balance together.
 */
package com.elsadex.instaxb2b.ui.filter

data class Dcmy(var density: Cmy, var cmy: Cmy, var balance: Cmy){
}
