package app.postpurchase.phoneprompt

/** The phone prompt's view as its presenter names it. */
typealias PhonePromptViewImpl = PhonePromptView2
