package com.elmedor;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.FunctionBase;
import java.util.List;

public class TypeAdapterFactory {
     public PropertyView2 adaptProperty2(PropertyRef2  nr) {
        return nr;
    }
     public TypeView combine( TypeView  p, TypeView  up) {
       // Keeps the classifier, arguments and flags of p and adds up; p must be a TypeRef, or the
       // cast throws.
       return new TypeRef(p.getClassifier(), p.getArguments(), up, ((TypeRef) p).getFlags());
    }
    public PropertyView1 adaptProperty1( PropertyRef1 xm) {
       return xm;
    }
    public PropertyView0 adaptProperty0(PropertyRef0  nr) {
       return nr;
   }
    public  TypeView createType(ClassifierView  classifier, List  arguments, boolean isMarkedNullable) {
        return new TypeRef(classifier, arguments, isMarkedNullable);
    }
    public ClassView createClassifier(Class jClass) {
        return new ClassRef(jClass);
    }
    public ContainerView createNamed(Class  jClass, String name) {
        return new PackageRef(jClass, name);
     }
    public MutablePropertyView0 adaptMutableProperty0(MutablePropertyRef0  clz) {
        return clz;
    }
    public MutablePropertyView1 adaptMutableProperty1(MutablePropertyRef1  clz) {
        return clz;
    }
    public FunctionView adaptFunction( FunctionRef  km) {
        return km;
    }
    public String describeFunction(FunctionReference  km) {
       return describeInterface(km);
    }
    public String describeInterface(FunctionBase  km) {
         // Reads only the first generic interface and throws if there is none; for example,
         // kotlin.jvm.functions.Function1<A, B> becomes Function1<A, B>.
         String interfaceName = km.getClass().getGenericInterfaces()[0].toString();
         if (interfaceName.startsWith("kotlin.jvm.functions.")) {
            return interfaceName.substring("kotlin.jvm.functions.".length());
        } else {
             return interfaceName;
         }
     }
}
