/*
 * Declares the three outcomes a permission request reports back to its caller.
 */
package com.elsadex.instaxb2b.permissions

interface PermissionResultCallback {
    fun onPermissionGranted(requestCode: Int)
    fun onPermissionDenied(requestCode: Int, deniedPermissions: List<String>, permanentlyDenied: Boolean = false)
    fun onShowRationale(requestCode: Int, vararg requestedPermissions: String)
}
