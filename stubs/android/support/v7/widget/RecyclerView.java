// Stand-in for the support library's RecyclerView, handing on to the framework GridView: the
// columns come from the layout manager, item views are reused through their holders, and each
// item's decoration offsets are applied around it.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

public class RecyclerView extends GridView {
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Adapter {
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The position this holder was last bound to. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        final int spanCount;

        LayoutManager(int spanCount) {
            this.spanCount = spanCount;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.setEmpty();
        }
    }

    public static class State {
    }

    /** A GridView's size never depends on its items, so there is nothing to change. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        setNumColumns(layoutManager.spanCount);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
    }

    public void setAdapter(final Adapter adapter) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = adapter.onCreateViewHolder(RecyclerView.this, 0);
                    FrameLayout cell = new FrameLayout(getContext());
                    cell.addView(holder.itemView);
                    cell.setTag(holder);
                    convertView = cell;
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                Rect offsets = new Rect();
                // The same Rect goes to every decoration and the default getItemOffsets empties
                // it, so only the last decoration's offsets reach the padding, unlike the support
                // RecyclerView, which adds the offsets of all its decorations together.
                for (ItemDecoration decoration : decorations) {
                    decoration.getItemOffsets(offsets, holder.itemView, RecyclerView.this, state);
                }
                convertView.setPadding(offsets.left, offsets.top, offsets.right, offsets.bottom);
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                return convertView;
            }
        });
    }
}
