package com.taltaza.doto.model;

import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.UploadInfo;

import java.util.ArrayList;

/**
 * The images to upload together with the doc that refers to them.
 */
public class RequestData {
    public ArrayList<UploadInfo> uploadInfos;
    public ImageTextDoc imageTextDoc;
}
