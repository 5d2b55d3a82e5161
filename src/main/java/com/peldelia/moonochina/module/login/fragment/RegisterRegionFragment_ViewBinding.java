/*
 * Connects RegisterRegionFragment to its layout. The three cards get click listeners that forward
 * to onViewClicked, and the text and arrow views are assigned to the fragment's fields. The card
 * views are also kept in this binding so that unbind can detach their listeners after clearing the
 * fragment's fields. unbind works once and throws if called again.
 */
package com.peldelia.moonochina.module.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

public class RegisterRegionFragment_ViewBinding implements Unbinder {
  public RegisterRegionFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's cvCountry field has been
   * nulled; provinceView and cityView serve the same purpose.
   */
  public View countryView;

  public View provinceView;

  public View cityView;

  @UiThread
  public RegisterRegionFragment_ViewBinding(final RegisterRegionFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the view is missing; the message names both the field and the click
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.cv_country, "field 'cvCountry' and method 'onViewClicked'");
    // Checks that the found view is a CardView before it is stored in the fragment.
    target.cvCountry = Utils.castView(view, R.id.cv_country, "field 'cvCountry'", CardView.class);
    countryView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before an earlier one has
    // finished being handled, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_province, "field 'cvProvince' and method 'onViewClicked'");
    target.cvProvince = Utils.castView(view, R.id.cv_province, "field 'cvProvince'", CardView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_city, "field 'cvCity' and method 'onViewClicked'");
    target.cvCity = Utils.castView(view, R.id.cv_city, "field 'cvCity'", CardView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Each of these views must exist with the stated type, otherwise Butter Knife throws while the
    // binding is built.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivCountryFold = Utils.findRequiredViewAsType(source, R.id.iv_country_fold, "field 'ivCountryFold'", ImageView.class);
    target.ivProvinceFold = Utils.findRequiredViewAsType(source, R.id.iv_province_fold, "field 'ivProvinceFold'", ImageView.class);
    target.ivCityFold = Utils.findRequiredViewAsType(source, R.id.iv_city_fold, "field 'ivCityFold'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterRegionFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvCountry = null;
    target.cvProvince = null;
    target.cvCity = null;
    target.tvCountry = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.ivCountryFold = null;
    target.ivProvinceFold = null;
    target.ivCityFold = null;

    // Listeners are removed through the views stored in this binding, since the fragment's fields
    // were just set to null.
    countryView.setOnClickListener(null);
    countryView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
