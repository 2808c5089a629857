package com.elmedor;

public final class JvmBuiltInsPackages extends p29 {
    public static final JvmBuiltInsPackages INSTANCE = new JvmBuiltInsPackages();

    private JvmBuiltInsPackages() {
        // Java allows no statement before super(...), so extensions are registered inside the
        // static register call in the argument list.
        super(
                register(b03.d()),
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

    private static b03 register(b03 registry) {
        MessageExtensions.registerExtensions(registry);
        return registry;
    }

    private final String builtinsPackage(qf3 packageName) {
        return packageName.d() ? "default-package" : packageName.g().d();
    }

    public final String builtinsFileName(qf3 packageName) {
        // For example, a stem "collections" gives "collections.kotlin_builtins"; the stem is
        // "default-package" when d() is true.
        return builtinsPackage(packageName) + ".kotlin_builtins";
    }

    public final String builtinsPath(qf3 packageName) {
        // The result ends with "/" followed by builtinsFileName for the same name.
        return kotlin.text.f.K(packageName.b(), '.', '/', false, 4, null) + "/" + builtinsFileName(packageName);
    }
}
