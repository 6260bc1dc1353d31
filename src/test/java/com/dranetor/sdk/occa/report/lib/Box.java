/*
 * Box and Box.Items send their edits through Ctrl: Box asks for one whole-object modify, and Items
 * asks for each add and remove. Ctrl logs the call name and throws if told to refuse; otherwise it
 * runs the change while its disabled count is raised. Box also clones, compares and writes its two
 * PropertyBag members to XML, so it can serve in round-trip tests. Tests attach a Ctrl through
 * getControllableMixin, then read calls and lastRequest.
 */
package com.dranetor.sdk.occa.report.lib;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Test fixture: a directly controllable document object owning two property bags, and the
 * controller its owner would attach (it records each call and applies it, or refuses).
 */
public class Box implements IControllable, IXMLSerializable {
    /**
     * Holds the attached controller for this box, which is passed in as the owner.
     */
    private final ControllableMixin mixin = new ControllableMixin(this);
    PropertyBag bag = new PropertyBag();
    PropertyBag other;
    Object lastRequest;

    /**
     * An empty Box filled by copyTo, so clone follows the same deep and shallow rules as copy.
     */
    public Object clone(boolean deep) {
        Box box = new Box();
        copyTo(box, deep);
        return box;
    }

    public void copyTo(Object dest, boolean deep) {
        Box box = (Box) dest;
        // A deep copy clones each non-null bag; otherwise the reference is assigned, and both
        // boxes then share that bag.
        box.bag = deep && bag != null ? (PropertyBag) bag.clone(true) : bag;
        box.other = deep && other != null ? (PropertyBag) other.clone(true) : other;
    }

    public boolean hasContent(Object o) {
        return o instanceof Box && CloneUtil.hasContent(bag, ((Box) o).bag) && CloneUtil.hasContent(other, ((Box) o).other);
    }

    public ControllableMixin getControllableMixin() {
        return mixin;
    }

    public boolean isDirectlyControllable() {
        return true;
    }

    /**
     * The request is a Box holding the proposed state, and it is stored before the controller is
     * asked, so tests can read it even when the call is refused. If allowed, its bags are copied
     * shallowly onto this box, so references are taken over rather than cloned. The cast requires
     * the attached controller to be a Ctrl.
     */
    public void doControllerModification(final Object request) throws ReportSDKException {
        lastRequest = request;
        ((Ctrl) mixin.getControllerInterface()).apply("modify", () -> ((Box) request).copyTo(this, false));
    }

    public void enumerateMembers(IMemberVisitor visitor) {
        // Stores what the visitor returns, so a visitor may replace either member.
        bag = visitor.visit(bag, true);
        other = visitor.visit(other, true);
    }

    public Object createMember(String name, Attributes attributes, XMLSerializationContext context, Map ext, boolean[] used) {
        // The member is built from its XML attributes and kept by element name, Bag or Other,
        // which are the names saveContents writes. Any other name yields an object that is
        // returned but not kept.
        Object member = ClassFactory.createObject(attributes, context, used);
        if (name.equals("Bag")) {
            bag = (PropertyBag) member;
        } else if (name.equals("Other")) {
            other = (PropertyBag) member;
        }
        return member;
    }

    /**
     * All of Box's content arrives through createMember, so these element callbacks have nothing
     * to read.
     */
    public void startElement(String name, Map ext, Attributes attributes) {
    }

    public void endElement(String name, Map ext) {
    }

    public void readElement(String name, String value, Attributes attributes, Map ext) {
    }

    public void save(XMLWriter writer, XMLSerializationContext context) throws IOException {
        writer.writeStartElement("Box", XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
        saveContents(writer, context);
        writer.writeEndElement("Box");
    }

    /**
     * Nested form, written when a Box is a member under the given element name.
     */
    public void save(XMLWriter writer, String name, XMLSerializationContext context) throws IOException {
        writer.writeStartObjectElement(name, "2", this, context);
        saveContents(writer, context);
        writer.writeEndElement(name);
    }

    public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException {
        writer.writeObjectElement(bag, "Bag", context);
        writer.writeObjectElement(other, "Other", context);
    }

    /** A directly controllable list of bags whose adds and removes go to the controller. */
    public static class Items extends ControllableList<PropertyBag> {
        /**
         * The insertion runs as the change given to Ctrl.apply, so it happens only if the
         * controller doesn't refuse, and it runs while the disabled count is raised.
         */
        protected void doControllerAdd(int index, PropertyBag element) throws ReportSDKException {
            ((Ctrl) m_controllableMixin.getControllerInterface()).apply("add", () -> add(index, element));
        }

        protected void doControllerRemove(int index) throws ReportSDKException {
            ((Ctrl) m_controllableMixin.getControllerInterface()).apply("remove", () -> remove(index));
        }

        public boolean isDirectlyControllable() {
            return true;
        }

        /**
         * Elements are matched by their "id" entry when a deep copyTo lines the list up against a
         * target.
         */
        protected Object getUniqueID(PropertyBag element) {
            return element.get("id");
        }
    }

    public static class Ctrl implements IControllerInterface {
        final List<String> calls = new ArrayList<String>();
        boolean refuse;
        private int disabled;

        void apply(String call, Runnable change) throws ReportSDKException {
            // The call is logged before the refusal check, so refused calls appear in calls too.
            calls.add(call);
            if (refuse) {
                throw new ReportSDKException(-2147467259, "refused");
            }
            disable();
            change.run();
            enable();
        }

        public Locale getLocale() {
            return Locale.ENGLISH;
        }

        public boolean isEnabled() {
            return disabled == 0;
        }

        public void enable() {
            disabled--;
        }

        public void disable() {
            disabled++;
        }
    }
}
