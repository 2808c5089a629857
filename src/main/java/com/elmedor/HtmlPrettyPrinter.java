/*
 * Turns HTML text into plain text written to an Appendable, recording where each element's output
 * begins and ends. prettyPrint tokenizes the input and sends start tags, end tags and character
 * data to handlers, choosing the handler by whether the tag is in the inline set. Inline elements
 * collect in a flat pending list, while all other elements form a tree of block nodes under a
 * root; both kinds record spans as offsets into the output. flush hands back and clears the inline
 * spans, and finish hands back the root's children and starts a new tree. The output must also be
 * a CharSequence, because every position is read from its length.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HtmlPrettyPrinter extends RouteChain {

    /**
     * Tags in this set become inline spans. Every other tag, including unknown ones, goes through
     * the block handlers.
     */
    static final Set inlineTags = Collections.unmodifiableSet(new HashSet(Arrays.asList("a", "abbr", "acronym", "b", "bdo", "big", "br", "button", "cite", "code", "dfn", "em", "i", "img", "input", "kbd", "label", "map", "object", "q", "samp", "script", "select", "small", "span", "strong", "sub", "sup", "textarea", "time", "tt", "var")));
    /**
     * Void tags have no end tag, so their nodes are formatted and closed as soon as the start tag
     * is seen.
     */
    private static final Set voidTags = Collections.unmodifiableSet(new HashSet(Arrays.asList("area", "base", "br", "col", "embed", "hr", "img", "input", "keygen", "link", "meta", "param", "source", "track", "wbr")));
    /**
     * Only these tags force a newline before them and set afterBlock when they close with content.
     * Non-inline tags outside this set still become block nodes, but only honour a pending
     * newline.
     */
    private static final Set blockTags = Collections.unmodifiableSet(new HashSet(Arrays.asList("address", "article", "aside", "blockquote", "canvas", "dd", "div", "dl", "dt", "fieldset", "figcaption", "figure", "footer", "form", "h1", "h2", "h3", "h4", "h5", "h6", "header", "hgroup", "hr", "li", "main", "nav", "noscript", "ol", "output", "p", "pre", "section", "table", "tfoot", "ul", "video")));
    /**
     * Set by each block-tag start to whether that tag is pre, and cleared on the pre end tag.
     * While true, text is copied unescaped.
     */
    private boolean preformatted;
    /**
     * Set when a non-empty block closes, so the next text or tag first ensures a newline.
     */
    private boolean afterBlock;
    private final ElementFormatter formatter;
    private final TextEscaper escaper;
    /**
     * Holds inline spans in opening order; they stay here after closing until flush or reset.
     */
    private final List pendingTags = new ArrayList(0);
    /**
     * A fresh root block; finish and reset replace it, so each run builds a new tree.
     */
    private HtmlNode.BlockNode currentNode = ((HtmlNode.BlockNode) null).createRoot();

    HtmlPrettyPrinter(ElementFormatter formatter, TextEscaper escaper) {
        this.formatter = formatter;
        this.escaper = escaper;
    }

    public static HtmlPrettyPrinter create(ElementFormatter formatter) {
        return new HtmlPrettyPrinter(formatter, TextEscaper.create());
    }

    @Override
    public void finish(int startPosition, RouteChain.ResultCallback callback) {
        HtmlNode.BlockNode node = this.currentNode;
        while (node.parent != null) {
            node = node.parent;
        }
        if (startPosition > -1) {
            node.closeAt(startPosition);
        }
        List children = node.getChildren();
        if (children.size() > 0) {
            callback.onResult(children);
        } else {
            callback.onResult(Collections.emptyList());
        }
        this.currentNode = ((HtmlNode.BlockNode) null).createRoot();
    }

    @Override
    public void flush(int position, RouteChain.ResultCallback callback) {
        if (this.pendingTags.size() > 0) {
            if (position > -1) {
                for (HtmlNode.InlineNode inlineNode : (List<HtmlNode.InlineNode>) this.pendingTags) {
                    inlineNode.closeAt(position);
                }
            }
            callback.onResult(Collections.unmodifiableList(this.pendingTags));
            this.pendingTags.clear();
        } else {
            callback.onResult(Collections.emptyList());
        }
    }

    @Override
    public void prettyPrint(Appendable output, String text) {
        HtmlTokenizer tokenizer = new HtmlTokenizer(new CharInput(text), BoundedList.createEmpty());
        while (true) {
            HtmlToken next = tokenizer.read();
            HtmlToken.TokenType type = next.type;
            if (HtmlToken.TokenType.EOF != type) {
                switch (type) {
                    case StartTag:
                        HtmlToken.StartTag startTag = (HtmlToken.StartTag) next;
                        if (isInlineTag(startTag.tagName)) {
                            handleInlineStartTag(output, startTag);
                            break;
                        } else {
                            handleBlockStartTag(output, startTag);
                            break;
                        }
                    case EndTag:
                        HtmlToken.EndTag endTag = (HtmlToken.EndTag) next;
                        if (isInlineTag(endTag.tagName)) {
                            handleInlineEndTag(output, endTag);
                            break;
                        } else {
                            handleBlockEndTag(output, endTag);
                            break;
                        }
                    case Character:
                        handleText(output, (HtmlToken.Character) next);
                        break;
                    default:
                        break;
                }
                next.reset();
            } else {
                return;
            }
        }
    }

    @Override
    public void reset() {
        this.pendingTags.clear();
        this.currentNode = ((HtmlNode.BlockNode) null).createRoot();
    }

    /**
     * Creates the child list on first use with room for two, so leaf nodes never allocate one.
     */
    protected void addChild(HtmlNode.BlockNode parent, HtmlNode.BlockNode child) {
        List list = parent.children;
        if (list == null) {
            list = new ArrayList(2);
            parent.children = list;
        }
        list.add(child);
    }

    protected void appendNodeText(Appendable output, HtmlNode node) {
        String text = this.formatter.format(node);
        if (text != null) {
            AppendableUtil.appendSequence(output, text);
        }
    }

    /**
     * Consumes afterBlock, writing at most one newline per closed block.
     */
    protected void ensureNewlineIfPending(Appendable output) {
        if (this.afterBlock) {
            ensureNewline(output);
            this.afterBlock = false;
        }
    }

    /**
     * Walks the parent chain from currentNode and stops at the first node that has this name or is
     * already closed. The result can therefore be a closed node with a different name. Null means
     * the walk went past the root.
     */
    protected HtmlNode.BlockNode findOpenElement(String name) {
        HtmlNode.BlockNode node = this.currentNode;
        while (node != null && !name.equals(node.name) && !node.isClosed()) {
            node = node.parent;
        }
        return node;
    }

    /**
     * Searches newest to oldest for a span with this name whose end is below 0, which marks it as
     * still open. An end tag therefore closes the innermost open match.
     */
    protected HtmlNode.InlineNode findPendingTag(String name) {
        for (int index = this.pendingTags.size() - 1; index > -1; index--) {
            HtmlNode.InlineNode inlineNode = (HtmlNode.InlineNode) this.pendingTags.get(index);
            if (name.equals(inlineNode.name) && inlineNode.end < 0) {
                return inlineNode;
            }
        }
        return null;
    }

    /**
     * Ignored when no node is found. Closing moves currentNode to the found node's parent, so
     * elements still open inside it leave the current path without being closed.
     */
    protected void handleBlockEndTag(Appendable output, HtmlToken.EndTag endTagToken) {
        String str = endTagToken.tagName;
        HtmlNode.BlockNode findOpenElement = findOpenElement(str);
        if (findOpenElement != null) {
            if ("pre".equals(str)) {
                this.preformatted = false;
            }
            // If the element has produced no output since it opened, the formatter's text for it
            // is appended before its end position is fixed.
            if (isAtEnd(output, findOpenElement)) {
                appendNodeText(output, findOpenElement);
            }
            findOpenElement.closeAt(((CharSequence) output).length());
            // afterBlock is updated only when isEmpty is false, and then only to whether the tag
            // is a block tag.
            if (!findOpenElement.isEmpty()) {
                this.afterBlock = isBlockTag(findOpenElement.name);
            }
            // The newline after a paragraph is written after its end is recorded, so it falls
            // outside the paragraph's span.
            if ("p".equals(str)) {
                AppendableUtil.appendChar(output, '\n');
            }
            this.currentNode = findOpenElement.parent;
        }
    }

    protected void handleBlockStartTag(Appendable output, HtmlToken.StartTag startTagToken) {
        String str = startTagToken.tagName;
        // An open paragraph is closed by any following block; a list item by the next list item.
        if ("p".equals(this.currentNode.name)) {
            this.currentNode.closeAt(((CharSequence) output).length());
            AppendableUtil.appendChar(output, '\n');
            this.currentNode = this.currentNode.parent;
        } else if ("li".equals(str) && "li".equals(this.currentNode.name)) {
            this.currentNode.closeAt(((CharSequence) output).length());
            this.currentNode = this.currentNode.parent;
        }
        // Block tags force a line break and switch pre mode on or off; other non-inline tags only
        // honour a pending break.
        if (isBlockTag(str)) {
            this.preformatted = "pre".equals(str);
            ensureNewline(output);
        } else {
            ensureNewlineIfPending(output);
        }
        // The node starts at the current output length, and its parent is currentNode after any
        // implicit close above.
        HtmlNode.BlockNode node = ((HtmlNode.BlockNode) null).create(str, ((CharSequence) output).length(), lowerCaseAttributes(startTagToken), this.currentNode);
        // Void or self-closing elements have their formatter text written and are closed at once,
        // so they never become currentNode.
        boolean closesImmediately = isVoidTag(str) || startTagToken.selfClosing;
        if (closesImmediately) {
            String text = this.formatter.format(node);
            if (text != null && text.length() > 0) {
                AppendableUtil.appendSequence(output, text);
            }
            node.closeAt(((CharSequence) output).length());
        }
        addChild(node.parent, node);
        if (!closesImmediately) {
            this.currentNode = node;
        }
    }

    /**
     * Inside pre, text is copied as is, without escaping and without the pending newline.
     */
    protected void handleText(Appendable output, HtmlToken.Character character) {
        if (this.preformatted) {
            AppendableUtil.appendSequence(output, character.getData());
        } else {
            ensureNewlineIfPending(output);
            this.escaper.append(output, character.getData());
        }
    }

    /**
     * End tags with no open matching span are ignored.
     */
    protected void handleInlineEndTag(Appendable output, HtmlToken.EndTag endTagToken) {
        HtmlNode.InlineNode findPendingTag = findPendingTag(endTagToken.tagName);
        if (findPendingTag != null) {
            if (isAtEnd(output, findPendingTag)) {
                appendNodeText(output, findPendingTag);
            }
            findPendingTag.closeAt(((CharSequence) output).length());
        }
    }

    protected void handleInlineStartTag(Appendable output, HtmlToken.StartTag startTagToken) {
        String str = startTagToken.tagName;
        // The span's start is taken before any pending newline is written, so that newline falls
        // inside the span.
        HtmlNode.InlineNode inlineNode = new HtmlNode.InlineNode(str, ((CharSequence) output).length(), lowerCaseAttributes(startTagToken));
        ensureNewlineIfPending(output);
        if (isVoidTag(str) || startTagToken.selfClosing) {
            String text = this.formatter.format(inlineNode);
            if (text != null && text.length() > 0) {
                AppendableUtil.appendSequence(output, text);
            }
            inlineNode.closeAt(((CharSequence) output).length());
        }
        // The span is added even when it closed at once, so flush also reports void inline
        // elements.
        this.pendingTags.add(inlineNode);
    }

    /**
     * True when nothing has been written since the node began.
     */
    protected static boolean isAtEnd(Appendable output, HtmlNode node) {
        return node.start == ((CharSequence) output).length();
    }

    /**
     * Writes a newline only if the output is non-empty and does not already end with one, so
     * repeated calls, or a call at the very start, add nothing.
     */
    protected static void ensureNewline(Appendable output) {
        CharSequence sequence = (CharSequence) output;
        int length = sequence.length();
        if (length > 0 && '\n' != sequence.charAt(length - 1)) {
            AppendableUtil.appendChar(output, '\n');
        }
    }

    protected static boolean isVoidTag(String s) {
        return voidTags.contains(s);
    }

    protected static boolean isBlockTag(String name) {
        return blockTags.contains(name);
    }

    protected static boolean isInlineTag(String name) {
        return inlineTags.contains(name);
    }

    /**
     * Attribute keys are lower-cased with Locale.US, which keeps results the same under every
     * default locale. If two keys collide after lower-casing, the later value wins. The returned
     * map is read-only, and empty when the tag has no attributes.
     */
    protected static Map lowerCaseAttributes(HtmlToken.StartTag tagToken) {
        Map unmodifiableMap;
        TagAttributes attributes = tagToken.attributes;
        int size = attributes.size();
        if (size > 0) {
            HashMap hashMap = new HashMap(size);
            for (TagAttribute attribute : (Iterable<TagAttribute>) attributes) {
                hashMap.put(attribute.getKey().toLowerCase(Locale.US), attribute.getValue());
            }
            unmodifiableMap = Collections.unmodifiableMap(hashMap);
        } else {
            unmodifiableMap = Collections.emptyMap();
        }
        return unmodifiableMap;
    }
}
