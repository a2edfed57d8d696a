package com.mk.service.ifpd.app.midware;

// Told by the media player when prepareAsync has finished, or failed.
interface IVideoStateListener {
    void onPrepared();
    void onError(int what, int extra);
}
