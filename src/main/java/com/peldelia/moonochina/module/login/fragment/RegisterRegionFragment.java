/*
 * Lets the user pick a country, then a province, then a city through three cards that share one
 * dropdown popup, fed from the city.json asset. Tapping a card fills the popup's list with that
 * level's names and records the level. Tapping an entry calls selectItem, which uses level to
 * decide which list the position indexes, fills the next level's list, and reports readiness to
 * the listener. initView loads every country, then restores the first stored user's choices by
 * setting level and calling selectItem as clicks would. ready becomes true only once a city is
 * chosen, or a province that has no cities.
 */
package com.peldelia.moonochina.module.login.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.login.register.presenter.RegisterRegionPresenter;
import app.login.register.view.RegisterRegionView;
import app.prefs.UserSharePrefs;
import app.dialog.ConfigurablePopup;
import app.helper.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CountryBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RegisterRegionFragment extends RegisterBaseFragment<RegisterRegionPresenter> implements RegisterRegionView {

    public int level;// 0: country, 1: province, 2: city
    /**
     * Backing list for the popup adapter. updateItems clears and refills this same list and then
     * notifies the adapter built on it in initPopup.
     */
    public List<String> items = new ArrayList<>();
    /**
     * Every country from city.json, in file order, which is also the order shown in the country
     * popup.
     */
    public List<CountryBean> countries = new ArrayList<>();
    /**
     * Provinces of the selected country, refilled by selectItem at level 0; cities below is
     * refilled the same way at level 1.
     */
    public List<CountryBean.ProvincesBean> provinces = new ArrayList<>();
    public List<CountryBean.ProvincesBean.CitysBean> cities = new ArrayList<>();

    /**
     * Set by selectItem at level 0 and used there to look the country up again.
     */
    public int selectedCountryId;

    public CardView cvCountry;
    public CardView cvProvince;
    public CardView cvCity;
    public TextView tvCountry;
    public TextView tvProvince;
    public TextView tvCity;
    public ImageView ivCountryFold;
    public ImageView ivProvinceFold;
    public ImageView ivCityFold;

    public ConfigurablePopup popup;
    public RecyclerView recyclerView;
    public VastAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_region;
    }

    @Override
    public RegisterRegionPresenter createPresenter() {
        return new RegisterRegionPresenter();
    }

    /**
     * Bound by the view binding to all three cards; each case builds the name list for its level
     * and shows the shared popup under the tapped card.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_country:
                // An empty list returns before level changes, so no empty popup opens and the
                // previous level is kept.
                if (countries.size() == 0) return;
                // level tells selectItem which list a tapped position indexes, so it must be set
                // before the popup can deliver a tap.
                level = 0;
                List<String> countryFormatted = new ArrayList<>();
                for (CountryBean countryBean : countries) {
                    countryFormatted.add(countryBean.getName());
                }
                updateItems(countryFormatted);
                // Drops the popup 5 dp below the card and switches its arrow to the folded icon
                // until the dismiss listener from initPopup resets it.
                popup.showAsDropDown(cvCountry, 0, CommonUtils.dpToPx(view.getContext(), 5F));
                ivCountryFold.setImageResource(R.mipmap.ic_home_arrow_fold);
                break;
            // Same steps as the country case, over the selected country's provinces; the card
            // stays hidden until a country is picked.
            case R.id.cv_province:
                if (provinces.size() == 0) return;
                level = 1;
                List<String> provinceFormatted = new ArrayList<>();
                for (CountryBean.ProvincesBean provincesBean : provinces) {
                    provinceFormatted.add(provincesBean.getName());
                }
                updateItems(provinceFormatted);
                popup.showAsDropDown(cvProvince, 0, CommonUtils.dpToPx(view.getContext(), 5F));
                ivProvinceFold.setImageResource(R.mipmap.ic_home_arrow_fold);
                break;
            // Same steps over the selected province's cities.
            case R.id.cv_city:
                if (cities.size() == 0) return;
                level = 2;
                List<String> cityFormatted = new ArrayList<>();
                for (CountryBean.ProvincesBean.CitysBean citysBean : cities) {
                    cityFormatted.add(citysBean.getName());
                }
                updateItems(cityFormatted);
                popup.showAsDropDown(cvCity, 0, CommonUtils.dpToPx(view.getContext(), 5F));
                ivCityFold.setImageResource(R.mipmap.ic_home_arrow_fold);
                break;
        }
    }

    @Override
    public void initView() {
        // Must run first because selectItem, called during the restore below, dismisses the popup
        // and so needs it to exist.
        initPopup();

        Gson gson = new Gson();
        // 读取本地json
        Context activity = getActivity();
        // Lines are joined without newlines, which JSON parsing tolerates. A read failure is only
        // logged, and parsing still runs on whatever text was collected.
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assets = activity.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("city.json")))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String s = builder.toString();

        // The file's top level has to be a JSON array; each element becomes one CountryBean
        // appended to countries.
        JsonArray array = new JsonParser().parse(s).getAsJsonArray();
        for (JsonElement element : array) {
            CountryBean countryBean = gson.fromJson(element, CountryBean.class);
            countries.add(countryBean);
        }

        // Only the first user in the stored list is used, and an id of 0 ends the restore at that
        // level. Example: with a countryId set and provinceId 0, only selectItem at level 0 runs,
        // so ready ends false.
        AccountInfoBean infoBean = UserSharePrefs.getInstance().getAccountInfo();
        if (infoBean != null && infoBean.getUserList() != null && infoBean.getUserList().size() != 0) {
            AccountInfoBean.UserBean userBean = infoBean.getUserList().get(0);
            if (userBean.getCountryId() != 0) {
                for (int i = 0; i < countries.size(); i++) {
                    // Sets level as a click would. selectItem(i) then fills provinces, so the
                    // inner search runs over the chosen country's provinces, and likewise for
                    // cities.
                    if (countries.get(i).getId() == userBean.getCountryId()) {
                        level = 0;
                        selectItem(i);
                        if (userBean.getProvinceId() != 0) {
                            for (int j = 0; j < provinces.size(); j++) {
                                if (provinces.get(j).getId() == userBean.getProvinceId()) {
                                    level = 1;
                                    selectItem(j);
                                    if (userBean.getCityId() != 0) {
                                        for (int k = 0; k < cities.size(); k++) {
                                            if (cities.get(k).getId() == userBean.getCityId()) {
                                                level = 2;
                                                selectItem(k);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initPopup() {
        // The popup content is inflated without a parent; the list inside it is the one
        // updateItems refreshes.
        View view = View.inflate(getContext(), R.layout.view_popup_dropdown_register, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new VastAdapter<String>(items, R.layout.recycler_item_area) {
            @Override
            public void convert(VastHolder holder, String item, int position) {
                holder.setText2(R.id.tv_text, item);
                // Hides the divider under the last row only. With three items, rows 0 and 1 show
                // it and row 2 hides it.
                holder.findView(R.id.divider).setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        // A tapped row's position goes straight to selectItem, which reads it against the list
        // chosen by level.
        adapter.setOnItemClickListener(this::selectItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        ConfigurablePopup.Builder builder = new ConfigurablePopup.Builder(getContext());
        builder.contentView = view;
        builder.outsideTouchable = true;
        builder.width = -1;
        popup = builder.build();
        // Resets all three arrows, since dismissal does not report which card opened the popup.
        popup.setOnDismissListener(() -> {
            ivCountryFold.setImageResource(R.mipmap.ic_home_arrow_unfold);
            ivProvinceFold.setImageResource(R.mipmap.ic_home_arrow_unfold);
            ivCityFold.setImageResource(R.mipmap.ic_home_arrow_unfold);
        });
    }

    public void updateItems(List<String> strings) {
        items.clear();
        items.addAll(strings);
        adapter.notifyDataSetChanged();
        // Scrolls back to the top so a new list does not open at the previous list's scroll
        // offset.
        recyclerView.scrollToPosition(0);
    }

    /**
     * Dismisses the popup first, then applies the tapped position to the list for the current
     * level; position must be a valid index into that list.
     */
    public void selectItem(int position) {
        popup.dismiss();
        switch (level) {
            case 0:
                // A country alone never completes the page. The province and city cards are hidden
                // until the provinces are loaded.
                ready = false;
                selectedCountryId = countries.get(position).getId();

                tvCountry.setText(countries.get(position).getName());
                tvProvince.setText(R.string.no_selected_province);
                tvCity.setText(R.string.no_selected_city);
                cvProvince.setVisibility(View.INVISIBLE);
                cvCity.setVisibility(View.INVISIBLE);
                tvProvince.setText(R.string.no_selected_province);
                tvCity.setText(R.string.no_selected_city);
                // Looks the chosen country up again by id; if two countries share an id, the first
                // match supplies the provinces.
                for (CountryBean datum : countries) {
                    if (datum.getId() == selectedCountryId) {
                        provinces.clear();
                        provinces.addAll(datum.getProvinces());

                        cvProvince.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                break;
            case 1:
                int selectedProvinceId = provinces.get(position).getId();

                tvProvince.setText(provinces.get(position).getName());
                tvCity.setText(R.string.no_selected_city);
                List<CountryBean.ProvincesBean.CitysBean> citysList = provinces.get(position).getCitys();
                // A province without cities completes the page. The listener is called here and
                // the method returns, so the shared call at the end does not report a second time.
                if (citysList == null || citysList.size() == 0) {
                    cities.clear();
                    cvCity.setVisibility(View.INVISIBLE);
                    ready = true;
                    if (listener != null) {
                        listener.onStateChanged(this, ready);
                    }
                    return;
                }
                // A province with cities makes the page not ready again until a city is picked.
                // For example, choosing a city and then a new province turns ready from true to
                // false.
                ready = false;
                cvCity.setVisibility(View.VISIBLE);
                cities.clear();
                cities.addAll(citysList);
                break;
            case 2:
                int selectedCityId = cities.get(position).getId();

                tvCity.setText(cities.get(position).getName());
                ready = true;
                break;
        }
        // Called after every level, including level 0 with false, so a listener learns when an
        // earlier change undoes a complete choice.
        if (listener != null) {
            listener.onStateChanged(this, ready);
        }
    }

}
