/*
 * Plain serializable record of one image's id, paths, name, time text and selection flag, filled
 * by AlbumHelper.
 */
package com.bridatix.camera.modules.person.tools;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public String imageName;
    public String createTime;
    public String thumbnailImage;
    public boolean isSelected = false;
}
