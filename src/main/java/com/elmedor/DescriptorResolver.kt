/*
 * Resolves Kotlin class ids into class descriptors for a module and memoizes each result in the
 * module's storage manager. resolve wraps the id in a cache key. On a cache miss, resolveUncached
 * asks each registered provider first. Otherwise it builds a DeserializedClassDescriptor from
 * class data: top-level classes get a context from a package fragment, and nested classes reuse
 * the context of their outer class, found by calling resolve recursively.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable as tfa
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

internal class DescriptorResolver(private val moduleContext: ModuleContext) {

    // Only the class id takes part in equality, so lookups with and without class data share a cache entry.
    private class CacheKey(val classId: ClassId, val location: ClassData?) {
        override fun equals(other: Any?): Boolean {
            return other is CacheKey && classId == other.classId
        }

        override fun hashCode(): Int {
            return classId.hashCode()
        }
    }

    companion object {
        /**
         * An id in this set yields null when no provider supplies it, instead of being
         * deserialized from class data.
         */
        private val ignoredSet = setOf(
            ClassId.topLevel(
                StandardNames.FqNames.cloneable.toSafe()
            )
        )

        fun getIgnoredSet(): Set<ClassId> {
            return ignoredSet
        }
    }

    private val cache = moduleContext.storageManager.createMemoizedFunction { key: CacheKey ->
        resolveUncached(key)
    }

    private fun resolveUncached(key: CacheKey): ClassDescriptor? {
        val classId = key.classId
        // Providers are asked in list order, and the first non-null answer wins.
        for (provider in moduleContext.classDescriptorProviders) {
            val descriptor = provider.findClassDescriptor(classId)
            if (descriptor != null) {
                return descriptor
            }
        }
        if (ignoredSet.contains(classId)) {
            return null
        }
        // Class data passed by the caller takes precedence over the finder. Null from both means
        // the class is unknown, and the result is null.
        val classData = key.location ?: moduleContext.classDataFinder.findClassData(classId) ?: return null
        // The four parts are the name resolver, the class proto, the metadata version and the
        // source element.
        val nameResolver = classData.component1()
        val classProto = classData.component2()
        val version = classData.component3()
        val sourceElement = classData.component4()
        val outerClassId = classId.outerClassId
        val context: ClassContext
        if (outerClassId == null) {
            // Picks the first fragment for the package that either cannot be checked or reports
            // that it contains the short name. For example, with two deserializable fragments
            // where only the second lists the class, the second is used.
            val packageFragment = PackageFragmentUtils.getPackageFragments(moduleContext.packageFragmentProviders, classId.packageFqName)
                .firstOrNull { it !is DeserializablePackageFragment || it.containsClass(classId.shortClassName) }
                ?: return null
            context = moduleContext.createContext(
                packageFragment,
                nameResolver,
                tfa(classProto.typeTable),
                VersionRequirements.create(classProto.versionRequirementTable),
                version,
                null
            )
        } else {
            // A nested class reuses the outer class's context. It exists only if the outer class
            // resolves to a DeserializedClassDescriptor that reports the name.
            val outerClass = resolve(outerClassId) as? DeserializedClassDescriptor ?: return null
            if (!outerClass.`hasNestedClass$deserialization`(classId.shortClassName)) {
                return null
            }
            context = outerClass.c
        }
        return DeserializedClassDescriptor(context, classProto, nameResolver, version, sourceElement)
    }

    /**
     * Because the key ignores class data, the first call for an id fixes which ClassData is used.
     * Later calls that pass other data get the cached descriptor.
     */
    fun resolve(classId: ClassId, classData: ClassData? = null): ClassDescriptor? {
        return this.cache.invoke(CacheKey(classId, classData))
    }
}
