package com.elmedor;

/**
 * The content type of a message.
 */
public enum ContentType {
    /** html content */
    text_html("text/html"),
    /** simple text content */
    text_plain("text/plain"),
    /** structured content */
    text_structured_content("text/structured-content"),
    /** hosted file content */
    hosted_file("hosted/file"),
    /** JSON content */
    application_json("application/json"),
    /** A secure forms invitation message. */
    forms_secure_invitation("forms/secure-invitation"),
    /** A secure forms submission message. */
    forms_secure_submission("forms/secure-submission");

    /** The text form of the content type */
    private String text;
    /**
     * Private ctor
     * @param text the string text
     */
    ContentType(final String text) {
        // text is assigned only here, so each constant's text stays fixed.
        this.text = text;
    }

    /**
     * Gets the corresponding {@linkplain ContentType} from the given text
     * @param text the string text
     * @return corresponding {@linkplain ContentType} from the given text
     * @throws IllegalArgumentException if there is no {@linkplain ContentType} corresponding to the provided text.
     */
    public static ContentType fromString(final String text) throws IllegalArgumentException {
        // A null text matches nothing and ends at the exception below, not in a
        // NullPointerException.
        if (text != null) {
            for (ContentType type : ContentType.values()) {
                // Matching ignores case, so "TEXT/HTML" yields text_html. The first match in
                // declaration order wins.
                if (text.equalsIgnoreCase(type.text)) {
                    return type;
                }
            }
        }
        // Unmatched or null text ends here, e.g. "No constant with text null found".
        throw new IllegalArgumentException("No constant with text " + text + " found");
    }

    /**
     * @return the text form of the content type
     */
    public String getText() {
        return text;
    }

    /**
     * @return {@code true} if the content is {@linkplain #hosted_file}.<br/>
     * {@code false} otherwise
     */
    public boolean isFile() {
        // Enum constants are singletons, so identity comparison is exact.
        return this == hosted_file;
    }

    /**
     * @return {@code true} if the content is {@linkplain #forms_secure_invitation}.<br/>
     * {@code false} otherwise
     */
    public boolean isFormInvitation() {
        return this == forms_secure_invitation;
    }

    /**
     * @return {@code true} if the content is {@linkplain #forms_secure_submission}.<br/>
     * {@code false} otherwise
     */
    public boolean isFormSubmission() {
        return this == forms_secure_submission;
    }


    /**
     * @return {@code true} if the content is {@linkplain #text_html}.<br/>
     * {@code false} otherwise
     */
    public  boolean isHtml(){
        return this == text_html;
    }

    /**
     * @return {@code true} if the content is {@linkplain #text_plain}.<br/>
     * {@code false} otherwise
     */
    public  boolean isSimpleText(){
        return this == text_plain;
    }

}
