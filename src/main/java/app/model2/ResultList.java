/*
 * Parcelable pairing a version number with a list of results, written in the SafeParcel format
 * under ids 1 and 2. CREATOR comes from the shared ParcelableCreatorFactory.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.creators.ParcelableCreatorFactory;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class ResultList extends AbstractSafeParcelable {
	public static final Parcelable.Creator<ResultList> CREATOR;
	public final int version;
	public final List results;

	public ResultList(int version, ArrayList results) {
		this.version = version;
		this.results = results;
	}

	static {
		CREATOR = new ParcelableCreatorFactory(24);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int w = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, this.version);
		// Passing false as the last argument means a null results list writes nothing for id 2,
		// instead of an explicit null marker.
		SafeParcelWriter.writeList(parcel, 2, this.results, false);
		SafeParcelWriter.finishObjectHeader(parcel, w);
	}
}
