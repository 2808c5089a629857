/*
 * Sign-up form widget for the second last name. It connects a TextInputLayout and its edit text to
 * a FormTextField controller, shows a help dialog from the end icon, and copies typed text into
 * the shared R2DData. bindData registers the text and focus callbacks, attaches the help icon, and
 * pre-fills the input from the user info held by MfRAMService. Later, when the page is selected,
 * onVisibilityChanged writes any non-null value from R2DData into the input, replacing the
 * pre-filled text. getFields, getUpdateTypes and validate report this one field to the base
 * widget.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpsrv.PYRUserDataUpdateType;
import com.elmedor.mpsrv.UserInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SecondLastNameField extends BaseWidget {
   private final TextInputLayout secondLastNameLayout;
   private final TextInputEditText secondLastNameInput;
   private final String label;
   private final DocumentFieldFormatter nameType;
   private final FormTextField fieldController;

   public SecondLastNameField(View view, String fieldId, Fragment context) {
      super(view, fieldId, context);
      // Either view may be absent from the layout; later code checks both for null before using
      // them.
      this.secondLastNameLayout = view.findViewById(R.id.secondLastNameLayout);
      this.secondLastNameInput = view.findViewById(R.id.secondLastNameInput);
      this.label = LobbyTranslations.translate("TXTMOB_Second_Last_Name");
      this.nameType = new DocumentFieldFormatter(DocumentFieldKind.NameSecondLast);
      // The controller is built once with the translated label and the second-last-name formatter,
      // and it is the only entry returned by getFields.
      this.fieldController = new FormTextField(FieldType.SECOND_LAST_NAME, this.secondLastNameInput, this.secondLastNameLayout, this.label, this.nameType, null, false);
   }

   /**
    * Invoked from the end icon listener; shows the translated prompt with the field label as its
    * title, using this widget's fragment.
    */
   private static final void showSecondLastNameHelp(SecondLastNameField this$0, View it) {
      InfoDialogs dialogs = InfoDialogs.INSTANCE;
      String title = this$0.label;
      InfoDialogs.showInfoDialog(LobbyTranslations.translate("TXTWCL_Please_enter_your_second_last__ELL"), true, title, false, false, "@info-dialog-style", this$0.getFragment());
   }

   @Override
   public List getFields() {
      return CollectionsKt.listOf(this.fieldController);
   }

   @Override
   public List getUpdateTypes() {
      // Tells the base widget which user-data update this field's value feeds.
      return CollectionsKt.listOf(PYRUserDataUpdateType.PYRUPD_SecondLastName);
   }

   @Override
   public boolean validate() {
      return validateFields();
   }

   @Override
   public void bindData(JsonObject fieldsJson, int index) {
      super.bindData(fieldsJson, index);
      // The first callback receives each text change and stores it in R2DData when data exists;
      // the second receives focus changes.
      this.fieldController.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Name, "secondLastName", new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke((String)value);
            return Unit.INSTANCE;
         }

         public final void invoke(String it) {
            R2DData data = SecondLastNameField.this.getData();
            if(data != null) {
               data.setSecondLastName(it);
            }

         }
      }, new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke(((Boolean)value).booleanValue());
            return Unit.INSTANCE;
         }

         // Reports an empty field when the input loses focus.
         public final void invoke(boolean it) {
            // False means the input has just lost focus.
            if(!it) {
               String text;
               // The labeled block folds the null checks together: text stays null when the input
               // or its Editable is missing, and null counts as empty below.
               resolveText: {
                  AppCompatEditText input = getSecondLastNameInput(SecondLastNameField.this);
                  if(input != null) {
                     Editable editable = input.getText();
                     if(editable != null) {
                        text = editable.toString();
                        break resolveText;
                     }
                  }

                  text = null;
               }

               if(!StringUtils.isNonEmptyString(text)) {
                  // Only an analytics event is sent; this callback does not mark the field
                  // invalid.
                  AnalyticsTracker.INSTANCE.trackEventDetails("FIELD_CANNOT_BE_EMPTY", null, "signUp", "secondLastName");
               }
            }

         }
      });
      TextInputLayout layout = this.secondLastNameLayout;
      if(layout != null) {
         layout.setEndIconVisible(true);
         // The listener captures this widget so the dialog can use its label and fragment.
         layout.setEndIconOnClickListener(view -> showSecondLastNameHelp(this, view));
      }

      TextInputEditText input = this.secondLastNameInput;
      if(input != null) {
         UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
         String secondLastName;
         if(userInfo != null) {
            secondLastName = userInfo.getSecondLastName();
         } else {
            secondLastName = null;
         }

         // The input is overwritten only with a non-empty stored value, so an empty or missing
         // profile value leaves any typed text in place.
         if(StringUtils.isNonEmptyString(secondLastName)) {
            if(userInfo != null) {
               secondLastName = userInfo.getSecondLastName();
            } else {
               secondLastName = null;
            }

            input.setText(secondLastName);
         }
      }

   }

   @Override
   public void onVisibilityChanged(boolean isSelected) {
      super.onVisibilityChanged(isSelected);
      if(isSelected) {
         TextInputEditText input = this.secondLastNameInput;
         if(input != null) {
            // Accessibility focus moves to the input before the stored value is written into it.
            AccessibilityHelper.INSTANCE.requestAccessibilityFocus(input);
         }

         // A null stored value leaves the input untouched, but an empty string still overwrites
         // it.
         R2DData data = this.getData();
         String secondLastName;
         if(data != null) {
            secondLastName = data.getSecondLastName();
         } else {
            secondLastName = null;
         }

         if(secondLastName != null) {
            TextInputEditText target = this.secondLastNameInput;
            if(target != null) {
               target.setText(secondLastName);
            }
         }
      }

   }

   /**
    * Static accessor the focus callback uses to read the input field.
    */
   public static final TextInputEditText getSecondLastNameInput(SecondLastNameField $this) {
      return $this.secondLastNameInput;
   }
}
