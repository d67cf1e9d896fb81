/*
 * Pairs with BasePresenter, with T as the presenter type the view accepts.
 */
package base

/** A screen's view, told which presenter drives it. */
interface BaseView<T> {
    fun setPresenter(presenter: T)
}
