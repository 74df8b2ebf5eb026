package cn.sylato.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * Base of the camera fragments: hands the arguments to initArgs once the fragment is created.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs(getArguments());
    }

    /** Reads the fragment arguments; subclasses override it. */
    protected void initArgs(Bundle bundle) {
    }

    /** Key press forwarded by the host; true if the fragment handled it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
