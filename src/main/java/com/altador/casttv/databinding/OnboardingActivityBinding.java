/*
 * Exposes the seven views of the onboarding screen as final fields and offers static ways to
 * obtain a binding. The inflate overloads resolve to inflateInternal with
 * R.layout.onboarding_activity. The bind overloads wrap an existing view tree of that layout.
 * Calls that omit a component use DataBindingUtil's default. The concrete binding fills the fields
 * through the protected constructor, whose parameters are in alphabetical order rather than layout
 * order.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.altador.casttv.R;
import com.library.ads.admob.native_ads.TemplateView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Typed access to the views of R.layout.onboarding_activity: the pager with its dots, the page's
 * title and message, Skip and Next, and the native ad template.
 */
public abstract class OnboardingActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatTextView btnSkip;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TemplateView nativeAdView;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Four parameters share the type AppCompatTextView. Passing them out of order therefore compiles
   * and silently swaps btnNext, btnSkip, tvMessage and tvTitle.
   */
  protected OnboardingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnNext, AppCompatTextView btnSkip, DotsIndicator dotsIndicator,
      TemplateView nativeAdView, AppCompatTextView tvMessage, AppCompatTextView tvTitle,
      ViewPager2 viewpager) {
    // The base class is set up before the fields are assigned; _localFieldCount sets how many
    // observables it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.dotsIndicator = dotsIndicator;
    this.nativeAdView = nativeAdView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. With attachToRoot false, root is used only for
    // the inflated view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it.
    return ViewDataBinding.<OnboardingActivityBinding>inflateInternal(inflater, R.layout.onboarding_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root somewhere itself.
    return ViewDataBinding.<OnboardingActivityBinding>inflateInternal(inflater, R.layout.onboarding_activity, null, false, component);
  }

  public static OnboardingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated onboarding_activity tree instead of creating a new one; the layout
    // id tells the base class which binding to build.
    return (OnboardingActivityBinding)bind(component, view, R.layout.onboarding_activity);
  }
}
