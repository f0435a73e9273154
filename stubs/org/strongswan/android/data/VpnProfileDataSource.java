// Stand-in for strongSwan's org.strongswan.android.data.VpnProfileDataSource: the profile store, kept in SharedPreferences instead of SQLite.
package org.strongswan.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class VpnProfileDataSource
{
	public static final String KEY_UUID = "_uuid";
	public static final String KEY_NAME = "name";
	public static final String KEY_GATEWAY = "gateway";
	public static final String KEY_REMOTE_ID = "remote_id";
	public static final String KEY_USERNAME = "username";
	public static final String KEY_PASSWORD = "password";

	private static final String DATABASE_NAME = "strongswan_db";

	private final Context mContext;
	private SharedPreferences mDatabase;

	public VpnProfileDataSource(Context context)
	{
		mContext = context;
	}

	public VpnProfileDataSource open()
	{
		if (mDatabase == null)
		{
			mDatabase = mContext.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
		}
		return this;
	}

	public void close()
	{
		mDatabase = null;
	}

	public VpnProfile insertProfile(VpnProfile profile)
	{
		// A null UUID gets a random one here; strongSwan assigns it in the VpnProfile constructor.
		if (profile.getUUID() == null)
		{
			profile.setUUID(UUID.randomUUID());
		}
		return updateVpnProfile(profile) ? profile : null;
	}

	/**
	 * Commit's result is returned, so an unstored UUID is added and gives true; strongSwan's SQL
	 * update touching no row returns false.
	 */
	public boolean updateVpnProfile(VpnProfile profile)
	{
		String id = profile.getUUID().toString();
		return mDatabase.edit()
			.putString(id + KEY_UUID, id)
			.putString(id + KEY_NAME, profile.getName())
			.putString(id + KEY_GATEWAY, profile.getGateway())
			.putString(id + KEY_REMOTE_ID, profile.getRemoteId())
			.putString(id + KEY_USERNAME, profile.getUsername())
			.putString(id + KEY_PASSWORD, profile.getPassword())
			.commit();
	}

	public VpnProfile getVpnProfile(UUID uuid)
	{
		String id = uuid.toString();
		if (!mDatabase.contains(id + KEY_UUID))
		{
			return null;
		}
		VpnProfile profile = new VpnProfile();
		profile.setUUID(uuid);
		profile.setName(mDatabase.getString(id + KEY_NAME, null));
		profile.setGateway(mDatabase.getString(id + KEY_GATEWAY, null));
		profile.setRemoteId(mDatabase.getString(id + KEY_REMOTE_ID, null));
		profile.setUsername(mDatabase.getString(id + KEY_USERNAME, null));
		profile.setPassword(mDatabase.getString(id + KEY_PASSWORD, null));
		return profile;
	}
}
