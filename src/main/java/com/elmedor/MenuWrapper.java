/*
 * Wraps menu items for a Context and caches each wrapper, so the same SupportMenuItem keeps
 * mapping to the same MenuItemWrapperICS. The item cache is created on the first wrap, so every
 * other method tolerates a null cache. The removal methods scan the cache by group or item id, and
 * clearCaches empties both maps. Submenus are returned unwrapped.
 */
package com.elmedor;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.appcompat.view.menu.MenuItemWrapperICS;

abstract class MenuWrapper {
    final Context context;
    private SimpleArrayMap menuItemCache;
    private SimpleArrayMap subMenuCache;

    /**
     * Items that are not SupportMenuItem are returned unchanged and never cached.
     */
    final MenuItem wrapMenuItem(MenuItem item) {
        if(item instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem)item;
            if(this.menuItemCache == null) {
                this.menuItemCache = new SimpleArrayMap();
            }

            MenuItem wrapped = (MenuItem)this.menuItemCache.get(supportItem);
            if(wrapped == null) {
                wrapped = new MenuItemWrapperICS(this.context, supportItem);
                this.menuItemCache.put(supportItem, wrapped);
            }

            return wrapped;
        } else {
            return item;
        }
    }

    final SubMenu wrapSubMenu(SubMenu subMenu) {
        return subMenu;
    }

    final void clearCaches() {
        if(this.menuItemCache != null) {
            this.menuItemCache.clear();
        }

        if(this.subMenuCache != null) {
            this.subMenuCache.clear();
        }

    }

    final void removeItemsByGroup(int groupId) {
        if(this.menuItemCache != null) {
            for(int index = 0; index < this.menuItemCache.size(); ++index) {
                // After the call at a match, the index is stepped back so the same slot is
                // examined again on the next pass.
                if(((SupportMenuItem)this.menuItemCache.e(index)).getGroupId() == groupId) {
                    this.menuItemCache.g(index);
                    --index;
                }
            }

        }
    }

    final void removeItemById(int itemId) {
        if(this.menuItemCache != null) {
            for(int index = 0; index < this.menuItemCache.size(); ++index) {
                // Only the first entry with a matching id is handled, and then the loop stops.
                if(((SupportMenuItem)this.menuItemCache.e(index)).getItemId() == itemId) {
                    this.menuItemCache.g(index);
                    break;
                }
            }

        }
    }

    MenuWrapper(Context context) {
        this.context = context;
    }
}
