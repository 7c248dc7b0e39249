/**
 * Stand-in for the Kuaishou ad SDK load manager (not served). The live page can't be streamed
 * here: loadLivePage gives a page whose fragment is a plain Fragment showing "live page".
 */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsLoadManager {

    public LivePage loadLivePage(KsScene scene) {
        return new LivePage(scene);
    }

    public static class LivePage {

        private final KsScene scene;

        LivePage(KsScene scene) {
            this.scene = scene;
        }

        public Fragment getFragment() {
            Bundle args = new Bundle();
            args.putLong("posId", scene == null ? 0 : scene.posId);
            LivePageFragment fragment = new LivePageFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static class LivePageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            long posId = getArguments() == null ? 0 : getArguments().getLong("posId");
            text.setText("live page (" + posId + ")");
            return text;
        }
    }
}
