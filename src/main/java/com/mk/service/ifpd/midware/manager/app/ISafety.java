/*
 * Declares PIN code storage and checking plus per-type lock status, where a SafetyType names each
 * lock; USB locks have a variant that also takes an IUsbLockCallback.
 */
package com.mk.service.ifpd.midware.manager.app;

import com.mk.service.ifpd.app.midware.IUsbLockCallback;
import com.mk.service.ifpd.app.midware.SafetyType;

public interface ISafety {
    public String getSafetyPinCode();
    public void setSafetyPinCode(String code);
    public boolean verifySafetyPinCode(String code);
    public boolean getSafetyLockStatus(SafetyType type);
    public int setSafetyLockStatus(SafetyType type, boolean enabled);

    public void setUsbSafetyLockStatus(SafetyType type, boolean enabled, IUsbLockCallback callback);
}
