/*
 * Contract for toggleable entities that report data paths and say whether an option, such as
 * auto_refresh, is required.
 */
package com.zenrivio.identity.entity;

import java.util.List;

public interface Entity {
    public static final String FEATURE_AUTO_REFRESH = "auto_refresh";
    public boolean enable();
    public boolean isEnable();
    public boolean disable();
    public boolean isOptionRequired(String optionId);
    public List<String> getEntityDataPaths();
}
