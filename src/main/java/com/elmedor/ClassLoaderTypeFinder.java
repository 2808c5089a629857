/*
 * Finds Java classes for Kotlin reflection by turning a ClassId into a JVM binary name, loading it
 * through the given class loader, and wrapping any Class found in ReflectedClass. Packages are
 * wrapped by name without any lookup.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPackage;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt;

public final class ClassLoaderTypeFinder implements JavaClassFinder {
    private final ClassLoader classLoader;

    public ClassLoaderTypeFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public JavaPackage findPackage(FqName fqName, boolean mayHaveAnnotations) {
        // No existence check is made, so any name yields a package object.
        return new ReflectJavaPackage(fqName);
    }

    @Override
    public Set knownClassNamesInPackage(FqName packageFqName) {
        return null;
    }

    @Override
    public JavaClass findClass(JavaClassFinder.Request request) {
        String binaryName;
        ClassId classId = request.getClassId();
        FqName packageFqName = classId.getPackageFqName();
        // nested classes are separated by '$' in JVM binary names
        String relativeName = kotlin.text.StringsKt.replace(classId.getRelativeClassName().asString(), '.', '$', false);
        // Example: package a.b with relative name Outer.Inner gives a.b.Outer$Inner, while in the
        // root package the result is just Outer$Inner with no leading dot.
        if (packageFqName.isRoot()) {
            binaryName = relativeName;
        } else {
            binaryName = packageFqName.asString() + "." + relativeName;
        }
        Class<?> loadedClass = ReflectJavaClassFinderKt.tryLoadClass(this.classLoader, binaryName);
        // A null from tryLoadClass means the loader found nothing, and it is passed on as null.
        if (loadedClass != null) {
            return new ReflectedClass(loadedClass);
        }
        return null;
    }
}
