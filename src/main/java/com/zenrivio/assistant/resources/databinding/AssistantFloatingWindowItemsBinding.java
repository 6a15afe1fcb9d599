/*
 * Wraps the assistant_floating_window_items layout in an object with one typed field for each
 * required child view, so callers reach every assistant item without doing their own lookups.
 * Instances come only from inflate or bind. inflate builds the view tree and hands its root to
 * bind. bind looks up each child by id and throws if any is absent. The root is a TableLayout and
 * is exposed twice, through getRoot and through normalMainPanel.
 */
package com.zenrivio.assistant.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.ui.BOAssistantView;
import com.zenrivio.assistant.ui.CleanMemoryView;
import com.zenrivio.assistant.ui.MonetizationAdAssistantView;
import com.zenrivio.assistant.ui.OneClickAssistantView;
import com.zenrivio.assistant.ui.OverlappedAssistantIconView;
import com.zenrivio.assistant.ui.RemoveAdAssistantView;
import com.zenrivio.assistant.ui.ScanAssistantView;
import com.zenrivio.assistant.ui.StorageAssistantView;
import com.zenrivio.assistant.ui.VPNAssistantView;
import com.zenrivio.assistant.ui.WidgetFacebookBrandAdsView;
import com.zenrivio.assistant.ui.WidgetRemoveFacebookBrandAdsView;

/**
 * Immutable once built: every field is set once in the private constructor, and bind checks each
 * looked-up view against null first, so no field is null on a returned instance.
 */
public final class AssistantFloatingWindowItemsBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final BOAssistantView boview;

  @NonNull
  public final OneClickAssistantView csfview;

  @NonNull
  public final CleanMemoryView memoryview;

  @NonNull
  public final MonetizationAdAssistantView monetizationview;

  /**
   * Same object as rootView. bind assigns the cast root here instead of looking up a child, so a
   * change to the root type affects both.
   */
  @NonNull
  public final TableLayout normalMainPanel;

  @NonNull
  public final OverlappedAssistantIconView notificationview;

  @NonNull
  public final WidgetRemoveFacebookBrandAdsView removeWidgetFbBrandAds;

  @NonNull
  public final RemoveAdAssistantView removeadsview;

  @NonNull
  public final ScanAssistantView scanview;

  @NonNull
  public final StorageAssistantView storageview;

  @NonNull
  public final VPNAssistantView vpnview;

  @NonNull
  public final WidgetFacebookBrandAdsView widgetFbBrandAds;

  /**
   * Private so that bind is the only path in, which guarantees the null checks have run.
   */
  private AssistantFloatingWindowItemsBinding(@NonNull TableLayout rootView,
      @NonNull BOAssistantView boview, @NonNull OneClickAssistantView csfview,
      @NonNull CleanMemoryView memoryview, @NonNull MonetizationAdAssistantView monetizationview,
      @NonNull TableLayout normalMainPanel, @NonNull OverlappedAssistantIconView notificationview,
      @NonNull WidgetRemoveFacebookBrandAdsView removeWidgetFbBrandAds,
      @NonNull RemoveAdAssistantView removeadsview, @NonNull ScanAssistantView scanview,
      @NonNull StorageAssistantView storageview, @NonNull VPNAssistantView vpnview,
      @NonNull WidgetFacebookBrandAdsView widgetFbBrandAds) {
    this.rootView = rootView;
    this.boview = boview;
    this.csfview = csfview;
    this.memoryview = memoryview;
    this.monetizationview = monetizationview;
    this.normalMainPanel = normalMainPanel;
    this.notificationview = notificationview;
    this.removeWidgetFbBrandAds = removeWidgetFbBrandAds;
    this.removeadsview = removeadsview;
    this.scanview = scanview;
    this.storageview = storageview;
    this.vpnview = vpnview;
    this.widgetFbBrandAds = widgetFbBrandAds;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantFloatingWindowItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantFloatingWindowItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // adding happens below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.assistant_floating_window_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantFloatingWindowItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path below. id is assigned
    // before each lookup, so on exit it holds the first missing id in lookup order. For example,
    // if boview is found but csfview is not, id is R.id.csfview when the block ends.
    missingId: {
      id = R.id.boview;
      BOAssistantView boview = rootView.findViewById(id);
      if (boview == null) {
        break missingId;
      }

      id = R.id.csfview;
      OneClickAssistantView csfview = rootView.findViewById(id);
      if (csfview == null) {
        break missingId;
      }

      id = R.id.memoryview;
      CleanMemoryView memoryview = rootView.findViewById(id);
      if (memoryview == null) {
        break missingId;
      }

      id = R.id.monetizationview;
      MonetizationAdAssistantView monetizationview = rootView.findViewById(id);
      if (monetizationview == null) {
        break missingId;
      }

      // No lookup here: the panel is the root itself. The cast throws ClassCastException if the
      // root is not a TableLayout, and this happens before the remaining children are checked.
      TableLayout normalMainPanel = (TableLayout) rootView;

      id = R.id.notificationview;
      OverlappedAssistantIconView notificationview = rootView.findViewById(id);
      if (notificationview == null) {
        break missingId;
      }

      id = R.id.remove_widget_fb_brand_ads;
      WidgetRemoveFacebookBrandAdsView removeWidgetFbBrandAds = rootView.findViewById(id);
      if (removeWidgetFbBrandAds == null) {
        break missingId;
      }

      id = R.id.removeadsview;
      RemoveAdAssistantView removeadsview = rootView.findViewById(id);
      if (removeadsview == null) {
        break missingId;
      }

      id = R.id.scanview;
      ScanAssistantView scanview = rootView.findViewById(id);
      if (scanview == null) {
        break missingId;
      }

      id = R.id.storageview;
      StorageAssistantView storageview = rootView.findViewById(id);
      if (storageview == null) {
        break missingId;
      }

      id = R.id.vpnview;
      VPNAssistantView vpnview = rootView.findViewById(id);
      if (vpnview == null) {
        break missingId;
      }

      id = R.id.widget_fb_brand_ads;
      WidgetFacebookBrandAdsView widgetFbBrandAds = rootView.findViewById(id);
      if (widgetFbBrandAds == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new AssistantFloatingWindowItemsBinding((TableLayout) rootView, boview, csfview,
          memoryview, monetizationview, normalMainPanel, notificationview, removeWidgetFbBrandAds,
          removeadsview, scanview, storageview, vpnview, widgetFbBrandAds);
    }
    // This point is reached only through a break, so id always holds a real lookup target.
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
