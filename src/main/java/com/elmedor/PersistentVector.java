/*
 * Immutable list of more than 32 elements, stored as a 32-way trie of leaf arrays plus a separate
 * tail array that holds the last elements. shift is 5 times the number of levels above the leaves,
 * so each level consumes five bits of an index, and tailOffset is the index where the tail starts.
 * Updates copy only the arrays along the path they touch and return a new vector that shares
 * everything else with this one. Appends fill the tail and push it into the trie as a leaf when it
 * is full. Inserts and removals inside the trie ripple one element through every later leaf and
 * into the tail.
 */
package com.elmedor;

import java.util.Arrays;
import java.util.ListIterator;

import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;

public final class PersistentVector extends AbstractPersistentList {
  private final Object[] root;
  private final Object[] tail;
  private final int elementCount;
  private final int shift;

  @Override
  public PersistentList addElement(Object element) {
    // Number of elements already in the tail; for example, 8 means the new element goes to
    // newTail[8].
    int tailCapacity = size() - tailOffset();
    if (tailCapacity < 32) {
      // copyOf to length 32 both copies and widens a shorter tail, leaving this vector's tail
      // untouched.
      Object[] newTail = Arrays.copyOf(tail, 32);
      newTail[tailCapacity] = element;
      return new PersistentVector(root, newTail, size() + 1, shift);
    } else {
      // When the tail is full, it moves into the trie as a leaf and the new element starts a fresh
      // tail.
      Object[] newLeaf = ComposeHelpers.createSlotArray(element);
      return pushTail(root, tail, newLeaf);
    }
  }

  @Override
  public ListIterator listIterator(int index) {
    ListIndexChecks.checkPositionIndex(index, size());
    // The last argument is the trie height including the leaf level; for example, shift 5 gives 2.
    return new PersistentVectorIterator(root, tail, index, size(), shift / 5 + 1);
  }

  @Override
  public PersistentList insertElement(int index, Object element) {
    ListIndexChecks.checkPositionIndex(index, size());
    if (index == size()) return addElement(element);
    int tailOffset = tailOffset();
    if (index >= tailOffset) return insertIntoTail(root, index - tailOffset, element);

    // Carries the element pushed out of each full leaf into the next leaf. The final carry is
    // placed at tail index 0.
    ObjectRef elementRef = new ObjectRef(null);
    return insertIntoTail(insertInTree(root, shift, index, element, elementRef), 0, elementRef.getValue());
  }


    public PersistentVector(Object[] root, Object[] tail, int elementCount, int shift) {
        super();
        this.root = root;
        this.tail = tail;
        this.elementCount = elementCount;
        this.shift = shift;
        // The tail holds at most 32 elements, as the check below enforces, so at least 33 elements
        // guarantees the trie is never empty.
        if (size() <= 32) {
            throw new IllegalArgumentException(("Trie-based persistent vector should have at least 33 elements, got " + size()).toString());
        }
        Checks.check(size() - ComposeHelpers.roundUpToSlotCount(size()) <= kotlin.ranges.RangesKt.coerceAtMost(tail.length, 32));
    }

    private final Object[] arrayFor(int index) {
        // Indices at or past tailOffset live in the tail. Other indices descend one child per
        // five-bit level until they reach a leaf.
        if (tailOffset() <= index) {
            return this.tail;
        }
        Object[] node = this.root;
        for (int level = this.shift; level > 0; level -= 5) {
            node = (Object[]) node[ComposeHelpers.extractBits(index, level)];
        }
        return node;
    }

    private final Object[] insertInTree(Object[] node, int shift, int index, Object element, ObjectRef elementRef) {
        int slot = ComposeHelpers.extractBits(index, shift);
        if (shift == 0) {
            // When slot is 0, every position gets overwritten, so an empty array replaces the
            // copy.
            Object[] split = slot == 0 ? new Object[32] : Arrays.copyOf(node, 32);
            // Moves node[slot..30] one place right. node[31] falls off and is carried to the next
            // leaf through elementRef.
            ArraysKt.copyInto(node, split, slot + 1, slot, 31);
            elementRef.setValue(node[31]);
            split[slot] = element;
            return split;
        }
        Object[] replacement = Arrays.copyOf(node, 32);
        int childShift = shift - 5;
        replacement[slot] = insertInTree((Object[]) node[slot], childShift, index, element, elementRef);
        int current = slot + 1;
        // Each later non-empty child receives the carried element at its front, which pushes that
        // child's last element on to the next child.
        while (current < 32 && replacement[current] != null) {
            replacement[current] = insertInTree((Object[]) node[current], childShift, 0, elementRef.getValue(), elementRef);
            current++;
        }
        return replacement;
    }

