/*
 * Declares key lookups over a configuration tree. Nodes nest through getConfiguration and
 * getConfigurations, while leaves are strings or string lists.
 */
package com.elmetor.analytics.framework.configuration;

import java.util.List;

/**
 * A read-only node of the analytics configuration: nested nodes, lists of nodes and plain values,
 * each looked up by key. A missing key gives null.
 */
public interface IConfiguration {

  IConfiguration getConfiguration(String key);

  List<IConfiguration> getConfigurations(String key);

  String getValue(String key);

  List<String> getValues(String key);
}
