/*
 * Builds one pager page: newInstance stores the asset path, title, caption and caption state in
 * the fragment arguments, and onCreateView reads them back to inflate the page. The photo comes
 * from ImageLoader, set at once on a cache hit or later through PhotoViewBitmapTarget. Caption
 * state lives in the arguments so it outlives the view.
 */
package com.mivorio.dev687157.app747123;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One photo page: the photo and a caption panel with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {
    /**
     * Not kept in the arguments, so a recreated page starts with it null.
     */
    private ImageLoader loader;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(final String assetPath, final String title, final String caption,
            final boolean captionVisible, final ImageLoader loader) {
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("assetPath", assetPath);
        arguments.putString("title", title);
        arguments.putString("caption", caption);
        arguments.putBoolean("captionVisible", captionVisible);
        fragment.setArguments(arguments);
        // Set on the instance, since a loader can't go in a Bundle.
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        final View view = inflater.inflate(R.layout.photo_viewer_page, container, false);

        final String assetPath = arguments.getString("assetPath");
        final PhotoView photo = view.findViewById(R.id.photo);
        // The tag holds the asset path from here on; within this method only a cache hit clears
        // it.
        photo.setTag(assetPath);
        if (loader == null) {
            // A page the framework recreated gets the app's loader.
            loader = ImageLoader.getInstance(getActivity());
        }
        final BitmapDrawable drawable = loader.loadDrawable(assetPath, new PhotoViewBitmapTarget(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // A cache hit leaves nothing pending, so the tag is cleared at once.
            photo.setTag(null);
        }
        // Long presses on the photo then go through the activity's context menu.
        getActivity().registerForContextMenu(photo);

        ((TextView) view.findViewById(R.id.title)).setText(arguments.getString("title"));
        ((TextView) view.findViewById(R.id.caption)).setText(arguments.getString("caption"));
        captionPanel = view.findViewById(R.id.caption_panel);
        captionPanel.setBackground(FadeDrawableProvider.getGradientDrawable());
        // No animation while building, so the panel opens already in its saved state.
        captionPanel.setExpanded(arguments.getBoolean("captionVisible"), false);
        return view;
    }

    /**
     * Expands or collapses the caption panel. The state is kept in the arguments, so a page
     * whose view is made later, or that the framework recreates, starts in it.
     */
    public void setCaptionVisible(final boolean visible, final boolean animate) {
        // Written first, so the state holds even when no view exists yet.
        getArguments().putBoolean("captionVisible", visible);
        // Null until onCreateView runs.
        if (captionPanel != null) {
            captionPanel.setExpanded(visible, animate);
        }
    }
}
