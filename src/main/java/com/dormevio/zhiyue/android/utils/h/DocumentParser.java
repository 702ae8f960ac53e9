/*
 * Builds DOM nodes from a whole HTML string in one forward scan: parse reads the reader to its
 * end, and build walks from each '<' to the next '>'. It hands text to text, names to tagName and
 * the rest of a start tag to attributes, with text and values passing through decode. A stack of
 * open nodes, the root at the bottom, picks each new node's parent.
 */
package com.dormevio.zhiyue.android.utils.h;

import org.lobobrowser.html.test.SimpleUserAgentContext;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reads HTML, which need not be well formed, into a DOM document: elements with their attributes,
 * text and comments. Tags without an end tag close at their parent's end, void elements (img,
 * br ...) never hold children, and script and style keep their text as it is. Content without an
 * html element is put in html/body.
 */
public class DocumentParser {
	/**
	 * Names here are appended but never pushed on the stack, so text after <img> becomes its
	 * sibling.
	 */
	private static final Set<String> VOID = new HashSet<String>(Arrays.asList("area", "base", "br", "col", "embed",
			"hr", "img", "input", "link", "meta", "param", "source", "track", "wbr"));
	/**
	 * For these, the text up to the matching end tag becomes one text node, with no tag scanning
	 * or entity decoding.
	 */
	private static final Set<String> RAW = new HashSet<String>(Arrays.asList("script", "style"));

	private final SimpleUserAgentContext context;
	private final Document document;

	public DocumentParser(SimpleUserAgentContext context, Document document) {
		this.context = context;
		this.document = document;
	}

	public SimpleUserAgentContext getContext() {
		return context;
	}

	public void parse(Reader reader) throws IOException, SAXException {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		int n;
		while ((n = reader.read(buf)) > 0)
			sb.append(buf, 0, n);
		build(sb.toString());
	}

	private void build(String html) {
		Element root = document.createElement("html");
		document.appendChild(root);
		Element body = null;
		// Index 0 stays the root: end tags search only down to index 1, so top always finds a
		// node.
		List<Node> stack = new ArrayList<Node>();
		stack.add(root);
		int i = 0;
		int len = html.length();
		while (i < len) {
			int lt = html.indexOf('<', i);
			if (lt < 0)
				lt = len;
			// Text before the next '<' goes to the innermost open node; with no '<' left, the rest
			// of the string is taken.
			if (lt > i)
				text(top(stack, root, body), html.substring(i, lt));
			if (lt >= len)
				break;
			if (html.startsWith("<!--", lt)) {
				int end = html.indexOf("-->", lt + 4);
				end = end < 0 ? len : end;
				top(stack, root, body).appendChild(document.createComment(html.substring(lt + 4, end)));
				i = Math.min(len, end + 3);
				continue;
			}
			int gt = html.indexOf('>', lt);
			// A '<' with no later '>' is kept as text, along with everything after it.
			if (gt < 0) {
				text(top(stack, root, body), html.substring(lt));
				break;
			}
			String tag = html.substring(lt + 1, gt).trim();
			i = gt + 1;
			if (tag.startsWith("!") || tag.startsWith("?"))
				continue;
			if (tag.startsWith("/")) {
				String name = tagName(tag.substring(1));
				// Closes the nearest open element of that name and every element above it; for
				// example, a stack of html, body, div, p with </div> leaves html, body. A name
				// that is not open is ignored.
				for (int k = stack.size() - 1; k > 0; k--) {
					if (name.equals(stack.get(k).getNodeName())) {
						while (stack.size() > k)
							stack.remove(stack.size() - 1);
						break;
					}
				}
				continue;
			}
			boolean selfClosing = tag.endsWith("/");
			if (selfClosing)
				tag = tag.substring(0, tag.length() - 1).trim();
			String name = tagName(tag);
			if (name.length() == 0)
				continue;
			if (name.equals("html")) {
				// A later <html> tag adds its attributes to the existing root; the substring skips
				// the four letters of the name.
				attributes(root, tag.substring(Math.min(tag.length(), 4)));
				continue;
			}
			Element element;
			try {
				element = document.createElement(name);
			} catch (DOMException e) {
				continue;
			}
			attributes(element, tag.substring(Math.min(tag.length(), name.length())));
			Node parent;
			if (name.equals("head") || name.equals("body")) {
				parent = root;
				if (name.equals("body"))
					body = element;
			} else {
				// An implicit body is made only while the root is the sole open node and no body
				// exists; meta, title and link then stay under the root. So
				// '<title>t</title><p>x</p>' gives html/title and html/body/p.
				if (body == null && stack.size() == 1 && !name.equals("meta") && !name.equals("title")
						&& !name.equals("link")) {
					body = document.createElement("body");
					root.appendChild(body);
					stack.add(body);
				}
				parent = top(stack, root, body);
			}
			parent.appendChild(element);
			if (RAW.contains(name)) {
				int end = html.toLowerCase(Locale.US).indexOf("</" + name, i);
				end = end < 0 ? len : end;
				element.appendChild(document.createTextNode(html.substring(i, end)));
				int close = html.indexOf('>', end);
				i = close < 0 ? len : close + 1;
				continue;
			}
			if (!selfClosing && !VOID.contains(name))
				stack.add(element);
		}
	}

