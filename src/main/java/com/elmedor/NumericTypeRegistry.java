/*
 * Builds once, at class load, an ordered set of top-level ClassIds: one for each primitive type in
 * PrimitiveType.NUMBER_TYPES, followed by String, Boolean and Enum. Both getters return that same
 * set object, so the non-numeric entries are included whatever the method name says.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

public final class NumericTypeRegistry {
    public static final NumericTypeRegistry INSTANCE = new NumericTypeRegistry();
    private static final Set types;

    static {
        Iterable<PrimitiveType> numberTypes = (Iterable) PrimitiveType.NUMBER_TYPES;
        // Presizes to the source's size when it is a Collection, or to 10 otherwise.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(numberTypes, 10));
        for (PrimitiveType primitiveType : numberTypes) {
            arrayList.add(StandardNames.getPrimitiveFqName(primitiveType));
        }
        FqName stringName = StandardNames.FqNames.string.toSafe();
        // Each plus returns a new list with one name appended, so the numeric names stay first,
        // then string, boolean and enum.
        Collection withString = (Collection) CollectionsKt.plus(arrayList, stringName);
        FqName booleanName = StandardNames.FqNames._boolean.toSafe();
        Collection withBoolean = (Collection) CollectionsKt.plus(withString, booleanName);
        FqName enumName = StandardNames.FqNames._enum.toSafe();
        Iterable allNames = (Iterable) CollectionsKt.plus(withBoolean, enumName);
        // The LinkedHashSet keeps insertion order and drops any repeated ClassId.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = allNames.iterator();
        while (it.hasNext()) {
            linkedHashSet.add(ClassId.topLevel((FqName) it.next()));
        }
        types = linkedHashSet;
    }

    private NumericTypeRegistry() {
    }

    public final Set getSupportedTypes() {
        return types;
    }

    public final Set getAllTypes() {
        return types;
    }
}
