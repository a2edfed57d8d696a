package com.mk.service.ifpd.app.midware;

// Told by setUsbSafetyLockStatus the code that setSafetyLockStatus would return.
interface IUsbLockCallback {
    void onResult(int result);
}
