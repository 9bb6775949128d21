/*
 * Puts a 2 dp gap on every side of each RecyclerView item and gives the RecyclerView the same
 * padding with clipping off, so edge gaps and gaps between items both total 4 dp.
 */
package com.mivorio.dev687157.app747123;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	private int spacing;
	
	public SpacingItemDecoration(Context context) {
		spacing = DimensionUtils.dpToPx(context, 2.0F);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getPaddingLeft() != spacing) {
			parent.setPadding(spacing, spacing, spacing, spacing);
			parent.setClipToPadding(false);
		}

		outRect.top = spacing;
		outRect.bottom = spacing;
		outRect.left = spacing;
		outRect.right = spacing;
	}
}
