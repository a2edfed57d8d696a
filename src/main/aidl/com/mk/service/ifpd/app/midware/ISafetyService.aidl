package com.mk.service.ifpd.app.midware;

import com.mk.service.ifpd.app.midware.IUsbLockCallback;
import com.mk.service.ifpd.app.midware.SafetyType;

interface ISafetyService {
    String getSafetyPinCode();
    void setSafetyPinCode(String code);
    boolean verifySafetyPinCode(String code);
    boolean getSafetyLockStatus(in SafetyType type);
    int setSafetyLockStatus(in SafetyType type, boolean enabled);
    void setUsbSafetyLockStatus(in SafetyType type, boolean enabled, IUsbLockCallback callback);
}
