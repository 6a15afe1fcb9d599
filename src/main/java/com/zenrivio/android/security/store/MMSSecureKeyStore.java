package com.zenrivio.android.security.store;

public class MMSSecureKeyStore {
}
