/*
 * View contract for a family search: it shows the search result and a list of member names.
 */
package app.family.callback;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.family.bean.SearchFamilyInfo;

import java.util.List;

public interface SearchFamilyCallback extends IMvpView {
    void showSearchResult(SearchFamilyInfo searchFamilyInfo);

    void showMemberNames(List<String> creatorNicknames);
}
