/*
 * Passes a single face_ids string between Android components as a Parcelable. writeToParcel writes
 * that one string, and CREATOR rebuilds an instance by reading it back through the only
 * constructor, which takes a Parcel.
 */
package com.bridatix.camera.models.face;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceId implements Parcelable {
    public String face_ids;

    protected FaceId(Parcel in) {
        face_ids = in.readString();
    }

    public static final Creator<FaceId> CREATOR = new Creator<FaceId>() {
        @Override
        public FaceId createFromParcel(Parcel in) {
            return new FaceId(in);
        }

        @Override
        public FaceId[] newArray(int size) {
            return new FaceId[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero flags no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(face_ids);
    }
}
