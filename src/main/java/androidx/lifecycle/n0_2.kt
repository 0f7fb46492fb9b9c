package androidx.lifecycle

/**
 * The ViewModel that keeps the SavedStateHandles of a ViewModelStoreOwner (lifecycle 2.5's SavedStateHandlesVM,
 * which the served lifecycle 2.3.1 lacks); LambdaFactory's kind 2 creates it.
 */
class n0_2 : ViewModel() {
    val handles = mutableMapOf<String, SavedStateHandle>()
}
