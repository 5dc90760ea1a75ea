package guardian

/** The guardians screen as its presenter holds it; GuardiansController is the one implementation. */
interface GuardianView {
    /** Shows the top guardian's avatar; a null or empty url keeps the placeholder. */
    fun loadHeadImage(url: String?)
}
