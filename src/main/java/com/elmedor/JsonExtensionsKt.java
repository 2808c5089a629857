package com.elmedor;

public abstract class JsonExtensionsKt {

    /**
     * Casts unchecked: call isJsonObject first, or a non-object throws ClassCastException.
     */
    public static final JsonObject2 getJsonObject(Request2 getJsonObject) {
        return (JsonObject2) getJsonObject.unwrap();
    }

    public static final boolean isJsonObject(Request2 isJsonObject) {
        return isJsonObject.unwrap() instanceof JsonObject2;
    }

    /**
     * An object yields its start part, and a bare AnnotatedType serves as its own start. Anything
     * else throws AppException.
     */
    public static final AnnotatedType getStartPart(Request2 getStartPart) {
        AnnotatedType annotatedType;
        JsonElement2 jsonElement = getStartPart.unwrap();
        if (jsonElement instanceof JsonObject2) {
            annotatedType = ((JsonObject2) jsonElement).getStart();
        } else if (jsonElement instanceof AnnotatedType) {
            annotatedType = (AnnotatedType) jsonElement;
        } else {
            throw new AppException();
        }

        return annotatedType;
    }

    /**
     * Same as getStartPart, but an object yields its end part.
     */
    public static final AnnotatedType getEndPart(Request2 getEndPart) {
        AnnotatedType annotatedType;
        JsonElement2 jsonElement = getEndPart.unwrap();
        if (jsonElement instanceof JsonObject2) {
            annotatedType = ((JsonObject2) jsonElement).getEnd();
        } else if (jsonElement instanceof AnnotatedType) {
            annotatedType = (AnnotatedType) jsonElement;
        } else {
            throw new AppException();
        }

        return annotatedType;
    }
}
