package datastore

import app.datastore2.TransformingFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the store's data flow: asks for a read while no data is loaded yet,
 * then emits the unwrapped states of the store.
 */
internal class DataStoreUpdateLambda(private val store: DataStoreCore) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        val currentState = this.store.stateHolder.current() as ResultState
        // Any state other than success means data is not loaded yet, so a read is requested before
        // the states are collected.
        if (currentState !is SuccessState) {
            this.store.messages.offer(ReadErrorMessage(currentState))
        }
        val transformingFlow = TransformingFlow(this.store.stateHolder, UpdateTransform(currentState), 1)
        SafeFlowCollector(transformingFlow).collect(flowCollector)
    }
}
