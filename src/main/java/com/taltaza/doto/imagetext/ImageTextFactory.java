/*
 * Builds post models from local image paths. buildImage copies the size, file type, local path and
 * category reported by ImageCompressor into an Image, and buildSection wraps one Image in a
 * section. The two observable factories defer this work to subscription time, so each subscription
 * repeats the image processing.
 */
package com.taltaza.doto.imagetext;

import android.content.Context;

import com.taltaza.doto.model.BitmapInfo;
import com.taltaza.doto.model.post.Image;
import com.taltaza.doto.model.post.ImageTextDoc;
import com.taltaza.doto.model.post.ImageTextSec;
import com.taltaza.doto.util.ImageCompressor;

import java.util.ArrayList;

import rx.Observable;

public class ImageTextFactory {

    public static Observable<ImageTextSec> createSectionObservable(Context context, String imagePath) {
        // Created lazily; nothing runs until something subscribes.
        return Observable.create(new ImageTextSecOnSubscribe(context, imagePath));
    }

    public static Observable<ImageTextDoc> createDocObservable(Context context, ArrayList<String> imagePaths) {
        // The argument order swaps here to match the ImageTextDocOnSubscribe constructor.
        return Observable.create(new ImageTextDocOnSubscribe(imagePaths, context));
    }

    public static ImageTextSec buildSection(Context context, String imagePath) {
        ImageTextSec imageTextSec = new ImageTextSec();
        Image secImage = buildImage(context, imagePath);
        imageTextSec.setSecImage(secImage);
        return imageTextSec;
    }

    public static Image buildImage(Context context, String imagePath) {
        Image image = new Image();
        // All image metadata comes from this one call; the section and the cover both go through
        // here.
        BitmapInfo bitmapInfo = ImageCompressor.buildBitmapInfo(context, imagePath);
        image.setWidth(bitmapInfo.width);
        image.setHeight(bitmapInfo.height);
        image.setFileType(bitmapInfo.fileType);
        image.setLocalPath(bitmapInfo.localPath);
        image.setCategory(bitmapInfo.category);
        return image;
    }

}
