/* Stand-in for the host receipt framework's XML helpers, handing on to jdom2. */
package kd.ebg.egf.common.utils.xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class JDomUtils {

    public static Element createRoot(String name) {
        return new Document(new Element(name)).getRootElement();
    }

    public static Element addChild(Element parent, String name) {
        Element child = new Element(name);
        parent.addContent(child);
        return child;
    }

    public static Element addChild(Element parent, String name, String text) {
        return addChild(parent, name).setText(text);
    }

    /**
     * The XML text of the root's document, its declaration naming the encoding.
     */
    public static String root2String(Element root, String encoding) {
        return new XMLOutputter(Format.getRawFormat().setEncoding(encoding)).outputString(root.getDocument());
    }

    public static Element string2Root(String text, String encoding) {
        try {
            return new SAXBuilder().build(new ByteArrayInputStream(text.getBytes(encoding))).getRootElement();
        } catch (JDOMException e) {
            throw new IllegalArgumentException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String getChildText(Element parent, String name) {
        return parent.getChildText(name);
    }

    public static Element getChildElement(Element parent, String name) {
        return parent.getChild(name);
    }
}
