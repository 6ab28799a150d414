// Stand-in for lzy imagepicker's ImageItem (not served): one picked image, by its path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
