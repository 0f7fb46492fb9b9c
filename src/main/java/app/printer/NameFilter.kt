/*
 * Checks whether the held name contains a key, ignoring case; when called as a function, types 0
 * and 1 return that Boolean and other types defer to Utils.appendTwo.
 */
package app.printer

import app.core.Utils

class NameFilter(val index: String, val type: Int) : (String) -> Any? {
    override fun invoke(p1: String): Any? {
        return when (type) {
            0 -> matchesName(p1)
            1 -> matchesName(p1)
            else -> Utils.appendTwo(StringBuilder(), this.index, p1)
        }
    }

    fun matchesName(key: String): Boolean {
        return when (this.type) {
            0 -> this.index.contains(key, true)
            else -> this.index.contains(key, true)
        }
    }
}
