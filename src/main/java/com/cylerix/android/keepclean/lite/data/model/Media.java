/*
 * Describes one media or file item: its path, name, size, time, mime category, selection flags and
 * owning app. It can be sent between components as a `Parcelable` and copied with `clone`.
 * Equality depends only on the path.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable, Cloneable {

    public static final int AUDIO_STATE_NONE = 0;
    public static final int AUDIO_STATE_PAUSE = 1;
    public static final int AUDIO_STATE_PLAY = 2;

    public long id;
    public String path;
    public String originPath;
    public String name; // filename
    public byte[] icon;
    public long size; // filesize
    public long time;
    /**
     * `isImage`, `isVideo`, `isFile` and `isVoice` test this code against 1 to 4.
     */
    public int mimeType; // 1 image, 2 video, 3 file, 4 voice
    public long duration;
    public String durations;
    public boolean isSelect;
    public boolean isCollect;
    public int audioPlayState = AUDIO_STATE_NONE;
    public int trashType;
    public int timeType;

    public String pkgName;
    public String appName;

    /**
     * `super.clone` already copies every field shallowly, so the `icon` array ends up shared
     * between the copy and the original.
     */
    public Object clone() throws CloneNotSupportedException {
        Media media = (Media) super.clone();
        media.id = this.id;
        media.path = this.path;
        media.originPath = this.originPath;
        media.name = this.name;
        media.icon = this.icon;
        media.size = this.size;
        media.time = this.time;
        media.mimeType = this.mimeType;
        media.duration = this.duration;
        media.durations = this.durations;
        media.isSelect = this.isSelect;
        media.isCollect = this.isCollect;
        media.audioPlayState = this.audioPlayState;
        media.trashType = this.trashType;
        media.timeType = this.timeType;
        media.pkgName = pkgName;
        media.appName = appName;
        return media;
    }

    /**
     * Two items are equal whenever their paths are equal; every other field is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Media) {
            Media temp = (Media) obj;
            if (path.equals(temp.path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mixes `timeType` with the path hash. Example: timeType 0 and a null path give 31*17+0 = 527.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + timeType;
        if (path != null) {
            result = 31 * result + path.hashCode();
        }
        return result;
    }


    public boolean isImage() {
        return mimeType == 1;
    }

    public boolean isVideo() {
        return mimeType == 2;
    }

    public boolean isFile() {
        return mimeType == 3;
    }

    public boolean isVoice() {
        return mimeType == 4;
    }

    public Media() {
    }

    public Media(String path, String name, long time, long size, int mimeType) {
        this.path = path;
        this.time = time;
        this.size = size;
        this.name = name;
        this.mimeType = mimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order has to match the `Parcel` constructor field by field. Booleans are written
     * as a byte of 1 or 0, and `audioPlayState` is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.path);
        dest.writeString(this.originPath);
        dest.writeString(this.name);
        dest.writeByteArray(this.icon);
        dest.writeLong(this.size);
        dest.writeLong(this.time);
        dest.writeInt(this.mimeType);
        dest.writeLong(this.duration);
        dest.writeString(this.durations);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeInt(this.trashType);
        dest.writeInt(this.timeType);
        dest.writeString(this.pkgName);
        dest.writeString(this.appName);
    }

    /**
     * Reads fields in exactly the order `writeToParcel` wrote them. Because `audioPlayState` is
     * not in the parcel, it keeps its `AUDIO_STATE_NONE` initializer.
     */
    protected Media(Parcel in) {
        this.id = in.readLong();
        this.path = in.readString();
        this.originPath = in.readString();
        this.name = in.readString();
        this.icon = in.createByteArray();
        this.size = in.readLong();
        this.time = in.readLong();
        this.mimeType = in.readInt();
        this.duration = in.readLong();
        this.durations = in.readString();
        this.isSelect = in.readByte() != 0;
        this.isCollect = in.readByte() != 0;
        this.trashType = in.readInt();
        this.timeType = in.readInt();
        this.pkgName = in.readString();
        this.appName = in.readString();
    }

    /**
     * Rebuilds items through the protected `Parcel` constructor.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
