package app.checkout.listeners

/**
 * Notifies the view model, then dismisses the fragment
 */
class DismissCheckoutAction(private val fragment: PaymentFragment, private val tag: String?) :
    () -> Unit {
    override fun invoke() {
        // The view model is told before dismissal so it still sees the fragment's state while
        // handling the close.
        fragment.viewModel.onDismiss()
        fragment.dismiss(tag)
    }
}
