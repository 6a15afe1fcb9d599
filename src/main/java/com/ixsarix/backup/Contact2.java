/*
 * Lists the accounts a restored contact can go into and writes a contact through the contacts
 * provider. getPhoneAccounts builds the choices as NameValue pairs. The chosen type and name are
 * then handed to insert, which creates a raw contact and attaches a name row and a phone row to
 * it.
 */
package com.ixsarix.backup;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.NameValue;

import java.util.Vector;

/**
 * The contacts of the device: the accounts contacts can be stored in, and the writing of one
 * contact (a name and a phone number) into an account.
 */
public class Contact2 {

    /** The device itself (contacts kept in no account), as the account picker names it. */
    public static final String PHONE_ACCOUNT_NAME = "Phone";
    /**
     * A type of the app's own that no real account has; insert maps it to a contact with no
     * account.
     */
    public static final String PHONE_ACCOUNT_TYPE = "com.ixsarix.phone";

    /**
     * The accounts contacts can be restored into, account type as key and account name as value:
     * the device first, then each account of the device.
     */
    public static Vector<NameValue> getPhoneAccounts(Context context) {
        Vector<NameValue> accounts = new Vector<>();
        // The device entry is always first; its shown name comes from resources, not from
        // PHONE_ACCOUNT_NAME.
        accounts.add(new NameValue(PHONE_ACCOUNT_TYPE, context.getString(R.string.ws_contact2_phone_account_name)));
        for (Account account : AccountManager.get(context).getAccounts()) {
            // Every account the account manager returns is listed, whatever its type.
            accounts.add(new NameValue(account.type, account.name));
        }
        return accounts;
    }

    /** Writes one contact into the account (the device when the type is PHONE_ACCOUNT_TYPE). */
    public static void insert(Context context, String accountName, String accountType,
            String displayName, String phoneNumber) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues raw = new ContentValues();
        // A null type also counts as the device; both account columns are then written as null,
        // which the provider keeps as a local contact.
        boolean device = accountType == null || PHONE_ACCOUNT_TYPE.equals(accountType);
        raw.put(ContactsContract.RawContacts.ACCOUNT_NAME, device ? null : accountName);
        raw.put(ContactsContract.RawContacts.ACCOUNT_TYPE, device ? null : accountType);
        Uri rawUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw);
        // The new raw contact's id, taken from the returned URI, links the data rows below to it.
        long rawId = ContentUris.parseId(rawUri);

        ContentValues name = new ContentValues();
        name.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
        name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName);
        resolver.insert(ContactsContract.Data.CONTENT_URI, name);

        // Without a number only the name row is written; a given number is always filed as a
        // mobile number.
        if (phoneNumber != null) {
            ContentValues phone = new ContentValues();
            phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
            phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
            phone.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            resolver.insert(ContactsContract.Data.CONTENT_URI, phone);
        }
    }
}
