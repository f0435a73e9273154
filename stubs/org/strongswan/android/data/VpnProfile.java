// Stand-in for strongSwan's org.strongswan.android.data.VpnProfile (only the fields this app sets).
package org.strongswan.android.data;

import java.util.UUID;

/**
 * Every field starts null; strongSwan's VpnProfile constructor instead sets a random UUID.
 */
public class VpnProfile
{
	private UUID mUUID;
	private String mName, mGateway, mRemoteId, mUsername, mPassword;

	public UUID getUUID()
	{
		return mUUID;
	}

	public void setUUID(UUID uuid)
	{
		this.mUUID = uuid;
	}

	public String getName()
	{
		return mName;
	}

	public void setName(String name)
	{
		this.mName = name;
	}

	public String getGateway()
	{
		return mGateway;
	}

	public void setGateway(String gateway)
	{
		this.mGateway = gateway;
	}

	public String getRemoteId()
	{
		return mRemoteId;
	}

	public void setRemoteId(String remoteId)
	{
		this.mRemoteId = remoteId;
	}

	public String getUsername()
	{
		return mUsername;
	}

	public void setUsername(String username)
	{
		this.mUsername = username;
	}

	public String getPassword()
	{
		return mPassword;
	}

	public void setPassword(String password)
	{
		this.mPassword = password;
	}
}
