package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public abstract class ClassIdFactory {

    private static final PackagePath javaLangPackage = new PackagePath("java.lang");

    private static final PackagePath annotationPackage = javaLangPackage.child(SimpleName.of("annotation"));

    private static final ClassRef anyClassId(String name) {
        return new ClassRef(StandardPackages.INSTANCE.anyPackage(), SimpleName.of(name));
    }

    private static final ClassRef arrayClassId(SimpleName simpleName) {
        StandardPackages packages = StandardPackages.INSTANCE;
        return new ClassRef(packages.arrayClass().getPackagePath(), SimpleName.of(simpleName.asText() + packages.arrayClass().getSimpleName().asText()));
    }

    private static final ClassRef charClassId(String name) {
        return new ClassRef(StandardPackages.INSTANCE.charPackage(), SimpleName.of(name));
    }

    public static final ClassRef classIdOfName(SimpleName simpleName) {
        return arrayClassId(simpleName);
    }

    private static final ClassRef enumClassId(String name) {
        return new ClassRef(StandardPackages.INSTANCE.enumPackage(), SimpleName.of(name));
    }

    public static final ClassRef javaLangClassId(String name) {
        return anyClassId(name);
    }

    public static final ClassRef kotlinAnnotationClassId(String name) {
        return enumClassId(name);
    }

    public static final ClassRef kotlinClassId(String name) {
        return charClassId(name);
    }

    public static final ClassRef kotlinCollectionClassId(String name) {
        return numberClassId(name);
    }

    public static final ClassRef kotlinFunctionClassId(String name) {
        return throwableClassId(name);
    }

    public static final ClassRef kotlinRangeClassId(String name) {
        return stringClassId(name);
    }

    public static final ClassRef kotlinReflectClassId(String name) {
        return iterableClassId(name);
    }

    private static final ClassRef numberClassId(String name) {
        return new ClassRef(StandardPackages.INSTANCE.numberPackage(), SimpleName.of(name));
    }

    private static final ClassRef stringClassId(String name) {
        return new ClassRef(StandardPackages.INSTANCE.stringPackage(), SimpleName.of(name));
    }

    private static final ClassRef throwableClassId(String name) {
        return new ClassRef(StandardPackages.INSTANCE.throwablePackage(), SimpleName.of(name));
    }

    public static final Map toLinkedHashMap(Map map) {
        return swapEntries(map);
    }

    private static final ClassRef unsignedArrayClassId(ClassRef classRef) {
        return new ClassRef(StandardPackages.INSTANCE.numberPackage(), SimpleName.of("U" + classRef.getSimpleName().asText()));
    }

    public static final ClassRef unsignedClassId(ClassRef classRef) {
        return unsignedArrayClassId(classRef);
    }

    private static final ClassRef iterableClassId(String name) {
        return new ClassRef(StandardPackages.INSTANCE.iterablePackage(), SimpleName.of(name));
    }

    // Builds a new map with keys and values swapped.
    private static final Map swapEntries(Map map) {
        Set<Map.Entry> entrySet = map.entrySet();
        int capacity = kotlin.ranges.RangesKt.coerceAtLeast(MapSizing.capacityFor(CollectionsKt.collectionSizeOrDefault(entrySet, 10)), 16);
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Map.Entry entry : entrySet) {
            Object key = entry.getKey();
            Pair pair = PairFactory.create(entry.getValue(), key);
            linkedHashMap.put(pair.c(), pair.d());
        }
        return linkedHashMap;
    }
}
