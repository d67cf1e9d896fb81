package app.postpurchase.phoneprompt

import base.BaseView

/**
 * A phone prompt to add a phone number
 */
interface PhonePromptView: BaseView<PhonePromptActions>{

}
