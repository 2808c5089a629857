/*
 * Builds the encryption strategy for a context. It opens one named shared-preferences file and
 * wraps it in a PreferencesCipher with the key provider. On API 28 or later it then returns a
 * keystore strategy layered over that cipher, and otherwise a legacy strategy layered over the
 * same cipher. A separate method wraps any strategy in an EncryptionWrapper.
 */
package com.elmedor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

class EncryptedPreferencesFactory {

  private boolean isFallbackAllowed() {
    return true;
  }

  private boolean isApi28OrLater() {
    return Build.VERSION.SDK_INT >= 28;
  }

  EncryptionWrapper wrapWithStrategy(EncryptionStrategy encryptionStrategy) {
    return new EncryptionWrapperImpl(encryptionStrategy);
  }

  private SharedPreferences getPreferences(Context context) {
    // Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
    return context.getSharedPreferences("com.salesforce.android.encryption", 0);
  }

  EncryptionStrategy createStorage(Context context, KeyProvider keyProvider) {
    SharedPreferences preferences = getPreferences(context);
    PreferencesCipher preferencesCipher = new PreferencesCipher(context, preferences, keyProvider);
    return isApi28OrLater() ? new KeystoreStrategy(keyProvider, preferencesCipher) :
      isFallbackAllowed() ? new LegacyStrategy(keyProvider, preferencesCipher) : preferencesCipher;
  }
}
