package utils

/** The network provider App registers in RxCreator at start. */
class NetworkProvider
