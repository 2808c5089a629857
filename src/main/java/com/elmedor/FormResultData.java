/*
 * Immutable holder for one form result: its value, its FormResultType and its display text, each
 * set once in the constructor and returned unchanged by its getter.
 */
package com.elmedor;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult;

public final class FormResultData {
  private final String value;

  private final FormResult.FormResultType type;

  private final String text;

  public FormResultData(String value, FormResult.FormResultType type, String text) {
    this.value = value;
    this.type = type;
    this.text = text;
  }

  public final String getText() {
    return this.text;
  }

  public final String getValue() {
    return this.value;
  }

  public final FormResult.FormResultType getType() {
    return this.type;
  }
}
