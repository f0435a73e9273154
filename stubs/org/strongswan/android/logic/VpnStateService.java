// Stand-in for strongSwan's org.strongswan.android.logic.VpnStateService: keeps the profile and walks the connection states over a plain TCP session with the profile's gateway (the backend stand-in's), not a tunnel.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.UUID;

public class VpnStateService extends Service
{
	private final HashSet<VpnStateListener> mListeners = new HashSet<VpnStateListener>();
	private final IBinder mBinder = new LocalBinder();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private static final int TIMEOUT_MS = 10000;
	private VpnProfile mProfile;
	private State mState = State.DISABLED;
	private ErrorState mError = ErrorState.NO_ERROR;
	/** The session with the gateway, set and cleared on the main thread. */
	private Socket mSocket;

	public enum State
	{
		DISABLED,
		CONNECTING,
		CONNECTED,
		DISCONNECTING,
	}

	public enum ErrorState
	{
		NO_ERROR,
		AUTH_FAILED,
		PEER_AUTH_FAILED,
		LOOKUP_FAILED,
		UNREACHABLE,
		GENERIC_ERROR,
		PASSWORD_MISSING,
		CERTIFICATE_UNAVAILABLE,
	}

	/**
	 * Listener interface for bound clients that are interested in changes to this Service.
	 */
	public interface VpnStateListener
	{
		void stateChanged();
	}

	/**
	 * Simple Binder that allows to directly access this Service class itself after binding to it.
	 */
	public class LocalBinder extends Binder
	{
		public VpnStateService getService()
		{
			return VpnStateService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return mBinder;
	}

	public void registerListener(VpnStateListener listener)
	{
		mListeners.add(listener);
	}

	public void unregisterListener(VpnStateListener listener)
	{
		mListeners.remove(listener);
	}

	public VpnProfile getProfile()
	{
		return mProfile;
	}

	public State getState()
	{
		return mState;
	}

	public ErrorState getErrorState()
	{
		return mError;
	}

	/**
	 * Connect to the profile whose UUID is in profileInfo. strongSwan hands the Bundle to its
	 * CharonVpnService; here the profile is loaded and a session is opened with its gateway on
	 * the vpnflying.gateway.port setting, off the main thread. A profile without a gateway fails
	 * with GENERIC_ERROR and stays CONNECTING, as on a device.
	 */
	public void connect(Bundle profileInfo, boolean fromScratch)
	{
		// fromScratch is ignored in this stub, unlike strongSwan, where it resets the retry
		// timeout for a new or manual connection.
		VpnProfile profile = null;
		String uuid = profileInfo == null ? null : profileInfo.getString(VpnProfileDataSource.KEY_UUID);
		if (uuid != null)
		{
			VpnProfileDataSource source = new VpnProfileDataSource(this).open();
			profile = source.getVpnProfile(UUID.fromString(uuid));
			source.close();
		}
		if (profile != null && profileInfo.getString(VpnProfileDataSource.KEY_PASSWORD) != null)
		{
			profile.setPassword(profileInfo.getString(VpnProfileDataSource.KEY_PASSWORD));
		}
		closeSession();
		startConnection(profile);
		if (profile == null || TextUtils.isEmpty(profile.getGateway()))
		{
			setError(ErrorState.GENERIC_ERROR);
		}
		else
		{
			final Socket socket = mSocket = new Socket();
			final VpnProfile connecting = profile;
			new Thread(new Runnable() {
				@Override
				public void run()
				{
					session(socket, connecting);
				}
			}, "VPN session").start();
		}
	}

	/**
	 * Sends "username password" on one line; the gateway answers "ok" and the session is held
	 * (CONNECTED) until either side closes it, or refuses. A gateway that can't be reached,
	 * refuses or ends the session gives an error state, as a failed tunnel does.
	 */
	private void session(final Socket socket, VpnProfile profile)
	{
		ErrorState error = ErrorState.UNREACHABLE;
		try
		{
			socket.connect(new InetSocketAddress(profile.getGateway(), Integer.getInteger("vpnflying.gateway.port", 8732)), TIMEOUT_MS);
			socket.setSoTimeout(TIMEOUT_MS);
			socket.getOutputStream().write((profile.getUsername() + " " + profile.getPassword() + "\n").getBytes(StandardCharsets.UTF_8));
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			String answer = in.readLine();
			if ("refused".equals(answer))
			{
				error = ErrorState.AUTH_FAILED;
			}
			else if ("ok".equals(answer))
			{
				notifyListeners(new StateChange() {
					@Override
					public boolean apply()
					{
						if (mSocket != socket)
						{
							return false;
						}
						mState = State.CONNECTED;
						return true;
					}
				});
				socket.setSoTimeout(0);
				while (in.read() != -1)
				{
					// held: the gateway sends nothing more
				}
			}
		}
		catch (UnknownHostException e)
		{
			error = ErrorState.LOOKUP_FAILED;
		}
		catch (IOException e)
		{
			// unreachable, or closed by disconnect (then the session is no longer current)
		}
		closeQuietly(socket);
		final ErrorState failed = error;
		notifyListeners(new StateChange() {
			@Override
			public boolean apply()
			{
				if (mSocket != socket)
				{
					return false;
				}
				mSocket = null;
				mError = failed;
				return true;
			}
		});
	}

	private void closeSession()
	{
		if (mSocket != null)
		{
			closeQuietly(mSocket);
			mSocket = null;
		}
	}

	private static void closeQuietly(Socket socket)
	{
		try
		{
			socket.close();
		}
		catch (IOException ignored)
		{
		}
	}

	/**
	 * Disconnect any existing connection: closes the session, DISCONNECTING, then DISABLED.
	 */
	public void disconnect()
	{
		closeSession();
		notifyListeners(new StateChange() {
			@Override
			public boolean apply()
			{
				if (mState == State.DISABLED)
				{
					return false;
				}
				mState = State.DISCONNECTING;
				return true;
			}
		});
		setState(State.DISABLED);
	}

	/**
	 * The stand-in never schedules a reconnect, so there is no countdown to cancel.
	 */
	public void resetRetryTimer()
	{
	}

	private void startConnection(final VpnProfile profile)
	{
		notifyListeners(new StateChange() {
			@Override
			public boolean apply()
			{
				mProfile = profile;
				mState = State.CONNECTING;
				mError = ErrorState.NO_ERROR;
				return true;
			}
		});
	}

	private void setState(final State state)
	{
		notifyListeners(new StateChange() {
			@Override
			public boolean apply()
			{
				if (mState != state)
				{
					mState = state;
					return true;
				}
				return false;
			}
		});
	}

	private void setError(final ErrorState error)
	{
		notifyListeners(new StateChange() {
			@Override
			public boolean apply()
			{
				if (mError != error)
				{
					mError = error;
					return true;
				}
				return false;
			}
		});
	}

	private interface StateChange
	{
		boolean apply();
	}

	/**
	 * Apply the change on the main thread and tell the listeners if anything changed, so state
	 * changes arrive asynchronously as on a device.
	 */
	private void notifyListeners(final StateChange change)
	{
		mHandler.post(new Runnable() {
			@Override
			public void run()
			{
				if (change.apply())
				{
					for (VpnStateListener listener : new HashSet<VpnStateListener>(mListeners))
					{
						listener.stateChanged();
					}
				}
			}
		});
	}
}
