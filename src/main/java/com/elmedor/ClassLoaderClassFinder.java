package com.elmedor;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import java.io.InputStream;

/**
 * Finds classes by name through the given class loader and serves built-ins resources.
 */
public final class ClassLoaderClassFinder implements ClassFinder {
    private final ClassLoader classLoader;
    private final BuiltInsResourceLoader cache;

    public ClassLoaderClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
        this.cache = new BuiltInsResourceLoader();
    }

    @Override
    public ClassFinder.Result findClassById(ClassIdentifier request, ClassVersion expectedJsr305Version) {
        return this.findClassByName(ClassIdNames.toRuntimeFqName(request));
    }

    @Override
    public ClassFinder.Result findClass(JavaClassInfo javaClass, ClassVersion expectedJsr305Version) {
        FqName fqName = javaClass.getFqName();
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
        // Only names in the built-ins package resolve, and any other name gives null.
        if (!fqName.startsWith(BuiltinNames.BUILT_INS_PACKAGE)) {
            return null;
        } else {
            return this.cache.loadResource(JvmBuiltInsPackages.INSTANCE.builtinsPath(fqName));
        }
    }

    /**
     * Returns null when loading fails or no header can be built for the loaded class.
     */
    private final ClassFinder.Result findClassByName(String name) {
        Class k = ClassLoading.tryLoadClass(this.classLoader, name);
        ClassFinder.Result result = null;
        if (k != null) {
            ReflectClassHeader header = ReflectClassHeader.FACTORY.create(k);
            if (header != null) {
                result = new ClassFinder.Result.Found(header, null, 2, null);
            }
        }

        return result;
    }
}
