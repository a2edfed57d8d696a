package com.mk.service.ifpd.app.midware;

// Told by triggerScreenshot where the captured image was written.
interface IScreenshotCallback {
    void onScreenshot(String path);
}
