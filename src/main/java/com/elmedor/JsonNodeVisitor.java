package com.elmedor;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Callbacks for walking a Jackson JsonNode tree, each given the current path. Any of them may
 * throw NodePathException to the caller.
 */
interface JsonNodeVisitor {
    void visitValue(NodePath gen, JsonNode value) throws NodePathException;

    void visitPair(NodePath gen, NodePath key) throws NodePathException;

    void visitArray(NodePath gen, JsonNode array) throws NodePathException;

    void visitField(NodePath gen, NodePath field) throws NodePathException;

    void visitObject(NodePath gen, JsonNode obj) throws NodePathException;

    void visitEnd(NodePath gen) throws NodePathException;
}
