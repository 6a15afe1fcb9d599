/*
 * Derives identity data for installed packages: a SHA-256 hash of the APK file, SHA-256 hashes of
 * each classes*.dex entry, developer IDs from the signing certificates' public keys, plus size,
 * version and system or downloaded type. The hashing methods share one reference-counted 8192-byte
 * buffer. Callers must call open before getPackageHash, getDeveloperIds or getDexHashes, which
 * return null while there is no buffer, and must balance each open with a close that frees the
 * buffer at count zero. Every method that touches the buffer is synchronized on the singleton, so
 * two threads never use it at once.
 */
package com.zenrivio.sdk.cs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.zenrivio.android.debug.Tracer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppInfoGenerator {
	
	private static final String TAG = "AppInfoGenerator";

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance.
	 */
	private volatile static AppInfoGenerator instance = null;
	
	private Context context = null;
	private byte[] buffer = null;
	private int bufCount = 0;
	
	private AppInfoGenerator(Context context) {
		// Keeping the application context rather than the caller's avoids pinning a shorter-lived
		// context for the life of the singleton.
		this.context = context.getApplicationContext();
	}
	
	private int getAppType(PackageInfo pi) {
		if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
			return AppInfo.APP_TYPE_SYSTEM;
		} else {
			return AppInfo.APP_TYPE_DOWNLOAD;
		}
	}
	
	/**
	 * Returns -1 when the package is missing or the lookup throws.
	 */
	static int getVersionCode(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		int versionCode = -1;
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			versionCode = pi.versionCode;
		} catch (Exception e) {}
		return versionCode;
	}
	
	
	/**
	 * Streams the file through the shared buffer, so open must have allocated it; any failure,
	 * including a missing file, yields null.
	 */
	private String computeFileHash(String fileName) {
		String hash = null;
		MessageDigest md = null;
		InputStream is = null;
		try {
			md = MessageDigest.getInstance("SHA-256");	
			is = new FileInputStream(fileName);		
			int len = 0;
			while((len = is.read(buffer)) > 0) {
				md.update(buffer, 0, len);
			}
			byte[] rawHash = md.digest();
			StringBuffer hexHash = new StringBuffer();
			for(int i=0; i<rawHash.length; i++) {
				// Adding 0x100 before toHexString and dropping the first character gives a
				// zero-padded two-digit hex value: byte 0x0a becomes "10a", then "0a".
				hexHash.append(Integer.toHexString((rawHash[i] & 0xff)+0x100).substring(1));
			}
			hash = hexHash.toString();
			
		} catch (Exception e) {	} finally {
			try { 
				if (is != null) is.close();
			} catch (Exception e) {}
		}
		
		return hash;
	}
	
	public static AppInfoGenerator getInstance(Context context) {
		if (instance == null) {
			synchronized(AppInfoGenerator.class) {
				if (instance == null) {
					instance = new AppInfoGenerator(context);
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * Parses hex pairs into bytes from index 0 and returns how many bytes it wrote; when the array
	 * is too small for the hex it writes nothing and returns 0. For example, "1f0a" writes 0x1f
	 * and 0x0a and returns 2, and an odd trailing character is ignored.
	 */
	private int hexToBytes(String hex, byte[] bytes){
		StringBuffer sb = new StringBuffer(2);
		int i = 0;
		int j= 0;
		
		if (bytes.length < hex.length()/2) {
			return j;
		}
		
		while(i < hex.length()-1) {
			sb.insert(0, hex.charAt(i));
			sb.insert(1, hex.charAt(i+1));
			bytes[j] = (byte) Integer.parseInt(sb.toString(), 16);
			sb.delete(0, 2);
			i += 2;
			j++;
		}
		return j;
	}
	
	/**
	 * Returns the run of letters and digits at the start of the input, which must not be empty.
	 * The scan stops before the last character, so if everything before it is alphanumeric the
	 * whole input comes back: "ab12,x" gives "ab12", but "ab1)" gives "ab1)".
	 */
	private String takeLeadingAlphanumeric(String in) {
		String out = null;
		int index = 0;
		int len = in.length()-1;
		while(true) {
			if (index == len) {
				break;
			}
			char ch = in.charAt(index);
			if (Character.isLetterOrDigit(ch)) {
				index++;
				continue;
			}
			break;
		}
		if (index >= len) {
			out = in;
		} else {
			out = in.substring(0, index);
		}
		return out;
	}
	
	/**
	 * Drops the characters before the first letter or digit, returning an empty string when none
	 * appears before the last character: " :a1b" gives "a1b", and "  x" gives "".
	 */
	private String trimLeadingNonAlphanumeric(String in) {
		String out = null;
		int index = 0;
		int len = in.length()-1;
		while(true) {
			if (index == len) {
				break;
			}
			char ch = in.charAt(index);
			if (Character.isLetterOrDigit(ch)) {
				break;
			}
			index++;
		}
		
		if (index >= len) {
			out = "";
		} else {
			out = in.substring(index, len+1);
		}
		return out;
	}
	
	/**
	 * Builds a record from package metadata only; appHash, developer IDs and dex hashes stay
	 * unset, so no open buffer is needed.
	 */
	AppInfo toAppInfo(PackageInfo pi) {
		AppInfo ai = new AppInfo();
		ai.pkgName = pi.packageName;
		ai.size = getFileSize2(pi.applicationInfo.sourceDir);
		ai.versionCode = pi.versionCode;
		ai.version = pi.versionName;
		ai.type = getAppType(pi);
		return ai;
	}

	/**
	 * The count never drops below zero, and the buffer is released only when the count reaches
	 * zero.
	 */
	public synchronized void close() {
		if (bufCount > 0) {
			bufCount--;
		}
		
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "close mBufCount = "+bufCount);
		}
		
		if (bufCount == 0) {
			buffer = null;
		}
	}
	
	/**
	 * Returns null when the buffer is not open, and an empty list when the package or its
	 * signatures cannot be read. Otherwise it returns one ID per certificate whose key could be
	 * parsed: the SHA-256 hex of the hex digits taken from the public key's toString text.
	 */
	synchronized ArrayList<String> getDeveloperIds(String pkgName) {
		if (context == null || pkgName == null || pkgName.length() == 0 || buffer == null) {
			return null;
		}
		
		ArrayList<String> devIds = new ArrayList<String>();
		String fullKey = null;
		String hexString = null;
		StringBuffer sb = new StringBuffer();
		
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(
					pkgName, PackageManager.GET_SIGNATURES);
		} catch (Exception e) {
			Tracer.i(TAG, "getDeveloperId()", e);
			return devIds;
		}
		
		if (pi == null || pi.signatures  == null || pi.signatures.length <= 0) {
			return devIds;
		}
		
		for (int i=0; i< pi.signatures.length; i++) {
			
			try {
				Signature sig = pi.signatures[i];
				if (sig == null) {
					continue;
				}
				
				byte[] sigArray = null;
				sigArray = sig.toByteArray();
				X509Certificate cert = null;
				InputStream input = null;
				try {
					input = new ByteArrayInputStream(sigArray);
					CertificateFactory certFactory = CertificateFactory.getInstance("X509");
					cert = (X509Certificate)certFactory.generateCertificate(input);
				} catch (Exception e) {
					Tracer.i(TAG, "getDeveloperId()", e);
				} finally {
					if (input != null) {
						try {
							input.close();
						} catch (Exception e) {
						}
					}
				}
				if (cert == null || cert.getPublicKey() == null || cert.getSigAlgName() == null) {
					continue;
				}
				fullKey = cert.getPublicKey().toString();
				int i1;
				// The key's string form differs by algorithm. For DSA the digits start after the
				// first "=" when the text has braces, else after the first ":"; for other
				// algorithms they follow the word "modulus". i1 is moved past the marker.
				if (cert.getSigAlgName().toUpperCase().contains("DSA")) {
					if (fullKey.contains("{")) {
						i1 = fullKey.indexOf("=");
					} else {
						i1 = fullKey.indexOf(":");
					}
					if (i1 != -1) {
						i1++;
					}
				} else {
					i1 = fullKey.indexOf("modulus");
					if (i1 != -1) {
						i1 = i1 + "modulus".length();
					}
				}
				
				if (i1 == -1) {
					if (Tracer.isLoggable(TAG, 4)) {
						Tracer.i(TAG, "getDeveloperId() invalid format fullKey"+fullKey);
					}
					continue;
				}
				
				// The text after the marker is trimmed to its first alphanumeric run, which is
				// taken as the key's hex digits.
				hexString = fullKey.substring(i1);
				hexString = trimLeadingNonAlphanumeric(hexString);
				hexString = takeLeadingAlphanumeric(hexString);
				if (Tracer.isLoggable(TAG, 4)) {
					Tracer.i(TAG, "Get devId for: Package: " + pkgName +
							". SigAlg: " + cert.getSigAlgName());
				}
				try {
					hexToBytes(hexString, buffer);
					MessageDigest md = MessageDigest.getInstance("SHA-256");
					// The digest covers the first length/2 bytes of buffer, which are the bytes
					// hexToBytes just decoded; "1f0a" hashes two bytes.
					md.update(buffer, 0, hexString.length()/2);
					byte[] rawDigest = md.digest();
					sb.setLength(0);
					for(int k=0; k<rawDigest.length; k++) {
						sb.append(Integer.toHexString((rawDigest[k] & 0xff)+0x100).substring(1));
					}
					devIds.add(sb.toString());
				} catch (Exception e) {
					Tracer.i(TAG, "getDeveloperId()", e);
				}
			} catch (Exception e) {
				// skip this signature and go on with the next one
			}
		}
		return devIds;
	}
	
	/**
	 * Returns null when the buffer is not open or the package cannot be found; otherwise it
	 * returns one entry per matching dex entry in the APK, in zip order. An error while reading
	 * stops the scan and returns the hashes collected so far.
	 */
	synchronized LinkedList<AppInfo.DexHash> getDexHashes(String pkgName) {
		if (context == null || pkgName == null || pkgName.length() == 0 || buffer == null) {
			return null;
		}
		
		LinkedList<AppInfo.DexHash> dexList = new LinkedList<AppInfo.DexHash>();
		PackageInfo pi = null;
		String hexHash = null;
		InputStream is = null;
		boolean entryFoundFlag = false;
		MessageDigest md;
		byte[] digest;
		
		try {
			PackageManager packageMgr = context.getPackageManager();
			
			if (packageMgr == null) {
				return null;
			}
			pi = packageMgr.getPackageInfo(pkgName, 0);
		} catch (Exception e) {
			if (Tracer.isLoggable(TAG, 6)) {
				Tracer.e(TAG, "Looking for package <"+pkgName+"> exception.",e);
			}
		}
		
		if (pi == null) {
			if (Tracer.isLoggable(TAG, 3)) {
				Tracer.d(TAG, "1.1. Can not get packageInfo for: " + pkgName);
			}
			
			return null;
		} else {
			if (Tracer.isLoggable(TAG, 3)) {
				Tracer.d(TAG, "2. package path " + pi.applicationInfo.sourceDir);
			}
		}
		
		ZipFile zip = null;
		
		try {
			zip = new ZipFile(pi.applicationInfo.sourceDir);
			Enumeration<? extends ZipEntry> e = zip.entries();
			
			while (e.hasMoreElements()) {
				ZipEntry ze = e.nextElement();
				String ze_name = ze.getName();
				// Matches classes.dex as well as numbered entries such as classes2.dex.
				if (ze_name.startsWith("classes") && ze_name.endsWith(".dex")) {
					is = zip.getInputStream(ze);
					entryFoundFlag = true;
					md = MessageDigest.getInstance("SHA-256");
					int len = 0;
					while((len = is.read(buffer)) > 0) {
						md.update(buffer, 0, len);
					}
					digest = md.digest();
					// Formatting the unsigned BigInteger to twice the digest length keeps leading
					// zeros, giving 64 hex characters for SHA-256.
					hexHash = String.format("%0" + (digest.length * 2) + "x", new BigInteger(1, digest));
					dexList.add(new AppInfo.DexHash(ze_name, hexHash));
					// Each entry stream is closed before the next one opens, so the finally block
					// only has to close a stream left open by an exception.
					if (is != null) {
						is.close();
						is = null;
					}
				}
			}
		} catch (Exception e) {
			if (Tracer.isLoggable(TAG, 6)) {
				Tracer.e(TAG, "3.1 exception...", e);
			}
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (zip != null) {
					zip.close();
				}
			} catch (Exception e) {
				if (Tracer.isLoggable(TAG, 6)) {
					Tracer.e(TAG, "3.2 zip.close() exception...", e);
				}
			}
		}
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "4. entryFoundFlag: " + entryFoundFlag);
		}
		
		return dexList;
	}
	
	/**
	 * File.length returns 0 for a missing file, so both absence and failure give 0.
	 */
	long getFileSize2(String path) {
		long size = 0;
		try {
			File f = new File(path);
			size = f.length();
		} catch (Exception e) {
			Tracer.i(TAG, "getFileSize()", e);
		}
		return size;
	}
	
	
	/**
	 * Returns null when the package is not installed or the lookup fails.
	 */
	public AppInfo getAppInfo(String pkgName) {
		final PackageManager packageMgr = context.getPackageManager();
		AppInfo info = null;
		try {
			PackageInfo pi = packageMgr.getPackageInfo(pkgName, 0);
			info = toAppInfo(pi);
		} catch (PackageManager.NameNotFoundException e) {
			Tracer.i(TAG, "getAppInfo()", e);
		} catch (Exception e) {
			Tracer.i(TAG, "getAppInfo()", e);
		}
		return info;
	}
	
	/**
	 * Returns null without hashing unless open has been called and the package resolves; otherwise
	 * it hashes the whole APK at sourceDir.
	 */
	public synchronized String getPackageHash(String pkgName) {
		String hash = null;
		if (context == null || pkgName == null || pkgName.length() == 0 || buffer == null) {
			return hash;
		}
		 
		try {
			PackageManager packageMgr = context.getPackageManager();
			PackageInfo pti = packageMgr.getPackageInfo(pkgName, 0);
			hash = computeFileHash(pti.applicationInfo.sourceDir);
		} catch (Exception e) {
		}
		
		return hash;
	}
	
	/**
	 * Each call must be matched by one close; only the first open allocates the buffer, and nested
	 * opens reuse it.
	 */
	public synchronized void open() {
		bufCount++;
		
		if (buffer == null) {
			buffer = new byte[8192];
		}
		
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "open mBufCount = "+bufCount);
		}
	}
	
}