    private final PersistentVector insertIntoTail(Object[] root, int index, Object element) {
        int tailSize = size() - tailOffset();
        Object[] newTail = Arrays.copyOf(this.tail, 32);
        if (tailSize < 32) {
            // Moves tail[index..tailSize-1] one slot right to free position index.
            ArraysKt.copyInto(this.tail, newTail, index + 1, index, tailSize);
            newTail[index] = element;
            return new PersistentVector(root, newTail, size() + 1, shift);
        }
        Object[] oldTail = this.tail;
        // The tail is full, so its last element is saved before the shift. The 32-element result
        // becomes a trie leaf and the saved element becomes the new tail.
        Object lastElement = oldTail[31];
        ArraysKt.copyInto(oldTail, newTail, index + 1, index, tailSize - 1);
        newTail[index] = element;
        return pushTail(root, newTail, ComposeHelpers.createSlotArray(lastElement));
    }

    private final Object[] removeLastLeaf(Object[] node, int shift, int index, ObjectRef elementRef) {
        int slot = ComposeHelpers.extractBits(index, shift);
        Object[] newChild;
        // At shift 5 the children are leaves, so the last leaf is taken out whole to become the
        // new tail.
        if (shift == 5) {
            elementRef.setValue(node[slot]);
            newChild = null;
        } else {
            newChild = removeLastLeaf((Object[]) node[slot], shift - 5, index, elementRef);
        }
        // Removing the leaf in slot 0 leaves this node empty, so the parent drops the node as
        // well.
        if (newChild == null && slot == 0) {
            return null;
        }
        Object[] newRoot = Arrays.copyOf(node, 32);
        newRoot[slot] = newChild;
        return newRoot;
    }

    private final PersistentList rebuildAfterPopValue(Object[] root, int size, int shift) {
        if (shift == 0) {
            // At shift 0 the root is itself a leaf and becomes a SmallPersistentVector, cut to 32
            // slots when it has 33.
            Object[] leaf = root.length == 33 ? Arrays.copyOf(root, 32) : root;
            return new SmallPersistentVector(leaf);
        }
        ObjectRef elementRef = new ObjectRef(null);
        Object[] newRoot = removeLastLeaf(root, shift, size - 1, elementRef);
        Object[] newTail = (Object[]) elementRef.getValue();
        // A root left with a single child is replaced by that child, which lowers the trie by one
        // level.
        if (newRoot[1] == null) {
            Object[] child = (Object[]) newRoot[0];
            return new PersistentVector(child, newTail, size, shift - 5);
        }
        return new PersistentVector(newRoot, newTail, size, shift);
    }

    private final PersistentVector pushTail(Object[] root, Object[] oldTail, Object[] newLeaf) {
        // For example, with shift 5 the root holds 32 leaves. At size 1056, 1056 >> 5 = 33 exceeds
        // 1 << 5 = 32, so a new root is built over the old one and shift becomes 10.
        int threshold = size() >> 5;
        int currentShift = this.shift;
        if (threshold > 1 << currentShift) {
            Object[] newRoot = ComposeHelpers.createSlotArray(root);
            int newShift = this.shift + 5;
            Object[] newRoot2 = insertTailLeaf(newRoot, newShift, oldTail);
            return new PersistentVector(newRoot2, newLeaf, size() + 1, newShift);
        }
        Object[] newRoot3 = insertTailLeaf(root, currentShift, oldTail);
        return new PersistentVector(newRoot3, newLeaf, size() + 1, shift);
    }

    private final Object[] insertTailLeaf(Object[] node, int shift, Object[] leaf) {
        // size() - 1 is the last index of the old tail, so its path decides where the leaf goes.
        // Null nodes along that path are created empty.
        int slot = ComposeHelpers.extractBits(size() - 1, shift);
        Object[] newNode = node != null ? Arrays.copyOf(node, 32) : new Object[32];
        if (shift == 5) {
            newNode[slot] = leaf;
        } else {
            newNode[slot] = insertTailLeaf((Object[]) newNode[slot], shift - 5, leaf);
        }
        return newNode;
    }

