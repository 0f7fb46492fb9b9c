/*
 * Runs runtime-permission requests from a headless fragment and reports the outcomes through a
 * PermissionResultCallback. requestPermissions stores the callback and request code, then does one
 * of three things: reports an immediate grant, asks for a rationale, or launches the system
 * dialog. The dialog's answer reaches dispatchPermissionResult, which reads those same stored
 * fields. Only one callback and one code are held at a time, so a new call replaces the last ones.
 */
package com.elsadex.instaxb2b.permissions

import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

abstract class BasePermissionManager: Fragment() {

    private var permissionResultCallback: PermissionResultCallback? = null
    /**
     * Echoed in every callback, since the launcher result carries no code of its own.
     */
    private var requestCode: Int = 0
    /**
     * Codes whose rationale was just shown; the next call with that code launches the dialog
     * straight away and clears the entry.
     */
    private val rationalRequest: LinkedHashMap<Int, Boolean> = LinkedHashMap()

    private val requestMultiplePermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::dispatchPermissionResult)

    /**
    onPermissionGranted(requestCode: Int) when all permissions are granted
    onPermissionDenied(requestCode: Int, deniedPermissions: List<String>) when any of permissions denied
    onPermissionDenied(requestCode: Int, deniedPermissions: List<String>, permanentlyDenied: Boolean) when any of permissions denied permanently
     **/
    private fun dispatchPermissionResult(requestData: Map<String, Boolean>) {
        val deniedPermissions: ArrayList<String> = arrayListOf()
        for((permissionName, isGranted) in requestData){
            if(!isGranted){
                deniedPermissions.add(permissionName)
            }
        }
        // Example: {CAMERA=true, RECORD_AUDIO=false} gives [RECORD_AUDIO] and fails the
        // all-granted test; an empty map also counts as denied, with an empty list.
        permissionResultCallback?.let { permissionResultCallback ->
            if (requestData.isNotEmpty() && requestData.values.all { it }){
                permissionResultCallback.onPermissionGranted(requestCode)
            } else {
                if (requestData.keys.any { shouldShowRequestPermissionRationale(it) }){
                    permissionResultCallback.onPermissionDenied(requestCode, deniedPermissions)
                } else {
                    // No rationale would be shown for any requested permission, so the denial is
                    // reported as permanent.
                    permissionResultCallback.onPermissionDenied(requestCode, deniedPermissions, true)
                }
            }
        } ?: Log.e("javaClass", "Permission result callback is null")
    }



    fun requestPermissions(
        permissionResultCallback: PermissionResultCallback,
        requestCode: Int,
        vararg permissions: String
    ) {
        this.requestCode = requestCode
        this.permissionResultCallback = permissionResultCallback
        val permissionsToRequest = permissions.toList()
        if (rationalRequest[requestCode] != null) {
            requestMultiplePermissionsLauncher.launch(permissionsToRequest.toTypedArray())
            rationalRequest.remove(requestCode)
        } else {
            // requireActivity throws unless the fragment is attached, so the fragment must be
            // added before this call.
            val deniedPermissions = permissions.toList().filter { permission ->
                ContextCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED
            }.toTypedArray()

            if(deniedPermissions.isNotEmpty()){
                if(deniedPermissions.any { shouldShowRequestPermissionRationale(it) }){
                    rationalRequest[requestCode] = true
                    permissionResultCallback.onShowRationale(requestCode, *permissions)
                } else {
                    requestMultiplePermissionsLauncher.launch(deniedPermissions)
                }
            } else {
                // Nothing is denied, so the grant is reported synchronously, without any dialog.
                permissionResultCallback.onPermissionGranted(requestCode)
            }
        }
    }

    fun setPermissionResultCallback(permissionResultCallback: PermissionResultCallback) {
        this.permissionResultCallback = permissionResultCallback
    }
}
