/*
 * Binds a RecycleImageView to the VIP level stream for a uid, moving to the main thread before
 * touching the view. The returned Disposable lets a caller stop a late answer from reaching a view
 * that has since been reused.
 */
package com.yymobile.core.vip;

import android.view.View;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** Shows a user's VIP icon. */
public class VipController {

    private static final String TAG = "VipController";

    /** Asks the user's VIP level and shows the icon in the view when a VIP (hides it otherwise). */
    public static Disposable setVipIconWithUid(final long uid, final RecycleImageView view) {
        IVipCore core = CoreManager.getCore(IVipCore.class);
        if (core == null || view == null) {
            // An already-disposed Disposable, so callers can dispose the result unconditionally.
            return Disposables.disposed();
        }
        return core.queryVipLevel(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(level -> {
                    // A level of 0 or below hides the view with GONE. An error is only logged and
                    // leaves the view as it was.
                    if (level > 0) {
                        view.setImageResource(R.drawable.icon_vip);
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }, e -> MLog.error(TAG, "setVipIconWithUid " + uid, e));
    }
}
