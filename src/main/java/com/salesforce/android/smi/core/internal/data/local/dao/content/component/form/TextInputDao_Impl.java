/*
 * Persists form text-input entries into the DatabaseTextInput table through Room. The constructor
 * builds three statement adapters that share one column order and the enum-to-text helpers at the
 * end: an insert that skips rows whose key already exists, and a delete and an update that both
 * find a row by id together with parentSectionId. insertAll, insert and update each run their
 * adapter inside an explicit transaction on Room's coroutine executor. Each returns its result
 * through the supplied continuation, so the caller suspends until the write has ended.
 */
package com.salesforce.android.smi.core.internal.data.local.dao.content.component.form;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import androidx.room.EntityDeletionOrUpdateAdapter;
import kotlin.coroutines.Continuation;
import com.elmedor.ConversationInputEntry;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.elmedor.TextInputDao;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the database and the prebuilt adapters, which are created once in the constructor and
 * reused by the methods below.
 */
public final class TextInputDao_Impl extends TextInputDao {

    /**
     * Also used directly by each write method to open, mark and end its transaction.
     */
    private final RoomDatabase database;

    /**
     * Adds rows with INSERT OR IGNORE, so an entity whose key already exists leaves the stored row
     * untouched and is reported with row id -1.
     */
    private final EntityInsertionAdapter __insertionAdapterOfDatabaseTextInput;

    /**
     * Removes the row matching both id and parentSectionId; only those two key fields of the
     * entity are read.
     */
    private final EntityDeletionOrUpdateAdapter __deleteAdapterOfDatabaseTextInput;

