/*
 * Stores strings in the "csp_k_store_e" preference file, encrypted with an RSA key pair kept in
 * the Android Keystore under the alias given at construction. initialize must find or create that
 * key pair before store can work. store encrypts with the certificate's public key and saves the
 * result as Base64, and get decodes and decrypts it with the private key. Most failures are logged
 * and become an early return or a null result rather than an exception.
 */
package com.zenrivio.encryption.security.store

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.RequiresApi
import com.zenrivio.encryption.logging.Logging
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import java.util.GregorianCalendar
import javax.crypto.Cipher

class CSPSecureKeyStoreImpl(context: Context, keyAlias: String) : CSPSecureKeyStore {

    /**
     * Set in init, so the non-null assertions in get and store hold for any constructed instance.
     */
    private var preferences: SharedPreferences? = null
    private val logTag = "CSPSecureKeyStoreImpl"
    private val prefsName = "csp_k_store_e"
    private val charsetName = "UTF-8"
    private val providerName = "AndroidKeyStore"
    private val validityYears = 10
    private val transformation = "RSA/ECB/PKCS1Padding"
    private var alias: String?

    init{
        alias = keyAlias
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    /**
     * Decodes the bytes as UTF-8, and on UnsupportedEncodingException it falls back to the
     * platform default charset.
     */
    private fun bytesToString(decrypted: ByteArray): String {
        return try {
            String(decrypted, charset(charsetName))
        } catch (e : UnsupportedEncodingException){
            e.message?.let { Logging.e(logTag + "GetDataString",  it) }
            String(decrypted)
        }
    }

    /**
     * Limits the key to decryption and to PKCS#1 padding, matching transformation. Encryption in
     * store uses the certificate's public key, not this purpose.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun createKeySpec(context: Context?) : AlgorithmParameterSpec {
        val start = GregorianCalendar()
        val end = GregorianCalendar()
        end.add(Calendar.YEAR, validityYears)

        return KeyGenParameterSpec.Builder(alias!!, KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build()
    }

    /**
     * Base64-decodes the data, then decrypts it with RSA and turns it into a string. Any
     * exception, such as bad Base64, a null key or the wrong key, is logged and gives null.
     */
    private fun decrypt(privateKey: PrivateKey?, encryptedData: String?) : String? {
        try {
            val encryptedBuffer = Base64.decode(encryptedData, Base64.DEFAULT)
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            val decryptedBuffer = cipher.doFinal(encryptedBuffer)
            return bytesToString(decryptedBuffer)
        } catch (e :Exception){
             e.message?.let { Logging.e(logTag + "decode", it) }
        }
       return null
    }

    /**
     * RSA with PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11, so a
     * 2048-bit key takes at most 245 bytes. Longer data throws in doFinal and gives null.
     */
    private fun encrypt(publicKey : PublicKey, data: String?) : String? {
       try {
           val cipher = Cipher.getInstance(transformation)
           cipher.init(Cipher.ENCRYPT_MODE, publicKey)
           val data = cipher.doFinal(getDataBytes2(data))
           return Base64.encodeToString(data, Base64.DEFAULT)
       } catch (e: Exception){
           e.message?.let { Logging.e(logTag + "encode", it) }
       }
        return null
    }

    /**
     * Generating the pair with the AndroidKeyStore provider also saves it under alias. Only the
     * three listed exceptions give false, and any other exception reaches the catch in initialize.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun generateKey(context: Context?) : Boolean {
        val keySpec = createKeySpec(context)
        try {
            val keyGenerator = KeyPairGenerator.getInstance("RSA", providerName)
            keyGenerator.initialize(keySpec)
            keyGenerator.generateKeyPair()
            return true
        } catch (e : NoSuchAlgorithmException){
            Logging.e(logTag, "Generate key error:" + e.message)
        } catch(e: InvalidAlgorithmParameterException) {
            Logging.e(logTag, "Generate key error:" + e.message)
        } catch(e : NoSuchProviderException){
            Logging.e(logTag, "Generate key error:" + e.message)
        }
        return false
    }

    private fun getDataBytes2(data: String?) : ByteArray? {
        return try{
            data?.toByteArray(charset(charsetName))
        } catch (e : UnsupportedEncodingException) {
            e.message?.let { Logging.e(logTag + "getDataBytes", it) }
           data?.toByteArray()
        }
    }

    /**
     * An AndroidKeyStore instance must be loaded, here with null parameters, before it can be
     * queried.
     */
    private fun openKeyStore() : KeyStore {
        val keyStore = KeyStore.getInstance(providerName)
        keyStore.load(null)
        return keyStore
    }

    private fun getPrivateKey(keyStore: KeyStore): PrivateKey?{
        return (keyStore.getKey(alias, null) as? PrivateKey)
    }

    /**
     * Both halves are needed: store reads the public key from the certificate, and get needs the
     * private key.
     */
    private fun hasValidKeys(keyStore: KeyStore, privateKey: PrivateKey?) : Boolean{
        return (privateKey != null &&
                keyStore.getCertificate(alias) != null &&
                keyStore.getCertificate(alias).publicKey != null)

    }

    /**
     * A non-empty stored value is decrypted, and a failed decryption returns null. The branch
     * after that is reached only for an empty string, which is returned unchanged. An absent entry
     * or a keystore error gives null.
     */
    override fun get(key: String?): String? {
        var result : String? = null
        try{
            val privateKey : PrivateKey? = getPrivateKey(openKeyStore())
            val encodedKey = preferences!!.getString(key, null)
            encodedKey?.let { Logging.d(logTag + "get encoded Key is : ", it)  }
            if(!TextUtils.isEmpty(encodedKey)) {
                val key = decrypt(privateKey, encodedKey)
                result = key
                key?.let { Logging.d(logTag + "get decoded Key is : ", "***")  }
                return key
            }
            encodedKey?.let {
                result = it
                Logging.d(logTag + "get Key is : ", it)
                return it
            }
        } catch (e : Exception) {
            e.message?.let { Logging.e(logTag + "get", it) }
        }
        return result
    }

    /**
     * Reuses an existing valid key pair and otherwise generates a new one. It returns false if
     * generation fails or an exception is thrown.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initialize(context: Context?): Boolean {
        try{
            val keyStore = openKeyStore()
            val privateKey = getPrivateKey(keyStore)
            if(privateKey != null && hasValidKeys(keyStore, privateKey)){
                Logging.d(logTag, "Keys are available")
                return true
            } else {
               return generateKey(context)
            }
        } catch(e : Exception) {
            e.message?.let { Logging.e(logTag + "initialize", it) }
        }
        return false
    }

    /**
     * Deletes only the preference entry, and the keystore key pair is kept.
     */
    override fun remove(key: String?) {
        val editor : SharedPreferences.Editor? = preferences?.edit()
        editor?.remove(key)?.apply()
    }

    /**
     * Returns without writing when there is no certificate or public key for alias, for example
     * before initialize has created one.
     */
    override fun store(key: String?, secureData: String?) {
        try{
            secureData?.let { Logging.d(logTag + "STORE Key is : " , "***" ) }
            val keyStore = openKeyStore()
            val certificate = keyStore.getCertificate(alias)
            if(certificate == null){
                Logging.e(logTag, "No certificate found")
                return
            }
            val publicKey = certificate.publicKey
            if(publicKey == null){
                Logging.e(logTag, "No public key")
                return
            }
            val encodedData = encrypt(publicKey, secureData)
            encodedData?.let { Logging.d(logTag + "STORE encoded Key is : ", it) }

            // If encrypt failed, encodedData is null, and SharedPreferences treats putString with
            // null as removing the entry.
            preferences!!.edit().putString(key, encodedData).apply()

        }catch (e : Exception){
            e.message?.let { Logging.e(logTag + "store", it) }
        }
    }
}
