/*
 * Holds the activity that updateUserCoroutine passes to reportError when saving fails.
 */
package app.postpurchase.phoneprompt

import base.BaseActivity

class PhonePromptModel(val errorReporter: BaseActivity): AnalyticsTracker
