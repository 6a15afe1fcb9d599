/*
 * Data binding mapper that has no layouts of its own and delegates to other modules' mappers. It
 * resolves binding ids to names from a fixed table, maps layout tags to ids through an empty map,
 * and returns no binding for any layout.
 */
package com.zenrivio.identityprotection;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created empty, so get returns 0 for every id and neither tag check ever throws.
   */
  private static final SparseIntArray tagRequirements = new SparseIntArray(0);

  /**
   * Holds ids 0 to 16 in order, for example 5 maps to "clickListener".
   */
  private static class BrIdNames {
    static final SparseArray<String> names = new SparseArray<>(17);
    static {
      names.put(0, "_all");
      names.put(1, "activity");
      names.put(2, "asset");
      names.put(3, "breach");
      names.put(4, "checkedListener");
      names.put(5, "clickListener");
      names.put(6, "fragment");
      names.put(7, "item");
      names.put(8, "itemModel");
      names.put(9, "model");
      names.put(10, "personaldata");
      names.put(11, "profileSwitchContentViewModel");
      names.put(12, "requestBlockedContentViewModel");
      names.put(13, "uninstallDialogViewModel");
      names.put(14, "uninstallViewModel");
      names.put(15, "viewModel");
      names.put(16, "vpnModel");
    }
  }

  /**
   * Empty map, so getLayoutId returns 0 for every tag.
   */
  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the four module mappers that the data binding framework also consults, since this
    // mapper resolves no layouts itself.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenrivio.partner.resources.DataBinderMapperImpl());
    result.add(new com.zenrivio.resources.DataBinderMapperImpl());
    result.add(new com.zenrivio.ixsarix.resources.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 16, so an unknown id yields null.
    String tmpVal = BrIdNames.names.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A view needs a tag only if the layout is listed with a positive requirement; otherwise null
    // is returned.
    if (tagRequirements.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null here so that views[0] is never read from an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequirements.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
