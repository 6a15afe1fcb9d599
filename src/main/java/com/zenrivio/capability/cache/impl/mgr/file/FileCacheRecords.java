/*
 * Converts one cache entry to a text layout and back: a meta line (created, updated, invalidated),
 * a cache-info line (id, name, ttl, clear-mode ordinal), then the remaining text as data, passed
 * through StorageEncryptor when one is given. writeObjectToOutput produces this layout, and
 * createRecordsFromFile reads it in the same order and rebuilds the cache as a CacheReport.
 * Parsing falls back to defaults rather than failing.
 */
package com.zenrivio.capability.cache.impl.mgr.file;

import com.zenrivio.android.storage.StorageEncryptor;
import com.zenrivio.capability.cache.CacheManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileCacheRecords {
  /**
   * Set by the public constructor, or rebuilt by parseCache when reading. It stays null when the
   * stream has no cache-info line or that line holds only separators.
   */
  private CacheManager.Cache cache;
  /**
   * A new record gets a fresh FileMeta stamped with the current time; a record read from a file
   * takes the values from its first line.
   */
  private FileMeta meta;

  public static final String SEPARATOR=",";
  public static final String KEY_VALUE_SEPARATOR=":";

  /**
   * Always held decoded; encoding is applied only while writing.
   */
  private String data;

  public FileCacheRecords(CacheManager.Cache obj,String data) {
    this.meta = new FileMeta();
    this.cache = obj;
    this.data = data;
  }

  /**
   * Order matters: line one is meta, line two is cache info, and everything after is data, so data
   * is read last. parseCache runs after readData because CacheReport receives the decoded data. An
   * IOException leaves any fields not yet set at their defaults.
   */
  private FileCacheRecords(BufferedReader reader, StorageEncryptor encr) {
    try {
      readMeta(reader);
      String cacheInfo = reader.readLine();
      readData(reader,encr);
      if(cacheInfo != null) {
        parseCache(cacheInfo,data);
      }
      reader.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void parseCache(String cacheInfo, String data) {

    // Defaults for any key that is absent or unparsable. For example, "id:5,ttl:x,mode:1" gives id
    // 5, name "", ttl 0 and the mode whose ordinal is 1.
    long cacheId = 0;
    String cacheName = "";
    long ttl = 0;
    CacheManager.CachePolicy.CLEAR_MODE mode = CacheManager.CachePolicy.CLEAR_MODE.ON_NONE;

    String[] cacheInfoList = cacheInfo.split(SEPARATOR);

    // String.split drops trailing empty strings, so a line made only of commas yields zero pairs
    // and the cache stays null.
    if(cacheInfoList.length == 0) {
      return;
    }

    for (String str : cacheInfoList) {
      // A pair without ":" is skipped, and a value keeps any further ":"; names with "," do not
      // round-trip.
      String[] cacheAttrinfoList = splitPair(str);
      if (cacheAttrinfoList.length < 2) {
        continue;
      }
      String key = cacheAttrinfoList[0];
      String value = cacheAttrinfoList[1];

      if("id".equalsIgnoreCase(key)) {
        cacheId = parseLongOrZero(value);
      } else if ("name".equalsIgnoreCase(key)) {
        cacheName = value;
      } else if("ttl".equalsIgnoreCase(key)){
        ttl = parseLongOrZero(value);
      } else if("mode".equalsIgnoreCase(key)) {
        int val = parseIntOrZero(value);
        mode = clearModeFromOrdinal(val);
      }
    }

    CacheManager.CachePolicy cachePolicy = new CacheManager.CachePolicy(mode,ttl);
    this.cache = new CacheReport(cacheId,cacheName,data,cachePolicy);
  }

  public static FileCacheRecords createRecordsFromFile(InputStream inputStream,StorageEncryptor encr) {
    // The no-charset InputStreamReader uses the platform default charset, as does the
    // OutputStreamWriter in writeObjectToOutput.
    InputStreamReader streamReader = new InputStreamReader(inputStream);
    BufferedReader reader = new BufferedReader(streamReader);
    return new FileCacheRecords(reader,encr);
  }

  private void readMeta(BufferedReader reader) throws IOException {
    String metaData = reader.readLine();
    meta = FileMeta.createInstance(metaData);
  }

  /**
   * If decoding throws, the stored text is kept unchanged as data instead of failing the read.
   */
  private String decryptData(StorageEncryptor encr,String contentData) {
    String data = contentData;
    try {
      data = encr.decode(data);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return data;
  }

  /**
   * If encoding fails, null is returned.
   */
  private String encryptData(StorageEncryptor encr) {
    String content = data;
    try {
      content = encr.encode(content);
    } catch (Exception e) {
      e.printStackTrace();
      content = null;
    }
    return content;
  }

  private static String[] splitPair(String input) {
    // Input without ":" yields a one-element array, which callers must check.
    return input.split(KEY_VALUE_SEPARATOR, 2);
  }

  /**
   * Empty, non-numeric or out-of-range text yields 0; for example, "12a" gives 0.
   */
  private static int parseIntOrZero(String str) {
    int parsedVal = 0;
    try {
      parsedVal = Integer.parseInt(str);
    } catch (NumberFormatException e) {
      parsedVal = 0;
    }
    return parsedVal;
  }

  private static long parseLongOrZero(String str) {
    long parsedVal = 0;
    try {
      parsedVal = Long.parseLong(str);
    } catch (NumberFormatException e) {
      parsedVal = 0;
    }
    return parsedVal;
  }

  /**
   * The mode is stored by ordinal, so reordering the CLEAR_MODE constants changes how existing
   * files read back. Example output: "id:7,name:img,ttl:100,mode:2".
   */
  private String buildCacheInfo() {
    return new StringBuilder()
            .append("id" + KEY_VALUE_SEPARATOR + cache.getCacheId())
            .append(SEPARATOR + "name" + KEY_VALUE_SEPARATOR + cache.getCacheName())
            .append(SEPARATOR + "ttl" + KEY_VALUE_SEPARATOR + cache.getCachePolicy().getTtlInSeconds())
            .append(SEPARATOR + "mode" + KEY_VALUE_SEPARATOR + cache.getCachePolicy().getClearMode().ordinal()).toString();
  }

  /**
   * Ordinals outside the enum, such as 99 or -1, map to ON_NONE.
   */
  private CacheManager.CachePolicy.CLEAR_MODE clearModeFromOrdinal(int ordinal) {
    for (CacheManager.CachePolicy.CLEAR_MODE aMode : CacheManager.CachePolicy.CLEAR_MODE.values()) {
      if (aMode.ordinal() == ordinal) {
        return aMode;
      }
    }
    return CacheManager.CachePolicy.CLEAR_MODE.ON_NONE;
  }

  private String readAll(BufferedReader reader) {
    // Newlines inside the data survive, because the rest of the stream after the two header lines
    // is copied character by character.
    StringBuilder builder = new StringBuilder();

    char[] buffer = new char[4096];
    // Loops until read returns -1 or 0; an IOException ends the read with what was read so far.
    while (true) {

      int readChars = 0;
      try {
        readChars = reader.read(buffer, 0, buffer.length);
        if (readChars > 0) {
          builder.append(buffer, 0, readChars);
        } else {
          return builder.toString();
        }
      } catch (IOException e) {
        e.printStackTrace();
        return builder.toString();
      }
    }
  }

  private void readData(BufferedReader reader,StorageEncryptor encr) {
    String contentData = readAll(reader);
    // A null encryptor means the content was stored as is.
    if (encr != null) {
      data = decryptData(encr,contentData);
    } else {
      data = contentData;
    }
   }


  public CacheManager.Cache getCache() {
    return cache;
  }

  public String getData() {
    return data;
  }

  public FileMeta getMeta() {
    return meta;
  }

  /**
   * Writes the meta line and the cache-info line, each ending in a line separator, then the data
   * with no trailing newline, which readAll returns unchanged. A null encoding result becomes an
   * IOException so that addRecord deletes the file. Closing the BufferedWriter also closes the
   * caller's stream.
   */
  public void writeObjectToOutput(OutputStream outputStream,StorageEncryptor encr) throws IOException {
    OutputStreamWriter writer = new OutputStreamWriter(outputStream);
    BufferedWriter fileWriter = new BufferedWriter(writer);
    try {
      fileWriter.write(meta.getAsString());
      fileWriter.newLine();
      fileWriter.write(buildCacheInfo());
      fileWriter.newLine();
      String content = data;

      if (encr != null) {
        content = encryptData(encr);
        if (content == null) {
          throw new IOException("Cache data could not be encoded");
        }
      }

      fileWriter.write(content);
      fileWriter.flush();
      fileWriter.close();
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    }
  }

  public static class FileMeta {
    //auto initialized if not specified in input
    private long createdTime;
    private long updatedTime;
    private Boolean invalidated;

    /**
     * Supplies the values for new records, and the starting values that createInstance overwrites:
     * created is the current epoch second, updated is 0 and invalidated is false.
     */
    public FileMeta() {
      this.invalidated = false;
      this.createdTime = System.currentTimeMillis() / 1000;
      this.updatedTime = 0;
    }

    private static void applyField(FileMeta meta,String key,String value) {
      if ("created".equalsIgnoreCase(key)) {
        meta.createdTime = parseLongOrZero(value);
      } else if ("updated".equalsIgnoreCase(key)) {
        meta.updatedTime = parseLongOrZero(value);
      } else if ("invalidated".equalsIgnoreCase(key)) {
        // Any value other than "true", in any case, reads as false; "yes" gives false.
        meta.invalidated = "true".equalsIgnoreCase(value);
      }
    }

    /**
     * A null line, from an empty stream, keeps every default, and unknown keys are ignored.
     */
    public static FileMeta createInstance(String str) {
      FileMeta metaData = new FileMeta();

      if (str != null) {
        String[] fieldPairs = str.split(SEPARATOR);

        if (fieldPairs.length > 0) {
          for (String field : fieldPairs) {

            String[] pair = splitPair(field);
            String key = pair[0];
            String value = pair[1];
            applyField(metaData,key,value);
          }
        }
      }
      return metaData;
    }

    public String getAsString() {
      StringBuilder metaData = new StringBuilder();
      // Produces, for example, "created:100,updated:0,invalidated:false", which createInstance
      // parses back to the same values.
      metaData.append("created" + KEY_VALUE_SEPARATOR + createdTime + SEPARATOR + "updated" + KEY_VALUE_SEPARATOR + updatedTime + SEPARATOR + "invalidated" + KEY_VALUE_SEPARATOR + invalidated.toString());
      return metaData.toString();
    }

    public long getCreatedTimeInSeconds() {
      return createdTime;
    }

    public long getUpdatedTimeInSeconds() {
      return updatedTime;
    }

    public boolean isInvalidated() {
      return invalidated;
    }
  }

  /**
   * Concrete PlainCache that parseCache uses to hold the parsed id, name, data and policy.
   */
  public static class CacheReport extends CacheManager.PlainCache {

    public CacheReport(Long id, String name, String data, CacheManager.CachePolicy policy) {
      super(id, name, data, policy);
    }
  }
}
