/*
 * Keeps a tree of screen nodes, each holding optional screen data and two owned lists of
 * sub-nodes, "children" and "pushed". Adding a node queues a PRESENT request on the global
 * navigator, and clearing or removing nodes queues DISMISS requests; these are only queued here,
 * not applied. Lookups by data, tag or activity id walk the tree depth-first, and the first match
 * wins. The root is built with the public constructor and has no parent and no screen data. Every
 * other node is made through addChild or addPushed, so its parent is the node whose list holds it.
 */
package com.elmedor.mpbba.impl.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.NavigatorScreenDescription;
import com.elmedor.mpbba.api.ScreenType;
import com.elmedor.mpbba.impl.NavigatorImpl;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;

import java.io.Serializable;
import java.util.ArrayList;

public class NavigatorScreenNode implements Serializable, NavigatorScreenDescription {

    /**
     * Fixed so that trees serialized earlier still deserialize; changing it makes Java
     * serialization reject them.
     */
    static final long serialVersionUID = 1;

    /**
     * Searches and removal visit pushed before children. getPrevNode uses only pushed order, and
     * treeHasSecondLevelChildElement uses only children membership.
     */
    private final ArrayList<NavigatorScreenNode> children = new ArrayList<>();
    private final ArrayList<NavigatorScreenNode> pushed = new ArrayList<>();

    @Nullable
    private NavigatorScreenNode parent = null;
    @Nullable
    private NavigatorUtils.ScreenData screenData = null;

    /**
     * Only stored and printed, and never checked against the size of children. toString shows it
     * only when there is more than one child.
     */
    private int currentChild = 0;

    public NavigatorScreenNode() {
    }

    @Override
    @Nullable
    public NavigatorScreenNode getParent() {
        return parent;
    }

    /**
     * Only addToList calls this, which keeps the parent link in step with list ownership.
     */
    private NavigatorScreenNode(@Nullable NavigatorScreenNode parent,
                                @Nullable NavigatorUtils.ScreenData screenData) {
        this.screenData = screenData;
        this.parent = parent;
    }

    private void addPendingScreenChangeRequest(@NonNull final Navigator.PresentationChangeType type, @Nullable final String tag, @Nullable final String screenName) {
        // Nodes whose data has no tag never produce presentation requests.
        if (tag != null) {
            PlatformApplicationImpl.navigator().addPendingScreenChangeRequest(new Navigator.PresentationChange(type, tag, screenName));
        }
    }

    /**
     * screenData must be non-null because its tag is read. The node is appended, so list order is
     * insertion order, and the PRESENT request is queued after the node is in the list.
     */
    private NavigatorScreenNode addToList(ArrayList<NavigatorScreenNode> list,
                                          NavigatorUtils.ScreenData screenData) {
        NavigatorScreenNode node = new NavigatorScreenNode(this, screenData);
        list.add(node);
        addPendingScreenChangeRequest(Navigator.PresentationChangeType.PRESENT, screenData.getTag(), node.getScreenName());
        return node;
    }

    private void clearList(ArrayList<NavigatorScreenNode> list) {
        // Post-order: each node's subtree is dismissed before the node itself. The list is emptied
        // only after the loop, because removing items during the for-each would throw
        // ConcurrentModificationException.
        for (NavigatorScreenNode node : list) {
            node.clearAllNodes();
            addPendingScreenChangeRequest(Navigator.PresentationChangeType.DISMISS, node.getScreenDataTag(), node.getScreenName());
        }
        list.clear();
    }

    /**
     * Lets a DISMISS request find its target by tag, even though the request data does not equal
     * the stored data. For example, a DISMISS search with tag "x" matches a node whose data tag is
     * "x". A null search tag never matches.
     */
    private boolean dataIsDismissWithSameTag(NavigatorUtils.ScreenData searchedData) {
        if (searchedData != null && screenData != null &&
                searchedData.getType() == ScreenType.DISMISS) {
            String searchedDataTag = searchedData.getTag();
            if (searchedDataTag != null) {
                return searchedDataTag.equals(screenData.getTag());
            }
        }
        return false;
    }

