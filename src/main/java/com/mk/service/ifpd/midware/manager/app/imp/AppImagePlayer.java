/*
 * Forwards image display, transform and playback calls from one process-wide instance to the image
 * player service taken from the bound service container. The connection callback sets or clears
 * the single shared service field, and each public method reads it, then catches and prints
 * RemoteException and NullPointerException. Every int method returns 0 on failure, so a caller
 * cannot tell a failed or unconnected call from a remote reply of 0.
 */
package com.mk.service.ifpd.midware.manager.app.imp;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Surface;

import com.mk.service.ifpd.app.midware.IImagePlayerService;
import com.mk.service.ifpd.app.midware.IServiceContainer;
import com.mk.service.ifpd.midware.manager.app.IImagePlayer;
import com.mk.service.ifpd.midware.manager.connection.ServiceConnection;

/**
 * Proxy over the remote image player service. While disconnected the field is null, and a call gives
 * the same fallback as a failed remote call.
 */
public class	AppImagePlayer extends ServiceConnection implements IImagePlayer {

    /**
     * Volatile, so double-checked locking in getInstance never publishes a partly constructed
     * instance to another thread.
     */
    private volatile static AppImagePlayer instance	= null;
	private		IImagePlayerService				imagePlayerService;

	/**
	 * Builds the instance on the first call only; the Context given on any later call is not used.
	 */
	public static AppImagePlayer getInstance(Context context) {
		if (instance == null) {
			synchronized (AppImagePlayer.class) {
				if (instance == null) {
					instance = new AppImagePlayer(context);
				}
			}
		}
		return instance;
	}

	public AppImagePlayer(Context context) {
		super(context);
	}

	@Override
	public void onServiceConnectionChanged(IBinder service, boolean success) {
		// On success the container is asked for the image player service; if it replies null,
		// every call below takes its fallback.
		if (success) {
			try {
				IServiceContainer	itvServiceContainer	= IServiceContainer.Stub.asInterface(service);
				imagePlayerService							= itvServiceContainer.getImagePlayerService();
			} catch (Exception e) {
				// An exception here is only printed, and the field keeps its earlier value, which
				// is null if no connection has succeeded yet.
				e.printStackTrace();
			}
		} else {
			// Cleared on a failed or lost connection, so later calls return fallbacks instead of
			// using the old service object.
			imagePlayerService = null;
		}
	}

	@Override
	public void	initImagePlayer(){
		try {
			imagePlayerService.initImagePlayer();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void	setDisplay(Surface sh){
		try {
			// The Surface is passed straight through; this class keeps no reference to it, so a
			// new connection does not receive it again unless the caller repeats the call.
			imagePlayerService.setDisplay(sh);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int	setDataSource(String url){
		try {
			return imagePlayerService.setDataSource(url);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		// A 0 here comes both from a failed call and from a service that returns 0, so the result
		// alone does not show whether the source was set.
		return 0;
	}
	
	@Override
	public int	setSampleSurfaceSize(int format,int surfaceWidth,int surfaceHeight){
		try {
			return imagePlayerService.setSampleSurfaceSize(format, surfaceWidth, surfaceHeight);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int	setRotate(float degrees,int byBackUpImage) {
		try {
			// byBackUpImage is forwarded unchanged; the remote service alone decides what it
			// means.
			return imagePlayerService.setRotate(degrees,byBackUpImage);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int	setScale(float sx, float sy,int byBackUpImage) {
		try {
			return imagePlayerService.setScale(sx,sy,byBackUpImage);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int	setHWScale(float scaleR){
		try {
			return imagePlayerService.setHWScale(scaleR);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int	setTranslate(float dx, float dy){
		try {
			return imagePlayerService.setTranslate(dx,dy);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int	setRotateScale(float degrees, float sx, float sy,int byBackUpImage) {
		try {
			return imagePlayerService.setRotateScale(degrees,sx,sy,byBackUpImage);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int	setCropRect(int x, int y, int width, int height){
		try {
			return imagePlayerService.setCropRect(x, y, width, height);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * start, prepare, show and showImage all fall back to 0 when no service is connected, so a
	 * caller polling their results sees no difference from a remote 0.
	 */
	@Override
	public int	start(){
		try {
			return imagePlayerService.start();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	@Override
	public int	prepare(){
		try {
			return imagePlayerService.prepare();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int	show(){
		try {
			return imagePlayerService.show();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int	showImage(String pathName){
		try {
			return imagePlayerService.showImage(pathName);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public int	release(){
		try {
			return imagePlayerService.release();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		// After release the service field is still set; only a connection change clears it.
		return 0;
	}
}
