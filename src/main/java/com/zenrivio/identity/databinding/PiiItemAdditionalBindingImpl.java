/*
 * Concrete binding for pii_item_additional that writes the data string of the current PIIData into
 * its TextView. A dirty bitmask records what changed: setPersonaldata sets bit 0x1 and
 * invalidateAll sets 0x2, and each then requests a rebind. executeBindings takes and clears the
 * mask under the lock, reads the value once and sets the text whenever either bit was set.
 */
package com.zenrivio.identity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenrivio.identity.BR;
import com.zenrivio.identity.data.PIIData;

public class PiiItemAdditionalBindingImpl extends PiiItemAdditionalBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1 so all bits are set; the constructor's invalidateAll then leaves just 0x2.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public PiiItemAdditionalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots with no id table: slot 0 is the root layout, slot 1 the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PiiItemAdditionalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the TextView's tag, like the root's, before setRootTag attaches the binding.
    this.piiData.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 alone still leads to the
      // same text update.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the personaldata id is accepted; any other id leaves state alone and returns false.
    if (BR.personaldata == variableId) {
      setPersonaldata((PIIData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPersonaldata(@Nullable PIIData Personaldata) {
    // The field is stored before the bit is set, so the rebind requested below reads the new
    // value.
    this.mPersonaldata = Personaldata;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies listeners of the personaldata property before the view update is scheduled.
    notifyPropertyChanged(BR.personaldata);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the mask in one locked step, so a setter call during the update sets a
      // fresh bit and is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String personalDataData = null;
    // Read once into a local so both checks below use the same value.
    PIIData personaldata = mPersonaldata;

    // Bit 0 marks a changed personaldata, bit 1 a full invalidation.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null PIIData leaves the string null and the view is still written with it; for
        // example, after invalidateAll the mask is 0x2, 0x2 & 0x3 is nonzero, so the text is set
        // even with no data.
        if (personaldata != null) {
          personalDataData = personaldata.getData();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // TextViewBindingAdapter.setText skips the write when the text is unchanged.
      TextViewBindingAdapter.setText(this.piiData, personalDataData);
    }
  }
}
