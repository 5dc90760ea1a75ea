package app.util

/**
 * Helpers for mapping Kotlin class references to Java classes.
 */
object ReflectUtils {
    /**
     * Returns the Java class of this type, using the boxed wrapper class for primitives.
     */
    fun <T : Any> dj.KClass<T>.getBoxedJavaClass(): Class<T> {
        var clazz = (this as yi.ClassBasedDeclarationContainer).jClass
        // Primitive classes cannot hold object values, so each is swapped for its wrapper, for
        // example int becomes Integer.
        if (clazz.isPrimitive) {
            @Suppress("UNCHECKED_CAST")
            clazz = when (clazz.name) {
                "int" -> java.lang.Integer::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "short" -> java.lang.Short::class.java
                "byte" -> java.lang.Byte::class.java
                "double" -> java.lang.Double::class.java
                "char" -> java.lang.Character::class.java
                "void" -> java.lang.Void::class.java
                else -> clazz
            } as Class<T>
        }
        @Suppress("UNCHECKED_CAST")
        return clazz as Class<T>
    }
}
