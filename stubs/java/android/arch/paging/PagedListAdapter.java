// Stand-in for android.arch.paging (Paging 1.0): not served by any registry; only the members that
// this app uses.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a PagedList: reading an item asks the list to load around it, and
 * loaded pages redraw their rows. A new list is compared with the previous one through the item
 * callback, so only the rows that differ are redrawn.
 */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final DiffUtil.ItemCallback<T> diffCallback;
    private PagedList<T> currentList;

    private final PagedList.Callback pagedListCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }
    };

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(PagedList<T> pagedList) {
        if (pagedList == currentList) {
            return;
        }
        PagedList<T> previous = currentList;
        if (previous != null) {
            previous.removeCallback(pagedListCallback);
        }
        currentList = pagedList;
        if (pagedList != null) {
            pagedList.addCallback(pagedListCallback);
        }

        if (previous == null || pagedList == null) {
            notifyDataSetChanged();
            return;
        }
        final List<T> oldItems = new ArrayList<>(previous);
        final List<T> newItems = new ArrayList<>(pagedList);
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                T oldItem = oldItems.get(oldPosition);
                T newItem = newItems.get(newPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return diffCallback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                T oldItem = oldItems.get(oldPosition);
                T newItem = newItems.get(newPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return diffCallback.areContentsTheSame(oldItem, newItem);
            }
        }).dispatchUpdatesTo(this);
    }

    public PagedList<T> getCurrentList() {
        return currentList;
    }

    /**
     * The item at position, or null while its page loads.
     */
    protected T getItem(int position) {
        currentList.loadAround(position);
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList == null ? 0 : currentList.size();
    }
}
