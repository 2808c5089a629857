/*
 * Contract for reading a survey entry by path, setting or storing entries, and giving a default
 * entry.
 */
package com.elmedor;

public interface EntryStore {
    CsatSurvey getEntry(String path);

    void setEntry(CsatSurvey entry);

    void storeString(String content, String type);

    CsatSurvey getDefaultEntry();
}
