/*
 * Works out how a Kotlin type's argument list splits across an inner classifier and its outer
 * classes. It also collects the full list of type parameters a classifier sees, including those
 * captured from enclosing declarations. resolveArguments walks outward from the type's classifier
 * and takes one slice of arguments per level into a chain of PossiblyInnerType.
 * collectTypeParameters appends copies of the captured parameters after the declared ones.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.PossiblyInnerType;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.sequences.SequencesKt;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public abstract class TypeArgumentResolver {
    public static final PossiblyInnerType resolveArguments(KotlinType itemResult) {
        ClassifierDescriptor declaration = itemResult.getTypeConstructor().getDeclaration();
        ClassifierDescriptorWithTypeParameters classifier = declaration instanceof ClassifierDescriptorWithTypeParameters ? (ClassifierDescriptorWithTypeParameters) declaration : null;
        return resolveArgumentsRecursive(itemResult, classifier, 0);
    }

    /**
     * i is the index of the first argument that inner levels haven't taken yet.
     */
    private static final PossiblyInnerType resolveArgumentsRecursive(KotlinType itemResult, ClassifierDescriptorWithTypeParameters classifier, int i) {
        ClassifierDescriptorWithTypeParameters outerClassifier;
        // A null or error classifier gives null, which also ends the chain when it is reached as
        // an outer level.
        if (classifier == null || ErrorUtils.isError(classifier)) {
            return null;
        }
        // size is the end of this level's slice. For example, an inner Inner<B> inside Outer<A>
        // has arguments [B, A]: Inner takes indexes 0 to 1 and Outer starts at 1.
        int size = classifier.getDeclaredTypeParameters().size() + i;
        // A non-inner classifier ends the chain with no outer part and takes every remaining
        // argument, whatever their count.
        if (!classifier.isInner()) {
            if (size != itemResult.getArguments().size()) {
                DescriptorUtils.isLocal(classifier);
            }
            return new PossiblyInnerType(classifier, itemResult.getArguments().subList(i, itemResult.getArguments().size()), null);
        }
        List subList = itemResult.getArguments().subList(i, size);
        DeclarationDescriptor container = classifier.getContainingDeclaration();
        // If the container isn't a classifier with type parameters, the recursion gets null and
        // the outer part is null.
        if (container instanceof ClassifierDescriptorWithTypeParameters) {
            outerClassifier = (ClassifierDescriptorWithTypeParameters) container;
        } else {
            outerClassifier = null;
        }
        return new PossiblyInnerType(classifier, subList, resolveArgumentsRecursive(itemResult, outerClassifier, size));
    }

    private static final InnerCopyTypeParameter createTypeArgument(TypeParameter typeParameter, DeclarationDescriptor declarationOwner, int i) {
        return new InnerCopyTypeParameter(typeParameter, declarationOwner, i);
    }

    public static final List collectTypeParameters(ClassifierDescriptorWithTypeParameters classifier) {
        List declared = classifier.getDeclaredTypeParameters();
        // A non-inner classifier that isn't declared inside a callable sees only its declared
        // parameters.
        if (!classifier.isInner() && !(classifier.getContainingDeclaration() instanceof CallableDescriptor)) {
            return declared;
        }
        // Type parameters of the enclosing callables, up to the first parent that is not one
        List fromCallables = SequencesKt.toList(SequencesKt.flatMap(SequencesKt.filter(SequencesKt.takeWhile(DescriptorUtilsKt.getParents(classifier), IsClassifierPredicate.INSTANCE), IsNotAliasPredicate.INSTANCE), TypeParameterMapper.INSTANCE));
        // The first ClassDescriptor among the parents supplies its type constructor's parameters
        // as captured ones too.
        Iterator iterator = DescriptorUtilsKt.getParents(classifier).iterator();
        ClassDescriptor enclosingClass = null;
        while (iterator.hasNext()) {
            Object parent = iterator.next();
            if (parent instanceof ClassDescriptor) {
                enclosingClass = (ClassDescriptor) parent;
                break;
            }
        }
        List fromClass = null;
        if (enclosingClass != null) {
            TypeConstructor typeConstructor = enclosingClass.getTypeConstructor();
            if (typeConstructor != null) {
                fromClass = typeConstructor.getParameters();
            }
        }
        if (fromClass == null) {
            fromClass = CollectionHelpers.emptyList();
        }
        // With nothing captured, only the declared parameters are returned.
        if (fromCallables.isEmpty() && fromClass.isEmpty()) {
            return classifier.getDeclaredTypeParameters();
        }
        Iterable captured = (Iterable) CollectionHelpers.plus((Collection) fromCallables, (Iterable) fromClass);
        Collection copies = new ArrayList<>(CollectionHelpers.collectionSizeOrDefault(captured, 10));
        for (TypeParameter typeParameter : (Iterable<TypeParameter>) captured) {
            // Each copy gets the classifier as owner and the declared count, so with 2 declared
            // and 3 captured parameters the result lists the 2 declared parameters and then the 3
            // copies.
            copies.add(createTypeArgument(typeParameter, classifier, declared.size()));
        }
        return CollectionHelpers.plus((Collection) declared, copies);
    }
}
