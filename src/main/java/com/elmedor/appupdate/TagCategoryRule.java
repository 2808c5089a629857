/*
 * Virtual bonus category that decides game membership in one of two ways. In tag-name mode a game
 * matches when its lower-cased room name or its type key is in a list read from a "data" array. In
 * catId mode a game must sit in one of the "|"-separated category ids, and its owner must carry
 * one of the allowed tags. Type-key matches remember a room name, which collect later adds when
 * narrowing a found set to this rule's names. Ranged requests get an empty list with consolidate
 * set.
 */
package com.elmedor.appupdate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.casinog.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class TagCategoryRule extends JsonBonusCategory {
    /**
     * Lower-cased tags split from the "|"-separated tags string; empty outside catId mode.
     */
    private final Set allowedTags;
    /**
     * Null except in catId mode, where it holds "|"-separated category ids.
     */
    private final String         categoryId;
    /**
     * Lower-cased names from a "data" array; empty in catId and ranged mode.
     */
    private final List tagNames;
    /**
     * Type key to the lower-cased room name of the first matching game seen with that key.
     */
    private final Map    matchedNameCache;

    private TagCategoryRule(String categoryName, JsonElement payload, List tagNames, boolean changeTagName) {
        super(categoryName, payload);
        this.allowedTags = new HashSet();
        this.categoryId = null;
        this.tagNames = tagNames;
        this.matchedNameCache = new HashMap();
        // consolidate is inherited; of the three constructors only this ranged one sets it.
        this.consolidate = changeTagName;
    }

    private TagCategoryRule(String categoryName, JsonElement payload, List tagNames) {
        super(categoryName, payload);
        this.allowedTags = new HashSet();
        this.categoryId = null;
        this.tagNames = tagNames;
        this.matchedNameCache = new HashMap();
    }

    private TagCategoryRule(String categoryName, JsonElement payload, String allowedTags, String categoryId) {
        super(categoryName, payload);
        this.allowedTags = new HashSet();
        // Example: "Slots||Live" gives {slots, live}; empty pieces between bars are skipped.
        for (String tagName : allowedTags.split("\\|")) {
            if (StringUtils.isNonEmptyString(tagName)) {
                this.allowedTags.add(tagName.toLowerCase(Locale.ROOT));
            }
        }
        this.categoryId = categoryId;
        this.tagNames = new ArrayList();
        this.matchedNameCache = new HashMap();
    }

    /**
     * The type key is compared as returned, not lower-cased. Only the first game per key is
     * cached, so later games of that type don't change the remembered name.
     */
    private boolean matchesCachedName(CasinoGameInfo game) {
        String tag = game.getTypeKey();
        boolean match = this.tagNames.contains(tag);
        if (match && !this.matchedNameCache.containsKey(tag)) {
            this.matchedNameCache.put(tag, game.getRoomName().toLowerCase(Locale.ROOT));
        }
        return match;
    }


    /**
     * Returns null unless "virtual" is true. Otherwise a "data" array gives tag-name mode, and a
     * "data" object with both catId and tags gives catId mode. Anything else gives a rule with no
     * names, which matches no game.
     */
    static TagCategoryRule fromJson3(String categoryName, JsonElement jsonElement) {
        TagCategoryRule instance = null;
        JsonObject category = MfJson.asObject(jsonElement);
        boolean isVirtual = MfJson.asBoolean(category.get("virtual"), false);
        if (isVirtual) {
            List tagsNames = new ArrayList();
            TagRangeBuilder resolverObj = new TagRangeBuilder();
            boolean isRanged = resolverObj.isRangeRequest(category);

            if (!isRanged) {
                JsonElement data = category.get("data");
                if (MfJson.isArray(data)) {
                    for (JsonElement element : MfJson.asArray(category.get("data"))) {
                        String name = MfJson.asString(element);
                        if (StringUtils.isNonEmptyString(name)) {
                            tagsNames.add(name.toLowerCase(Locale.ROOT));
                        }
                    }
                    instance = new TagCategoryRule(categoryName, jsonElement, tagsNames);
                } else {
                    JsonObject dataObj = MfJson.asObject(category.get("data"));
                    String idStr = MfJson.asString(dataObj.get("catId"));
                    String tagStr = MfJson.asString(dataObj.get("tags"));

                    if (idStr != null && tagStr != null) {
                        instance = new TagCategoryRule(categoryName, jsonElement, tagStr, idStr);
                    } else {
                        instance = new TagCategoryRule(categoryName, jsonElement, tagsNames);
                    }
                }
            } else {
                instance = new TagCategoryRule(categoryName, jsonElement, tagsNames, true);
            }
        }
        return instance;
    }

    @Override
    public boolean matches(CasinoGameInfo game) {
        String gameName = game.getRoomName();
        boolean accepts = false;
        // The catId path needs non-empty tags, ids and a room name; otherwise the tag-name path
        // runs, and a null room name is rejected.
        if (this.allowedTags.isEmpty() || this.categoryId == null || gameName == null) {
            if (gameName != null) {
                // Example: tagNames [slots, starburst] accepts a game named "Starburst" by name,
                // or any game whose type key is "slots".
                accepts = this.tagNames.contains(gameName.toLowerCase(Locale.ROOT)) || matchesCachedName(game);
            }
        } else {
            String[] split = StringUtils.tokenize(this.categoryId, "|");
            int length = split.length;
            boolean catContainsGamename = false;
            for (int i = 0; i < length; i++) {
                // The first category containing the game decides, and the result is the owner's
                // hasAnyTag answer for the allowed tags.
                if (MfGameCache.containsName(split[i], gameName)) {
                    accepts = game.getOwner().hasAnyTag(this.allowedTags);
                    catContainsGamename = true;
                    break;
                }
            }
            if (!catContainsGamename) {
                accepts = false;
            }
        }
        return accepts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        TagCategoryRule that = (TagCategoryRule) o;
        boolean allowedTagsEqual = this.allowedTags.equals(that.allowedTags);
        int filteredCategoryid = 0;
        if (this.categoryId == null ? that.categoryId == null : this.categoryId.equals(that.categoryId)) {
            filteredCategoryid = 1;
        }

        if (!this.tagNames.equals(that.tagNames) || !allowedTagsEqual || filteredCategoryid == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public List getItems() {
        return tagNames;
    }

    @Override
    public int hashCode() {
        int categoryHash = super.hashCode();
        int allowedTagsHash = this.allowedTags.hashCode();
        int filteredCategoryidHash = 0;

        if (this.categoryId != null) {
            filteredCategoryidHash = this.categoryId.hashCode();
        }

        // The base hash is combined with a sum of the field hashes; equal rules have equal fields,
        // so this agrees with equals.
        return categoryHash * 31 + this.tagNames.hashCode() + allowedTagsHash + filteredCategoryidHash;
    }


    @Override
    public void collect(LinkedHashSet found) {

        if (found != null) {
            List foundList = new LinkedList();
            Iterator foundIt = found.iterator();
            while (foundIt.hasNext()) {
                foundList.add(((String) foundIt.next()).toLowerCase(Locale.ROOT));
            }
            Set matchedTags = new LinkedHashSet();
            Iterator tagIt = this.tagNames.iterator();
            while (true) {
                if (!tagIt.hasNext()) {
                    break;
                }
                String tagName = (String) tagIt.next();
                if (foundList.contains(tagName.toLowerCase(Locale.ROOT))) {
                    matchedTags.add(tagName);
                }
                // A cached room name is added even when it was not in found.
                if (this.matchedNameCache.containsKey(tagName)) {
                    matchedTags.add(this.matchedNameCache.get(tagName));
                }
            }
            if (!this.tagNames.isEmpty()) {
                found.clear();
                found.addAll(matchedTags);
            }
        }
    }
}