    /**
     * Rewrites all twelve columns of the row whose id and parentSectionId equal the entity's,
     * aborting the statement on a constraint conflict.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDatabaseTextInput;

    public TextInputDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfDatabaseTextInput = new EntityInsertionAdapter<ConversationInputEntry.TextInput>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `DatabaseTextInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ConversationInputEntry.TextInput value) {
                // SQLite parameters are 1-based, so each index is the column's position in the
                // list above plus one: parentSectionId, the first column, binds to parameter 1,
                // and inputType, the twelfth, binds to 12.
                stmt.bindLong(0 + 1, value.getParentSectionId());
                // parentSectionId, id, label and inputType are bound with no null check, unlike
                // the optional columns below, which become SQL NULL when their getter returns
                // null.
                stmt.bindString(1 + 1, value.getInputId());
                stmt.bindString(2 + 1, value.getLabel());
                if (value.getHintText() == null) {
                    stmt.bindNull(3 + 1);
                } else {
                    stmt.bindString(3 + 1, value.getHintText());
                }
                final Integer _tmp;
                // The nullable Boolean is stored as an integer with three states: true becomes 1,
                // false becomes 0 and null stays NULL, so an unset flag stays distinct from false.
                _tmp = value.getRequired() == null ? null : (value.getRequired() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(4 + 1);
                } else {
                    stmt.bindLong(4 + 1, _tmp);
                }
                if (value.getTextInputType() == null) {
                    stmt.bindNull(5 + 1);
                } else {
                    // Enums are stored as text through the switch helpers, so the column holds the
                    // constant's spelling; for example, Multiline is written as "Multiline".
                    stmt.bindString(5 + 1, __TextInputType_enumToString(value.getTextInputType()));
                }
                if (value.getPlaceholder() == null) {
                    stmt.bindNull(6 + 1);
                } else {
                    stmt.bindString(6 + 1, value.getPlaceholder());
                }
                if (value.getPrefixText() == null) {
                    stmt.bindNull(7 + 1);
                } else {
                    stmt.bindString(7 + 1, value.getPrefixText());
                }
                if (value.getMaxLength() == null) {
                    stmt.bindNull(8 + 1);
                } else {
                    // maxLength is written to the maximumCharacterCount column, so the property
                    // and column names differ and both adapters must keep this pairing.
                    stmt.bindLong(8 + 1, value.getMaxLength());
                }
                if (value.getContentType() == null) {
                    stmt.bindNull(9 + 1);
                } else {
                    stmt.bindString(9 + 1, __TextContentType_enumToString(value.getContentType()));
                }
                if (value.getKeyboardType() == null) {
                    stmt.bindNull(10 + 1);
                } else {
                    stmt.bindString(10 + 1, __TextKeyboardType_enumToString(value.getKeyboardType()));
                }
                // inputType goes to its helper with no null check, and the helper's switch needs a
                // non-null constant.
                stmt.bindString(11 + 1, __InputType_enumToString(value.getInputType()));
            }
        };
        this.__deleteAdapterOfDatabaseTextInput = new EntityDeletionOrUpdateAdapter<ConversationInputEntry.TextInput>(__db) {
            @Override
            protected String createQuery() {
                // Parameter order is id then parentSectionId to match this WHERE clause, which is
                // the reverse of the column order used by insert and update.
                return "DELETE FROM `DatabaseTextInput` WHERE `id` = ? AND `parentSectionId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ConversationInputEntry.TextInput value) {
                stmt.bindString(0 + 1, value.getInputId());
                stmt.bindLong(1 + 1, value.getParentSectionId());
            }
        };
        this.__updateAdapterOfDatabaseTextInput = new EntityDeletionOrUpdateAdapter<ConversationInputEntry.TextInput>(__db) {
            @Override
            protected String createQuery() {
                // Fourteen placeholders: the first twelve set every column and the last two select
                // the row by its key.
                return "UPDATE OR ABORT `DatabaseTextInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`textInputType` = ?,`placeholder` = ?,`prefixText` = ?,`maximumCharacterCount` = ?,`textContentType` = ?,`keyboardType` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ConversationInputEntry.TextInput value) {
                stmt.bindLong(0 + 1, value.getParentSectionId());
                stmt.bindString(1 + 1, value.getInputId());
                stmt.bindString(2 + 1, value.getLabel());
                if (value.getHintText() == null) {
                    stmt.bindNull(3 + 1);
                } else {
                    stmt.bindString(3 + 1, value.getHintText());
                }
                final Integer _tmp;
                _tmp = value.getRequired() == null ? null : (value.getRequired() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(4 + 1);
                } else {
                    stmt.bindLong(4 + 1, _tmp);
                }
                if (value.getTextInputType() == null) {
                    stmt.bindNull(5 + 1);
                } else {
                    stmt.bindString(5 + 1, __TextInputType_enumToString(value.getTextInputType()));
                }
                if (value.getPlaceholder() == null) {
                    stmt.bindNull(6 + 1);
                } else {
                    stmt.bindString(6 + 1, value.getPlaceholder());
                }
                if (value.getPrefixText() == null) {
                    stmt.bindNull(7 + 1);
                } else {
                    stmt.bindString(7 + 1, value.getPrefixText());
                }
                if (value.getMaxLength() == null) {
                    stmt.bindNull(8 + 1);
                } else {
                    stmt.bindLong(8 + 1, value.getMaxLength());
                }
                if (value.getContentType() == null) {
                    stmt.bindNull(9 + 1);
                } else {
                    stmt.bindString(9 + 1, __TextContentType_enumToString(value.getContentType()));
                }
                if (value.getKeyboardType() == null) {
                    stmt.bindNull(10 + 1);
                } else {
                    stmt.bindString(10 + 1, __TextKeyboardType_enumToString(value.getKeyboardType()));
                }
                stmt.bindString(11 + 1, __InputType_enumToString(value.getInputType()));
                // Parameters 13 and 14 reuse the entity's own id and parentSectionId, so the key
                // columns are set to the values they already hold and only non-key columns can
                // change; if no row matches, nothing is written.
                stmt.bindString(12 + 1, value.getInputId());
                stmt.bindLong(13 + 1, value.getParentSectionId());
            }
        };
    }

    /**
     * Reports that this DAO registers no type converters; Boolean and enum conversion is done
     * inline in the adapters.
     */
    public static List getConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List textInputs, final Continuation continuation) {
        // The true argument runs the Callable as a transaction on Room's executor, and the value
        // it returns resumes the continuation.
        return CoroutinesRoom.execute(database, true, new Callable<List>() {
            @Override
            public List call() {
                // The explicit transaction makes the batch atomic: if any insert throws,
                // endTransaction runs without setTransactionSuccessful and every row of the batch
                // is rolled back.
                database.beginTransaction();
                List list;
                try {
                    // One row id per input, in order, with -1 for each entity skipped by INSERT OR
                    // IGNORE; inserting A and B when B's key already exists yields [idA, -1].
                    list = __insertionAdapterOfDatabaseTextInput.insertAndReturnIdsList(textInputs);
                    // Marked successful only after the insert has returned, so the finally block
                    // commits rather than rolls back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object insert(final ConversationInputEntry.TextInput textInput, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() {
                database.beginTransaction();
                Long id;
                try {
                    // Gives the new row id, or -1 when an existing row with the same key caused
                    // the insert to be ignored.
                    id = __insertionAdapterOfDatabaseTextInput.insertAndReturnId(textInput);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return id;
            }
        }, continuation);
    }

    @Override
    public Object update(final ConversationInputEntry.TextInput textInput, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                database.beginTransaction();
                try {
                    // handle returns how many rows the UPDATE changed, which is 0 when no row has
                    // this id and parentSectionId.
                    int handle = __updateAdapterOfDatabaseTextInput.handle(textInput);
                    database.setTransactionSuccessful();
                    // The count is returned from inside try, so endTransaction in finally commits
                    // after the count is taken; an exception from handle skips
                    // setTransactionSuccessful and the update is rolled back.
                    return handle;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Maps each Input.InputType constant to the text stored in the inputType column; a constant
     * not listed here throws IllegalArgumentException, so a new enum value needs its own case
     * before it can be saved.
     */
    private String __InputType_enumToString(@NonNull final Input.InputType _value) {
        switch (_value) {
            case SelectInput:
                // The stored text is this literal, not a computed name, so editing a literal
                // changes what new rows hold while rows written earlier keep the old spelling.
                return "SelectInput";
            case OptionPickerInput:
                return "OptionPickerInput";
            case DatePickerInput:
                return "DatePickerInput";
            case TextInput:
                return "TextInput";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Same mapping for the textContentType column, with each stored string equal to the constant's
     * name; for example, OneTimeCode is stored as "OneTimeCode".
     */
    private String __TextContentType_enumToString(
            @NonNull final Input.TextInput.TextContentType _value) {
        switch (_value) {
            case Name:
                return "Name";
            case NamePrefix:
                return "NamePrefix";
            case GivenName:
                return "GivenName";
            case MiddleName:
                return "MiddleName";
            case FamilyName:
                return "FamilyName";
            case NameSuffix:
                return "NameSuffix";
            case Nickname:
                return "Nickname";
            case JobTitle:
                return "JobTitle";
            case OrganizationName:
                return "OrganizationName";
            case Location:
                return "Location";
            case FullStreetAddress:
                return "FullStreetAddress";
            case StreetAddressLine1:
                return "StreetAddressLine1";
            case StreetAddressLine2:
                return "StreetAddressLine2";
            case AddressCity:
                return "AddressCity";
            case AddressState:
                return "AddressState";
            case AddressCityAndState:
                return "AddressCityAndState";
            case Sublocality:
                return "Sublocality";
            case CountryName:
                return "CountryName";
            case PostalCode:
                return "PostalCode";
            case TelephoneNumber:
                return "TelephoneNumber";
            case EmailAddress:
                return "EmailAddress";
            case URL:
                return "URL";
            case CreditCardNumber:
                return "CreditCardNumber";
            case Username:
                return "Username";
            case Password:
                return "Password";
            case NewPassword:
                return "NewPassword";
            case OneTimeCode:
                return "OneTimeCode";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Maps the two line modes for the textInputType column; the adapters send a null value to
     * bindNull, so null never reaches this switch.
     */
    private String __TextInputType_enumToString(
            @NonNull final Input.TextInput.TextInputType _value) {
        switch (_value) {
            case Singleline:
                return "Singleline";
            case Multiline:
                return "Multiline";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Mapping for the keyboardType column; URL and EmailAddress also appear in the content-type
     * mapping, but they belong to separate enums and are stored in different columns.
     */
    private String __TextKeyboardType_enumToString(
            @NonNull final Input.TextInput.TextKeyboardType _value) {
        switch (_value) {
            case Default:
                return "Default";
            case AsciiCapable:
                return "AsciiCapable";
            case NumbersAndPunctuation:
                return "NumbersAndPunctuation";
            case URL:
                return "URL";
            case NumberPad:
                return "NumberPad";
            case PhonePad:
                return "PhonePad";
            case NamePhonePad:
                return "NamePhonePad";
            case EmailAddress:
                return "EmailAddress";
            case DecimalPad:
                return "DecimalPad";
            case Twitter:
                return "Twitter";
            case WebSearch:
                return "WebSearch";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }
}
