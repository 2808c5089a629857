/*
 * Singleton serializer protocol. Its extension registry is filled from MessageExtensions before it
 * is passed to the superclass, together with the extension fields declared there. It also derives
 * built-ins file names and resource paths from package names.
 */
package com.elmedor;

public final class JvmBuiltInsPackages extends kotlin.reflect.jvm.internal.impl.serialization.SerializerExtensionProtocol {
    public static final JvmBuiltInsPackages INSTANCE = new JvmBuiltInsPackages();

    private JvmBuiltInsPackages() {
        // register runs as an argument expression. The registry therefore already holds every
        // extension MessageExtensions registers by the time the superclass receives it.
        super(
                register(kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite.newInstance()),
                MessageExtensions.defaultIntField,
                MessageExtensions.myMessageField,
                MessageExtensions.lyMessageField,
                MessageExtensions.rydMessageField,
                null,
                MessageExtensions.wyMessageField,
                MessageExtensions.wyField152,
                MessageExtensions.wyField153,
                null,
                null,
                null,
                MessageExtensions.pyMessageField,
                MessageExtensions.wyNestedField,
                MessageExtensions.dzMessageField,
                MessageExtensions.zyMessageField,
                MessageExtensions.bzMessageField
        );
    }

    private static kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite register(kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite registry) {
        MessageExtensions.registerExtensions(registry);
        return registry;
    }

    /**
     * Returns the last segment of the package name, or default-package for the root package, which
     * has no segment of its own.
     */
    private final String builtinsPackage(kotlin.reflect.jvm.internal.impl.name.FqName packageName) {
        return packageName.isRoot() ? "default-package" : packageName.shortName().asString();
    }

    public final String builtinsFileName(kotlin.reflect.jvm.internal.impl.name.FqName packageName) {
        // For example, a stem "collections" gives "collections.kotlin_builtins"; the stem is
        // "default-package" for the root package.
        return builtinsPackage(packageName) + ".kotlin_builtins";
    }

    /**
     * Dots in the package name become slashes and the file name is appended. For example,
     * kotlin.collections gives kotlin/collections/collections.kotlin_builtins.
     */
    public final String builtinsPath(kotlin.reflect.jvm.internal.impl.name.FqName packageName) {
        return kotlin.text.StringsKt.replace(packageName.asString(), '.', '/', false) + "/" + builtinsFileName(packageName);
    }
}
