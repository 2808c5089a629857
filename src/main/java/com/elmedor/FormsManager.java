/*
 * Keeps FormInfo objects in a map keyed by form id. addForm stores or replaces an entry and
 * getForm returns it or null. submitForm and updateForm change an existing entry in place:
 * submitForm sets postback data and SUBMITTED status, and updateForm sets the next input-request
 * sequence and the input id. For an unknown id those two only log. Each of the four methods logs
 * the current map size.
 */
package com.elmedor;

import java.util.HashMap;
import java.util.Map;

public class FormsManager {

    private Map forms = new HashMap();

    /**
     * A duplicate formId replaces the FormInfo stored earlier.
     */
    public void addForm(String formId, FormInfo form) {
        EvdeDexLogger.INSTANCE.logDebug("FormsManager", "form add with id: " + formId + " map size: " + forms.size());
        if (forms != null) {
            forms.put(formId, form);
        }
    }

    public FormInfo getForm(String formId) {
        EvdeDexLogger.INSTANCE.logDebug("FormsManager", "form get with id: " + formId + " map size: " + forms.size());
        if (forms != null && forms.containsKey(formId)) {
            return (FormInfo) forms.get(formId);
        } else {
            return null;
        }
    }

    public void submitForm(String formId, String formPostbackData) {
        if (forms != null && forms.containsKey(formId)) {
            FormInfo form = (FormInfo) forms.get(formId);
            // The postback data is set before the status, so the form already holds its data by
            // the time it is marked SUBMITTED.
            form.setPostbackData(formPostbackData);
            form.setStatus(FormInfo.Status.SUBMITTED);
        } else {
            EvdeDexLogger.INSTANCE.logDebug("FormsManager", "form with id: " + formId + " could not be found in map ");
        }
        EvdeDexLogger.INSTANCE.logDebug("FormsManager", "form update2 with id: " + formId + " map size: " + forms.size());
    }

    public void updateForm(String formId, String nextInputRequestSequence, String inputId) {
        if (forms != null && forms.containsKey(formId)) {
            FormInfo form = (FormInfo) forms.get(formId);
            form.setNextInputRequestSequence(nextInputRequestSequence);
            form.setInputId(inputId);
        } else {
            EvdeDexLogger.INSTANCE.logDebug("FormsManager", "form with id: " + formId + " could not be found in map ");
        }
        EvdeDexLogger.INSTANCE.logDebug("FormsManager", "form update1 with id: " + formId + " map size: " + forms.size());
    }

}
