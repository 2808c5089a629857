package com.elmedor.appupdate;

import com.google.gson.JsonElement;
import com.elmedor.PokerRoute;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Base for bonus category rules; by default they accept every game and tag and have no groups.
 */
public abstract class BonusCategory extends PokerRoute {
    private final List offTags;
    private final boolean ordered;
    private final List order;

    public abstract void collect(LinkedHashSet collector);

    public abstract List<String> getItems();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality requires the same concrete class, so subclasses with the same fields are never
        // equal.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        BonusCategory bonusCategory = (BonusCategory) o;
        return this.ordered == bonusCategory.ordered && Objects.equals(this.offTags, bonusCategory.offTags) && Objects.equals(this.order, bonusCategory.order);
    }

    public boolean matches(CasinoGameInfo gameInfo) {
        return true;
    }

    public boolean accepts(String __, Set<String> ___) {
        return true;
    }

    public List getOffTags() {
        return this.offTags;
    }

    public List getOrder() {
        return this.order;
    }

    List getGroups(String style) {
        return Collections.emptyList();
    }

    BonusCategory(String name, boolean ordered, List offTags, List order) {
        super(name);
        this.ordered = ordered;
        this.offTags = offTags;
        this.order = order;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals to keep hashing consistent with it.
        return Objects.hash(Integer.valueOf(super.hashCode()), Boolean.valueOf(this.ordered), this.offTags, this.order);
    }

    static BonusCategory fromJson(String name, JsonElement json) {
        BonusCategory rule;
        // The tag rule is tried first; the ordered chain is built only when the tag parser returns
        // null.
        JsonBonusCategory tagRule = TagCategoryRule.fromJson3(name, json);
        if (tagRule == null) {
            rule = OrderedChainRule.fromJson2(name, json);
        } else {
            rule = tagRule;
        }
        return rule;
    }
}
