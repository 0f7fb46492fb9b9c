package app.datastore2

import app.flow.ReferenceCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow over [upstream] whose downstream collector is chosen by [mode]:
 * 0 wraps it with the [PreferenceStore] given as [operand], any other value
 * wraps it with the two-argument function given as [operand].
 */
class TransformingFlow(
    val upstream: Flow<Any?>,
    val operand: Any?,
    val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                // The cast throws if operand is not a PreferenceStore.
                upstream.collect(PreferenceCollector(collector, operand as PreferenceStore))
            }
            else -> {
                // Each collect call gets a fresh holder, so separate collections never share
                // state.
                val holder = Ref.ObjectRef<Any?>()
                upstream.collect(ReferenceCollector(holder, collector, operand as (Any?, Any?) -> Any?))
            }
        }
    }
}
