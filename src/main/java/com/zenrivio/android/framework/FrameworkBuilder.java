/*
 * Lets one configured object contribute several services, each composite keyed by mapping its
 * class name to a service name.
 */
package com.zenrivio.android.framework;

import java.util.Collection;

/**
 * Adds services to the framework while it starts: each composite is registered under the name
 * that {@link #getServiceName(String)} gives for it.
 */
public interface FrameworkBuilder {

    Collection<Object> getComposites();

    String getServiceName(String name);
}
