/*
 * Tells whether a Kotlin class descriptor passes DescriptorUtils.isCandidate and its class id
 * short name is among the registry's supported types.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;

public abstract class CollectionMembership {

    public static final boolean isInCollection(NumericTypeRegistry stripArrays, ClassDescriptor kotlinType) {
        if (DescriptorUtils.isCandidate(kotlinType)) {
            Iterable supportedTypes = (Iterable) stripArrays.getSupportedTypes();
            ClassId classId = DescriptorUtilsKt.classIdOf(kotlinType);
            // A descriptor without a class id passes null to contains, so it matches only if the
            // supported types include null.
            if (CollectionsKt.contains(supportedTypes, classId != null ? classId.getShortName() : null)) {
                return true;
            }
        }
        return false;
    }

}
