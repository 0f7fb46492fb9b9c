/*
 * Maps integer region codes to AppRegion constants, and reads them back through value.
 */
package com.elsadex.instaxb2b.other.enums

enum class AppRegion(var value: Int) {
    EU(0),
    US(1),
    CN(2),
    OTHERS(3)
    ;

    companion object {
        /**
         * Any code outside 0 to 3, such as -1 or 4, yields US rather than EU.
         */
        fun parse(value: Int): AppRegion {
            return when (value) {
                US.value -> US
                EU.value -> EU
                CN.value -> CN
                OTHERS.value -> OTHERS
                else -> US
            }
        }
    }
}
