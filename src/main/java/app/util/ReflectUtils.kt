/*
 * Maps a KClass to a Java class that is never primitive, so that, for example, Int::class gives
 * java.lang.Integer instead of int.
 */
package app.util

object ReflectUtils {
    /**
     * Returns the Java class of this type, using the boxed wrapper class for primitives.
     */
    fun <T : Any> kotlin.reflect.KClass<T>.getBoxedJavaClass(): Class<T> {
        // This cast throws for any KClass implementation that is not class-based.
        var clazz = (this as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
        if (clazz.isPrimitive) {
            @Suppress("UNCHECKED_CAST")
            clazz = when (clazz.name) {
                "int" -> Int::class.javaObjectType
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "void" -> Void::class.javaObjectType
                else -> clazz
            } as Class<T>
        }
        // Classes that are not primitive pass through unchanged.
        @Suppress("UNCHECKED_CAST")
        return clazz as Class<T>
    }
}
