package hardware

/** The device provider App registers in RxCreator at start. */
class DeviceProvider
