package com.zenrivio.admediation.cryptography;

import com.elmetor.analytics.framework.exception.InitializationException;

public interface IDecryption {
    /**
     * Decrypt Payload.
     * @param cipherText
     *      the encrypted value.
     * @return
     *      the value in plain text.
     * @throws InitializationException
     */
    public String decrypt(String cipherText) throws InitializationException;
}
