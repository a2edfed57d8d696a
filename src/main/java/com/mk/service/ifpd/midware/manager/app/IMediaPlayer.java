/*
 * Declares a media player that renders to a Surface, takes a Uri with request headers or an asset
 * descriptor as its source, prepares asynchronously and reports state to an IVideoStateListener.
 */
package com.mk.service.ifpd.midware.manager.app;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.Surface;

import com.mk.service.ifpd.app.midware.IVideoStateListener;

import java.util.Map;

public interface IMediaPlayer {
    public void     initMediaPlayer();

    public void     setLooping(boolean looping);

    public void     setVolume(float leftVolume, float rightVolume);

    public void     setSurface(Surface surface);

    public void     setDataSource(Uri path, Map<String, String> headers);

    public void     setAssetFileDataSource(AssetFileDescriptor afd);

    public void seekTo( long msec, boolean accurate );

    public boolean  isPlaying();

    public long  getCurrentPosition();

    public long  getDuration();

    public void     prepareAsync();

    public void     start();

    public void     pause();

    public void     stop();

    public void     reset();

    public void     release();

    public int      getVideoWidth();

    public int      getVideoHeight();

    /**
     * Unlike the other members, this one has no explicit public modifier; interface methods are
     * public implicitly, so access is the same.
     */
    void setIVideoStateListener(IVideoStateListener videoStateListener);
}
