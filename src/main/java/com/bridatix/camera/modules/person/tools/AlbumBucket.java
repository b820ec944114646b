package com.bridatix.camera.modules.person.tools;

import java.util.List;

/**
 * One local album folder: its name, the number of non-empty files and their items.
 */
public class AlbumBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
