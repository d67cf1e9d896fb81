/*
 * Pairs with BaseView, which receives its presenter through setPresenter.
 */
package base

/** A screen's presenter: [start] runs when its view is ready. */
interface BasePresenter {
    fun start()
}
