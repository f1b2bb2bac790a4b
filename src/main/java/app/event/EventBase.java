package app.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recorded event as stored and sent: its session, its number in the session and its JSON.
 */
public final class EventBase implements Parcelable {
    public final String session;
    public final int counter;
    public final String json;

    public EventBase(String session, int counter, String json) {
        this.session = session;
        this.counter = counter;
        this.json = json;
    }

    public static final Creator<EventBase> CREATOR = new Creator<EventBase>() {
        @Override
        public EventBase createFromParcel(Parcel in) {
            return new EventBase(in.readString(), in.readInt(), in.readString());
        }

        @Override
        public EventBase[] newArray(int size) {
            return new EventBase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(session);
        dest.writeInt(counter);
        dest.writeString(json);
    }
}
