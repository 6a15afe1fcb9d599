package com.elmetor.analytics.configuration.json;

import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.configuration.IConfigurationManager;
import com.elmetor.analytics.framework.exception.InitializationException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JsonConfigurationManager manages the building and exposure of the IConfiguration.
 */
public class JsonConfigurationManager implements IConfigurationManager {
  /**
   * Used for logging.
   */
  private
  @SuppressWarnings("unused") static final String TAG = "ConfigurationManager";

  /**
   * The IConfiguration object associated to this JsonConfigurationManager.
   */
  private IConfiguration configuration;

  /**
   * Constructor.
   * @param outerJsonString outer JSON text
   * @throws InitializationException throws exception
   */
  public JsonConfigurationManager(String outerJsonString) throws InitializationException {
    configuration = buildConfiguration(outerJsonString);
  }

  /**
   * Both empty and unparseable input throw NullPointerException rather than a checked exception,
   * so callers see one failure type.
   */
  public static IConfiguration buildConfiguration(final String outerJsonString) {
    // Try to deserialize and build configuration.
    if (outerJsonString == null || "".equalsIgnoreCase(outerJsonString)) {
      throw new NullPointerException(
        "The JSON supplied cannot be parsed or does not contain any values.");
    }

    JSONObject jsonObject;
    try {
      // The text must be a single JSON object at top level; a top-level array fails to parse here.
      jsonObject = new JSONObject(outerJsonString);
    } catch (JSONException e) {
      throw new NullPointerException(
        "The JSON supplied cannot be parsed or does not contain any values.");
    }

    return new JsonConfiguration(jsonObject);
  }

  /**
   * Get the IConfiguration object associated to this JsonConfigurationManager.
   * @return IConfiguration object
   */
  @Override
  public IConfiguration getConfiguration() {
    return this.configuration;
  }

  /**
   * Constructor.
   * @param fileReader {@link InputStreamReader}
   * @throws InitializationException throws exception
   */
  public JsonConfigurationManager(InputStreamReader fileReader) throws InitializationException {
    // A null reader fails at once instead of being treated as a read failure.
    if (fileReader == null) {
      throw new NullPointerException("Parameter in constructor cannot be null");
    }

    try {
      BufferedReader bufferedReader;

      bufferedReader = new BufferedReader(fileReader);

      StringBuilder jsonBuffer = new StringBuilder();

      // Lines are joined without separators; JSON does not need them, but a line break inside a
      // string value would be lost.
      String line = bufferedReader.readLine();
      while (line != null) {
        jsonBuffer.append(line);
        line = bufferedReader.readLine();
      }

      // Parsing happens before close, so a parse failure throws past close and leaves the reader
      // open.
      this.configuration = buildConfiguration(jsonBuffer.toString());

      // Only reached after a successful build; an IOException skips it too.
      bufferedReader.close();
    } catch (IOException e) {
      /* A read failure leaves the configuration unset. */
    }
  }
}
