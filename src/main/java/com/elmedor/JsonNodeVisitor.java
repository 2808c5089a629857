/*
 * Callback interface for walking a JSON tree by JsonPointer paths, with one method each for
 * values, pairs, arrays, fields, objects and the end of a walk. Every callback may throw
 * JsonPointerEvaluationException.
 */
package com.elmedor;

import com.fasterxml.jackson.databind.JsonNode;
import io.fabric8.zjsonpatch.JsonPointer;
import io.fabric8.zjsonpatch.JsonPointerEvaluationException;

interface JsonNodeVisitor {
    void visitValue(JsonPointer gen, JsonNode value) throws JsonPointerEvaluationException;

    void visitPair(JsonPointer gen, JsonPointer key) throws JsonPointerEvaluationException;

    void visitArray(JsonPointer gen, JsonNode array) throws JsonPointerEvaluationException;

    void visitField(JsonPointer gen, JsonPointer field) throws JsonPointerEvaluationException;

    void visitObject(JsonPointer gen, JsonNode obj) throws JsonPointerEvaluationException;

    void visitEnd(JsonPointer gen) throws JsonPointerEvaluationException;
}
