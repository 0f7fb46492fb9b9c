package app.datastore

import java.util.Collections

class MutablePreferencesLambda(private val block: suspend (MutablePreferences) -> Any?) {
	suspend operator fun invoke(state: Preferences): MutablePreferences {
		// Create a copy of the previous preferences
		val preferencesMap = Collections.unmodifiableMap((state as MutablePreferences).preferencesMap)
		val mutablePreferencesMap = preferencesMap.toMutableMap()
		val mutablePreferences = MutablePreferences(mutablePreferencesMap, false)

		// Apply the transform to the mutable preferences map.
		block(mutablePreferences)
		return mutablePreferences
	}
}