    private final Object[] removeFromTrie(Object[] node, int shift, int index, ObjectRef elementRef) {
        int slot = ComposeHelpers.extractBits(index, shift);
        if (shift == 0) {
            Object[] split = slot == 0 ? new Object[32] : Arrays.copyOf(node, 32);
            ArraysKt.copyInto(node, split, slot, slot + 1, 32);
            // At a leaf, the elements after slot shift left, the carry from the right fills slot
            // 31, and the removed element is carried out.
            split[31] = elementRef.getValue();
            elementRef.setValue(node[slot]);
            return split;
        }
        // A full node visits all 32 children. Otherwise the last used child is found from the last
        // trie index, tailOffset() - 1.
        int lastSlot = node[31] == null ? ComposeHelpers.extractBits(tailOffset() - 1, shift) : 31;
        Object[] replacement = Arrays.copyOf(node, 32);
        int childShift = shift - 5;
        // Later children are handled first, right to left. Each one passes its first element
        // leftward and takes the carry from its right; the target child is handled last.
        for (int current = lastSlot; current >= slot + 1; current--) {
            replacement[current] = removeFromTrie((Object[]) replacement[current], childShift, 0, elementRef);
        }
        replacement[slot] = removeFromTrie((Object[]) replacement[slot], childShift, index, elementRef);
        return replacement;
    }

    private final PersistentList removeAtIndex(Object[] root, int offset, int shift, int index) {
        int tailSize = size() - offset;
        Checks.check(index < tailSize);
        // Removing the only tail element pulls the trie's last leaf out to become the new tail.
        if (tailSize == 1) {
            return rebuildAfterPopValue(root, offset, shift);
        }
        Object[] newTail = Arrays.copyOf(this.tail, 32);
        int removeCount = tailSize - 1;
        if (index < removeCount) {
            // Shifts the elements after index one place left. Removing the last element needs no
            // shift, only the clearing below.
            ArraysKt.copyInto(this.tail, newTail, index, index + 1, tailSize);
        }
        newTail[removeCount] = null;
        return new PersistentVector(root, newTail, (offset + tailSize) - 1, shift);
    }

    private final int tailOffset() {
        return ComposeHelpers.roundUpToSlotCount(size());
    }

    private final Object[] setInTree(Object[] node, int shift, int index, Object element) {
        int slot = ComposeHelpers.extractBits(index, shift);
        Object[] newNode = Arrays.copyOf(node, 32);
        if (shift == 0) {
            newNode[slot] = element;
        } else {
            newNode[slot] = setInTree((Object[]) newNode[slot], shift - 5, index, element);
        }
        return newNode;
    }

    @Override
    public PersistentList mutate(Function1 function1) {
        PersistentVectorBuilder builder = builder();
        builder.removeAllWithPredicate(function1);
        return builder.build();
    }

    @Override
    public int getSize() { return this.elementCount; }

    @Override
    public PersistentVectorBuilder builder() { return new PersistentVectorBuilder(this, this.root, this.tail, this.shift); }

    @Override
    public Object get(int position) {
        ListIndexChecks.checkElementIndex(position, size());
        // position & 31 is the slot within the leaf or the tail; for example, position 37 gives
        // slot 5.
        return arrayFor(position)[position & 31];
    }

    @Override
    public PersistentList removeAt(int index) {
        ListIndexChecks.checkElementIndex(index, size());
        int tailOffset = tailOffset();
        if (index >= tailOffset) return removeAtIndex(this.root, tailOffset, this.shift, index - tailOffset);

        // The carry starts with the tail's first element, which moves into the last leaf.
        // removeAtIndex then drops that element from the tail at index 0.
        ObjectRef elementRef = new ObjectRef(this.tail[0]);
        return removeAtIndex(removeFromTrie(this.root, this.shift, index, elementRef), tailOffset, this.shift, 0);
    }

    @Override
    public PersistentList setElement(int position, Object element) {
        ListIndexChecks.checkElementIndex(position, size());
        // A tail position replaces one slot in a copied tail. A trie position copies each node on
        // its path through setInTree.
        if (tailOffset() <= position) {
            Object[] newTail = Arrays.copyOf(this.tail, 32);
            newTail[position & 31] = element;
            return new PersistentVector(this.root, newTail, size(), this.shift);
        }
        Object[] newRoot = setInTree(this.root, this.shift, position, element);
        return new PersistentVector(newRoot, this.tail, size(), this.shift);
    }
}
