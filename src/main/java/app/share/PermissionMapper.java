/*
 * RxJava mapping that turns each upstream item into a new request for ACCESS_FINE_LOCATION. The
 * request goes through PermissionRequester, and its Observable of Boolean is returned. The
 * incoming Boolean is ignored.
 */
package app.share;

import android.Manifest;
import android.app.Activity;

import app.permission.PermissionRequester;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class PermissionMapper implements Function<Boolean, Observable<Boolean>> {
    public final Activity activity;

    public PermissionMapper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Boolean> apply(Boolean onNext) {
          return new PermissionRequester(activity)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
