/*
 * Reads a reflective member's parameter names through java.lang.reflect.Parameter, which is looked
 * up by reflection. The two needed Method handles are cached in a static field after the first
 * call. If the first member's class has no getParameters method, the cache holds nulls and every
 * later call returns null. Any failure, checked or not, is rethrown as is through sneakyThrow.
 */
package com.elmedor;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

final class ParameterNames {

    /**
     * Filled once from the first member passed in, then reused for every member whatever its
     * class.
     */
    private static ParameterMethods cache;

    public final static ParameterNames INSTANCE = new ParameterNames();

    private ParameterNames() {
    }


    /**
     * Returns a pair of nulls if the member's class has no getParameters. Parameter is loaded
     * through that class's own loader, so getName matches the objects getParameters returns.
     */
    public final ParameterMethods loadCache(Member member) throws ClassNotFoundException, NoSuchMethodException {
        Class<? extends Member> aClass = member.getClass();
        Method methodGetParameters;

        try {
            methodGetParameters = aClass.getMethod("getParameters");
        } catch (NoSuchMethodException e) {
            return new ParameterMethods(null, null);
        }

        ClassLoader classLoader = ReflectClassUtilKt.getClassLoader(aClass);
        Class<?> parameterClass = classLoader.loadClass("java.lang.reflect.Parameter");
        Method getNameMethod = parameterClass.getMethod("getName");
        return new ParameterMethods(methodGetParameters, getNameMethod);

    }

    /**
     * Returns the names in the order getParameters reports them, or null when the cached methods
     * are missing.
     */
    public final List getParameterNames(Member member) {
        try {
            ParameterMethods parameterMethods = cache;
            if (parameterMethods == null) {
                // The second read under the lock stops two threads from both loading the cache.
                synchronized (this) {
                    parameterMethods = cache;
                    if (parameterMethods == null) {
                        parameterMethods = INSTANCE.loadCache(member);
                        cache = parameterMethods;
                    }
                }
            }

            Method methodGetName;
            Method getParameters;

            getParameters = parameterMethods.getParametersMethod();
            methodGetName = parameterMethods.getNameMethod();
            if (getParameters == null) {
                return null;
            } else if (methodGetName == null) {
                return null;
            } else {
                Object[] parameters = (Object[]) getParameters.invoke(member);

                List<String> names = new ArrayList<>(parameters.length);
                for (Object parameter : parameters) {
                    names.add((String) methodGetName.invoke(parameter));
                }
                return names;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, including InvocationTargetException from the
            // reflective calls, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast lets a checked throwable escape undeclared; the method never returns
        // normally.
        throw (T) thrown;
    }

    /**
     * As loadCache builds it, either both handles are null or both are set.
     */
    public static final class ParameterMethods {


        private final Method parametersMethod;
        private final Method nameMethod;


        public ParameterMethods(Method parametersMethod, Method nameMethod) {
            this.parametersMethod = parametersMethod;
            this.nameMethod = nameMethod;
        }

        public final Method getNameMethod() {
            return this.nameMethod;
        }

        public final Method getParametersMethod() {
            return this.parametersMethod;
        }
    }
}
