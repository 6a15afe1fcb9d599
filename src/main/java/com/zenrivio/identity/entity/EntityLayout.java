/*
 * LinearLayout that carries a per-instance auto-refresh flag read from its XML attributes. An
 * EntityController scanning the view tree asks each such layout whether the auto_refresh option is
 * required, and the answer comes from that flag.
 */
package com.zenrivio.identity.entity;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.zenrivio.identity.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class EntityLayout extends LinearLayout implements Entity {
    /**
     * Set only from the feature_auto_refresh attribute. It is false when the attribute is absent
     * or when the view is built in code with the one-argument constructor, which never reads
     * attributes.
     */
    private boolean autoRefresh;


    public EntityLayout(Context context) {
        super(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after the single read, so it must not be used past this
        // method.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.EntityLayout);
        autoRefresh = styledAttributes.getBoolean(R.styleable.EntityLayout_feature_auto_refresh, false);
        styledAttributes.recycle();
    }

    @Override
    public boolean enable() {
        return false;
    }

    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public boolean disable() {
        return false;
    }

    @Override
    public List<String> getEntityDataPaths() {
        return null;
    }

    @Override
    public boolean isOptionRequired(String optionId) {
        // Delegates to isFeatureRequired, the only place that maps option ids to this layout's
        // flags.
        return isFeatureRequired(optionId);
    }

    public EntityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public EntityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EntityLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs);
    }

    private boolean isFeatureRequired(String featureId) {
        AtomicBoolean isFeatureRequired = new AtomicBoolean(false);
        // Case-insensitive match, so AUTO_REFRESH also returns the flag. Every other id, including
        // null, yields false.
        if (Entity.FEATURE_AUTO_REFRESH.equalsIgnoreCase(featureId)) {
            isFeatureRequired.set(autoRefresh);
        }
        return isFeatureRequired.get();
    }
}
