/*
 * Shows every photo group as a full-width title row followed by its photos in a three-column grid.
 * It does this by flattening the groups into one entries list, which the span lookup, the adapter
 * and the click handler all index by position. onViewCreated starts loadGroups after onCreateView
 * has built the adapter that show refreshes, and an empty or failed load shows the empty view.
 * Tapping a thumbnail starts PhotoDetailActivity with the group title and the photo's index within
 * that group.
 */
package com.norrilio.gevx2016.photos.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.NavigationSource;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.photo.data.PhotoGroupRepository;
import com.norrilio.gevx2016.photo.model.Photo;
import com.norrilio.gevx2016.photos.activity.PhotoDetailActivity;
import com.norrilio.gevx2016.photos.model.PhotoItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The photos menu: each photo group's title over a grid of its photos. A tap opens the viewer on
 * that group at that photo.
 */
public class PhotoListFactory extends BaseBackStackFragment {

    /**
     * Grid width in spans: a title row takes all of them and a thumbnail takes one.
     */
    private static final int COLUMNS = 3;

    /**
     * A flat list of title rows and thumbnails, rebuilt by show; positions in the adapter are
     * positions in this list.
     */
    private final List<Entry> entries = new ArrayList<>();
    private RecyclerView.Adapter<PhotoHolder> adapter;
    private View emptyView;

    /**
     * The source is stored as its ordinal under "type" and turned back into the enum by index in
     * onCreate.
     */
    public static PhotoListFactory create(NavigationSource source) {
        Bundle args = new Bundle();
        args.putInt("type", source.ordinal());
        PhotoListFactory fragment = new PhotoListFactory();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // setBlockingBack gets true only when the fragment was created with the MORE source.
        setBlockingBack(NavigationSource.values()[getArguments().getInt("type")] == NavigationSource.MORE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_list, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.photo_list);
        emptyView = view.findViewById(R.id.photo_list_empty);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title entry has a null photo and spans all three columns, so each group starts
                // on a new row. For example, a group with 4 photos shows its title, then a row of
                // 3 thumbnails and a row of 1.
                return entries.get(position).photo == null ? COLUMNS : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PhotoAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The repository is taken from the host component's module. The callback can arrive after
        // the view is gone, which show checks for.
        getHostComponent().getModule().get(PhotoGroupRepository.class).loadGroups(
                new PhotoGroupRepository.PhotoGroupCallback<List<PhotoItem>>() {
                    @Override
                    public void onLoaded(List<PhotoItem> groups) {
                        show(groups);
                    }

                    @Override
                    public void onEmpty() {
                        // An empty result renders as no groups, which shows the empty view.
                        show(Collections.<PhotoItem>emptyList());
                    }

                    @Override
                    public void onFailed(Exception ex) {
                        // A failed load renders the same way as an empty one.
                        show(Collections.<PhotoItem>emptyList());
                    }
                });
    }

    private void show(List<PhotoItem> groups) {
        // Ignores results once the fragment is no longer attached, since the load callback can
        // outlive it.
        if (!isAdded()) {
            return;
        }
        entries.clear();
        for (PhotoItem group : groups) {
            // Title entries carry index 0, but they are never opened, because only thumbnails get
            // a click listener.
            entries.add(new Entry(group.getTitle(), null, 0));
            // A group with no photos list still gets its title row.
            List<Photo> photos = group.getPhotos() != null ? group.getPhotos() : Collections.<Photo>emptyList();
            for (int i = 0; i < photos.size(); i++) {
                // The index counts within this group only, so together with the title it locates
                // the photo inside that group.
                entries.add(new Entry(group.getTitle(), photos.get(i), i));
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view appears only when there is not even a title row, that is, no groups at
        // all.
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(Entry entry) {
        Intent intent = new Intent(getActivity(), PhotoDetailActivity.class);
        intent.putExtra("photo-group-title", entry.groupTitle);
        intent.putExtra("selected-photo-position", entry.position);
        startActivity(intent);
        // Called right after startActivity, so the new screen slides up while this one stays put.
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @Override
    public String getTitle() {
        return MenuManager.getInstance().getScreenTitle(ResourceType.PHOTOS);
    }

    /** A group's title row (photo null) or one of its photos. */
    private static class Entry {
        final String groupTitle;
        final Photo photo;
        final int position;

        Entry(String groupTitle, Photo photo, int position) {
            this.groupTitle = groupTitle;
            this.photo = photo;
            this.position = position;
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @Override
        public int getItemViewType(int position) {
            // Layout resource ids double as view types, so onCreateViewHolder can inflate the type
            // it is handed directly.
            return entries.get(position).photo == null ? R.layout.item_photo_group_title : R.layout.item_photo_thumbnail;
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            final Entry entry = entries.get(position);
            if (entry.photo == null) {
                ((TextView) holder.itemView).setText(entry.groupTitle);
                return;
            }
            // Loading is handed to the shared ImageLoader, which displays into this recycled
            // ImageView.
            ImageLoader.getInstance().displayImage(entry.photo.getImageUrl(), (ImageView) holder.itemView);
            // The listener captures this binding's entry, so a holder rebound to another position
            // gets a new listener for its own entry.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    open(entry);
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        PhotoHolder(View itemView) {
            super(itemView);
        }
    }
}
