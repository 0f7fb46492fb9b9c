/*
 * Declares three abstract suspend members and a companion of static helpers. The helpers check
 * that an object is a function of a given arity, merge or fold coroutine contexts, round a float,
 * run a two-argument block and complete a scope with its result, sum an int array, and find an
 * undispatched caller frame to store a context on. h depends on a: the arity check runs inside its
 * try, so a wrongly typed block becomes an exceptional result.
 */
package com.google.firebase.messaging

import android.net.Uri
import android.view.InputEvent
import com.google.android.gms.internal.measurement.h4_2
import contexts.ContextFolds
import coroutines.DispatchedFrame
import coroutines.ExceptionalResult
import coroutines.UndispatchedFrame
import coroutines.UndispatchedMarker
import scopes.ScopedCoroutine
import text.ContextCombiner
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Ref

abstract class l_2 {
    abstract suspend fun c(): Any?

    abstract suspend fun e(uri: Uri, inputEvent: InputEvent): Any?

    abstract suspend fun f(uri: Uri): Any?

    companion object {
        @JvmStatic
        fun a(arity: Int, obj: Any?) {
            // FunctionBase is tested first so lambdas report their declared arity; plain Function0
            // to Function5 objects get it from their interface, and anything else is -1.
            val actualArity = when (obj) {
                is FunctionBase<*> -> obj.arity
                is Function0<*> -> 0
                is Function1<*, *> -> 1
                is Function2<*, *, *> -> 2
                is Function3<*, *, *, *> -> 3
                is Function4<*, *, *, *, *> -> 4
                is Function5<*, *, *, *, *, *> -> 5
                else -> -1
            }
            // Null passes; anything else must be a function of the expected arity.
            if (obj != null && !(obj is Function<*> && actualArity == arity)) {
                val targetName = "kotlin.jvm.functions.Function$arity"
                // Example: arity 2 with a String gives "java.lang.String cannot be cast to
                // kotlin.jvm.functions.Function2"; the exception goes to f_2.s before it is
                // thrown.
                val exception = ClassCastException("${obj.javaClass.name} cannot be cast to $targetName")
                f_2.s(l_2::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun b(
            originalContext: CoroutineContext,
            appendContext: CoroutineContext,
            isNewCoroutine: Boolean,
        ): CoroutineContext {
            // Each context is folded with HAS_ELEMENT; if neither has a match, a plain sum is
            // returned, where appendContext's elements replace same-key ones.
            val hasElement = originalContext.fold(false, ContextFolds.HAS_ELEMENT)
            val hasElement2 = appendContext.fold(false, ContextFolds.HAS_ELEMENT)
            if (!hasElement && !hasElement2) {
                return originalContext + appendContext
            }

            // The Ref lets ContextCombiner read and replace the pending append context while
            // originalContext is folded; whatever it holds afterwards is added last, so its
            // elements win any key clash.
            val objRef = Ref.ObjectRef<CoroutineContext>()
            objRef.element = appendContext
            val folded = originalContext.fold(
                EmptyCoroutineContext as CoroutineContext,
                ContextCombiner(objRef, isNewCoroutine, 2),
            )
            if (hasElement2) {
                // Only when appendContext had a matching element is the leftover folded again with
                // COPY_ELEMENT before being added.
                val copied = objRef.element.fold(EmptyCoroutineContext as CoroutineContext, ContextFolds.COPY_ELEMENT)
                objRef.element = copied
            }
            return folded + objRef.element
        }

        @JvmStatic
        fun d(base: CoroutineContext, context: CoroutineContext): CoroutineContext {
            // The identity test skips the fold for the empty context; otherwise each element of
            // context is folded onto base with PLUS.
            return if (context !== EmptyCoroutineContext) {
                context.fold(base, ContextFolds.PLUS)
            } else {
                base
            }
        }

        @JvmStatic
        fun g(value: Float): Int {
            // Rounds half away from zero, since toInt truncates toward zero: 2.5 gives 3, -2.5
            // gives -3, -2.4 becomes -1.9 and gives -1.
            val half = if (value < 0.0f) -0.5f else 0.5f
            return (value + half).toInt()
        }

        @JvmStatic
        @Throws(Throwable::class)
        fun h(
            scope: ScopedCoroutine,
            receiver: ScopedCoroutine,
            block: Function2<ScopedCoroutine, ScopedCoroutine, Any?>,
        ): Any? {
            var result: Any?
            try {
                a(2, block)
                // Block receives receiver first and scope second; any throw, including the arity
                // check's, is captured rather than propagated here.
                result = block.invoke(receiver, scope)
            } catch (e: Throwable) {
                result = ExceptionalResult(e, false)
            }
            var state: Any? = COROUTINE_SUSPENDED
            // A suspended block returns the marker unchanged; so does a completion equal to
            // h4_2.d. An exceptional completion rethrows its cause; any other completion is passed
            // through h4_2.a.
            if (result !== state) {
                val completed = scope.tryComplete(result)
                if (completed !== h4_2.d) {
                    if (completed is ExceptionalResult) {
                        throw completed.cause
                    }
                    state = h4_2.a(completed)
                }
            }
            return state
        }

        @JvmStatic
        fun i(values: IntArray): Int {
            var sum = 0
            // An empty array gives 0; sums past Int.MAX_VALUE wrap around.
            values.forEach { sum += it }
            return sum
        }

        @JvmStatic
        fun j(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): UndispatchedFrame? {
            // Only stack-frame continuations in a context holding UndispatchedMarker are searched;
            // otherwise null.
            if (continuation !is CoroutineStackFrame) return null
            if (context[UndispatchedMarker] == null) return null
            // Walk up the caller frames until a dispatched frame or an undispatched one is reached
            var frame: CoroutineStackFrame = continuation
            var undispatched: UndispatchedFrame? = null
            // The starting frame itself is never returned: only callers are tested. The walk stops
            // at a dispatched frame, a missing caller or the first UndispatchedFrame, so reaching
            // a dispatched frame first yields null.
            while (frame !is DispatchedFrame) {
                frame = frame.callerFrame ?: break
                if (frame is UndispatchedFrame) {
                    undispatched = frame
                    break
                }
            }
            undispatched?.saveContext(context, oldValue)
            return undispatched
        }
    }
}
