/*
 * Wraps a suspend transform on Preferences and freezes the returned MutablePreferences before
 * passing it back.
 */
package app.datastore

class EditTransformLambda(private val block: suspend (Preferences) -> Preferences) {
	suspend operator fun invoke(state: Preferences): Preferences {
		val result = block(state)
		(result as MutablePreferences).frozen.set(true)
		return result
	}
}
