package app.common

/**
 * A country of the assets' code.json: English name, phone code and flag drawable (0 when there is
 * none). The home page fills the tables at start; the wall reads names and flags by country code.
 */
class Country(val enName: String, val code: Int, val flagResId: Int) {
    companion object {
        @JvmField
        var countries: ArrayList<Country> = ArrayList()

        /** Flag drawable id by country code. */
        @JvmField
        val flagResources: HashMap<String, Int> = HashMap()

        /** The same table as [flagResources], under the name the wall adapters read. */
        @JvmField
        val codeMap: HashMap<String, Int> = flagResources

        /** English name by country code. */
        @JvmField
        val enNames: HashMap<String, String> = HashMap()

        /** The same table as [enNames], under the name the wall adapters read. */
        @JvmField
        val nameMap: HashMap<String, String> = enNames
    }
}
