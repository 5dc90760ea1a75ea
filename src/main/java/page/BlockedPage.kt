package page

/** Marks a page (a call, a recharge) that an upgrade prompt must not interrupt. */
interface BlockedPage
