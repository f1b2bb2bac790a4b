/*
 * Returns the Java class object for a KClass, turning primitive classes into their wrapper
 * classes.
 */
package app.reflect

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.toBoxedClass(): Class<T> {
    val clazz = this.java as Class<T>

    // Only primitive classes are remapped: Int::class.java is the primitive int and comes back as
    // Integer, and void becomes Void, while every non-primitive class is returned unchanged below.
    if (clazz.isPrimitive) {
        return when(clazz.name) {
            "void" -> Void::class.java
            "int" -> Int::class.javaObjectType
            "boolean" -> Boolean::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "double" -> Double::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            else -> clazz
        } as Class<T>
    } else {
        return clazz
    }
}
