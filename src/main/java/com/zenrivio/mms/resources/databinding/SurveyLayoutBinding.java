/*
 * Wraps the survey_layout tree, whose root must be a LinearLayout, and exposes two buttons, two
 * text views, an image, a nested LinearLayout and the root itself as public final fields. Callers
 * either use an inflate overload or pass an existing tree to bind. bind looks up each child ID in
 * a fixed order and throws a NullPointerException naming the first missing one, and it builds the
 * object only when all of them are found.
 */
package com.zenrivio.mms.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrivio.mms.resources.R;

public final class SurveyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptSurveyCenterBtn;

  @NonNull
  public final Button rejectSurveyCenterBtn;

  /**
   * This field holds the same object that getRoot returns, not a child view, because bind assigns
   * the root itself here.
   */
  @NonNull
  public final LinearLayout surveyContentView;

  @NonNull
  public final TextView surveyDesc;

  @NonNull
  public final LinearLayout surveyGuide;

  @NonNull
  public final ImageView surveyImg;

  @NonNull
  public final TextView surveyTitle;

  private SurveyLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button acceptSurveyCenterBtn,
      @NonNull Button rejectSurveyCenterBtn, @NonNull LinearLayout surveyContentView,
      @NonNull TextView surveyDesc, @NonNull LinearLayout surveyGuide,
      @NonNull ImageView surveyImg, @NonNull TextView surveyTitle) {
    this.rootView = rootView;
    this.acceptSurveyCenterBtn = acceptSurveyCenterBtn;
    this.rejectSurveyCenterBtn = rejectSurveyCenterBtn;
    this.surveyContentView = surveyContentView;
    this.surveyDesc = surveyDesc;
    this.surveyGuide = surveyGuide;
    this.surveyImg = surveyImg;
    this.surveyTitle = surveyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so attachToParent set to true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.survey_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the message names only
      // the earliest one, for example accept_survey_centerBtn before survey_title.
      id = R.id.accept_survey_centerBtn;
      Button acceptSurveyCenterBtn = rootView.findViewById(id);
      if (acceptSurveyCenterBtn == null) {
        break missingId;
      }

      id = R.id.reject_survey_centerBtn;
      Button rejectSurveyCenterBtn = rootView.findViewById(id);
      if (rejectSurveyCenterBtn == null) {
        break missingId;
      }

      // No lookup or null check happens here because the root view itself is used, so this step
      // never leaves the block. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout surveyContentView = (LinearLayout) rootView;

      id = R.id.survey_desc;
      TextView surveyDesc = rootView.findViewById(id);
      if (surveyDesc == null) {
        break missingId;
      }

      id = R.id.survey_guide;
      LinearLayout surveyGuide = rootView.findViewById(id);
      if (surveyGuide == null) {
        break missingId;
      }

      id = R.id.survey_img;
      ImageView surveyImg = rootView.findViewById(id);
      if (surveyImg == null) {
        break missingId;
      }

      id = R.id.survey_title;
      TextView surveyTitle = rootView.findViewById(id);
      if (surveyTitle == null) {
        break missingId;
      }

      // This line runs only when all five looked-up views exist, and the root is passed again here
      // for the rootView field.
      return new SurveyLayoutBinding((LinearLayout) rootView, acceptSurveyCenterBtn,
          rejectSurveyCenterBtn, surveyContentView, surveyDesc, surveyGuide, surveyImg,
          surveyTitle);
    }
    // id holds the ID of the lookup that failed, and getResourceName turns it into the full name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
