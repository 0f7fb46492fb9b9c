/*
 * Wraps BasePermissionManager in static helpers so an activity can check or request permissions
 * without subclassing. requestPermissions adds a headless PermissionManager fragment under a fixed
 * tag, or reuses one already there. It passes that fragment a callback built by
 * getPermissionResultCallback, and the callback removes the fragment before handing a single
 * Boolean to the caller. No rationale is shown here: the callback simply repeats the request,
 * which the fragment then launches directly. checkPermissions and the settings helper work without
 * any fragment.
 */
package com.elsadex.instaxb2b.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class PermissionManager : BasePermissionManager() {
    companion object {

        private const val TAG = "PermissionManager"

        fun checkPermissions(context: Context, vararg permissions: String, completion: (
            hasAllPermissions: Boolean, deniedPermissions: Array<String>
        ) -> Unit) {
            // Example on Android 14 with only partial photo access: READ_MEDIA_IMAGES is denied
            // but READ_MEDIA_VISUAL_USER_SELECTED is granted, so it is dropped and completion gets
            // true with an empty array.
            var deniedPermissions = permissions.filter { permission ->
                ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
            }.toMutableList()

            //if 'read images' permission is among the denied permissions
            // and android version is 14 or above
            // and 'read images visual selected' permission is granted...
            // remove 'read images' permission from the list
            if (deniedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES) &&
                isAndroidVersionIs14AndAbove() &&
                hasPermissionFor(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            ) {
                deniedPermissions.remove(Manifest.permission.READ_MEDIA_IMAGES)
            }

            // hasAllPermissions is true only when the filtered list is empty, which includes the
            // case where no permissions were passed.
            completion(deniedPermissions.isEmpty(), deniedPermissions.toTypedArray())
        }

        fun isAndroidVersionIs14AndAbove(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        }

        fun hasPermissionFor(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        fun requestPermissions(appCompatActivity: AppCompatActivity, requestedPermissions: Array<out String>, completion: (permissionGranted: Boolean) -> Unit) {
            val permissionResultCallback = getPermissionResultCallback(appCompatActivity) {
                removeFragmentCreatedForRequestingPermission(appCompatActivity)
                completion(it)
            }
            // Every request made through this entry point uses request code 1001.
            makePermissionRequestViaFragment(permissionResultCallback, appCompatActivity, 1001, *requestedPermissions)
        }

        private fun getPermissionResultCallback(
            activity: AppCompatActivity,
            completion: (permissionGranted: Boolean) -> Unit
        ) = object : PermissionResultCallback {

            override fun onPermissionGranted(requestCode: Int) {
                completion(true)
            }

            // Covers both denial forms, since the two-argument call uses the default
            // permanentlyDenied of false; the caller only learns false.
            override fun onPermissionDenied(requestCode: Int, deniedPermissions: List<String>, permanentlyDenied: Boolean) {
                completion(false)
            }
            // The retry uses the same request code 1001 and the same fragment instance, so
            // rationalRequest already holds the code and the fragment launches the dialog without
            // asking for another rationale.
            override fun onShowRationale(requestCode: Int, vararg requestedPermissions: String) {
                requestPermissions(activity, requestedPermissions) {
                    completion(it)
                }
            }
        }

        /**
        Requests the permissions through a headless PermissionManager fragment added to the activity.
         **/
        private fun makePermissionRequestViaFragment(permissionResultCallback: PermissionResultCallback, appCompatActivity: AppCompatActivity, requestCode: Int, vararg permissions: String){
            val mFragmentManager: FragmentManager = appCompatActivity.supportFragmentManager
            val fragId = "PermissionManager"

            // Reusing the fragment if it was already added
            if (mFragmentManager.findFragmentByTag(fragId) != null) {
                val permissionManager: PermissionManager = mFragmentManager.findFragmentByTag(fragId) as PermissionManager
                // Reuse keeps this fragment's rationalRequest map, which the rationale retry
                // depends on.
                permissionManager.requestPermissions(permissionResultCallback, requestCode, *permissions)

            } else {
                // Adding a new headless fragment
                val fragment: BasePermissionManager = PermissionManager()
                val fragmentTransaction: FragmentTransaction = mFragmentManager.beginTransaction()
                fragmentTransaction.add(fragment, fragId)
                // commitNow attaches the fragment synchronously, so requireActivity and the
                // permission launcher work in the call below.
                fragmentTransaction.commitNow()

                fragment.requestPermissions(permissionResultCallback, requestCode, *permissions)
            }
        }

        internal fun removeFragmentCreatedForRequestingPermission(appCompatActivity: AppCompatActivity){
            val mFragmentManager: FragmentManager = appCompatActivity.supportFragmentManager
            val fragId = "PermissionManager"

            // Checking if the fragment was added
            if (mFragmentManager.findFragmentByTag(fragId) != null) {
                val permissionManager: PermissionManager = mFragmentManager.findFragmentByTag(fragId) as PermissionManager
                val fragmentTransaction: FragmentTransaction = mFragmentManager.beginTransaction()
                fragmentTransaction.remove(permissionManager)
                // commit is asynchronous, so the fragment can still be found by tag until the
                // transaction runs.
                fragmentTransaction.commit()
            }
        }

        fun openAppSettingsPage(activity: Activity) {
            val intent = Intent()
            // Opens this app's system details screen, where the user can grant a permission that
            // was reported as permanently denied.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }

    }
}
