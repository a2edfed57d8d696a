package com.mk.service.ifpd.app.midware;

import com.mk.service.ifpd.app.midware.TimerControlType;
import com.mk.service.ifpd.app.midware.TimerData;
import com.mk.service.ifpd.app.midware.TimerType;

interface ITimerService {
    void setTimerData(in TimerType type, in List<TimerData> timerData);
    List<TimerData> getTimerData(in TimerType type);
    void setPowerControlType(in TimerControlType type);
}
