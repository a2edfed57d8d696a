package com.mk.service.ifpd.app.midware;

parcelable LanguageData;
