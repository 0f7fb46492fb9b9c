/*
 * createFromParcel reads the fields between the object header and its end, puts each recognised id
 * into shared scratch slots (four ints, two floats, a flag, a list) and skips the rest. kind then
 * decides which constructor receives which slots. newArray makes the same choice by kind, so every
 * kind other than 22 and 24 yields DetectionParams.
 */
package app.creators;

import android.os.Parcel;
import android.os.Parcelable;
import app.model2.DetectionParams;
import app.model2.RecognizerParams;
import app.model2.ResultList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.ArrayList;

/**
 * The Parcelable.Creator of the SafeParcelable classes of app.model2 (R8 merged their creators into one class;
 * kind picks the class): reads back the fields their writeToParcel writes, by field id.
 */
public final class ParcelableCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop, and the loop reads only up
        // to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int[] ints = new int[4];
        float[] floats = new float[2];
        boolean flag = false;
        ArrayList list = new ArrayList();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            // Kind 22 keeps its two floats under ids 2 and 3, so id 3 lands in floats[1].
            if (kind == 22 && (id == 2 || id == 3)) {
                floats[id - 2] = SafeParcelReader.readFloat(parcel, header);
            } else if (kind == 24 && id == 2) {
                SafeParcelReader.readList(parcel, header, list, ParcelableCreatorFactory.class.getClassLoader());
            } else if (kind == 25 && id == 5) {
                flag = SafeParcelReader.readBoolean(parcel, header);
            } else if (kind == 25 && id == 6) {
                floats[0] = SafeParcelReader.readFloat(parcel, header);
            } else if (id >= 1 && id <= 4) {
                ints[id - 1] = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            case 22:
                return new RecognizerParams(ints[0], floats[0], floats[1], ints[3]);
            case 24:
                return new ResultList(ints[0], list);
            // Kind 25 and any other kind besides 22 and 24 end up here.
            default:
                return new DetectionParams(ints[0], ints[1], ints[2], ints[3], flag, floats[0]);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 22:
                return new RecognizerParams[size];
            case 24:
                return new ResultList[size];
            default:
                return new DetectionParams[size];
        }
    }
}
