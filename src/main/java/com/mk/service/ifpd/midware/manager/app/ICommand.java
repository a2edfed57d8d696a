/*
 * Declares serial-port and TCP-server control, with queries for RJ45 status and the TCP port.
 */
package com.mk.service.ifpd.midware.manager.app;

public interface ICommand {
    public void openSerialPort();
    public void closeSerialPort();

    public void startTcpServer(int port);
    public void stopTcpServer();
    public int  getRJ45Status();
    public int getTcpPort();
}
