/*
 * Collects sign-up details into a SignUpInfo and passes it to the RAM service to create an
 * account. The country and province come from the service's current selection, not from the
 * caller. createAccount builds the record through buildSignUpInfo and sends the creation flag as 1
 * or 0. The $default variant fills in defaults picked by a bit mask, then delegates.
 */
package com.elmedor;

import android.text.format.DateFormat;

import com.elmedor.casinog.models.Province;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpsrv.SignUpInfo;
import com.elmedor.mpsrv.Translation;
import com.elmedor.mpsrv.VectorRegionDescription;

import java.util.Date;
import java.util.Locale;

public final class SignUpAccountCreator {

    /**
     * Single shared instance; the private constructor stops any other instance from being created.
     */
    public static final SignUpAccountCreator INSTANCE = new SignUpAccountCreator();

    private SignUpAccountCreator() {
    }

    public static void createAccount$default(SignUpAccountCreator signUpAccountCreator, String userId, String password, String email, boolean subscribeToOffers, String promoCode, boolean accountCreationFlag, Date dateOfBirth, Long nationalDocumentType, String nationalDocument, int defaultsMask, Object ignored) {
        // Mask bits 16, 32, 64, 128 and 256 pick the defaults for, in order, the promo code
        // (empty), the creation flag (true), the birth date, the document type and the document
        // (each null). For example, mask 48 sends an empty promo code and true. Other bits leave
        // the arguments as given.
        signUpAccountCreator.createAccount(userId, password, email, subscribeToOffers, (defaultsMask & 16) != 0 ? "" : promoCode, (defaultsMask & 32) != 0 ? true : accountCreationFlag, (defaultsMask & 64) != 0 ? null : dateOfBirth, (defaultsMask & 128) != 0 ? null : nationalDocumentType, (defaultsMask & 256) != 0 ? null : nationalDocument);
    }

    private final SignUpInfo buildSignUpInfo(String userId, String password, String email, boolean subscribeToOffers, String promoCode, Date dateOfBirth, Long nationalDocumentType, String nationalDocument) {
        SignUpInfo signUpInfo = new SignUpInfo();
        signUpInfo.setUserId(userId);
        signUpInfo.setPassword(password);
        signUpInfo.setEmail(email);
        String isoCode = MfRAMService.getInstance().getSelectedCountry().getIsoCode();
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps upper-casing the same on every device, so the result does not depend
        // on locale rules such as the Turkish dotted I.
        signUpInfo.setCountryCode(isoCode.toUpperCase(locale));
        if (dateOfBirth != null) {
            // Each date part is formatted as digits and then parsed as a long, so a day of "07"
            // becomes 7.
            signUpInfo.setDateOfBirthDay(Long.parseLong(StringUtils.asStringOrEmpty(DateFormat.format("dd", dateOfBirth))));
            signUpInfo.setDateOfBirthMonth(Long.parseLong(StringUtils.asStringOrEmpty(DateFormat.format("MM", dateOfBirth))));
            signUpInfo.setDateOfBirthYear(Long.parseLong(StringUtils.asStringOrEmpty(DateFormat.format("yyyy", dateOfBirth))));
        }
        // A null leaves this SignUpInfo field at its own default.
        if (nationalDocumentType != null) {
            signUpInfo.setNationalDocumentType(nationalDocumentType);
        }
        if (nationalDocument != null) {
            signUpInfo.setNationalDocument(nationalDocument);
        }
        Province selectedProvince = MfRAMService.getInstance().getSelectedProvince();
        if (selectedProvince != null) {
            // Removes the current license profile's default custom prefix from the province code,
            // then upper-cases the rest.
            signUpInfo.setStateCode(kotlin.text.StringsKt.removePrefix(selectedProvince.getCode(), LicenseProfile.Companion.getCurrent().getDefaultCustom()).toUpperCase(locale));
        }
        // Fall back to the only region of the country when no state code is known
        if (signUpInfo.getStateCode().length() == 0) {
            VectorRegionDescription regions = Translation.regions(signUpInfo.getCountryCode());
            // When the country has several regions, or none, the state code stays empty.
            if (regions.size() == 1) {
                signUpInfo.setStateCode(regions.get(0).getRegionCode());
            }
        }
        signUpInfo.setSubcribeToOffers(subscribeToOffers);
        signUpInfo.setPromoCode(promoCode);
        return signUpInfo;
    }

    public final void createAccount(String userId, String password, String email, boolean subscribeToOffers, String promoCode, boolean accountCreationFlag, Date dateOfBirth, Long nationalDocumentType, String nationalDocument) {
        SignUpInfo buildSignUpInfo = buildSignUpInfo(userId, password, email, subscribeToOffers, promoCode, dateOfBirth, nationalDocumentType, nationalDocument);
        MfRAMService.getInstance().createNewAccount(buildSignUpInfo, accountCreationFlag ? 1 : 0);
    }
}
