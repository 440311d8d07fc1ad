/*
 * Turns ParcelableModel objects into raw parcel bytes, Base64 strings or intent extras, and back
 * again. Each conversion borrows a Parcel from the pool and recycles it afterwards. The string and
 * extra forms are built on toBytes and fromBytes.
 */
package util.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import common.Preconditions;

import encoding.Base64Codec;

public final class ParcelUtils {

    public static <T extends ParcelableModel> T fromBytes(byte[] bytes, Parcelable.Creator<T> creator) {
        Preconditions.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end, so it must be rewound or
        // createFromParcel would read nothing.
        parcel.setDataPosition(0);
        T asObject = creator.createFromParcel(parcel);
        parcel.recycle();
        return asObject;
    }

    public static <T extends ParcelableModel> byte[] toBytes(T model) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    public static <T extends ParcelableModel> T fromString(String arg, Parcelable.Creator<T> creator) {
        return fromBytes(Base64Codec.decode(arg), creator);
    }

    public static <T extends ParcelableModel> void putParcelableExtra(T model, Intent intent, String extraKey) {
        // Stored as a byte array, so the reader must pull the bytes and pass them to fromBytes
        // with the matching creator.
        intent.putExtra(extraKey, toBytes(model));
    }

    public static <T extends ParcelableModel> String toEncodedString(T model) {
        return Base64Codec.encode(toBytes(model));
    }

}
