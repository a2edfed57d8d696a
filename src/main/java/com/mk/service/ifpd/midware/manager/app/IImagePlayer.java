/*
 * Declares an image player drawn through a Surface. Setters for source, sampling, rotation, scale,
 * translation and cropping return int results, alongside start, prepare, show and release.
 */
package com.mk.service.ifpd.midware.manager.app;

import android.view.Surface;

public interface IImagePlayer {
    /**
     * Declared with no return value, as is setDisplay; every other operation reports an int.
     */
    public void        initImagePlayer();

    public void        setDisplay(Surface surface);

    public int         setDataSource(String path);

    public int setSampleSurfaceSize(int width, int height, int sampleSize);

    public int         setRotate(float degrees, int delay);

    public int         setScale(float sx, float sy, int delay);

    public int         setHWScale(float scaleR);

    public int         setTranslate(float dx, float dy);

    public int         setRotateScale(float degrees, float sx, float sy, int delay);

    public int         setCropRect(int l, int t, int r, int b);

    public int         start();

    public int         prepare();

    public int         show();

    public int         showImage(String path);

    public int         release();
}
