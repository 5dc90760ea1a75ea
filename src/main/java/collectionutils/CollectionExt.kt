package collectionutils

/** The item at [index], or null when the list is null or too short. */
fun <T> List<T>?.getItemAt(index: Int): T? = this?.getOrNull(index)
