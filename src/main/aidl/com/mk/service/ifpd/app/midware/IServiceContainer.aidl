package com.mk.service.ifpd.app.midware;

import com.mk.service.ifpd.app.midware.ICommandService;
import com.mk.service.ifpd.app.midware.IImagePlayerService;
import com.mk.service.ifpd.app.midware.IMediaPlayerService;
import com.mk.service.ifpd.app.midware.IPlayerService;
import com.mk.service.ifpd.app.midware.ISafetyService;
import com.mk.service.ifpd.app.midware.ISettingService;
import com.mk.service.ifpd.app.midware.ISystemService;
import com.mk.service.ifpd.app.midware.ITimerService;

// The middleware service's root binder: it hands out one binder for each sub-service.
interface IServiceContainer {
    ISystemService getSystemService();
    ISettingService getSettingService();
    ISafetyService getSafetyService();
    ITimerService getTimerService();
    ICommandService getCommandService();
    IPlayerService getPlayerService();
    IImagePlayerService getImagePlayerService();
    IMediaPlayerService getMediaPlayerService();
}
