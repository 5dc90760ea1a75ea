package app.detail.presenter

/**
 * The name some callers use for [GiftPanelCallback]: the profile banner's item listener, the live
 * socket's reconnect on onboarding and the money exchange filter.
 */
typealias RoomEventDispatcher = GiftPanelCallback
