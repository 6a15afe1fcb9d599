/*
 * Callers get the root node from getConfiguration and walk it by key.
 */
package com.elmetor.analytics.framework.configuration;

/**
 * Builds and holds the analytics configuration.
 */
public interface IConfigurationManager {

  IConfiguration getConfiguration();
}
