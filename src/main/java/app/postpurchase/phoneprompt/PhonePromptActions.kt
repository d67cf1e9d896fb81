/*
 * Declares the confirm and dismiss callbacks for the phone prompt presenter.
 */
package app.postpurchase.phoneprompt

import base.BasePresenter

interface PhonePromptActions: BasePresenter{

    fun onPositiveButtonClicked()

    fun onNegativeButtonClicked()
}
