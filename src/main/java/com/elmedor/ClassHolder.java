/*
 * Wraps a Java Class as an annotation argument whose value is a class. It passes the name and a
 * null second argument to ReflectedValueArgument, and maps the stored class to a KClass on
 * request.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassObjectAnnotationArgument;

public final class ClassHolder extends ReflectedValueArgument implements JavaClassObjectAnnotationArgument {
    private final Class type;

    public ClassHolder(Name context, Class type) {
        super(context, null);
        this.type = type;
    }

    @Override
    public kotlin.reflect.KClass getKotlinClass() {
        return kotlin.jvm.JvmClassMappingKt.getKotlinClass(this.type);
    }
}
