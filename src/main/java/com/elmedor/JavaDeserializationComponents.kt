/*
 * Wires a set of deserialization services into one DeserializationComponentSet. Through the
 * companion, it also builds a self-contained runtime module around JVM built-ins and Java class
 * lookup. The constructor forwards its handles in a fixed order and adds empty defaults, with
 * fallbacks when the built-ins are not JVM built-ins. createModuleData creates one locking storage
 * manager shared by every part. It builds resolvers whose links are set after construction because
 * each needs the other, then makes the module answer package queries from Java fragments first and
 * built-ins second.
 */
package com.elmedor

class JavaDeserializationComponents(
    deserializedClassDataFinder: StorageManagerHandle,
    annotationAndConstantLoader: ModuleDescriptorHandle,
    packageFragmentProvider: DeserializationSettings,
    localClassifierTypeSettings: ClassDataFinderHandle,
    errorReporter: AnnotationLoaderHandle,
    samConversionResolver: JavaPackageFragmentsHandle,
    moduleClassResolver: NotFoundClassesHandle,
    typeResolver: ErrorReporterHandle,
    signatureEnhancement: LookupTrackerHandle,
    javaClassesTracker: ContractDeserializerHandle,
    settings: TypeCheckerHandle,
    itemList: ItemListHolder2,
) {
    /**
     * Built once in init and never reassigned, it holds the constructor's handles plus the fixed
     * defaults chosen below.
     */
    val components: DeserializationComponentSet

    init {

        // Safe cast: built-ins of any other type give null, and then both module-data slots below
        // use their fallbacks, ClassPartsProvider.None and SignatureTypeEnhancement.Default.
        val container = (annotationAndConstantLoader.builtIns() as? JvmBuiltInsHandle)
        val configurationForClassFileDecompilation = ClassDeserializerErrorReporter.ClassDeserializerErrorReporterImplementation

        val samConversionTransformer = SamConversionTransformerFactory.EmptySamConversionTransformer

        val javaResolverCache: Iterable<Any?> = emptyList()
        val runtimeModuleData: ClassPartsProvider = (container?.moduleData ?: ClassPartsProvider.None)

        components = DeserializationComponentSet(
            deserializedClassDataFinder,
            annotationAndConstantLoader,
            packageFragmentProvider,
            localClassifierTypeSettings,
            errorReporter,
            samConversionResolver,
            configurationForClassFileDecompilation,
            typeResolver,
            signatureEnhancement,
            samConversionTransformer,
            javaResolverCache,
            moduleClassResolver,
            javaClassesTracker,
            runtimeModuleData,
            (container?.moduleData ?: SignatureTypeEnhancement.Default),
            JvmProtoSupport.extensionRegistry(),
            settings,
            SamConversionResolverHandle(deserializedClassDataFinder, emptyList()),
            itemList.getItems(),
            ClassDataFinders.BinaryClassDataFinder,
        )
    }

    companion object {
        // Builds a standalone module backed by JVM built-ins and Java class lookup.
        fun createModuleData(
            classFinder: KotlinClassFinderHandle,
            builtInsClassFinder: KotlinClassFinderHandle,
            javaClassFinder: JavaClassFinderHandle,
            moduleName: String,
            errorReporter: ErrorReporterHandle,
            sourceElementFactory: SourceElementFactoryHandle,
        ): ModuleData {
            // This single storage manager is shared by the built-ins, the module, notFoundClasses
            // and both package-fragment sets.
            val storageManager = LockingStorageManager("DeserializationComponentsForJava.ModuleData")
            val builtIns = JvmBuiltInsHandle(storageManager, JvmBuiltInsHandle.Kind.FROM_DEPENDENCIES)
            // The name is wrapped in angle brackets as a special name, so moduleName "app" becomes
            // "<app>".
            val module = RuntimeModule(
                DeclarationName.special("<" + moduleName + ">"),
                storageManager,
                builtIns,
                null,
                null,
                null,
                56,
                null,
            )
            // The built-ins are bound to the module first and only then initialized with that same
            // module and the flag true.
            builtIns.attachModule(module)
            builtIns.initialize(module, true)
            // Both resolvers start empty. descriptorResolver gets its components only after
            // createJavaComponents, and classResolver gets its Java resolver only after the
            // package fragments exist, since each is needed to build the other side.
            val descriptorResolver = DescriptorResolver()
            val classResolver = SingleModuleClassResolverHandle()
            val notFoundClasses = NotFoundClassesHandle(storageManager, module)
            val packageFragments = DeserializationFactories.createJavaPackageFragments(
                javaClassFinder,
                module,
                storageManager,
                notFoundClasses,
                classFinder,
                descriptorResolver,
                errorReporter,
                sourceElementFactory,
                classResolver,
                null,
                512,
                null,
            )
            val components = DeserializationFactories.createJavaComponents(
                module,
                storageManager,
                notFoundClasses,
                packageFragments,
                classFinder,
                descriptorResolver,
                errorReporter,
                MetadataVersionHandle.CURRENT,
            )
            descriptorResolver.setComponents(components)
            val javaDescriptorResolver = JavaDescriptorResolverHandle(packageFragments, JavaResolverCacheHandle.EMPTY)
            classResolver.setResolver(javaDescriptorResolver)
            val builtInsPackageFragments = BuiltInsPackageFragmentsHandle(
                storageManager,
                builtInsClassFinder,
                module,
                notFoundClasses,
                builtIns.moduleData,
                builtIns.moduleData,
                DeserializationSettings.Default,
                TypeCheckerHandle.defaultChecker(),
                SamConversionResolverHandle(storageManager, emptyList()),
            )
            // The module is given itself as its sole dependency, and no other module is added
            // here.
            module.setDependencies(module)
            // Package lookups go through a composite of the Java resolver's fragments followed by
            // the built-ins fragments, and the label includes the module's string form.
            module.setPackageFragmentProvider(
                CompositeProviderHandle(
                    listOf<PackageFragmentSource>(javaDescriptorResolver.packageFragments(), builtInsPackageFragments),
                    "CompositeProvider@RuntimeModuleData for " + module,
                ),
            )
            // Returns the built components together with the resolver they were wired into.
            return ModuleData(components, descriptorResolver)
        }

        class ModuleData(
            val components: JavaDeserializationComponents,
            val descriptorResolver: DescriptorResolver,
        )
    }
}
