package com.mk.service.ifpd.app.midware;

import android.view.Surface;

interface IImagePlayerService {
    void initImagePlayer();
    void setDisplay(in Surface surface);
    int setDataSource(String path);
    int setSampleSurfaceSize(int width, int height, int sampleSize);
    int setRotate(float degrees, int delay);
    int setScale(float sx, float sy, int delay);
    int setHWScale(float scaleR);
    int setTranslate(float dx, float dy);
    int setRotateScale(float degrees, float sx, float sy, int delay);
    int setCropRect(int l, int t, int r, int b);
    int start();
    int prepare();
    int show();
    int showImage(String path);
    int release();
}
