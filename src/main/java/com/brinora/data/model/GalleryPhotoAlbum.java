package com.brinora.data.model;

/** A photo album of the device: bucket id and name, photo count and the path of its cover photo. */
public class GalleryPhotoAlbum {
    public long bucketId;
    public String bucketName;
    public int totalCount;
    public String data;

    public long getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getData() {
        return data;
    }
}
