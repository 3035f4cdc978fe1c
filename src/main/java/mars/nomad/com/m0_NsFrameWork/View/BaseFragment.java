package mars.nomad.com.m0_NsFrameWork.View;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import mars.nomad.com.m0_NsFrameWork.Event.EventPoster;

/**
 * Base of the app's fragments: the view set-up pair the subclasses call from onCreateView, the
 * back key hook, and EventBus registration from onCreate to onDestroy when the fragment has
 * @Subscribe methods.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept until onDestroy, not onDestroyView, so a fragment on the back stack still gets
        // events while it has no view.
        EventPoster.register(this);
    }

    @Override
    public void onDestroy() {
        EventPoster.unregister(this);
        super.onDestroy();
    }

    protected abstract void initView(View view);

    protected abstract void setEvent();

    /**
     * Returns true when the fragment handled the back key.
     */
    public abstract boolean onBackPressed();
}
