/*
 * Computes an int hash for a serialization descriptor and its type parameters using repeated
 * multiply-by-31 mixing, so equal inputs give equal hashes.
 */
package com.elmedor;

import java.util.Arrays;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.SerialDescriptorKt;

public abstract class SerialDescriptorHasher {
    // Combines the serial name, the type parameters, the element names and the element kinds
    public static final int serialDescriptorHash(kotlinx.serialization.descriptors.SerialDescriptor descriptor, kotlinx.serialization.descriptors.SerialDescriptor[] typeParameters) {
        // A null typeParameters array contributes 0 through Arrays.hashCode, and int overflow
        // simply wraps.
        int hashCode = (descriptor.h().hashCode() * 31) + Arrays.hashCode(typeParameters);
        Iterable<kotlinx.serialization.descriptors.SerialDescriptor> elements = SerialDescriptorKt.getElementDescriptors(descriptor);
        int namesHash = 1;
        for (kotlinx.serialization.descriptors.SerialDescriptor element : elements) {
            String name = element.h();
            // A null name counts as 0 and does not throw.
            namesHash = (namesHash * 31) + (name != null ? name.hashCode() : 0);
        }
        int kindsHash = 1;
        // elements is walked a second time here, so it must be an Iterable that can be iterated
        // more than once.
        for (kotlinx.serialization.descriptors.SerialDescriptor element : elements) {
            SerialKind kind = element.getKind();
            kindsHash = (kindsHash * 31) + (kind != null ? kind.hashCode() : 0);
        }
        // With no elements, both partial hashes stay 1, giving ((hashCode * 31) + 1) * 31 + 1.
        return (((hashCode * 31) + namesHash) * 31) + kindsHash;
    }
}
