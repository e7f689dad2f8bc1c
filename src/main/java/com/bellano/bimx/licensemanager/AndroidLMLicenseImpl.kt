/*
 * Keeps at most one "free" model ID in encrypted SharedPreferences and exposes it through static
 * methods. Every public method reopens the store through openPreferences, which builds
 * EncryptedSharedPreferences with an AES-256 master key. If that fails, openPreferences deletes
 * the preferences file and the default master key and opens again, and any stored ID is lost.
 * setModelToFree records an ID only while none is stored, and clearFreeModel removes it so another
 * can be recorded.
 */
package com.bellano.bimx.licensemanager

import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.bellano.bimx.platformconnector.ApplicationContextProvider
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

class AndroidLMLicenseImpl {

    companion object {
        // SharedPreferences
        private const val ENCRYPTED_PREF_FILENAME = "encrypted_preferences"

        /**
         * Preference key under which the single free model ID string is stored.
         */
        private const val KEYCHAIN_ACCOUNT_FOR_FREE_MODEL = "free"

        // KeyStore
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        /**
         * Alias that MasterKeys.getOrCreate uses by default; it is deleted on failure so a fresh
         * key can be generated.
         */
        private const val DEFAULT_MASTER_KEY_ALIAS = "_androidx_security_master_key_"

        // SharedPreferences with encryption
        @Synchronized
        @Throws(
            IOException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            CertificateException::class
        )
        private fun openPreferences(): SharedPreferences {

            val context = ApplicationContextProvider.appContext

            var preferences: SharedPreferences


            try {
                // Returns the alias of an AES256-GCM key in the Android KeyStore, creating the key
                // on first use.
                val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                preferences = EncryptedSharedPreferences.create(
                    ENCRYPTED_PREF_FILENAME,
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: Exception) {

                // Delete old preferences if encryption fails: through the Context, so the open
                // preferences are dropped with their file and the store starts again empty.
                context.deleteSharedPreferences(ENCRYPTED_PREF_FILENAME)

                // Delete the default master key
                KeyStore.getInstance(ANDROID_KEYSTORE).apply {
                    // The Android KeyStore must be loaded, with no parameter, before its entries
                    // can be deleted.
                    load(null)
                    deleteEntry(DEFAULT_MASTER_KEY_ALIAS)
                }

                // Recreate EncryptedSharedPrefereces
                preferences = openPreferences()
            }


            // Each call returns a fresh SharedPreferences, so callers that read twice call this
            // twice.
            return preferences
        }

        @JvmStatic
        @Keep
        @Throws(
            IOException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            CertificateException::class
        )
        fun clearFreeModel(): Boolean {
            // commit writes synchronously and returns whether the removal was stored.
            val preferences = openPreferences().edit()
            preferences.remove(KEYCHAIN_ACCOUNT_FOR_FREE_MODEL)
            return preferences.commit()
        }

        @JvmStatic
        @Keep
        @Throws(
            IOException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            CertificateException::class
        )
        fun getFreeModel(): String {
            // Returns an empty string when the key is absent, so callers treat an empty result as
            // "no free model".
            return if (!openPreferences().contains(KEYCHAIN_ACCOUNT_FOR_FREE_MODEL))
                ""
            else
                openPreferences().getString(KEYCHAIN_ACCOUNT_FOR_FREE_MODEL, "") ?: ""
        }

        @JvmStatic
        @Keep
        @Throws(
            IOException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            CertificateException::class
        )
        fun isModelFree(modelID: String): Boolean {
            // Uses a substring match, not equality: with "abc" stored, modelID "bc" gives true,
            // and an empty modelID gives true whenever the key exists.
            return openPreferences().contains(KEYCHAIN_ACCOUNT_FOR_FREE_MODEL) &&
                    openPreferences().getString(KEYCHAIN_ACCOUNT_FOR_FREE_MODEL, "")
                        .contains(modelID)
        }

        @JvmStatic
        @Keep
        @Throws(
            IOException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            CertificateException::class
        )
        /**
         * The first ID stored wins: with "A" stored, "A" returns true and "B" returns false
         * without writing. With nothing stored, modelID is written and the commit result is
         * returned.
         */
        fun setModelToFree(modelID: String): Boolean {
            val freeModel = getFreeModel()
            return if (freeModel.isNotEmpty()) {
                freeModel == modelID
            } else {
                val preferences = openPreferences().edit()
                preferences.putString(KEYCHAIN_ACCOUNT_FOR_FREE_MODEL, modelID)
                preferences.commit()
            }
        }
    }
}
