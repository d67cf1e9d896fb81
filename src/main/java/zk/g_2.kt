/*
 * Every operator here returns a new g_2 that wraps the Maybe the operator produced, so a chain
 * keeps this type. Subscribing to any g_2 subscribes the observer to the Maybe it wraps. The
 * public constructor builds the resume-on-error Maybe, and the private one wraps a chain that is
 * already built.
 */
package zk

import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.MaybeSource
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.maybe.MaybeOnErrorNext

/**
 * R8's name for RxJava's MaybeOnErrorNext (a Maybe that resumes with the source [resume] gives for
 * an error), with the Maybe operators its callers chain under their R8 names: b = observeOn,
 * e = subscribeOn, c = subscribe(onSuccess, onError).
 */
class g_2<T> private constructor(private val maybe: Maybe<T>) : Maybe<T>() {

    /**
     * The cast is unchecked, so resume must map a Throwable to a MaybeSource of T. Otherwise a
     * ClassCastException surfaces only when an error reaches it.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: MaybeSource<T>, resume: Function<*, *>, allowFatal: Boolean) :
        this(MaybeOnErrorNext(source, resume as Function<in Throwable, out MaybeSource<out T>>, allowFatal))

    override fun subscribeActual(observer: MaybeObserver<in T>) = maybe.subscribe(observer)

    fun b(scheduler: Scheduler): g_2<T> = g_2(maybe.observeOn(scheduler))

    fun e(scheduler: Scheduler): g_2<T> = g_2(maybe.subscribeOn(scheduler))

    /**
     * Unlike b and e, this ends the chain and returns the Disposable that cancels the
     * subscription.
     */
    fun c(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable = maybe.subscribe(onSuccess, onError)
}
