package com.mk.service.ifpd.app.midware;

interface ICommandService {
    void openSerialPort();
    void closeSerialPort();
    void startTcpServer(int port);
    void stopTcpServer();
    int getRJ45Status();
    int getTcpPort();
}
