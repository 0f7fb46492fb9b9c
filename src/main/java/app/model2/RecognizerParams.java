/*
 * Immutable recognizer settings sent through a Parcel in the SafeParcel format. writeToParcel
 * writes the four fields under ids 1 to 4 inside one object header. CREATOR comes from the shared
 * ParcelableCreatorFactory.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.creators.ParcelableCreatorFactory;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class RecognizerParams extends AbstractSafeParcelable {
	public static final Parcelable.Creator<RecognizerParams> CREATOR;
	public final int modelVersion;
	public final float scale;
	public final float threshold;
	public final int maxResults;

	public RecognizerParams(int modelVersion, float scale, float threshold, int maxResults) {
		this.modelVersion = modelVersion;
		this.scale = scale;
		this.threshold = threshold;
		this.maxResults = maxResults;
	}

	static {
		CREATOR = new ParcelableCreatorFactory(22);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The returned start position must reach finishObjectHeader so the header can record the
		// object's total length.
		int w = SafeParcelWriter.beginObjectHeader(parcel);
		// Fields are matched by id, not by position, so changing an id or a field's type alters
		// the layout readers see.
		SafeParcelWriter.writeInt(parcel, 1, this.modelVersion);
		SafeParcelWriter.writeFloat(parcel, 2, this.scale);
		SafeParcelWriter.writeFloat(parcel, 3, this.threshold);
		SafeParcelWriter.writeInt(parcel, 4, this.maxResults);
		SafeParcelWriter.finishObjectHeader(parcel, w);
	}
}
