package app.postpurchase.phoneprompt

import app.ui.BaseActivity

/**
 * Holds the activity used to report update errors.
 */
class PhonePromptModel(val errorReporter: BaseActivity): AnalyticsTracker
