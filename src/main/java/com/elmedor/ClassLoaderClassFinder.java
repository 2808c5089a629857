/*
 * Finds classes for the Kotlin reflection metadata loader by loading them through one ClassLoader.
 * The lookup by ClassId and the lookup by JavaClass both reduce to a name string, which
 * findClassByName loads and wraps as a ReflectKotlinClass. The result is null when the class
 * cannot be loaded or no header is produced for it. Resource streams are served only for names
 * under the Kotlin built-ins package, through a BuiltInsResourceLoader created with this finder.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import java.io.InputStream;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinderKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;

public final class ClassLoaderClassFinder implements KotlinClassFinder {
    private final ClassLoader classLoader;
    private final BuiltInsResourceLoader cache;

    public ClassLoaderClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
        this.cache = new BuiltInsResourceLoader();
    }

    @Override
    public KotlinClassFinder.Result findClassById(ClassId request, MetadataVersion expectedJsr305Version) {
        // ClassIdNames converts the ClassId to the name string handed to the class loader; the
        // metadata version argument is not consulted here or in findClass.
        return this.findClassByName(ClassIdNames.toRuntimeFqName(request));
    }

    @Override
    public KotlinClassFinder.Result findClass(JavaClass javaClass, MetadataVersion expectedJsr305Version) {
        FqName fqName = javaClass.getFqName();
        // A JavaClass without an FqName, or one whose name string is null, yields null, which
        // means not found.
        if (fqName != null) {
            String name = fqName.asString();
            if (name != null) {
                return this.findClassByName(name);
            }
        }

        return null;
    }

    @Override
    public InputStream openResourceStream(FqName fqName) {
        // Any name outside StandardNames.BUILT_INS_PACKAGE gets null; names inside it get the
        // resource path that JvmBuiltInsPackages derives from the FqName.
        if (!fqName.startsWith(StandardNames.BUILT_INS_PACKAGE)) {
            return null;
        } else {
            return this.cache.loadResource(JvmBuiltInsPackages.INSTANCE.builtinsPath(fqName));
        }
    }

    private final KotlinClassFinder.Result findClassByName(String name) {
        Class k = ReflectJavaClassFinderKt.tryLoadClass(this.classLoader, name);
        KotlinClassFinder.Result result = null;
        // A class that fails to load, or a null header from ReflectKotlinClass.FACTORY, leaves
        // result null, so the caller gets null rather than a Found result.
        if (k != null) {
            ReflectKotlinClass header = ReflectKotlinClass.FACTORY.create(k);
            if (header != null) {
                result = new KotlinClassFinder.Result.Found(header, null, 2, null);
            }
        }

        return result;
    }
}
