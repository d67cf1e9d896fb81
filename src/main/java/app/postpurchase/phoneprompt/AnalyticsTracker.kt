package app.postpurchase.phoneprompt

/** The phone prompt presenter's model (PhonePromptModel). */
interface AnalyticsTracker
