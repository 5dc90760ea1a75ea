package utils

/** The purchase provider App registers in RxCreator at start. */
class PurchaseProvider
