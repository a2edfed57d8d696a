/*
 * Forwards media playback calls from one process-wide instance to the media player service
 * obtained from the bound service container. The connection callback alone writes the shared
 * service field; playback methods read it and swallow RemoteException and NullPointerException
 * after printing them. No player state is kept on this side: looping, volume, surface, data source
 * and listener live only in the remote service. After a reconnect, callers must set them again.
 */
package com.mk.service.ifpd.midware.manager.app.imp;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Surface;

import com.mk.service.ifpd.app.midware.IMediaPlayerService;
import com.mk.service.ifpd.app.midware.IServiceContainer;
import com.mk.service.ifpd.app.midware.IVideoStateListener;
import com.mk.service.ifpd.midware.manager.app.IMediaPlayer;
import com.mk.service.ifpd.midware.manager.connection.ServiceConnection;

import java.util.Map;

/**
 * Proxy over the remote media player service. Like the other proxies, a call made with a null
 * service, before connection or after disconnect, gives the same fallback as a failed remote call.
 */
public class	AppMediaPlayer extends ServiceConnection implements IMediaPlayer {

    /**
     * Volatile, so the double-checked locking in getInstance never exposes a partly constructed
     * instance.
     */
    private volatile static AppMediaPlayer instance	= null;
	private		IMediaPlayerService				mediaPlayerService;

	/**
	 * Only the first caller's Context is used; later calls return the existing instance.
	 */
	public static AppMediaPlayer getInstance(Context context) {
		if (instance == null) {
			synchronized (AppMediaPlayer.class) {
				if (instance == null) {
					instance = new AppMediaPlayer(context);
				}
			}
		}
		return instance;
	}

	public AppMediaPlayer(Context context) {
		super(context);
	}

	@Override
	public void onServiceConnectionChanged(IBinder service, boolean success) {
		// On success the container binder is asked for the media player service; a null reply
		// leaves every call on its fallback path.
		if (success) {
			try {
				IServiceContainer	itvServiceContainer	= IServiceContainer.Stub.asInterface(service);
				mediaPlayerService							= itvServiceContainer.getMediaPlayerService();
			} catch (Exception e) {
				// An exception is only printed; the field is not assigned and keeps its previous
				// value.
				e.printStackTrace();
			}
		} else {
			// Cleared on a failed or lost connection so calls fall back rather than use the old
			// service object.
			mediaPlayerService = null;
		}
	}

	@Override
	public void	initMediaPlayer(){
		try {
			mediaPlayerService.initMediaPlayer();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void	setLooping(boolean looping){
		try {
			// Void forwards such as this one give the caller no sign of failure; with no service
			// the setting is dropped and not kept for a later connection.
			mediaPlayerService.setLooping(looping);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void setVolume(float leftVolume, float rightVolume){
		try {
			mediaPlayerService.setVolume(leftVolume,rightVolume);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void	setSurface(Surface sh){
		try {
			mediaPlayerService.setSurface(sh);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setDataSource(Uri path, Map<String, String> headers){
		try {
			// The Uri and header map are handed to the service as given; nothing is copied or
			// checked here.
			mediaPlayerService.setDataSource(path,headers);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setAssetFileDataSource(AssetFileDescriptor dataSource){
		try {
			mediaPlayerService.setAssetFileDataSource(dataSource);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void seekTo(long msec, boolean isSeekToKeyFrame){
		try {
			// msec and the key frame flag are forwarded unchanged; with no service the seek is
			// dropped silently.
			mediaPlayerService.seekTo(msec,isSeekToKeyFrame);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean isPlaying(){
		try {
			return mediaPlayerService.isPlaying();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		// With no service playback reads as stopped, whatever the remote player is doing.
		return false;
	}

	@Override
	public long getCurrentPosition(){
		try {
			return mediaPlayerService.getCurrentPosition();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		// Falls back to 0L; code that divides position by duration must guard against the 0L
		// duration fallback.
		return 0L;
	}

	@Override
	public long getDuration(){
		try {
			return mediaPlayerService.getDuration();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0L;
	}

	@Override
	public void	prepareAsync(){
		try {
			 mediaPlayerService.prepareAsync();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void	start(){
		try {
			 // start, pause, stop and reset each drop silently when unconnected, so callers cannot
			 // rely on the player state changing.
			 mediaPlayerService.start();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void	pause(){
		try {
			 mediaPlayerService.pause();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void	stop(){
		try {
			 mediaPlayerService.stop();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void	reset(){
		try {
			 mediaPlayerService.reset();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void	release(){
		try {
			 mediaPlayerService.release();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getVideoWidth(){
		try {
			return mediaPlayerService.getVideoWidth();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		// Width and height both fall back to 0, so a caller sizing a view from them gets a
		// zero-sized result when unconnected.
		return 0;
	}

	@Override
	public int getVideoHeight(){
		try {
			return mediaPlayerService.getVideoHeight();
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void setIVideoStateListener(IVideoStateListener videoStateListener) {
		try {
			// The listener is only passed on, never stored here; if the call fails or the
			// connection is replaced, it is not registered and must be set again.
			mediaPlayerService.setIVideoStateListener(videoStateListener);
		} catch (RemoteException | NullPointerException e) {
			e.printStackTrace();
		}
	}
}
