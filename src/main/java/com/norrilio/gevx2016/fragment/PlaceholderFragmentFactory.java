/*
 * Builds a fragment that shows a title and a message as centred text on a white background. create
 * stores both strings in the arguments, and the nested fragment reads them back when it builds its
 * view.
 */
package com.norrilio.gevx2016.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The screen of a menu resource this app has no screen for: its title and message, centred.
 */
public class PlaceholderFragmentFactory {

    public static Fragment create(String title, String message) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        // The nested class is public and static, so the system can recreate it from its arguments
        // after a restart.
        PlaceholderFragment fragment = new PlaceholderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static class PlaceholderFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(0xFFFFFFFF);
            // This needs the arguments that create sets. Joining and then trimming drops a blank
            // title: title "" and message "Soon" give "\nSoon", which shows as "Soon".
            view.setText((getArguments().getString("title") + "\n" + getArguments().getString("message")).trim());
            return view;
        }
    }
}