	private static Node top(List<Node> stack, Element root, Element body) {
		return stack.get(stack.size() - 1);
	}

	private void text(Node parent, String raw) {
		if (raw.length() > 0)
			parent.appendChild(document.createTextNode(decode(raw)));
	}

	/**
	 * Lower-cases up to the first whitespace or '/', so 'DIV class=a' gives 'div'.
	 */
	private static String tagName(String tag) {
		int k = 0;
		while (k < tag.length() && !Character.isWhitespace(tag.charAt(k)) && tag.charAt(k) != '/')
			k++;
		return tag.substring(0, k).toLowerCase(Locale.US);
	}

	/**
	 * name="value", name='value', name=value and bare names.
	 */
	private void attributes(Element element, String s) {
		int i = 0;
		int len = s.length();
		while (i < len) {
			while (i < len && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == '/'))
				i++;
			int start = i;
			while (i < len && !Character.isWhitespace(s.charAt(i)) && s.charAt(i) != '=' && s.charAt(i) != '/')
				i++;
			// A character that cannot start a name, such as '=', ends the scan and drops the rest.
			if (start == i)
				break;
			String name = s.substring(start, i).toLowerCase(Locale.US);
			String value = "";
			while (i < len && Character.isWhitespace(s.charAt(i)))
				i++;
			if (i < len && s.charAt(i) == '=') {
				i++;
				while (i < len && Character.isWhitespace(s.charAt(i)))
					i++;
				if (i < len && (s.charAt(i) == '"' || s.charAt(i) == '\'')) {
					char q = s.charAt(i++);
					int end = s.indexOf(q, i);
					end = end < 0 ? len : end;
					value = s.substring(i, end);
					i = end + 1;
				} else {
					// An unquoted value runs to the next whitespace, and a bare name keeps the
					// empty value, so 'a="1" b c=2' gives a=1, an empty b and c=2.
					int vs = i;
					while (i < len && !Character.isWhitespace(s.charAt(i)))
						i++;
					value = s.substring(vs, i);
				}
			}
			try {
				element.setAttribute(name, decode(value));
			} catch (DOMException e) {
				// a name XML does not allow is left out
			}
		}
	}

	/**
	 * Replaces the named entities listed below and decimal or hex numeric ones; anything else is
	 * copied one character at a time. Since i jumps past each replaced entity, '&amp;lt;' gives
	 * '&lt;', not '<'.
	 */
	static String decode(String s) {
		if (s.indexOf('&') < 0)
			return s;
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			int semi = c == '&' ? s.indexOf(';', i) : -1;
			// An entity must close with ';' within ten characters of the '&'.
			if (semi > i && semi - i <= 10) {
				String ent = s.substring(i + 1, semi);
				String rep = null;
				if (ent.equals("amp"))
					rep = "&";
				else if (ent.equals("lt"))
					rep = "<";
				else if (ent.equals("gt"))
					rep = ">";
				else if (ent.equals("quot"))
					rep = "\"";
				else if (ent.equals("apos"))
					rep = "'";
				else if (ent.equals("nbsp"))
					rep = "\u00a0";
				else if (ent.startsWith("#x") || ent.startsWith("#X")) {
					// Bad digits or a code point outside Unicode throw here, and the '&' is then
					// kept as text.
					try {
						rep = new String(Character.toChars(Integer.parseInt(ent.substring(2), 16)));
					} catch (IllegalArgumentException e) {
						rep = null;
					}
				} else if (ent.startsWith("#")) {
					try {
						rep = new String(Character.toChars(Integer.parseInt(ent.substring(1))));
					} catch (IllegalArgumentException e) {
						rep = null;
					}
				}
				if (rep != null) {
					sb.append(rep);
					i = semi + 1;
					continue;
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}
}
