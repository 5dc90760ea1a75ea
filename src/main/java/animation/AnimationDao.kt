package animation

/** The DAO of the GiftItemBean table (gift animations); the app declares no queries on it. */
interface AnimationDao
