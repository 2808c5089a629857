/*
 * Maps property names to JVM getter and setter names, and holds fixed class IDs for the JvmField
 * annotation and the repeatable-annotation container.
 */
package com.elmedor

object PropertyNames {
    
    // Fully qualified name of the kotlin.jvm.JvmField annotation
    @JvmField
    val jvmFieldFqName: FqName = FqName("kotlin.jvm.JvmField")
    @JvmField
    val jvmFieldClassId: ClassId = ClassId.topLevel(jvmFieldFqName)

    fun getRepeatableContainer(): ClassId = repeatableContainerClassId

    private val reflectionFactoryClassId: ClassId =
            ClassId.topLevel(FqName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl"))

    private val repeatableContainerClassId: ClassId =
        ClassId.fromString("kotlin/jvm/internal/RepeatableContainer")

    @JvmStatic
    fun toGetterName(name: String): String {
        // "isOpen" is returned unchanged; "name" becomes "get" plus capitalizeFirst of it.
        return if (hasIsPrefix(name)) name else "get" + name.capitalizeFirst()
    }

    @JvmStatic
    fun isGetterName(name: String): Boolean {
        // Plain prefix test, looser than hasIsPrefix: "island" counts as a getter name.
        return name.startsWith("get") || name.startsWith("is")
    }

    @JvmStatic
    fun isSetterName(name: String): Boolean {
        return name.startsWith("set")
    }

    @JvmStatic
    fun toSetterName(name: String): String {
        // "isOpen" gives "setOpen" by dropping the first two letters.
        val suffix = if (hasIsPrefix(name)) name.substring(2) else name.capitalizeFirst()

        return "set$suffix"
    }
    @JvmStatic
    fun hasIsPrefix(name: String): Boolean {
        return if (!name.startsWith("is")) {
            false
        } else if (name.length == 2) {
            false
        } else {
            val c = name[2]
            // "isOpen" and "is1" pass; "island" fails on its lowercase third letter.
            c !in 'a'..'z'
        }
    }
}
