// Stand-in for com.daimajia.swipe.adapters.RecyclerSwipeAdapter (the swipe library is not served
// here). Only what the app uses: the item manager that tracks bound rows and closes the others.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final ItemManager mItemManger = new ItemManager();

    public abstract int getSwipeLayoutResourceId(int position);

    public class ItemManager {
        private final Set<SwipeLayout> layouts = Collections.newSetFromMap(new WeakHashMap<SwipeLayout, Boolean>());

        public void bind(View view, int position) {
            View layout = view.findViewById(getSwipeLayoutResourceId(position));
            if (layout instanceof SwipeLayout) layouts.add((SwipeLayout) layout);
        }

        public void closeAllExcept(SwipeLayout layout) {
            for (SwipeLayout other : layouts) {
                if (other != layout) other.close();
            }
        }
    }
}
