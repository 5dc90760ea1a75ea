package trace

/** The tracing provider App registers in RxCreator at start. */
class TraceProvider
