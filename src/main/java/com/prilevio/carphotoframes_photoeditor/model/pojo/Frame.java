/*
 * Holds one selectable frame or filter item: its id, drawable resource id, type code, lock flag,
 * name and an optional in-memory bitmap. It implements Parcelable so it can travel between Android
 * components. The parcel carries only the id, drawable id, lock flag, type and name, in that
 * order, and CREATOR rebuilds a Frame by reading them back in the same order.
 */
package com.prilevio.carphotoframes_photoeditor.model.pojo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Frame implements Parcelable {

    public static final int TYPE_INVALID = 0;
    public static final int TYPE_FRAME = 2;
    public static final int TYPE_FILTER = 4;

    /**
     * type starts as TYPE_INVALID (0) until setType assigns TYPE_FRAME (2) or TYPE_FILTER (4); the
     * constants are spaced by two, so each code is distinct.
     */
    private int id, drawableId, type = TYPE_INVALID;
    private boolean locked;

    /**
     * The bitmap is never written to the parcel, so a Frame rebuilt through CREATOR always has a
     * null bitmap until setBitmap is called again.
     */
    private Bitmap mBitmap = null;
    private String name;

    public Frame() {}

    /**
     * Reads must stay in the same order and use the same types as writeToParcel, since a Parcel
     * has no field names; the lock flag comes back as an int, where 1 means true and any other
     * value means false.
     */
    protected Frame(Parcel in) {
        id = in.readInt();
        drawableId = in.readInt();
        locked = in.readInt() == 1;
        type = in.readInt();
        name = in.readString();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(drawableId);
        // The boolean is stored as 1 or 0 because the constructor decodes it with == 1.
        dest.writeInt(locked ? 1 : 0);
        dest.writeInt(type);
        dest.writeString(name);
    }

    public static final Creator<Frame> CREATOR = new Creator<Frame>() {
        @Override
        public Frame createFromParcel(Parcel in) {
            return new Frame(in);
        }

        @Override
        public Frame[] newArray(int size) {
            return new Frame[size];
        }
    };
}
