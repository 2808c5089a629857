/*
 * Fixed lowercase extension lists for images, audio and documents, filled once in the static
 * initializer and returned as lists.
 */
package com.elmedor;

import java.util.Arrays;
import java.util.List;

public abstract class FileExtensions {
    private static String[] documentExtensions;
    private static String[] audioExtensions;
    private static String[] imageExtensions;

    public static List getImageExtensions() {
        // Arrays.asList wraps the shared array without copying it, so a set on the returned list
        // writes through for every later caller.
        return Arrays.asList(imageExtensions);
    }

    public static List getAudioExtensions() {
        return Arrays.asList(audioExtensions);
    }
    public static List getDocumentExtensions(){
        return Arrays.asList(documentExtensions);
    }

    static {
        imageExtensions = new String[]{"jpg", "jpeg", "png", "gif"};
        audioExtensions = new String[]{"m4a", "aac", "mp3"};
        documentExtensions = new String[]{"docx", "pdf", "xlsx", "pptx"};
    }

}
