package analytics

/**
 * Event sent on the app's event channel after a call record is written; the call record screen
 * reloads its list when it receives one.
 */
class AnalyticsPayload
