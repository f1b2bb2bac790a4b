package app.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries an event to the job service.
 */
public final class ParcelableEvent implements Parcelable {
    public final EventBase event;

    public ParcelableEvent(EventBase event) {
        this.event = event;
    }

    public static final Creator<ParcelableEvent> CREATOR = new Creator<ParcelableEvent>() {
        @Override
        public ParcelableEvent createFromParcel(Parcel in) {
            return new ParcelableEvent(EventBase.CREATOR.createFromParcel(in));
        }

        @Override
        public ParcelableEvent[] newArray(int size) {
            return new ParcelableEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        event.writeToParcel(dest, flags);
    }
}
