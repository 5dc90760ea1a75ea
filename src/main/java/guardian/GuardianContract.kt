package guardian

/** What the guardians screen asks of its presenter. */
interface GuardianContract {
    /** Closes the screen unless it is already finishing. */
    fun close()
}
