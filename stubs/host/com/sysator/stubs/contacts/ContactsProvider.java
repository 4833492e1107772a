// Stand-in for the device's contacts provider (authority com.android.contacts), which the people list and
// the contacts search (common/contact) read: a few contacts of its own with postal addresses, phones, e-mails
// and websites, in an in-memory database that the queries' selections run against.
package com.sysator.stubs.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.List;

/**
 * Answers contacts (and contacts/filter/{text}: the contacts a word of whose name starts with the text;
 * contacts/{id}/photo: none has one), data/postals, data/phones, data/emails and data (each row its contact_id, mimetype and data1). Read only.
 */
public final class ContactsProvider extends ContentProvider {

    private static final String POSTAL = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE;
    private static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    private static final String EMAIL = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
    private static final String WEBSITE = ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE;

    // id|name|postal address|phone|e-mail|website
    private static final String[] CONTACTS = {
            "1|Bruno Costa|Avenida da Liberdade, Lisboa|+351 21 000 1111||",
            "2|Rita Gomes|Rua de Santa Catarina, Porto||rita.gomes@example.org|http://127.0.0.1/rita",
            "3|Hugo Pinto||+351 22 000 2222||",
    };

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT, data1 TEXT)");
        for (String row : CONTACTS) {
            String[] f = row.split("\\|", -1);
            db.execSQL("INSERT INTO contacts VALUES (?, ?, ?)", new Object[]{f[0], f[1], f[3].isEmpty() ? 0 : 1});
            String[] kinds = {POSTAL, PHONE, EMAIL, WEBSITE};
            for (int i = 0; i < kinds.length; i++) {
                if (!f[i + 2].isEmpty()) {
                    db.execSQL("INSERT INTO data (contact_id, mimetype, data1) VALUES (?, ?, ?)", new Object[]{f[0], kinds[i], f[i + 2]});
                }
            }
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        String table;
        String[] args = {};
        if (path.get(0).equals("contacts")) {
            table = "contacts";
            if (path.size() == 3 && path.get(2).equals("photo")) {
                // no contact has a photo
                table = "(SELECT _id, NULL AS data15 FROM contacts WHERE 0)";
            } else if (path.size() == 3 && path.get(1).equals("filter")) {
                table = "(SELECT * FROM contacts WHERE display_name LIKE ? OR display_name LIKE ?)";
                args = new String[]{path.get(2) + "%", "% " + path.get(2) + "%"};
            }
        } else if (path.get(0).equals("data") && path.size() == 1) {
            table = "data";
        } else if (path.get(0).equals("data") && path.size() == 2) {
            String kind = path.get(1).equals("postals") ? POSTAL : path.get(1).equals("phones") ? PHONE
                    : path.get(1).equals("emails") ? EMAIL : null;
            if (kind == null) {
                return null;
            }
            table = "(SELECT * FROM data WHERE mimetype = ?)";
            args = new String[]{kind};
        } else {
            return null;
        }
        String[] all = new String[args.length + (selectionArgs == null ? 0 : selectionArgs.length)];
        System.arraycopy(args, 0, all, 0, args.length);
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, all, args.length, selectionArgs.length);
        }
        String columns = projection == null ? "*" : String.join(", ", projection);
        String order = sortOrder == null ? "" : " ORDER BY " + sortOrder.replace(" COLLATE LOCALIZED", "");
        return db.rawQuery("SELECT " + columns + " FROM " + table + (selection == null ? "" : " WHERE " + selection) + order, all);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
