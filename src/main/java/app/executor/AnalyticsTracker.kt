package app.executor

/** The type of the app's task executor holder ([ExecutorHolder]): a main-thread and a background executor. */
interface AnalyticsTracker
