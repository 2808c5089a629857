/*
 * Static helpers that build Kotlin reflection ClassId values from a given name and a package taken
 * from StandardClassIds.INSTANCE, plus one map utility. Each public builder delegates to one
 * private builder, and the package used is the one that private builder reads; for example,
 * javaLangClassId places the name in the any package and kotlinCollectionClassId places it in the
 * number package. toLinkedHashMap returns a new insertion-ordered map and only reads its argument.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.StandardClassIds;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public abstract class ClassIdFactory {

    private static final FqName javaLangPackage = new FqName("java.lang");

    private static final FqName annotationPackage = javaLangPackage.child(Name.of("annotation"));

    private static final ClassId anyClassId(String name) {
        return new ClassId(StandardClassIds.INSTANCE.anyPackage(), Name.of(name));
    }

    /**
     * Keeps the array class's package and appends the array class's own simple name to the given
     * name, so a simple name X becomes X followed by that suffix.
     */
    private static final ClassId arrayClassId(Name simpleName) {
        StandardClassIds packages = StandardClassIds.INSTANCE;
        return new ClassId(packages.arrayClass().getPackagePath(), Name.of(simpleName.asText() + packages.arrayClass().getSimpleName().asText()));
    }

    private static final ClassId charClassId(String name) {
        return new ClassId(StandardClassIds.INSTANCE.charPackage(), Name.of(name));
    }

    /**
     * Same result as arrayClassId, exposed publicly under this name.
     */
    public static final ClassId classIdOfName(Name simpleName) {
        return arrayClassId(simpleName);
    }

    private static final ClassId enumClassId(String name) {
        return new ClassId(StandardClassIds.INSTANCE.enumPackage(), Name.of(name));
    }

    public static final ClassId javaLangClassId(String name) {
        return anyClassId(name);
    }

    public static final ClassId kotlinAnnotationClassId(String name) {
        return enumClassId(name);
    }

    public static final ClassId kotlinClassId(String name) {
        return charClassId(name);
    }

    public static final ClassId kotlinCollectionClassId(String name) {
        return numberClassId(name);
    }

    public static final ClassId kotlinFunctionClassId(String name) {
        return throwableClassId(name);
    }

    public static final ClassId kotlinRangeClassId(String name) {
        return stringClassId(name);
    }

    public static final ClassId kotlinReflectClassId(String name) {
        return iterableClassId(name);
    }

    private static final ClassId numberClassId(String name) {
        return new ClassId(StandardClassIds.INSTANCE.numberPackage(), Name.of(name));
    }

    private static final ClassId stringClassId(String name) {
        return new ClassId(StandardClassIds.INSTANCE.stringPackage(), Name.of(name));
    }

    private static final ClassId throwableClassId(String name) {
        return new ClassId(StandardClassIds.INSTANCE.throwablePackage(), Name.of(name));
    }

    public static final Map toLinkedHashMap(Map map) {
        return swapEntries(map);
    }

    /**
     * Uses only the reference's simple name, dropping its package, and places "U" plus that name
     * in the number package; for example, a reference with simple name Int gives UInt.
     */
    private static final ClassId unsignedArrayClassId(ClassId classRef) {
        return new ClassId(StandardClassIds.INSTANCE.numberPackage(), Name.of("U" + classRef.getSimpleName().asText()));
    }

    public static final ClassId unsignedClassId(ClassId classRef) {
        return unsignedArrayClassId(classRef);
    }

    private static final ClassId iterableClassId(String name) {
        return new ClassId(StandardClassIds.INSTANCE.iterablePackage(), Name.of(name));
    }

    // Builds a new map with keys and values swapped.
    private static final Map swapEntries(Map map) {
        Set<Map.Entry> entrySet = map.entrySet();
        // The capacity comes from the entry count through capacityFor and is raised to at least
        // 16; for a Set, collectionSizeOrDefault returns its size, so the default of 10 is not
        // used here.
        int capacity = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.capacityFor(CollectionsKt.collectionSizeOrDefault(entrySet, 10)), 16);
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Map.Entry entry : entrySet) {
            Object key = entry.getKey();
            Pair pair = TuplesKt.create(entry.getValue(), key);
            // When two entries produce an equal key, the later put replaces the value, but the key
            // keeps the position of its first insertion.
            linkedHashMap.put(pair.c(), pair.d());
        }
        return linkedHashMap;
    }
}
