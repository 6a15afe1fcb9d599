/*
 * Collects every EntityLayout in a view tree and answers option queries for the whole tree. The
 * constructor walks the given parent once. Layouts added later through
 * addEntityLayout(EntityLayout) join the same list, and isOptionRequired asks each stored layout
 * in turn.
 */
package com.zenrivio.identity.entity;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class EntityController implements Entity {

    public List<EntityLayout> mEntityLayouts = new ArrayList<>();

    public EntityController(ViewGroup parent) {
        mEntityLayouts = findEntityLayouts(parent);
    }

    /**
     * Depth-first walk that lists a view before its descendants: for a parent layout holding an
     * inner layout that holds a plain view, the result is [parent, inner]. Non-group views and
     * empty groups end the recursion and contribute only themselves, and only if they are
     * EntityLayouts.
     */
    private List<EntityLayout> findEntityLayouts(View parent) {
        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = ((ViewGroup) parent);
            if (parentGroup.getChildCount() != 0) {
                List<EntityLayout> entities = new ArrayList<>();
                if (parent instanceof EntityLayout) {
                    entities.add((EntityLayout) parent);
                }
                for (int i = 0, len = parentGroup.getChildCount(); i < len; ++i) {
                    View child = parentGroup.getChildAt(i);
                    entities.addAll(findEntityLayouts(child));
                }
                return entities;
            }
        }
        List<EntityLayout> layouts2 = new ArrayList<>();
        if (parent instanceof EntityLayout) {
            layouts2.add((EntityLayout) parent);
        }
        return layouts2;
    }

    /**
     * Returns true as soon as any layout reports the option; an empty list gives false.
     */
    private boolean hasRequiredOption(String featureId) {
        for (int i = 0; i < mEntityLayouts.size(); ++i) {
            EntityLayout layout = mEntityLayouts.get(i);
            if (layout.isOptionRequired(featureId)) {
                return true;
            }
        }
        return false;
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
        // Only the exact, case-sensitive auto_refresh id is forwarded to the layouts, even though
        // each layout matches it ignoring case; any other id gives false.
        if (FEATURE_AUTO_REFRESH.equals(optionId)) {
            return hasRequiredOption(optionId);
        }
        return false;
    }

    public void addEntityLayout(View view, int position) {
    }

    public void addEntityLayout(EntityLayout view) {
        mEntityLayouts.add(view);
    }
}
