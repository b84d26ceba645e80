// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry at any version),
// written from the app's callers only.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runtime permissions as an Observable. The request goes through a headless fragment added to the activity,
 * which receives onRequestPermissionsResult.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * On subscribe, emits true and completes if all the permissions are granted already. Otherwise asks for
     * them, and once the answer comes back emits whether all are now granted, then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (allGranted(mActivity, permissions, null, null)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    fragment().request(permissions, emitter);
                }
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Whether every permission is granted now, or was granted in the answer (answered / results may be null).
     */
    static boolean allGranted(Context context, String[] permissions, String[] answered, int[] results) {
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            for (int i = 0; !granted && answered != null && i < answered.length && i < results.length; i++) {
                granted = permission.equals(answered[i]) && results[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    /** The headless fragment that asks for permissions and hands each answer to the waiting emitter. */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<String[]> mPermissions = new SparseArray<>();
        private final SparseArray<ObservableEmitter<Boolean>> mEmitters = new SparseArray<>();
        private int mLastCode;

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Fragment request codes must fit in the lower bits.
            mLastCode = mLastCode % 255 + 1;
            mPermissions.put(mLastCode, permissions);
            mEmitters.put(mLastCode, emitter);
            requestPermissions(permissions, mLastCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = mEmitters.get(requestCode);
            String[] requested = mPermissions.get(requestCode);
            if (emitter == null) {
                return;
            }
            mEmitters.remove(requestCode);
            mPermissions.remove(requestCode);
            emitter.onNext(allGranted(getActivity(), requested, permissions, grantResults));
            emitter.onComplete();
        }
    }
}
