package report

/** The reporting provider App registers in RxCreator at start. */
class ReportProvider
