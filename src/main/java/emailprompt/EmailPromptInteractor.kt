package emailprompt

import base.BasePresenter

/** The post-purchase email prompt's presenter, as its view calls it. */
interface EmailPromptInteractor : BasePresenter {
    /** The entered email is confirmed. */
    fun onButtonClicked()

    /** The prompt is skipped. */
    fun handleClick()
}
