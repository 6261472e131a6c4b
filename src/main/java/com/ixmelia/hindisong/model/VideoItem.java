/*
 * Holds one playlist item: its metadata, three thumbnail sizes, list position, videoId and a
 * favourite flag, filled through setters or from a Parcel. writeToParcel and the Parcel
 * constructor move every field, in one fixed order, so the item can travel as an Intent extra;
 * CREATOR is how Android rebuilds it on the other side. Only publishedAt, title, description,
 * medium_url and videoId have getters. Everything else is set and then only carried through the
 * parcel.
 */
package com.ixmelia.hindisong.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One playlist entry as parsed from the YouTube Data API, handed to the detail screen as a Parcelable.
 */
public class VideoItem implements Parcelable {
    private String kind;
    private String etag;
    private String id;
    private String publishedAt;
    private String channelId;
    private String title;
    private String description;
    /**
     * The default, medium and high fields form three URL, width and height triples, one for each
     * thumbnail size.
     */
    private String default_url;
    private int default_width;
    private int default_height;
    private String medium_url;
    private int medium_width;
    private int medium_height;
    private String high_url;
    private int high_width;
    private int high_height;
    private int position;
    private String videoId;
    /**
     * Set by Videodatabase.getallvideo and carried through parcels, but no getter reads it.
     */
    private boolean isfavorite;

    /**
     * Used when items are built field by field, as Videodatabase.getallvideo does. Unset fields
     * stay null, 0 or false.
     */
    public VideoItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field in
     * only one of the two methods shifts every later read onto the wrong value.
     */
    protected VideoItem(Parcel in) {
        kind = in.readString();
        etag = in.readString();
        id = in.readString();
        publishedAt = in.readString();
        channelId = in.readString();
        title = in.readString();
        description = in.readString();
        default_url = in.readString();
        default_width = in.readInt();
        default_height = in.readInt();
        medium_url = in.readString();
        medium_width = in.readInt();
        medium_height = in.readInt();
        high_url = in.readString();
        high_width = in.readInt();
        high_height = in.readInt();
        position = in.readInt();
        videoId = in.readString();
        // The flag arrives as an int; only 1 becomes true, and writeToParcel writes nothing but 1
        // or 0.
        isfavorite = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kind);
        dest.writeString(etag);
        dest.writeString(id);
        dest.writeString(publishedAt);
        dest.writeString(channelId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(default_url);
        dest.writeInt(default_width);
        dest.writeInt(default_height);
        dest.writeString(medium_url);
        dest.writeInt(medium_width);
        dest.writeInt(medium_height);
        dest.writeString(high_url);
        dest.writeInt(high_width);
        dest.writeInt(high_height);
        dest.writeInt(position);
        dest.writeString(videoId);
        // Parcel gained writeBoolean only in API 29, so the flag is written as an int instead.
        dest.writeInt(isfavorite ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR: getParcelableExtra uses it to rebuild the item,
     * as VideoListTest does with the "videoItemob" extra.
     */
    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            // Returns an array of nulls, which the framework then fills with items.
            return new VideoItem[size];
        }
    };

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDefault_url(String default_url) {
        this.default_url = default_url;
    }

    public void setDefault_width(int default_width) {
        this.default_width = default_width;
    }

    public void setDefault_height(int default_height) {
        this.default_height = default_height;
    }

    public String getMedium_url() {
        return medium_url;
    }

    public void setMedium_url(String medium_url) {
        this.medium_url = medium_url;
    }

    public void setMedium_width(int medium_width) {
        this.medium_width = medium_width;
    }

    public void setMedium_height(int medium_height) {
        this.medium_height = medium_height;
    }

    public void setHigh_url(String high_url) {
        this.high_url = high_url;
    }

    public void setHigh_width(int high_width) {
        this.high_width = high_width;
    }

    public void setHigh_height(int high_height) {
        this.high_height = high_height;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setIsfavorite(boolean isfavorite) {
        this.isfavorite = isfavorite;
    }
}