    @Nullable
    private NavigatorScreenNode findScreenWithDataInList(ArrayList<NavigatorScreenNode> list,
                                                         NavigatorUtils.ScreenData searchedData) {
        // Returns the first hit in list order; each entry searches its own whole subtree before
        // the next entry is tried.
        for (NavigatorScreenNode node : list) {
            NavigatorScreenNode resultNode = node.findScreenWithData(searchedData);
            if (resultNode != null) {
                return resultNode;
            }
        }
        return null;
    }

    @Nullable
    private NavigatorScreenNode findScreenWithTagInList(ArrayList<NavigatorScreenNode> list, String tag) {
        for (NavigatorScreenNode node : list) {
            NavigatorScreenNode resultNode = node.findScreenWithTag(tag);
            if (resultNode != null) {
                return resultNode;
            }
        }
        return null;
    }

    /**
     * Writes Name(a;b;c) with each node's own toString. An empty list writes nothing, not even the
     * name.
     */
    private void getListString(StringBuilder stringBuilder, String name,
                               ArrayList<NavigatorScreenNode> list) {
        if (list.size() > 0) {
            stringBuilder.append(name);
            stringBuilder.append("(");
            boolean firstItem = true;
            for (NavigatorScreenNode node : list) {
                if (!firstItem) {
                    stringBuilder.append(";");
                }
                stringBuilder.append(node.toString());
                firstItem = false;
            }
            stringBuilder.append(")");
        }
    }

    private void logRemove(final String tag) {
        // Only the root logs the full tree. Recursive calls from removeFromList reach non-root
        // nodes, and those log just their own screen data.
        if (parent == null) {
            NavigatorImpl.log("ScreenTreeNodes Removing " + tag + " before -  " + toString());
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ScreenTreeNodes Current node - ");
            getScreenDataString(stringBuilder);
            NavigatorImpl.log(stringBuilder.toString());
        }
    }

    private void logRemoveAfter() {
        if (parent == null) {
            NavigatorImpl.log("ScreenTreeNodes after - " + toString());
        }
    }

