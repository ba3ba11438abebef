// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): an invisible android.app.Fragment added to an Activity that turns the Activity's own start/resume/pause/stop/destroy callbacks into events on the Activity's LifecycleRegistry.
package android.arch.lifecycle;

import android.app.Activity;
import android.os.Bundle;

@SuppressWarnings("deprecation")
public class ReportFragment extends android.app.Fragment {

    private static final String TAG = "android.arch.lifecycle.ReportFragment";

    public static void injectIfNeededIn(Activity activity) {
        android.app.FragmentManager manager = activity.getFragmentManager();
        if (manager.findFragmentByTag(TAG) == null) {
            manager.beginTransaction().add(new ReportFragment(), TAG).commit();
            manager.executePendingTransactions();
        }
    }

    /**
     * Only an Activity whose getLifecycle() is a LifecycleRegistry gets the events; the library's
     * fragment also informs a process-wide listener set by ProcessLifecycleOwner, which this stub
     * does not have.
     */
    private void report(Lifecycle.Event event) {
        Activity activity = getActivity();
        Lifecycle lifecycle = activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
        if (lifecycle instanceof LifecycleRegistry) {
            ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        report(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        report(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        report(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        report(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        report(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        report(Lifecycle.Event.ON_DESTROY);
    }
}
