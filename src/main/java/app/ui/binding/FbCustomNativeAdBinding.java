/*
 * Holds eighteen typed views from the fb_custom_native_ad layout, arranged as two parallel sets of
 * nine. Each set has a top LinearLayout, an ad container, and icon, title, label, media,
 * social-context, body and call-to-action views; the ids of the second set end in 1. The only
 * inflate overload builds the tree and passes its root to bind. bind looks up all eighteen ids in
 * field order and returns a binding only if every one is present, so both sets always exist
 * together in an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;
import com.facebook.ads.MediaView;

/**
 * View binding for fb_custom_native_ad.xml: the main feed section and the short feed section
 * (views with the "1" suffix) of CustomFbNativeAd.
 */
public final class FbCustomNativeAdBinding implements ViewBinding {
  /**
   * FrameLayout root; both section layouts are found below it and never match the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainFeedLayout;

  @NonNull
  public final LinearLayout nativeAdContainer;

  @NonNull
  public final ImageView nativeAdIcon;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  /**
   * MediaView comes from the com.facebook.ads package, so that library must be available for this
   * binding class to load.
   */
  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  /**
   * Head of the second set. Every field from here on mirrors one in the first set and carries the
   * 1 suffix on its id.
   */
  @NonNull
  public final LinearLayout shortFeedLayout;

  @NonNull
  public final LinearLayout nativeAdContainer1;

  @NonNull
  public final ImageView nativeAdIcon1;

  @NonNull
  public final TextView nativeAdTitle1;

  @NonNull
  public final TextView nativeAdSponsoredLabel1;

  @NonNull
  public final MediaView nativeAdMedia1;

  @NonNull
  public final TextView nativeAdSocialContext1;

  @NonNull
  public final TextView nativeAdBody1;

  @NonNull
  public final Button nativeAdCallToAction1;

  /**
   * Takes the root plus eighteen views in field order. Several neighbouring parameters share a
   * type (the title, label, social-context and body TextViews), so swapping two of them would
   * compile and assign views to the wrong fields.
   */
  private FbCustomNativeAdBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainFeedLayout, @NonNull LinearLayout nativeAdContainer, @NonNull ImageView nativeAdIcon, @NonNull TextView nativeAdTitle, @NonNull TextView nativeAdSponsoredLabel, @NonNull MediaView nativeAdMedia, @NonNull TextView nativeAdSocialContext, @NonNull TextView nativeAdBody, @NonNull Button nativeAdCallToAction, @NonNull LinearLayout shortFeedLayout, @NonNull LinearLayout nativeAdContainer1, @NonNull ImageView nativeAdIcon1, @NonNull TextView nativeAdTitle1, @NonNull TextView nativeAdSponsoredLabel1, @NonNull MediaView nativeAdMedia1, @NonNull TextView nativeAdSocialContext1, @NonNull TextView nativeAdBody1, @NonNull Button nativeAdCallToAction1) {
    this.rootView = rootView;
    this.mainFeedLayout = mainFeedLayout;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.shortFeedLayout = shortFeedLayout;
    this.nativeAdContainer1 = nativeAdContainer1;
    this.nativeAdIcon1 = nativeAdIcon1;
    this.nativeAdTitle1 = nativeAdTitle1;
    this.nativeAdSponsoredLabel1 = nativeAdSponsoredLabel1;
    this.nativeAdMedia1 = nativeAdMedia1;
    this.nativeAdSocialContext1 = nativeAdSocialContext1;
    this.nativeAdBody1 = nativeAdBody1;
    this.nativeAdCallToAction1 = nativeAdCallToAction1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FbCustomNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout params; the root is attached by addView when
    // attachToParent is set, and that case needs a non-null parent. There is no single-argument
    // overload, so callers always state the parent and whether to attach.
    View root = inflater.inflate(R.layout.fb_custom_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds a view inflated from fb_custom_native_ad.xml; every view below must be in it. */
  @NonNull
  public static FbCustomNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eighteen lookups, so a break exits holding the missing
    // one. First-set ids are checked before second-set ids, so if nativeAdBody and nativeAdBody1
    // are both absent, only nativeAdBody is reported.
    missingId: {
      id = R.id.mainFeedLayout;
      LinearLayout mainFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFeedLayout == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdIcon;
      ImageView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.nativeAdTitle;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.nativeAdSponsoredLabel;
      TextView nativeAdSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.nativeAdMedia;
      MediaView nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.nativeAdSocialContext;
      TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.nativeAdBody;
      TextView nativeAdBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.nativeAdCallToAction;
      Button nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      // The second set begins here; these lookups run only when all nine views of the first set
      // were found.
      id = R.id.shortFeedLayout;
      LinearLayout shortFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortFeedLayout == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer1;
      LinearLayout nativeAdContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer1 == null) {
        break missingId;
      }

      id = R.id.nativeAdIcon1;
      ImageView nativeAdIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon1 == null) {
        break missingId;
      }

      id = R.id.nativeAdTitle1;
      TextView nativeAdTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle1 == null) {
        break missingId;
      }

      id = R.id.nativeAdSponsoredLabel1;
      TextView nativeAdSponsoredLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSponsoredLabel1 == null) {
        break missingId;
      }

      id = R.id.nativeAdMedia1;
      MediaView nativeAdMedia1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia1 == null) {
        break missingId;
      }

      id = R.id.nativeAdSocialContext1;
      TextView nativeAdSocialContext1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext1 == null) {
        break missingId;
      }

      id = R.id.nativeAdBody1;
      TextView nativeAdBody1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBody1 == null) {
        break missingId;
      }

      id = R.id.nativeAdCallToAction1;
      Button nativeAdCallToAction1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction1 == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even after every
      // child was found.
      return new FbCustomNativeAdBinding((FrameLayout) rootView, mainFeedLayout, nativeAdContainer, nativeAdIcon, nativeAdTitle, nativeAdSponsoredLabel, nativeAdMedia, nativeAdSocialContext, nativeAdBody, nativeAdCallToAction, shortFeedLayout, nativeAdContainer1, nativeAdIcon1, nativeAdTitle1, nativeAdSponsoredLabel1, nativeAdMedia1, nativeAdSocialContext1, nativeAdBody1, nativeAdCallToAction1);
    }
    // getResourceName turns the integer id into its full resource name for the message, so a
    // missing nativeAdMedia1 is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
