package com.mk.service.ifpd.app.midware;

import com.mk.service.ifpd.app.midware.IVideoStateListener;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.Surface;

interface IMediaPlayerService {
    void initMediaPlayer();
    void setLooping(boolean looping);
    void setVolume(float leftVolume, float rightVolume);
    void setSurface(in Surface surface);
    void setDataSource(in Uri path, in Map headers);
    void setAssetFileDataSource(in AssetFileDescriptor afd);
    void seekTo(long msec, boolean accurate);
    boolean isPlaying();
    long getCurrentPosition();
    long getDuration();
    void prepareAsync();
    void start();
    void pause();
    void stop();
    void reset();
    void release();
    int getVideoWidth();
    int getVideoHeight();
    void setIVideoStateListener(IVideoStateListener videoStateListener);
}
