/*
 * Wraps a fixed choice of shared instance as a no-argument function: id 0 yields
 * InitialCoordinatesRunnable.INSTANCE, 1 yields GalleryHolder.instance, and any other id yields
 * StateHolder.INSTANCE.
 */
package lambdas

import app.gallery.GalleryHolder
import app.state.StateHolder

class ProviderFunction(val id: Int) : () -> Any {
  override fun invoke(): Any {
    return when (id) {
      0 -> InitialCoordinatesRunnable.INSTANCE
      1 -> GalleryHolder.instance
      else -> StateHolder.INSTANCE
    }
  }

  companion object {
    @JvmField
    val FIRST: ProviderFunction = ProviderFunction(0)

    @JvmField
    val SECOND: ProviderFunction = ProviderFunction(1)

    @JvmField
    val THIRD: ProviderFunction = ProviderFunction(2)
  }
}
