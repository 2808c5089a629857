/*
 * Bonus-category rule defined by an ordered list of category names, read from a bare JSON array or
 * from an object's "^" array. A category is accepted only if it is in the chain and every earlier
 * entry is among the available sections. getGroups returns the entries after it, so the chain acts
 * as a sequence of gated steps. Items come from the cached section map, keyed by this rule.
 */
package com.elmedor.appupdate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.SoftAssert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderedChainRule extends JsonBonusCategory {
    private final List chain;

    private OrderedChainRule(String categoryName, JsonElement payload, List chain) {
        super(categoryName, payload);
        this.chain = chain;
    }

    /**
     * Returns null for anything that is neither an array nor an object with an array under "^";
     * the whole element is kept as payload.
     */
    static OrderedChainRule fromJson2(String categoryName, JsonElement jsonObj) {
        boolean isJsonObject = jsonObj.isJsonObject();
        OrderedChainRule ocf = null;
        if (isJsonObject) {
            JsonElement chain = MfJson.asObject(jsonObj).get("^");
            if (chain == null || !chain.isJsonArray()) {
                return null;
            }
            return fromArray(categoryName, jsonObj, MfJson.asArray(chain));
        } else if (!jsonObj.isJsonArray()) {
            return ocf;
        } else {
            return fromArray(categoryName, jsonObj, MfJson.asArray(jsonObj));
        }
    }

    private static OrderedChainRule fromArray(String categoryName, JsonElement payload, JsonArray chainArray) {
        List chain = new ArrayList();
        Iterator it = chainArray.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }

            JsonElement item =(JsonElement) it.next();
            String name = MfJson.asString(item);
            // Entries yielding an empty or missing name are skipped, so positions refer to the
            // filtered list.
            if (StringUtils.isNonEmptyString(name)) {
                chain.add(name);
            }
        }
        return new OrderedChainRule(categoryName, payload, chain);
    }

    @Override
    public boolean accepts(String categoryName, Set availableSections) {
        // Example: with chain [A, B, C], C is accepted only if availableSections holds A and B,
        // while A is always accepted because its prefix is empty; duplicates use the first
        // position.
        boolean boolValue = chain.contains(categoryName);
        if (boolValue) {
            int visitedSections = chain.indexOf(categoryName);
            List<String> availableListSections = chain.subList(0, visitedSections);
            boolValue = availableSections.containsAll(availableListSections);
        }
        return boolValue;
    }

    @Override
    List<String> getGroups(String categoryName){
        int idx = chain.indexOf(categoryName);
        // With [A, B, C], getGroups(A) gives [B, C] and an unknown name an empty list; the result
        // is a subList view of chain.
        return idx >= 0 ? chain.subList(idx+1, chain.size()) : Collections.emptyList();
    }

    @Override
    public void collect(LinkedHashSet found) {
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

        OrderedChainRule that = (OrderedChainRule) o;
        return chain.equals(that.chain);
    }

    @Override
    public List getItems() {
        // The lookup uses this rule as the map key, so equals and hashCode decide which games'
        // room names are returned.
        Object[] array = {MfGameCache.buildSections()};
        Map catNamesMap = (Map) array[0];
        List result = new ArrayList();
        if (SoftAssert.checkAllNotNull(array)) {
            Set nodes = (Set) catNamesMap.get(this);
            if (nodes != null) {
                for (CasinoGameInfo cg : (Set<CasinoGameInfo>) nodes) {
                    result.add(cg.getRoomName());
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + chain.hashCode();
        return result;
    }

    public List<String> getChain(){
        return this.chain;
    }
}
