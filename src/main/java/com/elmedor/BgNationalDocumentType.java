/*
 * Lists three national document kinds. Each pairs a translated display label with the integer
 * value of the matching PYRBgNationalDocumentType constant, so screens can show the label and
 * native calls can pass the number.
 */
package com.elmedor;

import com.elmedor.mpsrv.PYRBgNationalDocumentType;

import org.jetbrains.annotations.NotNull;

public enum BgNationalDocumentType implements LabeledItem {
   /**
    * Labels are translated once, when the enum class initializes, so a later change of language
    * does not update them.
    */
   UnifiedCivilNumber(LobbyTranslations.translate("TXTCLI_Unified_Civil_Number_XUCN_EGNX"), PYRBgNationalDocumentType.PYRBGNDT_UCN.swigValue()),
   PersonalIdentificationNumber(LobbyTranslations.translate("TXTCLI_Personal_Identification_Number_ELL_1"), PYRBgNationalDocumentType.PYRBGNDT_PIN.swigValue()),
   PersonalNumberOfForeigner(LobbyTranslations.translate("TXTCLI_Personal_Number_of_Foreigner_X_ELL"), PYRBgNationalDocumentType.PYRBGNDT_PNF.swigValue());

   @NotNull
   private final String label;
   /**
    * Taken from swigValue of the native constant, so it always matches the native numbering.
    */
   private final int pyrSwigValue;

   private BgNationalDocumentType(String label, int pyrSwigValue) {
      this.label = label;
      this.pyrSwigValue = pyrSwigValue;
   }

   @Override
   @NotNull
   public String getLabel() {
      return this.label;
   }

   public final int getPyrSwigValue() {
      return this.pyrSwigValue;
   }
}
