/*
 * Base fragment that makes every activity it starts slide in from the right while the current
 * screen slides out to the left.
 */
package com.bellerel.mk.general.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition must be set right after startActivity so that it applies to this launch.
        getActivity().overridePendingTransition(com.bellerel.mk.R.anim.in_from_right, com.bellerel.mk.R.anim.out_to_left);
    }
}
