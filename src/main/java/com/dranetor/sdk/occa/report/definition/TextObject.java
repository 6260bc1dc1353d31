/*
 * Holds a named, positioned text object with an optional repository link, and saves and reads all
 * six fields as flat XML elements. Setters assign directly, with no controller involved. refresh
 * pulls the current text and version of a linked object through the EnterpriseRepositoryAgent for
 * the URI's server, and disconnect drops the link while keeping the text. Copies and hasContent
 * cover all six fields.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.reports.enterpriserepository.EnterpriseException;
import com.dranetor.reports.enterpriserepository.IRepositoryPlugin;
import com.dranetor.sdk.occa.report.lib.IRepositoryObjectInternal;
import com.dranetor.sdk.occa.report.lib.ReportSDKRuntimeException;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;
import com.torvevia.sdk.enterpriserepositoryservice.EnterpriseRepositoryAgent;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A text object that may be linked to an enterprise repository entry. The text is what the
 * repository keeps; name and position belong to the report the object is placed in. A linked
 * object knows its entry's URI (repo://server/n) and the version it holds.
 */
public class TextObject implements ITextObject, IRepositoryObjectInternal, IXMLSerializable {
    private String name = null;
    private int left = 0;
    private int top = 0;
    private String text = null;
    /**
     * Null means unlinked, in which case refresh does nothing.
     */
    private String linkedURI = null;
    /**
     * The repository version last taken; it is cleared together with the link.
     */
    private String version = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLinkedURI() {
        return linkedURI;
    }

    /**
     * Not checked here; a malformed URI fails only when refresh parses it.
     */
    public void setLinkedURI(String uri) {
        linkedURI = uri;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Takes the text and version of the entry as the repository holds it now; name and position
     * stay. An unlinked object has nothing to read.
     */
    public void refresh() {
        if (linkedURI == null) {
            return;
        }
        try {
            EnterpriseRepositoryAgent agent = EnterpriseRepositoryAgent.getInstance(URI.create(linkedURI).getAuthority());
            IRepositoryPlugin<ITextObject> plugin = agent.retrieveObject(linkedURI, ITextObject.class);
            // A null plugin means nothing came back for the URI, and it is turned into an
            // EnterpriseException.
            if (plugin == null) {
                throw new EnterpriseException("FailedRetrieveObjectFromEnterprise: " + linkedURI
                    + " is not retrieved from CMS");
            }
            // The cast throws ClassCastException if the repository returns some other ITextObject
            // type.
            text = ((TextObject) plugin.getObject()).text;
            // The version comes from the plugin, not from the retrieved object.
            version = plugin.getVersion();
        } catch (EnterpriseException e) {
            // Wraps the checked exception, keeping its message and cause, so refresh declares no
            // checked exceptions.
            throw new ReportSDKRuntimeException(e.getMessage(), e);
        }
    }

    public void disconnect() {
        // Text, name and position stay, so the object keeps the last text it had.
        linkedURI = null;
        version = null;
    }

    public Object clone(boolean deep) {
        // deep has no effect because every field is a String or an int.
        TextObject other = new TextObject();
        copyTo(other, deep);
        return other;
    }

    public void copyTo(Object dst, boolean deep) {
        // The cast throws ClassCastException for any other ITextObject implementation.
        TextObject other = (TextObject) dst;
        other.name = name;
        other.left = left;
        other.top = top;
        other.text = text;
        other.linkedURI = linkedURI;
        other.version = version;
    }

    public boolean hasContent(Object o) {
        // Only TextObject instances can match; another ITextObject gives false.
        if (!(o instanceof TextObject)) {
            return false;
        }
        TextObject other = (TextObject) o;
        // The link and version count too, so two objects with the same text differ if only one of
        // them is linked.
        return CloneUtil.equalStrings(name, other.name) && left == other.left && top == other.top
            && CloneUtil.equalStrings(text, other.text) && CloneUtil.equalStrings(linkedURI, other.linkedURI)
            && CloneUtil.equalStrings(version, other.version);
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map extensionData,
        boolean[] constructorUsed) {
        // There are no child objects; all six fields arrive through readElement.
        return null;
    }

    public void startElement(String name, Map extensionData, Attributes attributes) {
    }

    public void endElement(String name, Map extensionData) {
    }

    public void readElement(String name, String value, Attributes attributes, Map extensionData) {
        // Names match those written by saveContents, and any other name is ignored.
        if (name.equals("Name")) {
            this.name = value;
        } else if (name.equals("Left")) {
            // Left and top are parsed with XMLConverter.getInt.
            left = XMLConverter.getInt(value);
        } else if (name.equals("Top")) {
            top = XMLConverter.getInt(value);
        } else if (name.equals("Text")) {
            text = value;
        } else if (name.equals("LinkedURI")) {
            linkedURI = value;
        } else if (name.equals("Version")) {
            version = value;
        }
    }

    public void save(XMLWriter writer, XMLSerializationContext context) throws IOException {
        XMLSerializationHelper.save(this, writer, context);
    }

    public void save(XMLWriter writer, String name, XMLSerializationContext context) throws IOException {
        XMLSerializationHelper.save(this, writer, name, context);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException {
        writer.writeTextElement("Name", name, null);
        writer.writeIntElement("Left", left, null);
        writer.writeIntElement("Top", top, null);
        writer.writeTextElement("Text", text, null);
        // The link and version are saved so that a reloaded object can still refresh.
        writer.writeTextElement("LinkedURI", linkedURI, null);
        writer.writeTextElement("Version", version, null);
    }
}
