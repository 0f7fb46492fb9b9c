package app.media

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.min

// The one app member of the R8-merged MediaHelper.kt (which stays out of the build: the rest of it is
// merged library code), moved here as it stands.
object MediaHelper {
		@JvmStatic
		fun getImageScale(view: View?): Float {
			val widgetLayout = view?.parent as ConstraintLayout
			val widget = view as ImageView
			val drawable = widget.drawable
			val scaleFactorWidth = widgetLayout.width.toFloat() / drawable.intrinsicWidth
			val scaleFactorHeight = widgetLayout.height.toFloat() / drawable.intrinsicHeight
			val max = min(scaleFactorWidth, scaleFactorHeight)
			return widget.scaleX
		}
}
