/*
 * Holds what is known about one installed app: hash, package, version, size, type, category and
 * reputation data, markets, developer IDs and dex hashes. Equality and hashing use only appHash,
 * size, versionCode and pkgName, so two records for the same APK match even if their reputation
 * fields differ. needUpdate compares versionCode with the installed package and clears the hash
 * when it changes.
 */
package com.zenrivio.sdk.cs;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

public class AppInfo {
	public static final int APP_TYPE_UNKNOWN = 0;
	public static final int APP_TYPE_SYSTEM = 1;
	public static final int APP_TYPE_DOWNLOAD = 2;
	public static final long NEVER_UPDATED = -1;
	
	public String appHash;
	public String pkgName;
	public int versionCode = -1;
	public long size = -1;
	public int type = APP_TYPE_UNKNOWN;
	public String category;
	public String categoryCode;
	public String version;
	public long rputVersion = -1;
	public List<String> marketList;
	public long firstFoundTime = -1;
	public long firstUnknownTime = -1;
	public long prevalence = 0;
	
	List<String> devIds; 
	List<DexHash> dexHashes;
	
	public static class DexHash implements Serializable {
		
		private static final long serialVersionUID = 3429824914770498058L;
		
		public String name;
		public String hash;
		
		public DexHash(String n, String h) {
			name = n;
			hash = h;
		}
		
	}
	
	@Override
	public boolean equals(Object object)
    {
        if (object == this) {
        	return true;
        }

        boolean sameSame = false;

        if (object != null && object instanceof AppInfo)
        {
        	AppInfo ai = (AppInfo)object;
        	// Null-safe comparison in which two null hashes or package names count as equal,
        	// consistent with hashCode mapping null to 0.
        	if ((ai.appHash == null ? appHash == null : ai.appHash.equals(appHash)) &&
        			ai.size == size &&
        			ai.versionCode == versionCode &&
        			(ai.pkgName == null ? pkgName == null : ai.pkgName.equals(pkgName))) {
        		sameSame = true;
        	}
        }

        return sameSame;
    }

    @Override
    public int hashCode()
    {
    	int hash = 1;
    	hash = 31 * hash + (null == appHash ? 0 : appHash.hashCode());
    	// Folds the 64-bit size into an int by XOR-ing its high and low halves, the same way
    	// Long.hashCode does.
    	hash = 31 * hash + (int) (size ^ (size >>> 32));
    	hash = 31 * hash + versionCode;
    	hash = 31 * hash + (null == pkgName ? 0 : pkgName.hashCode());
    	
    	return hash;
    }
    
    public boolean needUpdate(Context context) {
    	int vc = AppInfoGenerator.getVersionCode(context, pkgName);
    	// A -1 from getVersionCode means the package could not be looked up, so a removed app
    	// never triggers an update. On a real version change the stale hash is cleared so it must
    	// be computed again; for example, stored 12 and installed 13 sets versionCode to 13, sets
    	// appHash to null and returns true.
    	if (vc != -1 && vc != versionCode) {
    		versionCode = vc;
    		appHash = null;
    		return true;
    	}
    	return false;
    }
    
    @Override
    public String toString() {
    	String str = "====AppInfo\n"+
    			"pkgName = "+pkgName+"\n"+
    			"appHash = "+appHash+"\n"+
    			"type = "+type+"\n"+
    			"version = "+version+"\n"+
    			"versionCode = "+versionCode+"\n"+
    			"size = "+size+"\n"+
    			"prevalence = "+prevalence+"\n"+
    			"rputVersion = "+rputVersion+"\n"+
    			"category = "+category+"\n"+
    			"categoryCode = "+categoryCode;
    	
    	// Developer IDs, dex hashes and markets are appended only when their lists exist.
    	if (devIds != null) {
    		str += "==devIds: \n";
    		for(String dev : devIds) {
    			str += "dev = "+dev+"\n";
    		}
    	}
    	
    	if (dexHashes != null) {
    		str += "==dexHashes: \n";
    		for(DexHash dex : dexHashes) {
    			str += "dex.name = "+dex.name+"\n";
    			str += "dex.hash = "+dex.hash+"\n";
    		}
    	}
    	
    	
    	if (marketList != null) {
    		str += "==Markets: \n";
    		for(String m : marketList) {
    			str += "market = "+m+"\n";
    		}
    	}
    	
    	return str;
    }
}
