package app.live.gift

/** The room's gift and chat view controller under the name the gift event handler uses. */
typealias LiveGiftViewController = app.live.askgift.LuckyResultController
