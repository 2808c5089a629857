/*
 * Answers whether a ClassTraverser visits the class id JvmAbiNames.repeatableContainerAnnotation.
 * It runs a visitor that sets a BooleanFlag when that id appears and then reads the flag. It also
 * exposes a ClassId built from AnnotationFqNames.repeatable and a set of ClassIds for six
 * annotation names.
 */
package com.elmedor

object CloneableClassScanner {
    val Cloneable = ClassId.topLevel(AnnotationFqNames.repeatable)

    /**
     * mapTo collects into a mutable set of ClassId, so duplicate names would collapse into one
     * entry.
     */
    val classIds = listOf<FqName>(
            AnnotationFqNames.metadata,
        AnnotationFqNames.notNull,
        AnnotationFqNames.nullable,
        AnnotationFqNames.target,
        AnnotationFqNames.retention,
        AnnotationFqNames.documented,
    ).mapTo(mutableSetOf()) {
        ClassId.topLevel(it)
    }

    fun referencesCloneable(traverser: ClassTraverser): Boolean {
        val flag = BooleanFlag()
        traverser.accept(CloneableVisitor(flag), null)
        return flag.value
    }

    private class CloneableVisitor(private val flag: BooleanFlag) : ClassTraverser.Visitor {
        override fun visitClass(classId: ClassId, source: SourceElement?): ClassTraverser.NestedVisitor? {
            if (classId == JvmAbiNames.repeatableContainerAnnotation) {
                // The flag is only ever set to true, so one match anywhere in the traversal makes
                // the result true.
                flag.value = true
            }
            // Returns no nested visitor for any class.
            return null
        }

        override fun visitEnd() {
        }
    }
}
