package app.postpurchase.phoneprompt

import app.base.BaseView

/**
 * A phone prompt to add a phone number
 */
interface PhonePromptView: BaseView<PhonePromptActions>{

}
