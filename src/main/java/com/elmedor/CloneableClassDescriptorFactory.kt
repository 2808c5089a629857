/*
 * Supplies one abstract interface class descriptor, named by the cloneable short name and placed
 * in the built-ins package, to callers that look classes up by package or by class id. The
 * descriptor is built lazily through storageManager on first access. Its owner is the fragment
 * that lookupFunction returns for the module, its only supertype is Any, and its members come from
 * a CloneMemberScope. shouldCreateClass, getAllClasses and createClass all test against the same
 * companion names, so they agree on which requests get this class.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality

class CloneableClassDescriptorFactory(
    storageManager: StorageManager,
    private val module: ModuleDescriptor,
    private val lookupFunction: (ModuleDescriptor) -> BuiltInsFragment = FirstClassFinder,
) : ClassDescriptorFactory {
    private val cloneable by storageManager.createLazyValue {
        ClassDescriptorImpl(
            lookupFunction(module) as DeclarationOwner,
            properties,
            Modality.ABSTRACT,
            ClassKind.INTERFACE,
            listOf(module.builtIns().anyType()),
            SourceElement.NO_SOURCE,
            false,
            storageManager,
        ).apply {
            // The member scope takes the descriptor itself, so initialize can only run after
            // construction, inside apply.
            initialize(CloneMemberScope(storageManager, this), setOf(), null)
        }
    }

    override fun shouldCreateClass(packageFqName: FqName, name: Context2): Boolean {
        // Both parts must match: the same short name in any other package gives false.
        return name == properties && packageFqName == cloneableFqName
    }

    override fun getAllClasses(packageFqName: FqName): Collection<ClassDescriptor> {
        // Any other package gets an empty set rather than null.
        return if (packageFqName == cloneableFqName) {
            setOf(cloneable)
        } else {
            setOf()
        }
    }

    override fun createClass(classId: ClassId): ClassDescriptor? {
        // Only the exact top-level id matches; every other id yields null, meaning this factory
        // does not handle it.
        return if (classId == cloneableClassId) {
            cloneable
        } else {
            null
        }
    }

    companion object {
        private val properties = BuiltinNames.classNames.cloneable.shortName()
        val cloneableClassId =
            ClassId.topLevel(BuiltinNames.classNames.cloneable.toFqName())
        private val cloneableFqName: FqName = BuiltinNames.builtInsPackage
    }

    /**
     * Default lookup: it takes the fragments of the built-ins package and returns the first
     * BuiltInsFragment, and first() throws NoSuchElementException if there is none.
     */
    object FirstClassFinder : (ModuleDescriptor) -> BuiltInsFragment {
        override fun invoke(sender: ModuleDescriptor): BuiltInsFragment =
            sender.findChild(cloneableFqName)
                .fragments()
                .filterIsInstance<BuiltInsFragment>()
                .first()
    }
}
