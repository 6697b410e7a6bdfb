package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.utility.SVBaseActivity;

/**
 * A page that shows one of the SVFragment screens full screen, in R.id.rightFrameLayout as the
 * fragment pages expect, and returns the screen's result (RESULT_OK with its "CameraData") as its
 * own. The activity closes when the screen does.
 */
public abstract class FragmentPageActivity extends SVBaseActivity {

    /** The screen of this page, built from the intent's extras. */
    protected abstract Fragment createPage(Bundle args);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.rightFrameLayout);
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .add(ResultFragment.newInstance(args), ResultFragment.class.getName()).commitNow();
        }
    }

    /** Starts the page's screen with itself as target and hands the screen's result to the activity. */
    public static class ResultFragment extends SVFragment {
        private Fragment page;

        static ResultFragment newInstance(Bundle args) {
            ResultFragment fragment = new ResultFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Back presses go to the screen, not to this invisible fragment.
            unregisterBackPressedEvent();
            unregisterKeyDownEvent();
            if (savedInstanceState == null) {
                page = ((FragmentPageActivity) getActivity()).createPage(getArguments());
                startFragmentForResult(R.id.rightFrameLayout, page, 0);
            } else {
                page = getParentFragmentManager().getFragment(savedInstanceState, "page");
            }
            getParentFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    if (f == page && getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }, false);
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            if (page != null && page.isAdded()) {
                getParentFragmentManager().putFragment(outState, "page", page);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (getActivity() != null && resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK, data);
            }
        }
    }
}
