/*
 * Recognises interface members whose signatures match Object's toString, hashCode or equals, so
 * callers can treat them as inherited from Object.
 */
package com.elmedor

// True when the method's single parameter is declared as java.lang.Object
private fun returnsJavaObject(lf: JavaMethod): Boolean {
    val parameterType = lf.valueParameters.singleOrNull()?.type as? JavaClassifierType ?: return false

    val classifier = parameterType.classifier as? JavaClass ?: return false
    val fqName = classifier.fqName
    return fqName?.asString() == "java.lang.Object"
}
private fun isObjectMethodSignature(lf: JavaMethod): Boolean {
    // toString and hashCode match only with no parameters, and equals matches only with one
    // parameter typed as java.lang.Object.
    return when (lf.name.asString()) {
        "toString", "hashCode" -> lf.valueParameters.isEmpty()
        "equals" -> returnsJavaObject(lf)
        else -> false
    }
}
fun JavaMember.isInheritedObjectMethod() =
        containingClass.isInterface && this is JavaMethod && isObjectMethodSignature(this)
