package com.elmedor

internal class DescriptorResolver(private val moduleContext: ModuleContext) {

    // Only the class id takes part in equality, so lookups with and without class data share a cache entry.
    private class CacheKey(val classId: s11, val location: j11?) {
        override fun equals(other: Any?): Boolean {
            return other is CacheKey && classId == other.classId
        }

        override fun hashCode(): Int {
            return classId.hashCode()
        }
    }

    companion object {
        private val ignoredSet = setOf(
            s11.m(
                vj9.a.d.l()
            )
        )

        fun getIgnoredSet(): Set<s11> {
            return ignoredSet
        }
    }

    private val cache = moduleContext.storageManager.createMemoizedFunction { key: CacheKey ->
        resolveUncached(key)
    }

    /**
     * Providers are asked first, so a class in ignoredSet is still returned if a provider finds
     * it. Only after that is building from class data attempted.
     */
    private fun resolveUncached(key: CacheKey): m11? {
        val classId = key.classId
        for (provider in moduleContext.classDescriptorProviders) {
            val descriptor = provider.findClassDescriptor(classId)
            if (descriptor != null) {
                return descriptor
            }
        }
        if (ignoredSet.contains(classId)) {
            return null
        }
        // Class data passed to resolve is used before the finder. Since the cache key ignores it,
        // whichever call comes first fixes the cached result.
        val classData = key.location ?: moduleContext.classDataFinder.findClassData(classId) ?: return null
        val nameResolver = classData.a()
        val classProto = classData.b()
        val version = classData.c()
        val sourceElement = classData.d()
        val outerClassId = classId.g()
        val context: ClassContext
        if (outerClassId == null) {
            // A top-level class needs a package fragment that is either not deserializable or
            // reports containing the class.
            val packageFragment = PackageFragmentUtils.getPackageFragments(moduleContext.packageFragmentProviders, classId.h())
                .firstOrNull { it !is DeserializablePackageFragment || it.containsClass(classId.j()) }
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
            // resolves to an nc2 that reports the name.
            val outerClass = resolve(outerClassId) as? nc2 ?: return null
            if (!outerClass.e1(classId.j())) {
                return null
            }
            context = outerClass.X0()
        }
        return nc2(context, classProto, nameResolver, version, sourceElement)
    }

    fun resolve(classId: s11, classData: j11? = null): m11? {
        return this.cache.invoke(CacheKey(classId, classData))
    }
}
