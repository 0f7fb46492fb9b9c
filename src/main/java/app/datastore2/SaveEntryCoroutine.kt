/*
 * Writes a string into the PreferenceStore's DataStore through an EntryEditor edit.
 */
package app.datastore2

import androidx.datastore.preferences.core.edit

suspend fun PreferenceStore.saveEntry(value: String) {
    val dataStore = with(PreferenceStore) { context.dataStore }
    dataStore.edit(EntryEditor(value, null))
}
