package datastore

import app.datastore2.TransformingFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Flow used in two places: kind 0 passes the states of a [TransformingFlow] through a [FlowEmitter],
 * kind 1 runs a [DataStoreUpdateLambda] as the body of a flow.
 */
internal class SafeFlowCollector : Flow<Any?> {

    /**
     * Set only by the constructor: 0 for a TransformingFlow target, 1 for a DataStoreUpdateLambda
     * target. collect casts target according to this value.
     */
    private val kind: Int
    private val target: Any

    constructor(transformingFlow: TransformingFlow) {
        this.kind = 0
        this.target = transformingFlow
    }

    constructor(dataStoreUpdateLambda: DataStoreUpdateLambda) {
        this.kind = 1
        this.target = dataStoreUpdateLambda
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.kind) {
            // The downstream collector is wrapped anew on every collection, so it sees plain
            // values and states that are not success surface as exceptions.
            0 -> (this.target as Flow<Any?>).collect(FlowEmitter(0, collector))
            // Runs the block on a safe collector bound to the caller's context and releases it afterwards
            else -> flow<Any?>(this.target as DataStoreUpdateLambda).collect(collector)
        }
    }
}
