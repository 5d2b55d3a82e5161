/*
 * Creates its model when the lifecycle owner attaches. AddFriendsCallback and MemberUpdateCallback
 * use this presenter to reach its view.
 */
package family.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.peldelia.moonochina.module.family.model.NewFamilyModel;
import com.peldelia.moonochina.module.family.model.NewFamilyModelImpl;

public class NewFamilyPresenter extends NewFamilyPresenterBase {
    
    public NewFamilyModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        model = new NewFamilyModelImpl(owner);
    }
}
