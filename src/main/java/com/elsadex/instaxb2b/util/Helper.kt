/*
 * Converts between pixels and dp using the system display metrics, and maps between slider
 * positions, widths and scale factors. It also holds small helpers for file deletion, location
 * state, the store intent, alert dialogs and pinch distance. calculateScaleFactor and getWidth
 * share the same padding and MIN_DIMENSION to MAX_DIMENSION range, so passing getWidth(p) back as
 * an Int yields about p/100.
 */
package com.elsadex.instaxb2b.util

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.LocationManager
import android.net.Uri
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import androidx.core.location.LocationManagerCompat
import com.elsadex.instaxb2b.R
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object Helper {
    fun calculateScaleFactor(progress: Int, context: Context): Float {
        val padding = (context.resources.getDimension(R.dimen.text_view_margin) * 2).toInt()
        val width: Int = Constants.MIN_DIMENSION + padding
        return when {
            (progress - width) > 0 -> {
                val decimalFormatSymbols = DecimalFormatSymbols(Locale.US).apply { decimalSeparator = '.' }
                // The excess over MIN_DIMENSION plus padding is divided by the range, so an excess
                // of a quarter of the range gives 0.25. The US symbols keep '.' as the separator,
                // so toFloat can parse the three-decimal text in any locale.
                val s = DecimalFormat("#.###", decimalFormatSymbols).format(((progress - width)) / (Constants.MAX_DIMENSION - Constants.MIN_DIMENSION).toFloat())
                s.toFloat()
            }

            else -> {
                0f
            }
        }
    }

    fun deleteFileFromDirectory(dir: File, imageList: ArrayList<String>): Boolean {
        when {
            dir.exists() -> {
                for (item in imageList) {
                    val file = File(dir, item)
                    // Deletion stops at the first file that fails, and files deleted before it
                    // stay deleted. An empty list in an existing directory returns true.
                    val isFileDeleted = file.delete()
                    when {
                        isFileDeleted.not() -> {
                            return false
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    @Suppress("DEPRECATION")
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun formatFilterValue(filterValue: Int): Int {
        // Shifts the value so that 50 becomes 0, e.g. 80 gives 30 and 20 gives -30.
        return filterValue - 50
    }

    fun getPlayStoreIntent(): Intent {
        return try {
            Intent(
                Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elsadex.instaxBiz")
            )
        } catch (anfe: ActivityNotFoundException) {
            Intent(
                Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elsadex.instaxBiz")
            )
        }
    }

    fun getWidth(progress: Int, context: Context): Float {
        val padding = (context.resources.getDimension(R.dimen.text_view_margin) * 2).toInt()
        val maxValue = Constants.MAX_DIMENSION - Constants.MIN_DIMENSION
        // progress is a percentage of the range, so 50 gives MIN_DIMENSION plus half the range
        // plus padding.
        return (progress.toFloat() * maxValue / 100.0f + Constants.MIN_DIMENSION + padding)
    }

    fun isGPSEnabled(context: Context): Boolean {
        val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    fun pxToDp(px: Float): Float {
        val metrics = Resources.getSystem().displayMetrics
        // DENSITY_DEFAULT is 160, so 1080 px at 480 dpi is divided by 3 and gives 360 dp.
        val dpi = metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        return px / dpi
    }

    fun pxtodp(px: Float): Float {
        val metrics = Resources.getSystem().displayMetrics
        return px * metrics.density
    }

    fun radiusSetup(): Float {
        val metrics = Resources.getSystem().displayMetrics
        val width = metrics.widthPixels
        // For a screen 360 dp wide, half the width is 180, which becomes about 617.3 dp and, at
        // density 3, about 1852 px.
        return dpToPx(((((((pxToDp(width.toFloat())) / 2) / 180) * 120.0) / 0.19438)).toFloat()).toFloat()
    }

    fun showAlertDialog(
        context: Context,
        dialogBuilder: AlertDialog.Builder.() -> Unit
    ) {
        val dialog = context.run {
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.app_name))
                setPositiveButton(context.getString(R.string.alert_action_ok), null)
                setCancelable(false)
                // The caller's block runs after the defaults, so it can replace the title, the
                // button or the cancelable flag.
                dialogBuilder()
            }.create()
        }.also {
            it.setCanceledOnTouchOutside(false)
        }
        dialog.show()
    }

    fun spacing(event: MotionEvent): Float {
        // Needs at least two pointers, and returns the straight-line distance between the first
        // two.
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        val newDistanceSquareRoot = kotlin.math.sqrt((x * x + y * y).toDouble())
        return newDistanceSquareRoot.toFloat()
    }
}
