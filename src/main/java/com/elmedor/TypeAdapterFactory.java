/*
 * Factory for Kotlin reflection objects. The adapt methods return their reference argument
 * unchanged, typed as the matching K interface. The create methods wrap classes, packages and
 * types in kotlin.jvm.internal reference classes. describeInterface renders a function object's
 * first generic interface and drops the kotlin.jvm.functions package prefix.
 */
package com.elmedor;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.FunctionBase;
import java.util.List;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference2;
import kotlin.reflect.KProperty0;
import kotlin.reflect.KProperty1;
import kotlin.reflect.KProperty2;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.MutablePropertyReference1;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KType;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.ClassReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.PackageReference;
import kotlin.reflect.KFunction;

public class TypeAdapterFactory {
     public KProperty2 adaptProperty2(PropertyReference2  nr) {
        return nr;
    }
     public KType combine( KType  p, KType  up) {
       // Builds a new TypeReference from p's classifier, arguments and flags plus up. p must
       // really be a TypeReference, or the cast throws ClassCastException.
       return new TypeReference(p.getClassifier(), p.getArguments(), up, ((TypeReference) p).getFlags());
    }
    public KProperty1 adaptProperty1( PropertyReference1 xm) {
       return xm;
    }
    public KProperty0 adaptProperty0(PropertyReference0  nr) {
       return nr;
   }
    public  KType createType(KClassifier  classifier, List  arguments, boolean isMarkedNullable) {
        return new TypeReference(classifier, arguments, isMarkedNullable);
    }
    public KClass createClassifier(Class jClass) {
        return new ClassReference(jClass);
    }
    public KDeclarationContainer createNamed(Class  jClass, String name) {
        return new PackageReference(jClass, name);
     }
    public KMutableProperty0 adaptMutableProperty0(MutablePropertyReference0  clz) {
        return clz;
    }
    public KMutableProperty1 adaptMutableProperty1(MutablePropertyReference1  clz) {
        return clz;
    }
    public KFunction adaptFunction( FunctionReference  km) {
        return km;
    }
    public String describeFunction(FunctionReference  km) {
       // Delegates to describeInterface, since a FunctionReference is also a FunctionBase.
       return describeInterface(km);
    }
    public String describeInterface(FunctionBase  km) {
         // Only the first declared interface is read, so a class with no interfaces throws
         // ArrayIndexOutOfBoundsException.
         String interfaceName = km.getClass().getGenericInterfaces()[0].toString();
         if (interfaceName.startsWith("kotlin.jvm.functions.")) {
            // A generic Function1<String, Integer> becomes "Function1<java.lang.String,
            // java.lang.Integer>". A raw interface is a plain Class whose text starts with
            // "interface ", so it is returned whole.
            return interfaceName.substring("kotlin.jvm.functions.".length());
        } else {
             return interfaceName;
         }
     }
}
