/*
 * Exposes a Scheduler whose workers come from RxAndroid's main-thread scheduler, so work scheduled
 * through it, including c, runs on the Android main thread.
 */
package sk

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** R8's name for RxAndroid's AndroidSchedulers: a() is the main-thread scheduler. */
object a {
    @JvmStatic
    fun a(): MainThread = MainThread

    /** The main-thread scheduler, with scheduleDirect under its R8 name c. */
    object MainThread : Scheduler() {
        override fun createWorker(): Worker = AndroidSchedulers.mainThread().createWorker()

        /**
         * Scheduler's default scheduleDirect takes a worker from createWorker, runs the task after
         * the delay and returns a handle that cancels it.
         */
        fun c(run: Runnable, delay: Long, unit: TimeUnit): Disposable = scheduleDirect(run, delay, unit)
    }
}
