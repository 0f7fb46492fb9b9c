package datastore

import app.datastore2.Snapshot
import app.datastore2.SnapshotHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector used in two places: kind 0 unwraps each state for the downstream collector held in
 * [target], any other kind stores every snapshot in the [SnapshotHolder] held in [target].
 */
internal class FlowEmitter(private val kind: Int, private val target: Any?) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val flowCollector = target as FlowCollector<Any?>
                // Error and failure states rethrow their cause, ending the downstream collection;
                // only a success state reaches the downstream collector, and only its unwrapped
                // value.
                when (val resultState = value as ResultState) {
                    is ErrorState -> throw resultState.cause
                    is FailureState -> throw resultState.cause
                    is SuccessState -> flowCollector.emit(resultState.value)
                    is UnknownState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            else -> {
                val snapshot = value as Snapshot
                val snapshotHolder = target as SnapshotHolder
                // Each snapshot replaces the one before, so the holder keeps only the latest.
                snapshotHolder.ref.set(snapshot)
            }
        }
    }
}