    private boolean removeFromList(ArrayList<NavigatorScreenNode> list, String screenDataTag) {
        for (NavigatorScreenNode node : list) {
            // Only the first matching node is removed, and only it gets a DISMISS request; its own
            // sub-nodes stay attached to it. A null tag matches nothing, but the whole subtree is
            // still searched.
            if (node.getScreenDataTag() != null && node.getScreenDataTag().equals(screenDataTag)) {
                StringBuilder stringBuilder = new StringBuilder();
                getScreenDataString(stringBuilder);
                String message = "ScreenTreeNodes Removing " + node.toString() + " from " + stringBuilder.toString();
                NavigatorImpl.log(message);
                // Returning right after list.remove ends the for-each before it can step on the
                // changed list.
                list.remove(node);
                addPendingScreenChangeRequest(Navigator.PresentationChangeType.DISMISS, screenDataTag, node.getScreenName());
                return true;
            }
            // Descends into this entry before moving on to later siblings.
            if (node.remove(screenDataTag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the new node so callers can build below it.
     */
    public NavigatorScreenNode addChild(NavigatorUtils.ScreenData screenData) {
        return addToList(this.children, screenData);
    }

    public NavigatorScreenNode addPushed(NavigatorUtils.ScreenData screenData) {
        return addToList(this.pushed, screenData);
    }

    /**
     * A bad index throws IndexOutOfBoundsException.
     */
    public NavigatorScreenNode childAt(int index) {
        return this.children.get(index);
    }

    public void clearAllNodes() {
        clearList(this.children);
        clearList(this.pushed);
    }

    /**
     * Skips this node itself and searches only the subtrees of its pushed nodes.
     */
    public NavigatorScreenNode findPushedScreenWithTag(final String screenTag) {
        return findScreenWithTagInList(this.pushed, screenTag);
    }

    /**
     * Checks this node, then pushed subtrees, then children subtrees. A null search returns null
     * without walking the tree.
     */
    public NavigatorScreenNode findScreenWithData(NavigatorUtils.ScreenData searchedData) {
        NavigatorScreenNode screenNode = null;
        if (searchedData != null) {
            if (searchedData.equals(screenData) || dataIsDismissWithSameTag(searchedData)) {
                screenNode = this;
            } else {
                screenNode = findScreenWithDataInList(this.pushed, searchedData);
                if (screenNode == null) {
                    screenNode = findScreenWithDataInList(this.children, searchedData);
                }
            }
        }
        return screenNode;
    }

    @Nullable
    public NavigatorScreenNode findScreenWithTag(@Nullable final String screenTag) {
        NavigatorScreenNode screenNode;

        // Root nodes have a null tag and never match. A null screenTag matches no node, so the
        // whole subtree is walked and null is returned.
        String dataTag = getScreenTag();
        if (dataTag != null && dataTag.equals(screenTag)) {
            screenNode = this;
        } else {
            screenNode = findPushedScreenWithTag(screenTag);
            if (screenNode == null) {
                screenNode = findScreenWithTagInList(this.children, screenTag);
            }
        }
        return screenNode;
    }

    /**
     * Matches only direct children against activityId, and goes deeper only while nothing is
     * found. Example: children A(act1), B(act2), C(act1) with "act1" adds A, does not recurse into
     * B, then adds C, giving [A, C]. A null activityId returns false and leaves the list
     * unchanged.
     */
    public boolean getActivityBaseNodes(String activityId, ArrayList<NavigatorScreenNode> activityNodes) {
        boolean result = false;
        if (activityId != null) {
           // Find all nodes with the given activityId as direct children
           for (NavigatorScreenNode node : getChildren()) {
              NavigatorUtils.ScreenData screenData = node.getScreenData();
              if (screenData != null) {
                 if (activityId.equals(screenData.getActivityId())) {
                    activityNodes.add(node);
                 }
              }
              // Tests the whole accumulator, so a list passed in non-empty counts as found and
              // recursion is skipped.
              result = !activityNodes.isEmpty();
              // If not found yet, continue searching through all the nodes and their children
              if (!result) {
                  result = node.getActivityBaseNodes(activityId, activityNodes);
              }
           }
           // If not found yet, continue searching from the pushed items
           if (!result) {
              // Pushed subtrees are searched only when the children gave nothing, and the walk
              // stops at the first pushed subtree that finds a match.
              for (NavigatorScreenNode node : getPushed()) {
                 if (!result) {
                    result = node.getActivityBaseNodes(activityId, activityNodes);
                 }
              }
           }
        }
        return result;
    }

    @Override
    @Nullable
    public String getActivityId() {
        String activityId = null;
        if (screenData != null) {
            activityId = screenData.getActivityId();
        }
        return activityId;
    }

    @NonNull
    @Override
    public ArrayList<NavigatorScreenNode> getChildren() {
        // Returns the live list. Editing it directly sets no parent and queues no PRESENT or
        // DISMISS request.
        return children;
    }

    @Override
    public int getCurrentChild() {
        return currentChild;
    }

    /**
     * Returns the node pushed right before this one in the parent's pushed list.
     * Otherwise returns the parent, unless the parent is the root navigator node.
     */
    @Nullable
    public NavigatorScreenNode getPrevNode() {
        NavigatorScreenNode prevNode = null;
        if (parent != null) {
            // Stops above index 0 because the first pushed entry has no predecessor. Example: with
            // parent.pushed [A, B, C], C finds B at i=2. A matches nothing and falls back to the
            // parent. Matching uses identity (==).
            for ( int i = parent.pushed.size()-1; i > 0 ; --i) {
                if (parent.pushed.get(i) == this) {
                    prevNode = parent.pushed.get(i-1);
                    break;
                }
            }
            // A node held in the parent's children list also falls back here.
            if (prevNode == null &&
                    !PlatformApplicationImpl.navigator().isRootNavigatorNode(parent)) {
                prevNode = parent;
            }
        }
        return prevNode;
    }

    /**
     * Returns the priority of this node's screen data, or 0 if there is no screen data.
     */
    public int getPriority() {
        int priority = 0;
        NavigatorUtils.ScreenData screenData = getScreenData();
        if (screenData != null) {
            priority = screenData.getPriority();
        }
        return priority;
    }

    @NonNull
    @Override
    public ArrayList<NavigatorScreenNode> getPushed() {
        return pushed;
    }

    @Nullable
    public NavigatorUtils.ScreenData getScreenData() {
        return screenData;
    }

    /**
     * Writes activityId-TYPE-tag and adds -name when a name exists, or "Root" when there is no
     * screen data. Stored data is assumed to have a non-null type.
     */
    public void getScreenDataString(StringBuilder stringBuilder) {
        if (screenData != null) {
            stringBuilder.append(screenData.getActivityId());
            stringBuilder.append("-");
            stringBuilder.append(screenData.getType().name());
            stringBuilder.append("-");
            stringBuilder.append(getScreenDataTag());
            String name = getScreenName();
            if (name != null) {
                stringBuilder.append("-");
                stringBuilder.append(name);
            }
        } else {
            stringBuilder.append("Root");
        }
    }

    @Nullable
    public String getScreenDataTag() {
        // Same value as getScreenTag.
        String screenTag = null;
        if (screenData != null) {
            screenTag = screenData.getTag();
        }
        return screenTag;
    }

    /**
     * @return Screen name for this one
     */
    @Override
    @Nullable
    public String getScreenName() {
        String screenName = null;
        NavigatorUtils.ScreenData screenData = getScreenData();
        if (screenData != null) {
            screenName = screenData.getScreenName();
        }
        return screenName;
    }

    /**
     * Returns a tag of ScreenData or null if there is no such tag
     * @return          Tag of screen data
     */
    @Override
    @Nullable
    public String getScreenTag() {
        return (screenData != null) ? screenData.getTag() : null;
    }

    @NonNull
    @Override
    public ScreenType getType() {
        // The root reports INVALID.
        return (screenData != null) ? screenData.getType() : ScreenType.INVALID;
    }

    @Override
    @Nullable
    public NavigatorScreenDescription next() {
        NavigatorScreenNode parent = getParent();
        if (parent != null) {
            boolean markChildren = false;
            boolean markPushed = false;
            for (NavigatorScreenNode child : parent.getChildren()) {
                if (markChildren) {
                    return child;
                }
                if (child == this) {
                    markChildren = true;
                }
            }
            for (NavigatorScreenNode child : parent.getPushed()) {
                if (markPushed) {
                    return child;
                }
                if (child == this) {
                    markPushed = true;
                }
            }
        }
        // The loop returns on its first pass, so it yields the first element or falls through when
        // the list is empty.
        for (NavigatorScreenNode child : getChildren()) {
            return child;
        }
        for (NavigatorScreenNode child : getPushed()) {
            return child;
        }
        return null;
    }

    /**
     * Pushed is searched before children. The before and after tree logs come only from the root.
     */
    public boolean remove(String screenDataTag) {
        logRemove(screenDataTag);
        boolean result = removeFromList(this.pushed, screenDataTag);
        if (!result) {
            result = removeFromList(this.children, screenDataTag);
        }
        logRemoveAfter();
        return result;
    }

    public void setCurrentChild(int index) {
        currentChild = index;
    }

    /**
     * Example: a root with pushed [P] and children [C1, C2] prints as Root{ current child 0
     * Pushed(P)Children(C1;C2)}, with each entry expanded recursively.
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        getScreenDataString(stringBuilder);
        if ((pushed.size() + children.size()) > 0) {
            stringBuilder.append("{");
            if (children.size() > 1) {
                stringBuilder.append(" current child ");
                stringBuilder.append(currentChild);
                stringBuilder.append(" ");
            }
            getListString(stringBuilder, "Pushed", this.pushed);
            getListString(stringBuilder, "Children", this.children);
            stringBuilder.append("}");
        }
        return stringBuilder.toString();
    }

    /**
     * Walks up from this node towards the given node and checks whether any node on the way
     * is held in the children list of a parent other than the given node.
     *
     * @param fromNode  Element at which the walk up the tree stops
     * @return          True if such a child element was found, false otherwise
     */
    public boolean treeHasSecondLevelChildElement(NavigatorScreenNode fromNode) {
        // fromNode must be this node or an ancestor of it. Otherwise the walk passes the root, and
        // the null parent is dereferenced. Example: R has child A, A pushed B, B child C. C gives
        // true, because B holds C as a child and B is not R. B gives false, because A holds B as
        // pushed and the next parent is R.
        boolean result = false;
        NavigatorScreenNode currentNode = this;
        while (!result && currentNode != fromNode) {
            NavigatorScreenNode parent = currentNode.getParent();
            // A node held directly in fromNode's children does not count. contains compares by
            // identity here, because equals is not overridden.
            result = (parent != fromNode) && parent.getChildren().contains(currentNode);
            currentNode = parent;
        }
        return result;
    }
}
