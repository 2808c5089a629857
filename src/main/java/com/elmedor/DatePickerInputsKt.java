/*
 * Compose form input that edits a date, or a date and time, stored as a formatted string on the
 * input object. formDatePickerInput parses the current value (or the start date), the minimum and
 * the maximum with the input's pattern in UTC into epoch millis. It then hands them to
 * showFormDatePicker, which remembers date and time picker state, limits selectable days to the
 * range, writes the formatted selection back into the input and shows any validation error. Both
 * composables register a restart lambda so Compose can rerun them with the same arguments.
 * parseDate and formatDate share applyDateFormat, which turns any failure into null.
 */
package com.elmedor;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.internal.Lambda;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DisplayMode;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class DatePickerInputsKt {
   /**
    * Draws the pickers from millis that are already resolved; a null bound leaves that side open,
    * and a null selection starts the picker empty.
    */
   private static final void showFormDatePicker(final Input.DatePickerInput input, final Long selectedDate, final Long minimumDate, final Long maximumDate, final Input.ValidationError validationError, Composer parentComposer, final int changed) {
      // Opens a restart group so this call can be recomposed on its own; endRestartGroup closes it
      // and yields the scope that receives the restart lambda.
      Composer composer = parentComposer.startRestartGroup(578839402);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(578839402, changed, -1, "com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormDatePicker (FormDatePickerInput.kt:47)");
      }

      // Both bounds are inclusive: with minimum 1000 and maximum 2000, day millis 999 is rejected
      // while 1000 and 2000 are accepted.
      final DatePickerState datePickerState = DatePickerKt.rememberDatePickerState(selectedDate, null, null, DisplayMode.Companion.getPicker(), new SelectableDates() {
         @Override
         public boolean isSelectableDate(long utcTimeMillis) {
            boolean afterMinimum = true;
            if (minimumDate != null) {
               afterMinimum = utcTimeMillis >= minimumDate.longValue();
            }

            boolean beforeMaximum = true;
            if (maximumDate != null) {
               beforeMaximum = utcTimeMillis <= maximumDate.longValue();
            }

            return afterMinimum && beforeMaximum;
         }
      }, composer, changed >> 3 & 14, 6);
      // Time starts at the initial selection's UTC hour and minute, or 00:00 without one. It is
      // applied even when no time picker is shown, so date-only inputs get 00:00.
      int initialHour = 0;
      int initialMinute = 0;
      if (selectedDate != null) {
         // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, read in UTC to match the
         // UTC formatting; millis 90,000,000 is 25 hours, which gives hour 1 and minute 0.
         Calendar initialCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
         initialCalendar.setTimeInMillis(selectedDate.longValue());
         initialHour = initialCalendar.get(11);
         initialMinute = initialCalendar.get(12);
      }
      // Passing false for the 24-hour flag shows a 12-hour clock face; the hour is still stored as
      // 0 to 23.
      final TimePickerState timePickerState = TimePickerKt.rememberTimePickerState(initialHour, initialMinute, false, composer, 0, 4);
      Number selectedMillis = datePickerState.getSelectedDateMillis();
      String value = null;
      if (selectedMillis != null) {
         long millis = selectedMillis.longValue();
         // The picked day's millis keep their date while the hour and minute are replaced from the
         // time picker: a day start D with time 14:30 becomes D + 52,200,000 before it is
         // formatted.
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
         calendar.setTimeInMillis(millis);
         calendar.set(11, timePickerState.getHour());
         calendar.set(12, timePickerState.getMinute());
         value = formatDate(calendar.getTime(), input.getDateOrTimeFormat());
      }

      // Assigned on every composition, so the input always mirrors the picker, and holds null
      // whenever no day is selected.
      input.setValue(value);
      DatePickerDefaults datePickerDefaults = DatePickerDefaults.INSTANCE;
      MaterialTheme materialTheme = MaterialTheme.INSTANCE;
      int themeChanged = MaterialTheme.$stable;
      // Only the title color is taken from the app theme; the zero and null arguments keep the
      // Material defaults for every other color.
      DatePickerKt.DatePicker(datePickerState, null, null, null, null, false, datePickerDefaults.colors(0L, ThemeExtensionsKt.getAppColors(materialTheme, composer, themeChanged).getContentColors().getTitleColor(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, composer, 0, 0, 196608, 33554429), composer, 224256, 6);
      // Conditional content sits inside its own replaceable group so the composition's slots stay
      // aligned when the branch flips between recompositions.
      composer.startReplaceableGroup(1808748564);
      if (input.isDateTimeValue()) {
         TimePickerKt.TimePicker(timePickerState, null, null, 0, composer, 0, 14);
      }

      composer.endReplaceableGroup();
      composer.startReplaceableGroup(1808748668);
      String errorMessage;
      if (validationError == null) {
         errorMessage = null;
      } else {
         // The message text is resolved against the Android Context read from LocalContext.
         errorMessage = ValidationErrorExtKt.toDisplayMessage(validationError, (Context)composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
      }

      composer.endReplaceableGroup();
      if (errorMessage != null) {
         TextKt.Text(errorMessage, null, materialTheme.getColorScheme(composer, themeChanged).getError(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // The scope is null when nothing in the group can trigger a recompose; otherwise the lambda
      // reruns this call with the captured arguments.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         final class RestartLambda extends Lambda implements Function2 {
            RestartLambda() {
               super(2);
            }

            public final void restart(Composer restartComposer, int force) {
               // Forwards through the public accessor with the changed flags updated for a forced
               // restart.
               DatePickerInputsKt.accessShowFormDatePicker(input, selectedDate, minimumDate, maximumDate, validationError, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            }

            @Override
            public Object invoke(Object composerArg, Object forceArg) {
               this.restart((Composer)composerArg, ((Number)forceArg).intValue());
               return Unit.INSTANCE;
            }
         }
         scope.updateScope(new RestartLambda());
      }

   }

   /**
    * Entry composable: it turns the input's string fields into millis and delegates all drawing to
    * showFormDatePicker.
    */
   public static final void formDatePickerInput(final Input.DatePickerInput input, final Input.ValidationError validationError, Composer parentComposer, final int changed) {
      Composer composer = parentComposer.startRestartGroup(654676860);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(654676860, changed, -1, "com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormDatePickerInput (FormDatePickerInput.kt:24)");
      }

      String value = input.getValue();
      Date date;
      Long selectedDate;
      // Use the current value if it parses, otherwise fall back to the start date
      if ((value == null || (date = parseDate(value, input.getDateOrTimeFormat())) == null)
            && (date = parseDate(input.getStartDate(), input.getDateOrTimeFormat())) == null) {
         selectedDate = null;
      } else {
         selectedDate = date.getTime();
      }

      // A missing or unparsable bound becomes null, which leaves that side of the range unlimited.
      Date minDate = parseDate(input.getMinimumDate(), input.getDateOrTimeFormat());
      Long minimumDate = minDate != null ? Long.valueOf(minDate.getTime()) : null;
      Date maxDate = parseDate(input.getMaximumDate(), input.getDateOrTimeFormat());
      showFormDatePicker(input, selectedDate, minimumDate, maxDate != null ? Long.valueOf(maxDate.getTime()) : null, validationError, composer, 32776);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         final class RestartLambda extends Lambda implements Function2 {
            RestartLambda() {
               super(2);
            }

            public final void restart(Composer restartComposer, int force) {
               DatePickerInputsKt.formDatePickerInput(input, validationError, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            }

            @Override
            public Object invoke(Object composerArg, Object forceArg) {
               this.restart((Composer)composerArg, ((Number)forceArg).intValue());
               return Unit.INSTANCE;
            }
         }
         scope.updateScope(new RestartLambda());
      }

   }

   /**
    * Public pass-through used by the restart lambda; it adds no behavior.
    */
   public static final void accessShowFormDatePicker(Input.DatePickerInput input, Long selectedDate, Long minimumDate, Long maximumDate, Input.ValidationError validationError, Composer composer, int changed) {
      showFormDatePicker(input, selectedDate, minimumDate, maximumDate, validationError, composer, changed);
   }

   /**
    * Builds a new format on each call with the provider's locale and UTC. Any exception, whether
    * from a bad pattern or from the action, is swallowed and the result is null.
    */
   private static final Object applyDateFormat(String pattern, Function1<? super SimpleDateFormat, ? extends Object> action) {
      Object result = null;
      try {
         DateFormat format = new SimpleDateFormat(pattern, LocaleProvider.INSTANCE.getLocale());
         format.setTimeZone(TimeZone.getTimeZone("UTC"));
         result = action.invoke((SimpleDateFormat)format);
      } catch (Exception e) {
      }

      return result;
   }

   private static final Date parseDate(final String dateString, String pattern) {
      final class ParseLambda extends Lambda implements Function1 {
         ParseLambda() {
            super(1);
         }

         /**
          * SimpleDateFormat.parse throws the checked ParseException; it is rethrown unchanged so
          * that applyDateFormat's catch can turn it into null.
          */
         public final Date parseWith(SimpleDateFormat format) {
            try {
               return format.parse(dateString);
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         @Override
         public Object invoke(Object format) {
            return this.parseWith((SimpleDateFormat)format);
         }

         // Rethrows a checked exception without wrapping it
         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T)thrown;
         }
      }
      // A null string returns null without building a format at all.
      return dateString != null ? (Date)applyDateFormat(pattern, new ParseLambda()) : null;
   }

   private static final String formatDate(final Date date, String pattern) {
      final class FormatLambda extends Lambda implements Function1 {
         FormatLambda() {
            super(1);
         }

         public final String formatWith(SimpleDateFormat format) {
            return format.format(date);
         }

         @Override
         public Object invoke(Object format) {
            return this.formatWith((SimpleDateFormat)format);
         }
      }
      // A null date returns null; otherwise the result is the date rendered in UTC with the given
      // pattern.
      return date != null ? (String)applyDateFormat(pattern, new FormatLambda()) : null;
   }
}
