package com.elmedor;

public final class ClassHolder extends ReflectedValueArgument implements KClassProvider {
    private final Class type;

    /**
     * The superclass always receives null as its second argument here.
     */
    public ClassHolder(Context2 context, Class type) {
        super(context, null);
        this.type = type;
    }

    @Override
    public kotlin.reflect.KClass getKotlinClass() {
        return kotlin.jvm.JvmClassMappingKt.getKotlinClass(this.type);
    }
}
