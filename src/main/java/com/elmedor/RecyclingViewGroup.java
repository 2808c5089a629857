/*
 * Zero-size container that hands out PooledView children to ViewClient holders and takes them
 * back. obtainView returns the holder's existing view, else a free one, else a new child until
 * five exist; after that it takes over existing children in round-robin order and releases their
 * previous holders. recycle releases the client and puts its view back on the free list.
 * ViewAssignments keeps each holder paired with one view, and every child stays in activeViews for
 * the life of the group.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class RecyclingViewGroup extends ViewGroup {
   private final int maxViews;
   private final List<PooledView> activeViews;
   private final List<PooledView> recycledViews;
   private final ViewAssignments viewBindings;
   private int nextViewIndex;

   public RecyclingViewGroup(Context context) {
      super(context);
      this.maxViews = 5;
      this.activeViews = new ArrayList<>();
      this.recycledViews = new ArrayList<>();
      this.viewBindings = new ViewAssignments();
      this.setClipChildren(false);
      PooledView initialView = new PooledView(context);
      this.addView(initialView);
      this.activeViews.add(initialView);
      // The first child starts out free, so the first obtainView call reuses it without moving
      // nextViewIndex.
      this.recycledViews.add(initialView);
      // Index 0 is already taken, so the next view created or taken over is at index 1.
      this.nextViewIndex = 1;
      this.setTag(R.id.containerTag, Boolean.TRUE);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Children are never laid out here: the group reports a zero size, and onLayout places
      // nothing.
      this.setMeasuredDimension(0, 0);
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
   }

   public final void recycle(ViewClient client) {
      client.release();
      PooledView view = this.viewBindings.viewOf(client);
      // A client with no view is still released, but nothing goes back to the free list.
      if (view != null) {
         view.reset();
         this.viewBindings.remove(client);
         this.recycledViews.add(view);
      }
   }

   public final PooledView obtainView(ViewClient holder) {
      PooledView boundView = this.viewBindings.viewOf(holder);
      if (boundView != null) {
         return boundView;
      }

      PooledView view = (PooledView) CollectionsKt.removeFirstOrNull(this.recycledViews);
      if (view == null) {
         // No free view: create one until the pool is full, then take over views in round-robin order
         if (this.nextViewIndex > CollectionsKt.getLastIndex(this.activeViews)) {
            view = new PooledView(this.getContext());
            this.addView(view);
            this.activeViews.add(view);
         } else {
            view = this.activeViews.get(this.nextViewIndex);
            ViewClient previousHolder = this.viewBindings.clientOf(view);
            if (previousHolder != null) {
               previousHolder.release();
               this.viewBindings.remove(previousHolder);
               view.reset();
            }
         }

         // Example: with no recycling, requests two to five create views 1 to 4, index 4 wraps to
         // 0, and the sixth request takes over view 0 from its holder.
         if (this.nextViewIndex < this.maxViews - 1) {
            this.nextViewIndex = this.nextViewIndex + 1;
         } else {
            this.nextViewIndex = 0;
         }
      }

      this.viewBindings.assign(holder, view);
      return view;
   }
}
