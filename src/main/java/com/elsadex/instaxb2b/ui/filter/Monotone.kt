/*
 * Pairs an integer monotone level with a Cmy balance value.
 */
package com.elsadex.instaxb2b.ui.filter

data class Monotone(var monotoneLevel: Int,
                    var monotoneBalance: Cmy)
