/*
 * Declares timer storage as one TimerData list per TimerType, ON or OFF, and a choice of whether
 * the timer powers off or sleeps.
 */
package com.mk.service.ifpd.midware.manager.app;

import com.mk.service.ifpd.app.midware.TimerControlType;
import com.mk.service.ifpd.app.midware.TimerData;
import com.mk.service.ifpd.app.midware.TimerType;

import java.util.List;

public interface ITimer {
    public void setTimerData(TimerType type, List<TimerData> timerData);
    public List<TimerData> getTimerData(TimerType type);
    public void setPowerControlType(TimerControlType type);
}
