/*
 * Completion callback for the review info request. When the finished task passes its check, it
 * takes the review info the task carries. It then either builds a task object directly, or starts
 * the Play Core dialog wrapper activity. That launch passes the info's confirmation intent, the
 * current system UI visibility flags and a result receiver tied to a fresh completion. Either way,
 * a no-op listener is attached to the resulting flow. Nothing happens if the check fails or the
 * fragment has no activity.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.belraria.printparatexto.ui.home.HomeFragment;

import e.b.a.c.a.e.e_2;
import e.b.a.c.a.e.f_2;
import e.b.a.c.a.g.n;
import e.b.a.c.a.g.r;

/**
 * Launches the in-app review flow once the review info request has completed.
 */
public final class ReviewFlowListener implements e.b.a.c.a.g.a {

    public final HomeFragment fragment;
    public final f_2 reviewManager;

    public ReviewFlowListener(HomeFragment fragment, f_2 reviewManager) {
        this.fragment = fragment;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void a(r task) {

        if (task.c()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.b();
            Activity activity = fragment.getActivity();
            // A fragment that is not attached returns null here, so the launch is skipped.
            if (activity == null) return;
            r flow;
            if (reviewInfo.d()) {
                flow = new r();
                flow.e(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.b());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                n completion = new n<>();
                intent.putExtra("result_receiver", new e_2(reviewManager.b, completion));
                activity.startActivity(intent);
                flow = completion.a;
            }
            flow.a(NoOpReviewListener.INSTANCE);
        }
    }
}
