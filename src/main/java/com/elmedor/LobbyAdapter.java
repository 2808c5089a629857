/*
 * A RecyclerView adapter for lobby sections. setSections keeps only visible sections and items,
 * working on copies, adds header, divider and trailing separator items to each section, and stores
 * the result in visibleSections. Adapter positions index into the flattened items of those
 * sections through itemAt, which getItemViewType and binding both rely on, while getItemCount sums
 * the same lists. Each view type is the hash code of uuid plus style, and viewTypes remembers the
 * uuid for it so onCreateViewHolder can ask LobbyCellFactory for the matching cell. The fragment
 * is held weakly and passed to the factory on each bind.
 */
package com.elmedor;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elmedor.casinog.models.AutoDivider;
import com.elmedor.casinog.models.LobbyItem;
import com.elmedor.casinog.models.LobbySection;
import com.elmedor.casinog.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LobbyAdapter extends RecyclerView.Adapter {

    /**
     * Held weakly so the adapter does not keep the fragment alive; bindItem passes whatever get()
     * returns, which can be null once the fragment has been collected.
     */
    private final WeakReference<Fragment> fragmentRef;
    /**
     * The list from the last setSections call, kept so an equal list passed again can be skipped.
     */
    List<LobbySection> sourceSections;
    /**
     * Maps each view-type hash code to the uuid first registered for it; onCreateViewHolder reads
     * it back to choose a cell layout.
     */
    private final SparseArray<String> viewTypes = new SparseArray<>();
    /**
     * The filtered and divider-expanded sections that are actually shown; it starts empty, so the
     * item count is zero until data arrives.
     */
    List<LobbySection> visibleSections = new ArrayList();

    public LobbyAdapter(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Replaces each section's item list with a new one: a leading header (a titled separator, or a
     * hidden divider line when the title is empty), the items with auto dividers inserted from
     * autoDividerStart onward, and, for the last section only, a trailing separator.
     */
    private static void addDividers(List<LobbySection> list) {
        for (int i = 0; i < list.size(); i++) {
            LobbySection lobbySection = list.get(i);
            ArrayList arrayList = new ArrayList();
            LobbyItem lobbyItem = new LobbyItem();
            if (StringUtils.isNonEmptyString(lobbySection.getTitle())) {
                lobbyItem.setTitle(lobbySection.getTitle());
                lobbyItem.setUuid("section-separator");
                lobbyItem.setStyle(lobbySection.getStyle());
            } else {
                lobbyItem.setUuid("widget-cell-divider-line");
                lobbyItem.setStyle("hide-line-divider-widget-style");
            }
            arrayList.add(lobbyItem);
            List<AutoDivider> autoDivider = lobbySection.getAutoDivider();
            // Auto dividers apply only with at least two entries: the first one opens and closes
            // the run, and the last one goes between items, reusing lobbyItem because the header
            // has already been added.
            LobbyItem firstDivider = null;
            if (autoDivider != null && autoDivider.size() >= 2) {
                firstDivider = new LobbyItem();
                firstDivider.setUuid(autoDivider.get(0).getUuid());
                firstDivider.setStyle(autoDivider.get(0).getStyle());
                lobbyItem = new LobbyItem();
                lobbyItem.setUuid(autoDivider.get(autoDivider.size() - 1).getUuid());
                lobbyItem.setStyle(autoDivider.get(autoDivider.size() - 1).getStyle());
            }
            for (int i2 = 0; i2 < lobbySection.getLobbyItems().size(); i2++) {
                LobbyItem sectionItem = lobbySection.getLobbyItems().get(i2);
                // autoDividerStart must be non-null whenever dividers apply, since it is unboxed
                // here; e.g. with start 1 and items A, B, C the list becomes header, A, first, B,
                // last, C, first, with the same divider objects appearing more than once.
                if (firstDivider != null && i2 >= lobbySection.getAutoDividerStart().intValue()) {
                    if (i2 == lobbySection.getAutoDividerStart().intValue()) {
                        arrayList.add(firstDivider);
                    }
                    arrayList.add(sectionItem);
                    if (i2 == lobbySection.getLobbyItems().size() - 1) {
                        arrayList.add(firstDivider);
                    } else {
                        arrayList.add(lobbyItem);
                    }
                } else {
                    arrayList.add(sectionItem);
                }
            }
            // Only the final section gets a closing separator, styled like that section.
            if (i == list.size() - 1) {
                LobbyItem trailingSeparator = new LobbyItem();
                trailingSeparator.setUuid("section-separator");
                trailingSeparator.setStyle(lobbySection.getStyle());
                arrayList.add(trailingSeparator);
            }
            lobbySection.setLobbyItems(arrayList);
        }
    }

    /**
     * Keeps only visible sections, each wrapped in a new LobbySection from the copy constructor,
     * and then gives every kept section a new list of just its visible items; the list passed in
     * is not modified.
     */
    static List<LobbySection> filterVisible(List<LobbySection> list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            LobbySection lobbySection = list.get(i);
            if (lobbySection.getVisibility()) {
                arrayList.add(new LobbySection(lobbySection));
            }
        }
        Iterator<LobbySection> it = arrayList.iterator();
        while (it.hasNext()) {
            LobbySection next = it.next();
            ArrayList arrayList2 = new ArrayList();
            for (int i2 = 0; i2 < next.getLobbyItems().size(); i2++) {
                LobbyItem lobbyItem = next.getLobbyItems().get(i2);
                if (lobbyItem.getVisibility()) {
                    arrayList2.add(lobbyItem);
                }
            }
            next.setLobbyItems(arrayList2);
        }
        return arrayList;
    }

    /**
     * Linear walk over all items on every call; returns null when position is out of range.
     */
    public LobbyItem itemAt(int position) {
        int index = 0;
        for (LobbySection lobbySection : this.visibleSections) {
            for (LobbyItem lobbyItem : lobbySection.getLobbyItems()) {
                if (index != position) {
                    index++;
                } else {
                    return lobbyItem;
                }
            }
        }
        return null;
    }

    /**
     * Positions outside the shown items make itemAt return null, and no binding happens for them.
     */
    public void bindItem(LobbyAdapterViewHolder holder, int position) {
        LobbyItem lobbyItem = itemAt(position);
        if (lobbyItem != null) {
            LobbyCellFactory.INSTANCE.bindCell(holder, lobbyItem, this.fragmentRef.get());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public LobbyAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType must be a hash code registered earlier by getItemViewType; the uuid stored for
        // it selects the cell layout.
        return LobbyCellFactory.INSTANCE.createCell(this.viewTypes.get(viewType), parent);
    }

    /**
     * Forwards RecyclerView attach and detach events to the holder's own hooks.
     */
    public void attachHolder(LobbyAdapterViewHolder holder) {
        holder.onViewAttached();
    }

    public void detachHolder(LobbyAdapterViewHolder holder) {
        holder.onViewDetached();
    }

    /**
     * The first call stores the list and always builds it; later calls return early when the new
     * list equals the previous one, so passing the same list object again after changing it has no
     * effect.
     */
    public void setSections(List<LobbySection> list) {
        List<LobbySection> previousSections = this.sourceSections;
        if (previousSections == null) {
            this.sourceSections = list;
        } else if (previousSections.equals(list)) {
            return;
        }
        List<LobbySection> visible = filterVisible(list);
        // Dividers are added after filtering, so they surround only visible items and are written
        // into the filtered sections rather than the caller's list.
        addDividers(visible);
        this.visibleSections = visible;
        this.sourceSections = list;
        // The whole list is refreshed, because no per-item change events are computed.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Sums the items after divider insertion, so headers and dividers count as positions; the
        // sum is recomputed on every call.
        Iterator<LobbySection> it = this.visibleSections.iterator();
        int size = 0;
        while (it.hasNext()) {
            size += it.next().getLobbyItems().size();
        }
        return size;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // position must be in range, because a null from itemAt is dereferenced here; e.g. uuid
        // "section-separator" with style "x" yields the hash code of "section-separatorx", and the
        // uuid registered first for that hash code is kept.
        String uuid = itemAt(position).getUuid();
        String style = uuid + itemAt(position).getStyle();
        if (this.viewTypes.get(style.hashCode()) == null) {
            this.viewTypes.put(style.hashCode(), uuid);
        }
        return style.hashCode();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LobbyAdapterViewHolder) holder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((LobbyAdapterViewHolder) holder);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((LobbyAdapterViewHolder) holder);
    }

    /**
     * Applies the initial sections at once; since this is the first setSections call, they are
     * always built.
     */
    public LobbyAdapter(List<LobbySection> list, Fragment fragment) {
        this(fragment);
        setSections(list);
    }
}
