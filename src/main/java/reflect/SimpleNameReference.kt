/*
 * Exposes the runtime simple class name of the wrapped receiver.
 */
package reflect

class SimpleNameReference(receiver: Any) : kotlin.jvm.internal.k_2(receiver) {
    val receiverSimpleName: String
        get() = receiver.javaClass.simpleName
}
