/*
 * Passes subclasses through a Parcel by reference: only an int key into the ModelStorage singleton
 * is written, so writer and reader must share one process.
 */
package com.mideno.print.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 序列化时只写入该对象在 ModelStorage 中的索引
 */

public abstract class Model implements Parcelable {

    public static final Creator<Model> CREATOR = new Creator<Model>() {
        @Override
        public Model createFromParcel(Parcel source) {
            int id = source.readInt();
            // getModel removes the entry, so each key yields its object only once; reading the
            // same key again returns null.
            return ModelStorage.getInstance().getModel(id);
        }

        @Override
        public Model[] newArray(int size) {
            return new Model[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int id = ModelStorage.getInstance().putModel(this);
        dest.writeInt(id);
    }
}
