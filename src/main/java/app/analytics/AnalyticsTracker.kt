package app.analytics

/** A type that AndroidModule (the Data Matrix C40 encoder) is also known under; callers name the type only. */
interface AnalyticsTracker
