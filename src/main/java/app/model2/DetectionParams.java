/*
 * Immutable detection settings sent through a Parcel in the SafeParcel format. writeToParcel
 * writes the six fields under ids 1 to 6 inside one object header. CREATOR comes from the shared
 * ParcelableCreatorFactory.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.creators.ParcelableCreatorFactory;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class DetectionParams extends AbstractSafeParcelable {
	public static final Parcelable.Creator<DetectionParams> CREATOR;
	public final int frameWidth;
	public final int frameHeight;
	public final int mode;
	public final int maxFaces;
	public final boolean enableTracking;
	public final float minScore;

	public DetectionParams(int frameWidth, int frameHeight, int mode, int maxFaces, boolean enableTracking, float minScore) {
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.mode = mode;
		this.maxFaces = maxFaces;
		this.enableTracking = enableTracking;
		this.minScore = minScore;
	}

	static {
		CREATOR = new ParcelableCreatorFactory(25);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The position returned here must be passed to finishObjectHeader, which records the
		// object's total length after the fields are written.
		int w = SafeParcelWriter.beginObjectHeader(parcel);
		// Each field is identified by its id, not by its write order. Changing an id or a field's
		// type alters the parcel layout that readers see.
		SafeParcelWriter.writeInt(parcel, 1, this.frameWidth);
		SafeParcelWriter.writeInt(parcel, 2, this.frameHeight);
		SafeParcelWriter.writeInt(parcel, 3, this.mode);
		SafeParcelWriter.writeInt(parcel, 4, this.maxFaces);
		SafeParcelWriter.writeBoolean(parcel, 5, this.enableTracking);
		SafeParcelWriter.writeFloat(parcel, 6, this.minScore);
		SafeParcelWriter.finishObjectHeader(parcel, w);
	}
}
